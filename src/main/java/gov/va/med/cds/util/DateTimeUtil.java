package gov.va.med.cds.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date conversions for the texts of messages.
 */
public class DateTimeUtil {

	private static final String READABLE_DATE_FORMAT = "MM/dd/yyyy";

	/**
	 * The date as MM/dd/yyyy, or null for a null date.
	 */
	public static String convertDate2String(Date date) {
		return null == date ? null : new SimpleDateFormat(READABLE_DATE_FORMAT).format(date);
	}
}
