package gov.va.med.cds;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the program: loads the Spring context, which schedules the census acknowledgement jobs
 * and publishes the message mediator. It runs until the process is stopped.
 */
public class Main {

	public static void main(String[] args) {
		new ClassPathXmlApplicationContext("applicationContext.xml").registerShutdownHook();
	}
}
