/*
 * Holds the master ingest record for a census report: the reporting period, vendor name and
 * facility, the expected and received segment counts, and the ingest, transform and ack stages,
 * each a status string paired with a Date. It also keeps a sender address, an ingest expiry time
 * and the time an expired status was recorded. Like the complete-week record, it extends
 * RoutingData and is a plain bean: each field starts as null, and each setter stores its argument
 * as given without checks.
 */
package gov.va.med.cds.scheduler.persistence;

import java.util.Date;

public class CensusMasterIngest extends RoutingData {

	/**
	 * Stream identifier for Java serialization; keep it unchanged so instances written earlier
	 * still deserialize.
	 */
	private static final long serialVersionUID = -2418459951754313059L;

	private Long censusMasterId;
	private Date reportStartDt;
	private Date reportEndDt;
	private String vendorName;
	private String vendorFacility;
	/**
	 * Both counts are nullable Long objects. Comparing them with < unboxes them, so a null count
	 * throws NullPointerException. Comparing them with == tests identity, not value: two Longs
	 * both holding 200 can compare unequal, so use equals or compare the long values.
	 */
	private Long segmentsExpectedCount;
	private Long segmentsReceivedCount;
	/**
	 * Unlike the other timestamps, this is a String. Its format is whatever the caller stores, and
	 * nothing here parses it.
	 */
	private String segmentDateTime;
	private String ingestStatus;
	private Date ingestStatusDt;
	private String transformStatus;
	private Date transformStatusDt;
	private Date messageInsertionTime;
	private String senderAddress;
	/**
	 * These two times are set separately: one for when ingest is due to expire, the other for when
	 * an expired status was recorded. The bean never derives one from the other.
	 */
	private Date ingestExpireTime;
	private Date ingestExpiredStatusTime;
	private String ackStatus;
	private Date ackStatusDt;
	private String requestId;
	
	public Long getCensusMasterId() {
		return censusMasterId;
	}
	public void setCensusMasterId(Long censusMasterId) {
		this.censusMasterId = censusMasterId;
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
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}
	public String getVendorFacility() {
		return vendorFacility;
	}
	public void setVendorFacility(String vendorFacility) {
		this.vendorFacility = vendorFacility;
	}
	public Long getSegmentsExpectedCount() {
		return segmentsExpectedCount;
	}
	public void setSegmentsExpectedCount(Long segmentsExpectedCount) {
		this.segmentsExpectedCount = segmentsExpectedCount;
	}
	public Long getSegmentsReceivedCount() {
		return segmentsReceivedCount;
	}
	public void setSegmentsReceivedCount(Long segmentsReceivedCount) {
		this.segmentsReceivedCount = segmentsReceivedCount;
	}
	public String getSegmentDateTime() {
		return segmentDateTime;
	}
	public void setSegmentDateTime(String segmentDateTime) {
		this.segmentDateTime = segmentDateTime;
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
	public String getSenderAddress() {
		return senderAddress;
	}
	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}
	public Date getIngestExpireTime() {
		return ingestExpireTime;
	}
	public void setIngestExpireTime(Date ingestExpireTime) {
		this.ingestExpireTime = ingestExpireTime;
	}
	public Date getIngestExpiredStatusTime() {
		return ingestExpiredStatusTime;
	}
	public void setIngestExpiredStatusTime(Date ingestExpiredStatusTime) {
		this.ingestExpiredStatusTime = ingestExpiredStatusTime;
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
