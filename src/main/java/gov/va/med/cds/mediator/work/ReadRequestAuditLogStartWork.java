package gov.va.med.cds.mediator.work;

/**
 * Starts Request Audit Log-related work. Places the current wall-clock time
 * in milliseconds into the work state.
 */
public class ReadRequestAuditLogStartWork implements WorkerInterface {
	//the name under which the start time is registered in the work state
	private String wsnStartTimeInMillis;
	
	public void doWork(WorkStateInterface workState) {
		// The long is autoboxed to a Long, so readers of this name must cast to Long, not Integer.
		workState.registerWorkState(wsnStartTimeInMillis, System.currentTimeMillis());
	}

	public void setWsnStartTimeInMillis(String aWsnStartTimeInMillis) {
		this.wsnStartTimeInMillis = aWsnStartTimeInMillis;
	}
}
