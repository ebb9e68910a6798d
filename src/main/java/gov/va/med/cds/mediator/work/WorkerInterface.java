package gov.va.med.cds.mediator.work;

import gov.va.med.cds.exception.AbstractCdsBaseException;

/**
 * WorkerInterface is the only api point for a simple class that does something.
 * 
 *
 */
public interface WorkerInterface {	
	/**
	 * Performs this object's work.
	 * @param workState state information about the workflow
	 * @throws AbstractCdsBaseException
	 */
	void doWork(WorkStateInterface workState) throws AbstractCdsBaseException;
}
