package gov.va.med.cds.scheduler;

import gov.va.med.cds.client.proxy.NetworkClientProxyInterface;
import gov.va.med.cds.exception.CensusTransformAckException;
import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.hapi.HL7SupportHAPI;
import gov.va.med.cds.hapi.HL7SupportInterface;
import gov.va.med.cds.hapi.HL7Utility;
import gov.va.med.cds.mediator.persistence.Hl7AuditDaoInterface;
import gov.va.med.cds.scheduler.persistence.CensusAcknowledgementResponse;
import gov.va.med.cds.scheduler.persistence.CensusCompleteWeek;
import gov.va.med.cds.scheduler.persistence.RoutingData;
import gov.va.med.cds.util.DateTimeUtil;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds Application Acks and sends them using the configured client proxy.
 */
public class CensusAcknowledgementWork implements CensusAcknowledgementWorkInterface{

	private static Log logger = LogFactory.getLog(CensusAcknowledgementWork.class);
	
	/**
	 * The reply from the client proxy is parsed, and its acknowledgement code is compared with
	 * this value, case-insensitively.
	 */
	private static final String COMMIT_ACK = "CA";
	
	private static final String DOD_DATA = "DOD_DATA";
	private static final String VA_DATA = "VA_DATA";
	
	// transform status denoting a successful transformation
	private static final String TRANSFORM_SUCCESS_STATUS = "COMPLETE";
	/**
	 * String.split takes a regular expression, so the pipe has to be escaped to be matched
	 * literally.
	 */
	private static final String ERROR_MSG_DELIMITER = "\\|";

	private static final String AA_SUCCESS_MSG = "Census report has been successfully received";
	/**
	 * The four placeholders are filled in this order: report start date, report end date, message
	 * control id and vendor facility.
	 */
	private static final String AR_EXPIRED_MSG = "Census Report segments missing or too many sent or not sent in a timely manner. Census start date: %s; Census End date: %s; Message Id: %s; Vendor Id: %s";
	
	/**
	 * Both acknowledgement paths use this key to look up the client proxy in clientProxiesMap.
	 */
	private static final String HTH_CENSUS_SENDING_APP = "HTAPPL-CENSUS";
	
	// error codes that qualify for an AR "expired" acknowledgement
	private static final String WRITE_REQUEST_CENSUS_ALREADY_EXPIRED = "WRITE_REQUEST_CENSUS_ALREADY_EXPIRED";
	private static final String WRITE_REQUEST_CENSUS_EXPIRED = "WRITE_REQUEST_CENSUS_EXPIRED";
	private static final String WRITE_REQUEST_CENSUS_TOO_MANY_SEGMENTS = "WRITE_REQUEST_CENSUS_TOO_MANY_SEGMENTS";

	// indexed by the sending application
	private Map<String, NetworkClientProxyInterface> clientProxiesMap;	
	
	// audit dao that keeps a record of all messages sent and received
	private Map<String, Hl7AuditDaoInterface> hl7AuditDaoMap = null;
	
