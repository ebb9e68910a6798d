/*
 * Holds one CENSUS_MASTER_INGEST row read by
 * CensusTransformationAcknowledgementPersistenceManager. BeanPropertyRowMapper fills it through
 * the setters, and the routing columns land in the inherited RoutingData fields.
 */
package gov.va.med.cds.scheduler.persistence;

import java.util.Date;

/**
 * The outcome of a census report's transformation, from which its application acknowledgement is
 * built.
 */
public class CensusAcknowledgementResponse extends RoutingData {

	private static final long serialVersionUID = -5527081437268370165L;

	/**
	 * Id of the ingest row; once the acknowledgement has been sent, it picks the row whose
	 * ACK_STATUS is set.
	 */
	private Long censusMasterId;
	/**
	 * Never null for a row read by that query, which only takes rows with TRANSFORM_STATUS set.
	 */
	private String transformStatus;
	/**
	 * Read from the REQUEST_ID column through its alias.
	 */
	private String messageControlId;
	private String errorMessage;
	/**
	 * Mapped from REPORT_START_DT and REPORT_END_DT through their aliases.
	 */
	private Date reportStartDate;
	private Date reportEndDate;
	private String vendorFacility;

	public Long getCensusMasterId() {
		return censusMasterId;
	}
	public void setCensusMasterId(Long censusMasterId) {
		this.censusMasterId = censusMasterId;
	}
	public String getTransformStatus() {
		return transformStatus;
	}
	public void setTransformStatus(String transformStatus) {
		this.transformStatus = transformStatus;
	}
	public String getMessageControlId() {
		return messageControlId;
	}
	public void setMessageControlId(String messageControlId) {
		this.messageControlId = messageControlId;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public Date getReportStartDate() {
		return reportStartDate;
	}
	public void setReportStartDate(Date reportStartDate) {
		this.reportStartDate = reportStartDate;
	}
	public Date getReportEndDate() {
		return reportEndDate;
	}
	public void setReportEndDate(Date reportEndDate) {
		this.reportEndDate = reportEndDate;
	}
	public String getVendorFacility() {
		return vendorFacility;
	}
	public void setVendorFacility(String vendorFacility) {
		this.vendorFacility = vendorFacility;
	}
}
