package gov.va.med.cds.mediator;

import gov.va.med.cds.exception.ClinicalDataServiceException;
import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.hapi.HL7SupportHAPI;
import gov.va.med.cds.hapi.HL7SupportInterface;
import gov.va.med.cds.mediator.persistence.Hl7AuditDaoInterface;
import gov.va.med.cds.mediator.work.WorkState;
import gov.va.med.cds.mediator.work.WorkStateInterface;
import gov.va.med.cds.mediator.work.WorkerInterface;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs an HL7 request through the configured workers and answers what the last of them
 * registered as the response.
 */
public class MessageProcessor implements MessageProcessorInterface {

	private static Log logger = LogFactory.getLog(MessageProcessor.class);

	//the work state name under which the hl7 support object of the request is stored
	private String wsnHl7Support;
	//the work state name under which the workers register the response
	private String wsnResponse;
	private List<WorkerInterface> workers;
	//stores the original request when asked to
	private Hl7AuditDaoInterface hl7AuditDao;

	public String processMessage(String hl7MessageRequest, boolean persistOriginalMessage) {
		HL7SupportInterface hl7Support = HL7SupportHAPI.createTranslationSupport(hl7MessageRequest);
		if (persistOriginalMessage) {
			hl7AuditDao.addMessage(hl7Support.getMessageControlId(), hl7MessageRequest);
		}

		WorkStateInterface workState = new WorkState();
		workState.registerWorkState(wsnHl7Support, hl7Support);
		// A worker's failure is recorded in the work state, and the next worker still runs.
		for (WorkerInterface worker : workers) {
			try {
				worker.doWork(workState);
			} catch (Exception e) {
				logger.error("Error in worker " + worker.getClass().getSimpleName(), e);
				workState.addException(e);
			}
		}

		if (!workState.isWorkStateRegistered(wsnResponse)) {
			throw new ClinicalDataServiceException(ErrorCodeEnum.MESSAGE_PROCESSING_FAILED,
					workState.getFormattedExceptionDetail());
		}
		return (String) workState.locateWorkState(wsnResponse);
	}

	public void setWsnHl7Support(String wsnHl7Support) {
		this.wsnHl7Support = wsnHl7Support;
	}

	public void setWsnResponse(String wsnResponse) {
		this.wsnResponse = wsnResponse;
	}

	public void setWorkers(List<WorkerInterface> workers) {
		this.workers = workers;
	}

	public void setHl7AuditDao(Hl7AuditDaoInterface hl7AuditDao) {
		this.hl7AuditDao = hl7AuditDao;
	}
}
