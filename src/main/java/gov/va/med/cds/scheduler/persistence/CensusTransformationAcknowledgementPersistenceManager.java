/*
 * Hands each ingest row whose transformation has a status but that has no acknowledgement status
 * to the acknowledgement work, then stamps the row SENT. A row is marked only after its send
 * returns, so a row that fails stays unmarked and is picked up by the next run.
 */
package gov.va.med.cds.scheduler.persistence;

import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.exception.PersistenceException;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * Sends an application acknowledgement for each census report whose transformation has finished
 * and that has not been acknowledged yet, then marks the report acknowledged.
 */
public class CensusTransformationAcknowledgementPersistenceManager extends AbstractCensusAcknowledgementPersistenceManager
		implements CensusTransformationAcknowledgementPersistenceInterface {

	/**
	 * The aliases make column names match CensusAcknowledgementResponse properties for
	 * BeanPropertyRowMapper, e.g. REQUEST_ID AS MESSAGE_CONTROL_ID fills messageControlId;
	 * ordering by id sends in ingest order.
	 */
	private static final String SELECT_TRANSFORMED_CENSUS = "SELECT CENSUS_MASTER_ID, TRANSFORM_STATUS, REQUEST_ID AS MESSAGE_CONTROL_ID, ERROR_MESSAGE,"
			+ " REPORT_START_DT AS REPORT_START_DATE, REPORT_END_DT AS REPORT_END_DATE, VENDOR_FACILITY, SENDING_APPLICATION,"
			+ " SENDING_FACILITY, RECEIVING_APPLICATION, RECEIVING_FACILITY, STATION_NUMBER"
			+ " FROM CENSUS_MASTER_INGEST WHERE TRANSFORM_STATUS IS NOT NULL AND ACK_STATUS IS NULL ORDER BY CENSUS_MASTER_ID";
	private static final String UPDATE_ACK_STATUS = "UPDATE CENSUS_MASTER_INGEST SET ACK_STATUS = ?, ACK_STATUS_DT = ? WHERE CENSUS_MASTER_ID = ?";

	public void sendAckForTransformedCensusReport() throws PersistenceException {
		try {
			for (CensusAcknowledgementResponse response : jdbcTemplate.query(SELECT_TRANSFORMED_CENSUS,
					new BeanPropertyRowMapper<CensusAcknowledgementResponse>(CensusAcknowledgementResponse.class))) {
				censusAcknowledgementWork.sendCensusAcknowledgement(response);
				updateAckStatus(UPDATE_ACK_STATUS, response.getCensusMasterId());
			}
		} catch (Exception e) {
			// The first failure ends the loop and leaves the rows already marked as they are; it
			// is rethrown with the cause's message as {0}.
			throw new PersistenceException(ErrorCodeEnum.CENSUS_ACKNOWLEDGEMENT_PERSISTENCE_FAILED, e, e.getMessage());
		}
	}
}
