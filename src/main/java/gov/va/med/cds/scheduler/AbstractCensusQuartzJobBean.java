package gov.va.med.cds.scheduler;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerException;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * Base of the census Quartz jobs: gives them the Spring application context, which Spring's
 * SchedulerFactoryBean puts into the scheduler context under APPLICATION_CONTEXT_KEY.
 */
public abstract class AbstractCensusQuartzJobBean extends QuartzJobBean {

	/**
	 * The applicationContextSchedulerContextKey of the SchedulerFactoryBean.
	 */
	public static final String APPLICATION_CONTEXT_KEY = "applicationContext";

	protected ApplicationContext appCtx;

	protected void loadApplicationContext(JobExecutionContext context) throws JobExecutionException {
		try {
			appCtx = (ApplicationContext) context.getScheduler().getContext().get(APPLICATION_CONTEXT_KEY);
		} catch (SchedulerException e) {
			throw new JobExecutionException(e);
		}
	}
}
