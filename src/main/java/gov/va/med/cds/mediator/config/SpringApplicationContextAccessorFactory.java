package gov.va.med.cds.mediator.config;

/**
 * Created to provide static access to the Spring application context.
 */
public class SpringApplicationContextAccessorFactory {
	
	/**
	 * Created eagerly. getBean returns null unless the context is set on this same instance.
	 */
	private static SpringApplicationContextAccessor instance = new SpringApplicationContextAccessor();
	
	public static SpringApplicationContextAccessor getInstance() {
		return instance;
	}

}
