package gov.va.med.cds.mediator.work;

/**
 * Sets a fixed work state name and comparison string before evaluating the condition.
 */
public class StringComparisonConditionalForkingWorkFlowExtends extends
		StringComparisonConditionalForkingWorkFlow {

	@Override
	public boolean evaluateCondition(WorkStateInterface workState) {
		// Both values are reset on every call, replacing anything configured through the setters
		// earlier.
		setWsnWorkStateToCompare("wsnWorkStateToCompare");
		setCompareWithString("compareWithString");
		
		return super.evaluateCondition(workState);
	}

}
