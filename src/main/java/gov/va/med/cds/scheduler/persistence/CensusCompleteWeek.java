/*
 * Carries one complete-week record: the vendor and facility, the report's start and end dates, and
 * three stages (ingest, transform and ack), each kept as a status string beside the Date it was
 * set. It extends RoutingData, whose members are not shown here, and adds only getters and
 * setters. It does no validation: every field starts as null, and each setter stores any value,
 * null included.
 */
package gov.va.med.cds.scheduler.persistence;

import java.util.Date;

public class CensusCompleteWeek extends RoutingData {

	/**
	 * Fixed stream identifier for Java serialization; changing it makes instances written with the
	 * old value fail to read back.
	 */
	private static final long serialVersionUID = 4691654447256049102L;

	private Long censusCompleteWeekId;
	private Long vendorId;
	private String vendorFacility;
	private Date reportStartDt;
	private Date reportEndDt;
	/**
	 * Status values are plain strings, and this class neither defines nor checks the allowed set,
	 * so the code that sets and reads them must agree on the values.
	 */
	private String ingestStatus;
	private Date ingestStatusDt;
	private String transformStatus;
	private Date transformStatusDt;
	private Date messageInsertionTime;
	private String ackStatus;
	private Date ackStatusDt;
	/**
	 * Kept as a String, unlike the numeric ids above.
	 */
	private String requestId;
	
	
	public Long getCensusCompleteWeekId() {
		return censusCompleteWeekId;
	}
	public void setCensusCompleteWeekId(Long censusCompleteWeekId) {
		this.censusCompleteWeekId = censusCompleteWeekId;
	}
	public Long getVendorId() {
		return vendorId;
	}
	public void setVendorId(Long vendorId) {
		this.vendorId = vendorId;
	}
	public String getVendorFacility() {
		return vendorFacility;
	}
	public void setVendorFacility(String vendorFacility) {
		this.vendorFacility = vendorFacility;
	}
	public Date getReportStartDt() {
		return reportStartDt;
	}
	public void setReportStartDt(Date reportStartDt) {
		this.reportStartDt = reportStartDt;
	}
	public Date getReportEndDt() {
		return reportEndDt;
	}
	public void setReportEndDt(Date reportEndDt) {
		this.reportEndDt = reportEndDt;
	}
	public String getIngestStatus() {
		return ingestStatus;
	}
	public void setIngestStatus(String ingestStatus) {
		this.ingestStatus = ingestStatus;
	}
	public Date getIngestStatusDt() {
		return ingestStatusDt;
	}
	public void setIngestStatusDt(Date ingestStatusDt) {
		this.ingestStatusDt = ingestStatusDt;
	}
	public String getTransformStatus() {
		return transformStatus;
	}
	public void setTransformStatus(String transformStatus) {
		this.transformStatus = transformStatus;
	}
	public Date getTransformStatusDt() {
		return transformStatusDt;
	}
	public void setTransformStatusDt(Date transformStatusDt) {
		this.transformStatusDt = transformStatusDt;
	}
	public Date getMessageInsertionTime() {
		return messageInsertionTime;
	}
	public void setMessageInsertionTime(Date messageInsertionTime) {
		this.messageInsertionTime = messageInsertionTime;
	}
	public String getAckStatus() {
		return ackStatus;
	}
	public void setAckStatus(String ackStatus) {
		this.ackStatus = ackStatus;
	}
	public Date getAckStatusDt() {
		return ackStatusDt;
	}
	public void setAckStatusDt(Date ackStatusDt) {
		this.ackStatusDt = ackStatusDt;
	}
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

}
