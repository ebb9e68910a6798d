/*
 * Sends an acknowledgement for each expired census complete week that has no acknowledgement
 * status, together with the id of its matching ingest row. It then stamps the week SENT, but only
 * after the send returns.
 */
package gov.va.med.cds.scheduler.persistence;

import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.exception.PersistenceException;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

/**
 * Sends an AR application acknowledgement for each expired census week that has not been
 * acknowledged yet, then marks the week acknowledged.
 */
public class ExpiredCensusReportAcknowledgementPersistenceManager extends AbstractCensusAcknowledgementPersistenceManager
		implements ExpiredCensusReportAcknowledgementPersistenceInterface {

	private static final String INGEST_STATUS_EXPIRED = "EXPIRED";

	/**
	 * Rows are mapped by column name onto CensusCompleteWeek properties; the expired status is
	 * bound as the one parameter.
	 */
	private static final String SELECT_EXPIRED_CENSUS = "SELECT * FROM CENSUS_COMPLETE_WEEK WHERE INGEST_STATUS = ? AND ACK_STATUS IS NULL ORDER BY CENSUS_COMPLETE_WEEK_ID";
	private static final String SELECT_CENSUS_MASTER_ID = "SELECT CENSUS_MASTER_ID FROM CENSUS_MASTER_INGEST WHERE REQUEST_ID = ?";
	private static final String UPDATE_ACK_STATUS = "UPDATE CENSUS_COMPLETE_WEEK SET ACK_STATUS = ?, ACK_STATUS_DT = ? WHERE CENSUS_COMPLETE_WEEK_ID = ?";

	public void sendAckForExpiredCensusReport() throws PersistenceException {
		try {
			for (CensusCompleteWeek week : jdbcTemplate.query(SELECT_EXPIRED_CENSUS,
					new BeanPropertyRowMapper<CensusCompleteWeek>(CensusCompleteWeek.class), INGEST_STATUS_EXPIRED)) {
				// A week's REQUEST_ID may match no ingest row, and then null is passed as the
				// master id; when it matches several, only the first one returned is used.
				List<Long> censusMasterIds = jdbcTemplate.queryForList(SELECT_CENSUS_MASTER_ID, Long.class, week.getRequestId());
				censusAcknowledgementWork.sendCensusAcknowledgement(week, censusMasterIds.isEmpty() ? null : censusMasterIds.get(0));
				updateAckStatus(UPDATE_ACK_STATUS, week.getCensusCompleteWeekId());
			}
		} catch (Exception e) {
			// Any failure stops the loop; weeks already marked stay marked, and the rest are
			// retried on a later run.
			throw new PersistenceException(ErrorCodeEnum.CENSUS_ACKNOWLEDGEMENT_PERSISTENCE_FAILED, e, e.getMessage());
		}
	}
}