	/**
	 * Sends an Application Ack indicating either successful or failed transformation.
	 */
	public void sendCensusAcknowledgement(CensusAcknowledgementResponse transformResponse){

		String sendingFacility = null;
		String sentFrom = null;
    	String transformStatus = null;
		
		String appAck = null;    	
		String errorMessage = null;

		try{
			if(null == transformResponse){
				logger.error(ErrorCodeEnum.CENSUS_ACKNOWLEDGEMENT_RESPONSE_IS_NULL);
				throw new CensusTransformAckException(ErrorCodeEnum.CENSUS_ACKNOWLEDGEMENT_RESPONSE_IS_NULL);
			}
			
			sendingFacility = transformResponse.getSendingFacility();
			// Facilities "200CH" and "200HD" map to DOD_DATA and all others to VA_DATA. This key
			// later selects the audit DAO, so the same test is repeated in the other overload.
			sentFrom = "200CH".equals(sendingFacility) || "200HD".equals(sendingFacility)
			 		? DOD_DATA
			 		: VA_DATA;
	    	transformStatus = transformResponse.getTransformStatus();
	    	
	    	// A null status, or any status other than COMPLETE (case-insensitive), takes the error
	    	// path and yields an AR.
	    	if(null != transformStatus && transformStatus.equalsIgnoreCase(TRANSFORM_SUCCESS_STATUS)){
	    		appAck = createAppAckNoErrors(transformResponse, transformResponse.getMessageControlId());

	    	}else{  // error on transform
	    		// if the error is an "expired Census" error, then build
	    		// ACK AR with the expired message
	    		errorMessage = inspectErrors(transformResponse);
	    		appAck = createAppAckWithErrorResponse(transformResponse, transformResponse.getMessageControlId(), errorMessage);
	    	}
	    	
			// send acknowledgement
	    	if(appAck != null){
	    		sendAcknowledgementResponse(appAck, HTH_CENSUS_SENDING_APP, sendingFacility, sentFrom);
	    	}
			
		}catch(Exception ex){
			// transformResponse can still be null here, because the null check above throws inside
			// this try.
			logger.error(String.format("Error sending acknowledement.\ncensusMasterId:\n%s",
					null == transformResponse ? null : transformResponse.getCensusMasterId()));
			// The exception is rethrown after logging so the caller sees the failure. No throws
			// clause is needed because only unchecked exceptions can reach this point.
			throw ex;
		}		
	}

	
	/**
	 * Sends an AR Application Ack indicating that the Census report has expired.
	 */
	public void sendCensusAcknowledgement(CensusCompleteWeek censusCompleteWeek, Long censusMasterId){

		String sendingFacility = null;
		String sentFrom = null;
		
		String appAck = null;

		try{
			if(null == censusCompleteWeek){
				logger.error(ErrorCodeEnum.CENSUS_COMPLETE_WEEK_IS_NULL);
				throw new CensusTransformAckException(ErrorCodeEnum.CENSUS_COMPLETE_WEEK_IS_NULL);
			}
			
			sendingFacility = censusCompleteWeek.getSendingFacility();
			sentFrom = "200CH".equals(sendingFacility) ||
					   "200HD".equals(sendingFacility) ?
					 	DOD_DATA : VA_DATA;
    		// build the message indicating that the Census report has expired (segments missing,
    		// too many sent or not sent in a timely manner)
    		String errorMessage = String.format(AR_EXPIRED_MSG, 
    				DateTimeUtil.convertDate2String(censusCompleteWeek.getReportStartDt()),
    				DateTimeUtil.convertDate2String(censusCompleteWeek.getReportEndDt()),
    				censusCompleteWeek.getRequestId(),
    				censusCompleteWeek.getVendorFacility());
    		
    		// an error response always needs a message and the original message control id sent by the client
    		// CensusCompleteWeek is used directly as the RoutingData that supplies the swapped MSH
    		// addressing.
    		appAck = createAppAckWithErrorResponse(censusCompleteWeek, censusCompleteWeek.getRequestId(), errorMessage);
	    			    	
			// send acknowledgement
	    	if(appAck != null){
	    		sendAcknowledgementResponse(appAck, HTH_CENSUS_SENDING_APP, sendingFacility, sentFrom);
	    	}
			
		}catch(Exception ex){
			logger.error(String.format("Error sending acknowledement.\ncensusMasterId:\n%s", censusMasterId));
			throw ex;
		}
	}

	/**
	 * Create a Application Ack that specifies the request error.
	 * 
	 * @param routingData
	 * @param errorMessages
	 * @param messageControlId
	 * @return
	 */
	private String createAppAckWithErrorResponse(RoutingData routingData, String messageControlId, String errorMessages){

	    // The header ends in "MSA^", so with control id 123 the message continues "\rMSA^AR^123",
	    // followed by any ERR segments.
	    String msa = String.format(createAckResponse(routingData).concat("AR^%s"), messageControlId);
	    
	    String errMsgs = constructErrorMessages(errorMessages);
	    
	    return msa.concat(errMsgs);	
	}

	/**
	 * Build Ack for a successful transform.
	 * 
	 * @param routingData
	 * @param messageControlId
	 * @return
	 */
	private String createAppAckNoErrors(RoutingData routingData, String messageControlId) {
			    
	    // With control id 123 the MSA segment reads "MSA^AA^123^Census report has been
	    // successfully received".
	    return String.format(createAckResponse(routingData).concat("AA^%s^%s"),
	    		messageControlId, AA_SUCCESS_MSG);
	    
	}
	
	/**
	 * Build the "header" of the ACK message.  The will be common to error and successful responses.  All information
	 * is derived from the original request.
	 * 
	 * @param routingData
	 * @return
	 */
	private String createAckResponse(RoutingData routingData){
				
	    // '^' is the field separator, and the encoding characters set '~' as component, '|' as
	    // repetition, '\' as escape and '&' as subcomponent. The sending and receiving application
	    // and facility are swapped relative to the request. MSH-10 gets a newly generated control
	    // id, and segments are separated by '\r'.
	    return String.format("MSH^~|\\&^%s^200HD~%s~DNS^%s^%s~%s~DNS^%s^^ACK^%s^P^2.4^^^AL^NE\rMSA^",
	    		routingData.getReceivingApplication(),
	    		routingData.getReceivingFacility(),
	    		routingData.getSendingApplication(),
	    		routingData.getStationNumber(),
	    		routingData.getSendingFacility(),
	    		createMessageDateTime(),
	    		createMessageControlId());		
	}

	/**
	 * Each error message is prefaced with 'ERR'
	 * @param errorMessages - error messages delimited by '|', or null for none
	 * @return
	 */
	private String constructErrorMessages(String errorMessages) {
		
		StringBuilder sb = new StringBuilder();
		
		// For "a| |b" the result is "\rERR^a\rERR^b". Blank pieces are dropped, and null input or
		// input with no text yields an empty string.
		String[] errorMessagesSplit = null == errorMessages ? new String[0] : errorMessages.split(ERROR_MSG_DELIMITER);
		
		for(String errorMessage: errorMessagesSplit){
			if(null != errorMessage && errorMessage.trim().length() > 0){
				sb.append(String.format("\rERR^%s", errorMessage.trim()));
				
			}
		}
	
		return sb.toString();
	}
	

