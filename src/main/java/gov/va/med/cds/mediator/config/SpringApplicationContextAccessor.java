package gov.va.med.cds.mediator.config;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Reference class for use by static classes that rely on an object in the Spring context.
 */
public class SpringApplicationContextAccessor implements ApplicationContextAware {

	private ApplicationContext applicationContext = null;
	
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
	
	/**
	 * Returns null until Spring injects the context. After that, Spring's getBean throws for an
	 * unknown id instead of returning null.
	 */
	public Object getBean(String id) {
		Object bean = null;
		
		if (applicationContext != null) {
			bean = applicationContext.getBean(id);
		}
		
		return bean;
	}

}
