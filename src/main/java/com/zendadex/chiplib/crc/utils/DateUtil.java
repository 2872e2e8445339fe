package com.zendadex.chiplib.crc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	public static String dateToStringUTC(Date date, String format) {

		// A new formatter is made per call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat(
				format);
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return formatter.format(date);
	}


    public static class DateDiff {
        private long diff = 0;

        public DateDiff(Date startTime, Date endTime) {
            if (endTime != null && startTime != null) {
                diff = endTime.getTime() - startTime.getTime();
            }
        }

        /**
         * Whole minutes between the dates: 3,723,000 ms (1h 2m 3s) gives 62. If either date is
         * null the result is 0.
         */
        public long getMinutes() {
            return diff / (60 * 1000);
        }
    }

}
