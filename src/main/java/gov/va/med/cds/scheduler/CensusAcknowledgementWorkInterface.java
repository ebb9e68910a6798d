/*
 * Contract for sending census HL7 application acknowledgements, implemented by
 * CensusAcknowledgementWork.
 */
package gov.va.med.cds.scheduler;

import gov.va.med.cds.scheduler.persistence.CensusAcknowledgementResponse;
import gov.va.med.cds.scheduler.persistence.CensusCompleteWeek;

public interface CensusAcknowledgementWorkInterface {

	/**
	 * Sends AA on a COMPLETE transform status, otherwise AR.
	 */
	public void sendCensusAcknowledgement(CensusAcknowledgementResponse transformResponse);
	
	/**
	 * Always sends an expired-report AR; censusMasterId appears only in error logs.
	 */
	public void sendCensusAcknowledgement(CensusCompleteWeek censusCompleteWeek, Long censusMasterId);
}
