<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:saxon="http://saxon.sf.net/">
	<xsl:param name="global.hl7Support" />
	<xsl:param name="global.workState" />
	<xsl:param name="label" />
	<xsl:template match="/">
		<result whatCode="{saxon:request-whatcode($global.hl7Support)}"
			exceptionCount="{saxon:get-exception-count($global.workState)}"
			dateTime="{saxon:create-message-datetime($global.hl7Support)}"
			label="{$label}">
			<xsl:for-each select="1 to 2">
				<controlId><xsl:value-of select="saxon:create-message-controlid($global.hl7Support)" /></controlId>
			</xsl:for-each>
			<detail><xsl:value-of select="saxon:get-formatted-exception-detail($global.workState)" /></detail>
		</result>
	</xsl:template>
</xsl:stylesheet>
