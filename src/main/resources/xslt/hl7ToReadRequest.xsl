<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an HL7 v2 XML query into the read request of the clinical data service: the filter, the
	template and the patient id (the first component of QPD-3). -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:hl7="urn:hl7-org:v2xml" exclude-result-prefixes="hl7">

	<xsl:param name="filterId" />
	<xsl:param name="templateId" />

	<xsl:template match="/">
		<readRequest filterId="{$filterId}" templateId="{$templateId}">
			<patientId><xsl:value-of select="normalize-space((/*/hl7:QPD/hl7:QPD.3//text())[1])" /></patientId>
		</readRequest>
	</xsl:template>
</xsl:stylesheet>
