package gov.va.med.cds.mediator.work;

/**
 * A work flow that runs one of two workers: the first when the value registered under a work
 * state name equals a configured string, the other when it does not.
 */
public class StringComparisonConditionalForkingWorkFlow implements WorkFlowInterface {
	//the name of the work state whose value is compared
	private String wsnWorkStateToCompare;
	//the string the work state value is compared with
	private String compareWithString;
	//runs when the condition holds
	private WorkerInterface trueConditionWorker;
	//runs when it does not
	private WorkerInterface falseConditionWorker;

	public void doWork(WorkStateInterface workState) {
		if (evaluateCondition(workState)) {
			trueConditionWorker.doWork(workState);
		} else {
			falseConditionWorker.doWork(workState);
		}
	}

	/**
	 * True when the value registered under the work state name equals the comparison string; a
	 * name never registered does not.
	 */
	public boolean evaluateCondition(WorkStateInterface workState) {
		return workState.isWorkStateRegistered(wsnWorkStateToCompare)
				&& compareWithString.equals(workState.locateWorkState(wsnWorkStateToCompare));
	}

	public void setWsnWorkStateToCompare(String aWsnWorkStateToCompare) {
		this.wsnWorkStateToCompare = aWsnWorkStateToCompare;
	}

	public void setCompareWithString(String aCompareWithString) {
		this.compareWithString = aCompareWithString;
	}

	public void setTrueConditionWorker(WorkerInterface aTrueConditionWorker) {
		this.trueConditionWorker = aTrueConditionWorker;
	}

	public void setFalseConditionWorker(WorkerInterface aFalseConditionWorker) {
		this.falseConditionWorker = aFalseConditionWorker;
	}
}
