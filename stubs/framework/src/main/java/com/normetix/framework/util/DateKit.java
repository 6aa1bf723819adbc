/* Stand-in for the maker's framework (not served by any registry). */
package com.normetix.framework.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateKit {
	public static String formatTimestamp(Timestamp timestamp, String pattern) {
		return new SimpleDateFormat(pattern).format(timestamp);
	}

	public static String getCurrentDateTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** True when time a is before time b; both are written in the same pattern. */
	public static boolean compareTime(String a, String b) {
		return a.compareTo(b) < 0;
	}
}
