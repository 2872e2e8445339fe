/*
 * Static helpers that build, parse, reformat and compare dates. They use Calendar and
 * SimpleDateFormat for string work and Joda-Time for zone offsets and week arithmetic. Most
 * formatters use the device's default time zone and locale unless a method sets UTC or a fixed
 * locale, so the same input can give different strings on differently configured devices. Several
 * helpers feed each other: getDateTimeUTC supplies the current UTC time for dateDiff, and
 * getLocalDateTime backs getLocalDateFromUTC. On parse failure, some methods return null, some
 * return an empty string, and others let the exception propagate.
 */
package com.pelteria.mobility.cariqlib.utils;

import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtil {
    /**
     * Current wall time in the default zone.
     */
    public static String getDateTime() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return df.format(c.getTime());
    }

    public static Date getCurrentDateinDateFormat() {
        Calendar c = Calendar.getInstance();

        return new Date(c.getTimeInMillis());
    }

    /**
     * Calendar.DATE rolls back seven whole days and keeps the current time of day.
     */
    public static String getPreviousWeekDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -7);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return df.format(cal.getTime());
    }

    public static String getCurrentTime() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        return df.format(c.getTime());
    }

    public static String getDateddMMyyyyHHmmSS(){
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmSS", Locale.getDefault());
        return df.format(now);
    }

    /**
     * Returns null if parsing fails; both the error and the result are printed to standard output.
     */
    public static Date convertStringIntoDate(String dateformate, String dateStr) {
        DateFormat dmyFormatter = new SimpleDateFormat(dateformate, Locale.getDefault());
        Date dmyDate = null;
        try {
            dmyDate = dmyFormatter.parse(dateStr);
        } catch (ParseException e) {
            System.out.println(e.getLocalizedMessage());
        }
        System.out.println("Converted date is " + dmyDate);
        return dmyDate;
    }

    public static String convertDateFormat(String dateStr, String formatFrom, String formatTo)
            throws ParseException {
        String formattedDate = "";

        // Null or empty input returns "" without parsing. A non-empty string that does not match
        // formatFrom throws ParseException to the caller.
        if ((dateStr != null && !dateStr.equals(""))) {
            SimpleDateFormat fromFormat = new SimpleDateFormat(formatFrom, Locale.getDefault());
            Date regdate = fromFormat.parse(dateStr);

            SimpleDateFormat toFormat = new SimpleDateFormat(formatTo, Locale.getDefault());
            formattedDate = toFormat.format(regdate);
        }

        return formattedDate;
    }

    /**
     * getCurrentRequiredFormatDate()
     *
     * @param - String dateFormat - yyyyMMdd HHmmss
     * @return String getRequiredFormatDate
     */
    public static String getCurrentRequiredFormatDate(String dateFormat) {

        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());

        return df.format(now);
    }

    /**
     * Any failure, including null input or an invalid pattern, is printed and gives "".
     */
    public static String getDateInGivenFormat(
            String inputDate,
            String inputFormat,
            String outputFormat) {
        String newDate;
        Date date = null;
        SimpleDateFormat inputDF = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputDF = new SimpleDateFormat(outputFormat, Locale.getDefault());
        try {
            date = inputDF.parse(inputDate);
            newDate = outputDF.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            newDate = "";
        }
        return newDate;
    }

    /**
     * Returns null when the string does not match the format.
     */
    public static Date getDateFromFormattedDateString(String dateString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String getStringFromDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Returns the year, month and day as numbers, with a 1-based month; for example, April gives
     * 4.
     */
    public static List<Integer> splitDate(Date date) {
        List<Integer> splittedDate = new ArrayList<>();
        String strDate = getStringFromDate(date, "yyyy-MM-dd");
        String[] strDates = strDate.split("-");
        for (String string : strDates) {
            splittedDate.add(Integer.parseInt(string));
        }
        return splittedDate;
    }

    /**
     * The day is parsed as local midnight and then moved back 5 h 30 min, so the result is the
     * previous day at 18:30:00. If parsing fails, the null Date makes Joda use the current time
     * instead.
     */
    public static String minusDay(String today) {
        Date todayDate = getDateFromFormattedDateString(today, "yyyy-MM-dd");
        DateTime updateTime = new DateTime(todayDate)
                .minusHours(5).minusMinutes(30);
        return getStringFromDate(updateTime.toDate(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Both strings are parsed with the same formatter in the default zone, so date1 is compared as
     * if it were a UTC wall time. The precision is limited to the fields in format.
     */
    public static int dateDiff(String date1, String format) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        Date date = dateFormat.parse(date1);

        String currentDate = getDateTimeUTC(format);

        Date date2 = dateFormat.parse(currentDate);

        long diff = date2.getTime() - date.getTime();
        // Integer division truncates toward zero; for example, a 90-minute gap gives 1.
        int hours = (int) ((diff) / (1000 * 60 * 60));
        return hours;
    }

    /**
     * Same approach as dateDiff, but in whole minutes, truncated; for example, 150 seconds gives
     * 2.
     */
    public static int dateDiffMins(String date1, String format) throws ParseException {

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        Date date = dateFormat.parse(date1);

        String currentDate = getDateTimeUTC(format);

        Date date2 = dateFormat.parse(currentDate);

        long diff = date2.getTime() - date.getTime();
        int minutes = (int) ((diff) / (1000 * 60));
        return minutes;
    }

    /**
     * Reads the input as UTC and prints it in the device zone; for example, 12:00 UTC becomes
     * 17:30 in a +05:30 zone. Although ParseException is declared, every exception is caught and
     * gives "".
     */
    public static String getLocalDateTime(String date, String fromFormat, String toFormat) throws ParseException {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(fromFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date finaldate = formatter.parse(date);

            SimpleDateFormat localDateFormat = new SimpleDateFormat(toFormat, Locale.ENGLISH);
            localDateFormat.setTimeZone(TimeZone.getDefault());

            return localDateFormat.format(finaldate);
        } catch (Exception e) {
            e.printStackTrace();
            return ("");
        }
    }

    /**
     * Same conversion as getLocalDateTime, with no checked exception declared.
     */
    public static String getLocalDateTimeWithoutException(String date, String fromFormat, String toFormat) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(fromFormat, Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date finaldate = formatter.parse(date);

            SimpleDateFormat localDateFormat = new SimpleDateFormat(toFormat, Locale.ENGLISH);
            localDateFormat.setTimeZone(TimeZone.getDefault());

            return localDateFormat.format(finaldate);
        } catch (Exception e) {
            e.printStackTrace();
            return ("");
        }
    }

    public static String getDateTimeUTC(String format) {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(now);
    }

    /**
     * Joda throws IllegalArgumentException when the text does not match the pattern.
     */
    public static DateTime getDateFromStringInTimeZone(String date, String pattern) {
        DateTimeZone tz = DateTimeZone.getDefault();
        DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern)
                .withLocale(Locale.US).withZone(tz);
        return fmt.parseDateTime(date);
    }

    /**
     * Parsing without a zone uses the default zone, and printing uses it as well, so the wall time
     * is kept unless the pattern itself carries an offset.
     */
    public static String getDisplayDateFromString(String date, String fromPattern, String toPattern){
        DateTimeFormatter formatter = DateTimeFormat.forPattern(fromPattern).withLocale(Locale.US);
        DateTime dateTime = formatter.parseDateTime(date);

        formatter = DateTimeFormat.forPattern(toPattern).withLocale(Locale.US).withZone(DateTimeZone.getDefault());
        return formatter.print(dateTime);
    }

    public static String getTimeStampFromattedString(Date date) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat myDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return myDateFormat.format(date);
    }

    public static String getDisplayDatefromDate(Date date) {
        String pattern = "MMM dd, yyyy";
        SimpleDateFormat myDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return myDateFormat.format(date);
    }

    /**
     * getDisplayDateFromDate()
     *
     * @param date
     * @param dateFormat - MMM dd,yyyy @ HH:mm
     * @return String date
     */
    public static String getDisplayDateFromDate(Date date, String dateFormat) {
        SimpleDateFormat myDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return myDateFormat.format(date);
    }

    /**
     * Works on the absolute value and peels off days, hours, minutes and seconds, dropping
     * leftover milliseconds. For example, 90061000 ms gives days 1, hours 1, minutes 1 and seconds
     * 1.
     */
    public static int[] getDayHourMinSec(long timeinmilisec) {
        if (timeinmilisec < 0) {
            timeinmilisec = -timeinmilisec;
        }
        int[] div = new int[4];
        if (timeinmilisec >= (1000 * 60 * 60 * 24)) {
            div[0] = (int) (timeinmilisec / (1000 * 60 * 60 * 24));
            timeinmilisec %= (1000 * 60 * 60 * 24);
        }
        if (timeinmilisec >= (1000 * 60 * 60)) {
            div[1] = (int) (timeinmilisec / (1000 * 60 * 60));
            timeinmilisec %= (1000 * 60 * 60);
        }
        if (timeinmilisec >= (1000 * 60)) {
            div[2] = (int) (timeinmilisec / (1000 * 60));
            timeinmilisec %= (1000 * 60);
        }
        if (timeinmilisec >= 1000) {
            div[3] = (int) (timeinmilisec / 1000);
            timeinmilisec %= 1000;
        }
        return div;
    }

    /**
     * Turns a zone offset into UTC by hand. The offset in milliseconds is split into hours and
     * minutes, which are subtracted for zones east of UTC and added otherwise. For example, in
     * +05:30 the offset is 19800000, which gives 5 and 30, so 5 h 30 min is subtracted. The result
     * is then formatted in the default zone, so the string shows the UTC wall time.
     */
    public static String getUTCDateForPlatform(DateTime date) {
        DateTimeZone tz = DateTimeZone.getDefault();
        LogUtils.LOGD("DateUtil", "Time zone " + tz);
        int offset = tz.getOffset(date);
        int[] timeOffsetArray = getDayHourMinSec(offset);
        DateTime utcDate = null;
        DateTime utcTime = new DateTime(date);
        LogUtils.LOGD("DateUtil", "Offset " + offset);

        if (offset > 0) {
            utcDate = utcTime
                    .minusHours(timeOffsetArray[1])
                    .minusMinutes(timeOffsetArray[2]);
        } else {
            utcDate = utcTime
                    .plusHours(timeOffsetArray[1])
                    .plusMinutes(timeOffsetArray[2]);
        }

        String utcString = getStringFromDate(utcDate.toDate(), "yyyy-MM-dd HH:mm:ss");
        LogUtils.LOGD("DateUtil", "UTC date " + utcString);
        return utcString;
    }

    /**
     * Inverse of getUTCDateForPlatform. The string is parsed in the default zone and then shifted
     * by that zone's offset; for example, 10:00 becomes 15:30 in +05:30.
     */
    public static DateTime getLocalizedDate(String utcDate){
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime localDate = null;
        DateTime utcTime = formatter.parseDateTime(utcDate);
        DateTimeZone tz = DateTimeZone.getDefault();
        LogUtils.LOGD("DateUtil", "Time zone " + tz);
        int offset = tz.getOffset(utcTime);
        int[] timeOffsetArray = getDayHourMinSec(offset);
        LogUtils.LOGD("DateUtil", "Offset " + offset);

        if (offset > 0) {
            localDate = new DateTime(utcTime)
                    .plusHours(timeOffsetArray[1])
                    .plusMinutes(timeOffsetArray[2]);
        } else {
            localDate = new DateTime(utcTime)
                    .minusHours(timeOffsetArray[1])
                    .minusMinutes(timeOffsetArray[2]);
        }

        LogUtils.LOGD("DateUtil", "local date " + localDate.toString());
        return localDate;
    }

    /**
     * Returns the date at midnight as "yyyy-MM-dd 00:00:00", or null if reformatting fails.
     */
    public static String getPreviousWeekSaturday(int week) {
        // In Joda's ISO week, the maximum day of the week is Sunday, so one day earlier is that
        // week's Saturday. A week value of 0 can therefore give a Saturday that is still ahead.
        LocalDate lastSaturday = new LocalDate().minusWeeks(week)
                .dayOfWeek()
                .withMaximumValue()
                .minusDays(1);

        LogUtils.LOGD("DateUtil", "End date SATURDAY" + lastSaturday.toString());
        String saturday = null;
        try {
            saturday = DateUtil.convertDateFormat(lastSaturday.toString(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return saturday;
    }

    /**
     * Joins the non-zero parts from getDayHourMinSec; for example, 3723000 ms gives " 1 hr 2 m 3
     * s", with a leading space when there is no day part. Zero gives an empty string.
     */
    public static String getTimeFromMillseconds(long timeinmillisec) {
        int[] timeArray = DateUtil.getDayHourMinSec(timeinmillisec);
        for (int l : timeArray) {
            String message = "getTimeFromMillseconds: " + String.valueOf(l);
        }
        StringBuilder timeTaken = new StringBuilder();
        if (timeArray[0] != 0) {
            timeTaken.append(timeArray[0] + " day");
        }
        if (timeArray[1] != 0) {
            timeTaken.append(" " + timeArray[1] + " hr");
        }

        if (timeArray[2] != 0) {
            timeTaken.append(" " + timeArray[2] + " m");
        }

        if (timeArray[3] != 0) {
            timeTaken.append(" " + timeArray[3] + " s");
        }

        return timeTaken.toString();
    }

    /**
     * Uses the default locale, because no locale is passed.
     */
    public static String getUTCDateString(Date date, String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Truncates; for example, 1999 ms gives 1.
     */
    public static long dateToSeconds(Date date){
        long seconds = date.getTime()/1000;
        return seconds;
    }

    /**
     * Multiplies the seconds back into milliseconds for the Date.
     */
    public static Date secondsToDate(long seconds, String dateFormat){
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return new Date(seconds*1000);
    }

    /**
     * Prints the instant as UTC wall time and re-parses it in the default zone. The returned Date
     * is therefore shifted by the zone offset, for example 5 h 30 min earlier in +05:30. It is
     * null on failure.
     */
    public static Date getDateObjectInUTC(Date date){
        String utcDate = null;
        Date gmtDate = null;
        try {
            utcDate = getUTCDateString(date, "yyyy-MM-dd HH:mm:ss");
            gmtDate = getDateFromFormattedDateString(utcDate, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e){
            e.printStackTrace();
        }

        return gmtDate;
    }

    /**
     * Converts the UTC text to local text with getLocalDateTime, then parses it back. If that
     * conversion returns "", the parse fails and null is returned.
     */
    public static  Date getLocalDateFromUTC(String utcDate, String format){ /* Pass UTC date and date format*/
        Date localDate=null;
        String timeStampMessage = "getDate: timeStamp : "+ utcDate;
        String localDateString = null;
        try {
            localDateString = DateUtil.getLocalDateTime(utcDate, format, format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        localDate = DateUtil.getDateFromFormattedDateString(localDateString, format);
        String convertedMessage = "getDate: converted date "+ (localDate != null ? DateUtil.getStringFromDate(localDate, format) : null);
      return  localDate;
    }

    public static String getLastWeekSaturdayMinusDates(int dates,String format){
        // Going back six days and then choosing Saturday within that ISO week (Monday to Sunday)
        // picks a Saturday. The dates argument then moves further back from it.
        DateTime dateTime= DateTime.now().minusDays(6).withDayOfWeek(DateTimeConstants.SATURDAY).minusDays(dates);
        String savedDate=null;
        try {
            // toString gives full ISO text, but DateFormat.parse reads only the leading
            // "yyyy-MM-dd" part and ignores the rest.
            savedDate= DateUtil.convertDateFormat(dateTime.toString(),"yyyy-MM-dd",format);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd MMM yyyy");
        return savedDate;
    }

    /**
     * Splits d2 - d1 into components. The total is zero when either date is null. Days are a
     * running total, while the other parts wrap; for example, 90061000 ms gives 1 day, 1 h, 1 min
     * and 1 s. A negative gap gives negative parts.
     */
    public static class DateDiff {
        private long diff = 0;

        public DateDiff(Date d1, Date d2) {
            if (d2 != null && d1 != null) {
                diff = d2.getTime() - d1.getTime();
            }
        }

        public long getSeconds() {
            return (diff / 1000) % 60;
        }

        public long getMinutes() {
            return (diff / (60 * 1000)) % 60;
        }

        public long getHours() {
            return (diff / (60 * 60 * 1000)) % 24;
        }

        public long getDays() {
            return (diff / (24 * 60 * 60 * 1000));
        }
    }

    /**
     * Whole minutes from d1 to d2, truncated, and negative when d2 is earlier.
     */
    public static int getDiffInMinutes(Date d2, Date d1){
        Integer minutes;
        DateTime dateTime1 = new DateTime(d1);
        DateTime dateTime2 = new DateTime(d2);

        Minutes minutesBetween = Minutes.minutesBetween(dateTime1,dateTime2);
        minutes = minutesBetween.getMinutes();
        return minutes;
    }

    /**
     * Holds a count of seconds; for example, 90061 gives days 1, hours 1 and minutes 1. Leftover
     * seconds are not shown.
     */
    public static class MillisecondsConverter {
        int seconds;

        public MillisecondsConverter(int seconds) {
            this.seconds = seconds;
        }

        public long getMinutes() {
            return TimeUnit.SECONDS.toMinutes(seconds) -
                    TimeUnit.SECONDS.toHours(seconds) * 60;
        }

        public long getHours() {

            return TimeUnit.SECONDS.toHours(seconds) - getDays() * 24;
        }

        public long getDays() {

            return (int) TimeUnit.SECONDS.toDays(seconds);
        }

        /**
         * Skips zero parts; for example, 90061 seconds gives "1 d 1 h 1 m ", with a trailing
         * space.
         */
        public String getTime() {
            String time = "";
            if (getDays() > 0) {
                time = String.valueOf(getDays()) + " d ";
            }
            if (getHours() > 0) {
                time += String.valueOf(getHours()) + " h ";
            }
            if (getMinutes() > 0) {
                time += String.valueOf(getMinutes()) + " m ";
            }
            return time;
        }
        /**
         * Concatenates the non-zero numbers with no separators; for example, 90061 seconds gives
         * "111".
         */
        public String getTimeWithoutUnit() {
            String time = "";
            if (getDays() > 0) {
                time += String.valueOf(getDays());
            }
            if (getHours() > 0) {
                time += String.valueOf(getHours());
            }
            if (getMinutes() > 0) {
                time += String.valueOf(getMinutes());
            }
            return time;
        }

    }
}
