/*
 * Exercises a StringComparisonConditionalForkingWorkFlow that compares the work state status with
 * COMPLETE and records under branch which worker ran. It also covers WorkState lookup and
 * exception formatting.
 */
package gov.va.med.cds.mediator.work;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WorkFlowAndWorkStateTest {

	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty WorkState.
	 */
	private final WorkState workState = new WorkState();
	private final StringComparisonConditionalForkingWorkFlow workFlow = new StringComparisonConditionalForkingWorkFlow();

	public WorkFlowAndWorkStateTest() {
		workFlow.setWsnWorkStateToCompare("status");
		workFlow.setCompareWithString("COMPLETE");
		workFlow.setTrueConditionWorker(state -> state.registerWorkState("branch", "true"));
		workFlow.setFalseConditionWorker(state -> state.registerWorkState("branch", "false"));
	}

	@Test
	public void runsTheTrueWorkerWhenTheValueEqualsTheString() {
		workState.registerWorkState("status", "COMPLETE");
		workFlow.doWork(workState);
		assertEquals("true", workState.locateWorkState("branch"));
	}

	@Test
	public void runsTheFalseWorkerWhenTheValueDiffersOrIsNotRegistered() {
		// status was never registered here, yet doWork runs the false worker rather than throwing
		// as locateWorkState would.
		workFlow.doWork(workState);
		assertEquals("false", workState.locateWorkState("branch"));

		workState.registerWorkState("status", "complete");
		// Resetting branch to null proves that the second run wrote false again; the lowercase
		// complete shows that the comparison is case sensitive.
		workState.registerWorkState("branch", null);
		workFlow.doWork(workState);
		assertEquals("false", workState.locateWorkState("branch"));
	}

	@Test(expected = WorkStateException.class)
	public void locatingANameNeverRegisteredFails() {
		workState.registerWorkState("registered", null);
		workState.locateWorkState("registered");
		workState.locateWorkState("neverRegistered");
	}

	@Test
	public void countsTheExceptionsAndFormatsOneLineEach() {
		workState.addException(new IllegalStateException("first\nfailure"));
		workState.addException(new WorkStateException(gov.va.med.cds.exception.ErrorCodeEnum.WORK_STATE_NOT_REGISTERED, "x"));

		assertEquals(2, workState.getExceptionCount());
		// Each exception becomes one line: simple class name, colon, then message, with any
		// newline in the message turned into a space.
		assertEquals("IllegalStateException: first failure\nWorkStateException: No work state is registered under the name x\n",
				workState.getFormattedExceptionDetail());
	}
}
