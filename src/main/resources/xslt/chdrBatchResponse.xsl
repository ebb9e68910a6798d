<?xml version="1.0" encoding="UTF-8"?>
<!-- Builds the HL7 v2 XML batch answer from the clinical data service's answer: BHS, an ERR for
	each exception of the work state, QPD, RCP, one ORU^R01 message per record and BTS, whose
	count ChdrBatchResponseFormatter fills in. -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:saxon="http://saxon.sf.net/" xmlns="urn:hl7-org:v2xml" exclude-result-prefixes="saxon">

	<xsl:param name="global.hl7Support" />
	<xsl:param name="global.workState" />
	<xsl:param name="global.hl7Utility" />

	<xsl:template match="/">
		<BATCH>
			<BHS>
				<xsl:call-template name="delimiters"><xsl:with-param name="segment" select="'BHS'" /></xsl:call-template>
				<BHS.3>CDS</BHS.3>
				<BHS.7><TS.1><xsl:value-of select="saxon:create-message-datetime($global.hl7Support)" /></TS.1></BHS.7>
				<BHS.11><xsl:value-of select="saxon:create-message-controlid($global.hl7Support)" /></BHS.11>
			</BHS>
			<xsl:if test="saxon:get-exception-count($global.workState) gt 0">
				<xsl:for-each select="tokenize(saxon:get-formatted-exception-detail($global.workState), '\n')[normalize-space()]">
					<ERR><ERR.1><ELD.4><CE.1>207</CE.1><CE.2><xsl:value-of select="." /></CE.2><CE.3>HL70357</CE.3></ELD.4></ERR.1></ERR>
				</xsl:for-each>
			</xsl:if>
			<QPD><QPD.1><CE.1><xsl:value-of select="saxon:request-whatcode($global.hl7Support)" /></CE.1></QPD.1></QPD>
			<RCP><RCP.1>I</RCP.1></RCP>
			<xsl:for-each select="/clinicalData/record">
				<ORU_R01>
					<MSH>
						<xsl:call-template name="delimiters"><xsl:with-param name="segment" select="'MSH'" /></xsl:call-template>
						<MSH.3><HD.1>CDS</HD.1></MSH.3>
						<MSH.7><TS.1><xsl:value-of select="saxon:create-message-datetime($global.hl7Support)" /></TS.1></MSH.7>
						<MSH.9><MSG.1>ORU</MSG.1><MSG.2>R01</MSG.2></MSH.9>
						<MSH.10><xsl:value-of select="saxon:create-message-controlid($global.hl7Support)" /></MSH.10>
						<MSH.11><PT.1>P</PT.1></MSH.11>
						<MSH.12><VID.1>2.4</VID.1></MSH.12>
					</MSH>
					<PID><PID.3><CX.1><xsl:value-of select="@patientId" /></CX.1></PID.3></PID>
					<OBX>
						<OBX.1>1</OBX.1>
						<OBX.2>ST</OBX.2>
						<OBX.3><CE.1><xsl:value-of select="@code" /></CE.1></OBX.3>
						<OBX.5><xsl:value-of select="@value" /></OBX.5>
						<OBX.14><TS.1><xsl:value-of select="@date" /></TS.1></OBX.14>
					</OBX>
				</ORU_R01>
			</xsl:for-each>
			<BTS><BTS.1>{FINAL_BTS_COUNT}</BTS.1></BTS>
		</BATCH>
	</xsl:template>

	<xsl:template name="delimiters">
		<xsl:param name="segment" />
		<xsl:element name="{$segment}.1">|</xsl:element>
		<xsl:element name="{$segment}.2">^~\&amp;</xsl:element>
	</xsl:template>
</xsl:stylesheet>
