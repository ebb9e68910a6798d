package gov.va.med.cds.mediator.persistence;

import java.sql.Timestamp;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stores HL7 messages in the HL7_MESSAGE_AUDIT table, marked with the data they were sent from.
 */
public class Hl7AuditDao implements Hl7AuditDaoInterface {

	private static final String INSERT_MESSAGE = "INSERT INTO HL7_MESSAGE_AUDIT (MESSAGE_CONTROL_ID, MESSAGE_CONTENT, SENT_FROM, AUDIT_TIME) VALUES (?, ?, ?, ?)";

	private JdbcTemplate jdbcTemplate;
	//DOD_DATA or VA_DATA
	private String sentFrom;

	public void addMessage(String controlId, String messageContent) {
		jdbcTemplate.update(INSERT_MESSAGE, controlId, messageContent, sentFrom,
				new Timestamp(System.currentTimeMillis()));
	}

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void setSentFrom(String sentFrom) {
		this.sentFrom = sentFrom;
	}
}
