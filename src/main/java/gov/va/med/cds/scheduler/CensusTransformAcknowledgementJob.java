package gov.va.med.cds.scheduler;

import gov.va.med.cds.exception.CensusTransformAckException;
import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.scheduler.persistence.CensusTransformationAcknowledgementPersistenceInterface;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Runs job to send Census transformation acknowledgements.  The primary responsibilities of this
 * class are the following:
 * 1) Load the spring application context
 * 2) Call the persistence manager bean from the Spring app context
 * 3) Handle exceptions from the job
 * 
 */
public class CensusTransformAcknowledgementJob extends AbstractCensusQuartzJobBean
{
	
    /*
     * Static Class Attributes ----------------
     */
    private static Log logger = LogFactory.getLog(CensusTransformAcknowledgementJob.class);

    /*
     * Static Constant Attributes ---------------
     */
    private static final String CENSUS_TRANSACK_PM_BEAN = "censusTransformationAcknowledgementPersistenceManager";

    /*
     * Instance Attributes ----------------
     */
    
    private CensusTransformationAcknowledgementPersistenceInterface censusTransformationAcknowledgementPersistenceManager;


    /*
     * execute implement quartz job interface
     */
    protected void executeInternal(JobExecutionContext context)
        throws JobExecutionException
    {
		// 1) load spring application context into Job
		// !! Call method as the first thing in this method !!
		loadApplicationContext(context);

		// loadApplicationContext runs outside this try, so its failures are not wrapped into a
		// JobExecutionException here.
		try
        {
            if (logger.isDebugEnabled()) {
            	logger.debug("executing Census transformation ack quartz job...");
            }

            // *********************************************
            // 2) load the persistence manager bean from app ctx
            // *********************************************
            censusTransformationAcknowledgementPersistenceManager = (CensusTransformationAcknowledgementPersistenceInterface)appCtx.getBean(CENSUS_TRANSACK_PM_BEAN);
            // A bean name that is not defined makes getBean throw, and the catch below wraps that.
            // This check only covers a bean that resolves to null.
            if (null == censusTransformationAcknowledgementPersistenceManager
            	) {
            	logger.error(ErrorCodeEnum.UNABLE_TO_LOAD_FROM_APP_CONTEXT);
                throw new CensusTransformAckException(ErrorCodeEnum.UNABLE_TO_LOAD_FROM_APP_CONTEXT,
                	new String [] {CENSUS_TRANSACK_PM_BEAN});
            }

            // ********************************************
            // 3) call the method on the PM that sends the acknowledgement
            // ********************************************         
            censusTransformationAcknowledgementPersistenceManager.sendAckForTransformedCensusReport();

        }
        catch (Exception e)
        {
            // *****************************
            // generic catch
            // treat all exceptions as terminal
            // *****************************
            logger.error("Error in executeInternal "+e);
            // Every failure is handed to Quartz as a JobExecutionException. The run is marked
            // failed without requesting an immediate refire.
            throw new JobExecutionException(e);
        }

    }

}
