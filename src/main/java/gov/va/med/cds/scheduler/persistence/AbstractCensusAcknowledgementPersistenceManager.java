package gov.va.med.cds.scheduler.persistence;

import gov.va.med.cds.scheduler.CensusAcknowledgementWorkInterface;

import java.sql.Timestamp;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Base of the persistence managers that send census acknowledgements for database rows.
 */
public abstract class AbstractCensusAcknowledgementPersistenceManager {

	private static final String ACK_STATUS_SENT = "SENT";

	protected JdbcTemplate jdbcTemplate;
	protected CensusAcknowledgementWorkInterface censusAcknowledgementWork;

	/**
	 * Sets ACK_STATUS and ACK_STATUS_DT of the row, so that the next run skips it.
	 * 
	 * @param updateAckStatus the update, taking the status, its time and the row's id
	 */
	protected void updateAckStatus(String updateAckStatus, Long id) {
		jdbcTemplate.update(updateAckStatus, ACK_STATUS_SENT, new Timestamp(System.currentTimeMillis()), id);
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void setCensusAcknowledgementWork(CensusAcknowledgementWorkInterface censusAcknowledgementWork) {
		this.censusAcknowledgementWork = censusAcknowledgementWork;
	}
}
