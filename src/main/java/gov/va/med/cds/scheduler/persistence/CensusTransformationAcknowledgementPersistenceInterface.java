/*
 * Declares one no-argument action with no return value; callers learn of failure only through
 * PersistenceException.
 */
package gov.va.med.cds.scheduler.persistence;

import gov.va.med.cds.exception.PersistenceException;

public interface CensusTransformationAcknowledgementPersistenceInterface {

	public void sendAckForTransformedCensusReport() throws PersistenceException;
}
