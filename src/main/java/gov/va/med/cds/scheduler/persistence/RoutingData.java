/*
 * Carries the sending and receiving application and facility and the station number of a census
 * message, as a serializable bean whose setters let BeanPropertyRowMapper fill it from columns of
 * the same names.
 */
package gov.va.med.cds.scheduler.persistence;

import java.io.Serializable;

/**
 * The addressing of a census message: its sending and receiving application and facility, and
 * the station number.
 */
public class RoutingData implements Serializable {

	private static final long serialVersionUID = 3172648812915521784L;

	/**
	 * Filled from SENDING_APPLICATION, SENDING_FACILITY, RECEIVING_APPLICATION, RECEIVING_FACILITY
	 * and STATION_NUMBER when a subclass such as CensusAcknowledgementResponse is read; a column
	 * absent from a query leaves its field null.
	 */
	private String sendingApplication;
	private String sendingFacility;
	private String receivingApplication;
	private String receivingFacility;
	private String stationNumber;

	public String getSendingApplication() {
		return sendingApplication;
	}
	public void setSendingApplication(String sendingApplication) {
		this.sendingApplication = sendingApplication;
	}
	public String getSendingFacility() {
		return sendingFacility;
	}
	public void setSendingFacility(String sendingFacility) {
		this.sendingFacility = sendingFacility;
	}
	public String getReceivingApplication() {
		return receivingApplication;
	}
	public void setReceivingApplication(String receivingApplication) {
		this.receivingApplication = receivingApplication;
	}
	public String getReceivingFacility() {
		return receivingFacility;
	}
	public void setReceivingFacility(String receivingFacility) {
		this.receivingFacility = receivingFacility;
	}
	public String getStationNumber() {
		return stationNumber;
	}
	public void setStationNumber(String stationNumber) {
		this.stationNumber = stationNumber;
	}
}
