package gov.va.med.cds.mediator.work;

import gov.va.med.cds.exception.ErrorCodeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one message's work flow: the objects registered by name and the exceptions the
 * workers met.
 */
public class WorkState implements WorkStateInterface {

	private final Map<String, Object> workStates = new HashMap<String, Object>();
	private final List<Exception> exceptions = new ArrayList<Exception>();

	public void registerWorkState(String workStateName, Object workState) {
		workStates.put(workStateName, workState);
	}

	public Object locateWorkState(String workStateName) {
		if (!isWorkStateRegistered(workStateName)) {
			throw new WorkStateException(ErrorCodeEnum.WORK_STATE_NOT_REGISTERED, workStateName);
		}
		return workStates.get(workStateName);
	}

	public boolean isWorkStateRegistered(String workStateName) {
		return workStates.containsKey(workStateName);
	}

	public void addException(Exception exception) {
		exceptions.add(exception);
	}

	public List<Exception> getExceptions() {
		return exceptions;
	}

	public int getExceptionCount() {
		return exceptions.size();
	}

	/**
	 * One line per exception: its class name and message, the message's line breaks turned into
	 * spaces.
	 */
	public String getFormattedExceptionDetail() {
		StringBuilder detail = new StringBuilder();
		for (Exception exception : exceptions) {
			detail.append(exception.getClass().getSimpleName()).append(": ")
					.append(String.valueOf(exception.getMessage()).replaceAll("\\s+", " ")).append('\n');
		}
		return detail.toString();
	}
}
