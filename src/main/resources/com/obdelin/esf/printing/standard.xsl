<?xml version="1.0" encoding="ISO-8859-1"?>
<!--
  Standard-Druckvorlage (XSL-FO) fuer PRANO: druckt das Antragsdokument
  (pdf-generation-container/content) als Abschnitte mit zweispaltigen Tabellen
  "Feld | Wert". Ausgelassen werden leere Felder, Vorgabewerte (0, 0.0, 0,00, -1, false)
  NaN und die technischen IDs. isPrano = 1: Ausdruck aus PRANO, gekennzeichnet als Entwurf.
-->
<xsl:stylesheet version="1.0"
		xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:fo="http://www.w3.org/1999/XSL/Format">

	<xsl:param name="isPrano" select="0"/>

	<xsl:variable name="imageDir" select="/pdf-generation-container/image-dir"/>
	<xsl:variable name="antrag" select="/pdf-generation-container/content/antrag"/>

	<xsl:template match="/">
		<fo:root font-family="Helvetica" font-size="9pt">
			<fo:layout-master-set>
				<fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm"
						margin-top="1.5cm" margin-bottom="1cm" margin-left="2cm" margin-right="2cm">
					<fo:region-body margin-bottom="1cm"/>
					<fo:region-after extent="0.8cm"/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="A4">
				<fo:static-content flow-name="xsl-region-after">
					<fo:block text-align="end">ESF-Projektantrag <xsl:value-of select="$antrag/antragsnummer"/> - Seite <fo:page-number/></fo:block>
				</fo:static-content>
				<fo:flow flow-name="xsl-region-body">
					<xsl:apply-templates select="pdf-generation-container"/>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>

	<xsl:template match="pdf-generation-container">
		<fo:block>
			<fo:external-graphic src="{concat($imageDir, 'SAB-Logo.jpg')}"/>
			<fo:external-graphic src="{concat($imageDir, 'ESF_EU_quer_2014-2020_sw.jpg')}"/>
		</fo:block>
		<fo:block font-size="16pt" font-weight="bold" space-before="6pt">ESF-Projektantrag <xsl:value-of select="$antrag/antragsnummer"/></fo:block>
		<fo:block font-size="12pt" space-after="4pt"><xsl:value-of select="$antrag/projekt/titel"/></fo:block>
		<xsl:if test="$isPrano = 1">
			<fo:block font-weight="bold">
				<fo:external-graphic src="{concat($imageDir, 'entwurf.jpg')}"/> Entwurf - Ausdruck aus PRANO
			</fo:block>
		</xsl:if>
		<fo:block space-after="10pt">Ausdruck vom <xsl:value-of select="datum-export"/>, PRANO-Version <xsl:value-of select="prano-version"/></fo:block>
		<xsl:apply-templates select="content/*" mode="section"/>
	</xsl:template>

	<!-- ein Abschnitt je Objekt, das (in sich oder darunter) etwas zu drucken hat -->
	<xsl:template match="*" mode="section">
		<xsl:variable name="fields" select="(@*[name() != 'ID'][namespace-uri() = ''] | *[not(*)][not(@*[namespace-uri() = ''][name() != 'ID'])])[not(normalize-space(.) = ''
				or . = '0' or . = '0.0' or . = '0,00' or . = '-1' or . = 'false' or . = 'NaN')]"/>
		<xsl:if test="$fields">
			<fo:block font-weight="bold" font-size="10pt" space-before="8pt" space-after="2pt" keep-with-next="always">
				<xsl:for-each select="ancestor-or-self::*[ancestor::content]">
					<xsl:if test="position() > 1"> / </xsl:if>
					<xsl:value-of select="name()"/>
					<xsl:if test="../*[name() = name(current())][2]">
						<xsl:text> </xsl:text><xsl:value-of select="count(preceding-sibling::*[name() = name(current())]) + 1"/>
					</xsl:if>
				</xsl:for-each>
			</fo:block>
			<fo:table table-layout="fixed">
				<fo:table-column column-width="7cm"/>
				<fo:table-column column-width="10cm"/>
				<fo:table-body>
					<xsl:for-each select="$fields">
						<fo:table-row>
							<fo:table-cell border="0.5pt solid black" padding="2pt"><fo:block><xsl:value-of select="name()"/></fo:block></fo:table-cell>
							<fo:table-cell border="0.5pt solid black" padding="2pt">
								<fo:block>
									<xsl:choose>
										<xsl:when test=". = 'true'">ja</xsl:when>
										<xsl:otherwise><xsl:value-of select="."/></xsl:otherwise>
									</xsl:choose>
								</fo:block>
							</fo:table-cell>
						</fo:table-row>
					</xsl:for-each>
				</fo:table-body>
			</fo:table>
		</xsl:if>
		<xsl:apply-templates select="*[* or @*[namespace-uri() = ''][name() != 'ID']]" mode="section"/>
	</xsl:template>

</xsl:stylesheet>
