package gov.va.med.cds.scheduler;

import gov.va.med.cds.exception.CensusTransformAckException;
import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.scheduler.persistence.ExpiredCensusReportAcknowledgementPersistenceInterface;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Quartz job that loads the Spring context and asks the expired census report persistence manager
 * to send AR acknowledgements for expired census reports.
 */
public class ExpiredCensusReportsJob extends AbstractCensusQuartzJobBean
{
	
    /*
     * Static Class Attributes ----------------
     */
    private static Log logger = LogFactory.getLog(ExpiredCensusReportsJob.class);

    /*
     * Static Constant Attributes ---------------
     */
    private static final String EXPIRED_CENSUS_REP_PM_BEAN = "expiredCensusReportAcknowledgementPersistenceManager";

    /*
     * Instance Attributes ----------------
     */
    
    private ExpiredCensusReportAcknowledgementPersistenceInterface expiredCensusReportAcknowledgementPersistenceManager;


    /*
     * execute implement quartz job interface
     */
    protected void executeInternal(JobExecutionContext context)
        throws JobExecutionException
    {
		// 1) load spring application context into Job
		// !! Call method as the first thing in this method !!
		loadApplicationContext(context);

		// loadApplicationContext runs outside this try, so only failures from the lookup and the
		// send are wrapped here.
		try
        {
            if (logger.isDebugEnabled()) {
            	logger.debug("executing Census expired ack quartz job...");
            }

            // *********************************************
            // 2) load the persistence manager bean from app ctx
            // *********************************************
            expiredCensusReportAcknowledgementPersistenceManager = (ExpiredCensusReportAcknowledgementPersistenceInterface)appCtx.getBean(EXPIRED_CENSUS_REP_PM_BEAN);
            // A bean name that is not defined makes getBean throw before this point. This check
            // only handles a bean that resolves to null.
            if (null == expiredCensusReportAcknowledgementPersistenceManager
            	) {
            	logger.error(ErrorCodeEnum.UNABLE_TO_LOAD_FROM_APP_CONTEXT);
                throw new CensusTransformAckException(ErrorCodeEnum.UNABLE_TO_LOAD_FROM_APP_CONTEXT,
                	new String [] {EXPIRED_CENSUS_REP_PM_BEAN});
            }

            // ********************************************
            // 3) call the method on the PM that sends the acknowledgement
            // ********************************************         
            expiredCensusReportAcknowledgementPersistenceManager.sendAckForExpiredCensusReport();

        }
        catch (Exception e)
        {
            // *****************************
            // generic catch
            // treat all exceptions as terminal
            // *****************************
            logger.error("Error in executeInternal "+e);
            // The exception is wrapped so that Quartz records the run as failed. No immediate
            // refire is requested.
            throw new JobExecutionException(e);
        }

    }

}