	private String createMessageDateTime() {

		return HL7Utility.createMessageDateTime();
	}

	private String createMessageControlId() {

		return HL7Utility.createMessageControlId();
	}

	/**
	 * Generic methodology to send AA and AR responses.
	 * 
	 * @param acknowledgement - acknowledgement message
	 * @param sendingApp - sending application used to look up the client proxy
	 * @param sendingFacility - facility receiving the message
	 * @param sentFrom - DOD or VA data
	 */
	private void sendAcknowledgementResponse(String acknowledgement, String sendingApp, String sendingFacility, String sentFrom){
		
		Hl7AuditDaoInterface hl7AuditDao = null;
		
		// lookup the client proxy based on the sending application
		NetworkClientProxyInterface clientProxy = clientProxiesMap.get(sendingApp);
	    // When no proxy is registered for sendingApp, nothing is sent and nothing is audited.
	    if(clientProxy != null){
	    	Properties properties = new Properties();
	    	properties.setProperty("DNS", sendingFacility);
	    	HL7SupportInterface hl7supportACK = HL7SupportHAPI.createTranslationSupport(acknowledgement);
	     	if(hl7AuditDaoMap != null){
	    		hl7AuditDao = hl7AuditDaoMap.get(sentFrom);
		    	// The outgoing acknowledgement is recorded before sending, keyed by its own MSH-10
		    	// control id, so a failed send still leaves an audit row.
		    	hl7AuditDao.addMessage(hl7supportACK.getMessageControlId(), acknowledgement);	    		
	    	}
	     	
	        //send ACK
	    	String acknowledgmentCommitAck = clientProxy.sendMessage(acknowledgement, properties);
	    	HL7SupportInterface hl7SupportCA = HL7SupportHAPI.createTranslationSupport(acknowledgmentCommitAck);
	    	// log when the returned acknowledgement is not a commit accept
	    	if(!hl7SupportCA.getAcknowledgementCode().equalsIgnoreCase(COMMIT_ACK)){
	    		if(logger.isErrorEnabled()) logger.error(String.format("Error sending acknowledement.\nCommit Ack:\n%s", acknowledgmentCommitAck));
	    		if(logger.isDebugEnabled())logger.debug(String.format("Error sending acknowledement.\nAcknowledgement: \n%s\n\nCommit Ack:\n%s", acknowledgement, acknowledgmentCommitAck));
	    	}
	    	
	        // The commit ack is stored under the same control id as the outgoing acknowledgement,
	        // which pairs the two records.
	        if(hl7AuditDao != null) hl7AuditDao.addMessage(hl7supportACK.getMessageControlId(), acknowledgmentCommitAck);
	    }
	}

	/**
	 * Inspects the response for error messages and builds the error message for the acknowledgement.
	 * 
	 * @param transformResponse
	 */
	private String inspectErrors(CensusAcknowledgementResponse transformResponse) {
		
		// A null or whitespace-only error message becomes null.
		String errorMessage = null != transformResponse.getErrorMessage() && transformResponse.getErrorMessage().trim().length() > 0?
				transformResponse.getErrorMessage(): null;
		
		// contentEquals needs an exact, case-sensitive match of the whole message. Any other text
		// passes through unchanged and is later split on '|' into ERR segments.
		if(null != errorMessage && (
				errorMessage.contentEquals(WRITE_REQUEST_CENSUS_ALREADY_EXPIRED) ||
				errorMessage.contentEquals(WRITE_REQUEST_CENSUS_EXPIRED) ||
				errorMessage.contentEquals(WRITE_REQUEST_CENSUS_TOO_MANY_SEGMENTS))){
			
			// The error code is replaced by the readable expired text, filled from the response's
			// report dates, message control id and vendor facility.
			errorMessage = String.format(AR_EXPIRED_MSG,
				DateTimeUtil.convertDate2String(transformResponse.getReportStartDate()),
				DateTimeUtil.convertDate2String(transformResponse.getReportEndDate()),				
				transformResponse.getMessageControlId(),
				transformResponse.getVendorFacility());
		}
	
		return errorMessage;
	}

	/**
	 * Client proxy, indexed by sending application
	 * 
	 * @param clientProxiesMap
	 */
	public void setClientProxiesMap(
			Map<String, NetworkClientProxyInterface> clientProxiesMap) {
		this.clientProxiesMap = clientProxiesMap;
	}
	
	
	/**
	 * @param hl7AuditDaoMap the hl7AuditDaoMap to set
	 */
	public void setHl7AuditDaoMap(Map<String, Hl7AuditDaoInterface> hl7AuditDaoMap) {
		this.hl7AuditDaoMap = hl7AuditDaoMap;
	}
}
