package gov.va.med.cds.mediator.work;

/**
 * The MBean interface for HL7 application acknowledgements. It provides a switch
 * for whether application acknowledgements are enabled.
 */
public interface ApplicationAcknowledgementMBeanInterface {
	/**
	 * Reports whether application acknowledgements are currently switched on.
	 */
	boolean isEnabled();
	void setEnabled(boolean enabled);
}
