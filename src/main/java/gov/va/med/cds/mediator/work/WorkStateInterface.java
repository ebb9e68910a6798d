package gov.va.med.cds.mediator.work;

import java.util.List;

/**
 * WorkStateInterface describes an object that contains information about
 * the state of the workflow as it moves token to token.
 * Where the contained information is accessed is handled more completely
 * by implementing classes.
 * 
 *
 */
public interface WorkStateInterface {
	/**
	 * Registers the work state under the given name
	 * @param workStateName the name of the work state
	 * @param workState the Object object containing workState information
	 */
	void registerWorkState(String workStateName, Object workState) throws WorkStateException;
	
	/**
	 * Locates the workState stored in the workstate behind the work state binding name given 
	 * @param workStateName the name the state is bound to
	 * @return the Object stored to that name
	 */
	Object locateWorkState(String workStateName) throws WorkStateException;

	/**
	 * Adds an exception to the state information.
	 * @param exception the Exception
	 */
	void addException(Exception exception);
	/**
	 * Returns the list of exceptions
	 * @return the List of Exception instances set into the state
	 */
	List<Exception> getExceptions();
	/**
	 * The text representing all exceptions in the workflow. Format of the 
	 * text is implementation-dependent.
	 * @return the formatted exception text
	 */
	public abstract String getFormattedExceptionDetail();
	
	/**
	 * How many exceptions are recorded in this work state.
	 *
	 * @return number of exceptions
	 */
	int getExceptionCount();
	
	/**
	 * Returns whether a work state has been set to the name
	 * @param workStateName the name to use to find the object
	 */
	boolean isWorkStateRegistered(String workStateName);
}
