package com.ralritia.emmisapp._helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date conversions between the API's date-time strings, the "dd MMM yyyy" strings the date pickers
 * write, and the texts shown in lists. A string that does not parse gives null (Date) or "" (text).
 */
public class DateTimeHelper {

    /** The API's date-time form; the offline attendance code builds the same strings. */
    private static final String API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /** The form the date pickers write into the forms and the calendar compares days by. */
    private static final String PICKER_FORMAT = "dd MMM yyyy";

    private static Date parse(String value, String format) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.US).format(date);
    }

    private static String convert(String apiDate, String format) {
        return format(getDateFromAPIStr(apiDate), format);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Date getDateFromAPIStr(String apiDate) {
        return parse(apiDate, API_FORMAT);
    }

    public static Date getDateFromStr(String pickerDate) {
        return parse(pickerDate, PICKER_FORMAT);
    }

    /** The date shown in lists and details, e.g. "05 Mar 2024". */
    public static String CustomDateStr1(String apiDate) {
        return convert(apiDate, PICKER_FORMAT);
    }

    public static String getDateValue(String apiDate) {
        return convert(apiDate, PICKER_FORMAT);
    }

    public static String getDateInDDMMMyyyy(String apiDate) {
        return convert(apiDate, PICKER_FORMAT);
    }

    public static String getDateInDDMMMyyyyfromAPI(String apiDate) {
        return convert(apiDate, PICKER_FORMAT);
    }

    public static String getDateInDDMMM(String apiDate) {
        return convert(apiDate, "dd MMM");
    }

    /** The weekday name, e.g. "Monday". */
    public static String DayFromAPI(String apiDate) {
        return convert(apiDate, "EEEE");
    }

    public static String getYear(String apiDate) {
        return convert(apiDate, "yyyy");
    }

    /** The month name, e.g. "March". */
    public static String getMonth(String apiDate) {
        return convert(apiDate, "MMMM");
    }

    /** A time of day as shown in lists, e.g. "09:30 AM". */
    public static String getTime(String apiDate) {
        return convert(apiDate, "hh:mm a");
    }

    /** A time of day in the time picker's form "H:m", e.g. "9:30". */
    public static String getTime2(String apiDate) {
        return convert(apiDate, "H:m");
    }

    public static String getAPIDateInGivenFormat(String apiDate, String format) {
        return convert(apiDate, format);
    }

    /** A tapped calendar day in the same form as getDateInDDMMMyyyy and getDaysBetweenDates. */
    public static String getDatr(Date date) {
        return format(date, PICKER_FORMAT);
    }

    public static String DatePickerToApi(String pickerDate) {
        return format(getDateFromStr(pickerDate), API_FORMAT);
    }

    public static String getCurrentDateApiFormat() {
        return format(new Date(), API_FORMAT);
    }

    /** A picked date and a "H:m" time, joined by a space, as an API date-time. */
    public static String fromDateTimeCombine(String pickerDateAndTime) {
        return format(parse(pickerDateAndTime, PICKER_FORMAT + " H:m"), API_FORMAT);
    }

    public static String Add60MinsToStartTime(String apiDate) {
        Date start = getDateFromAPIStr(apiDate);
        return start == null ? "" : format(new Date(start.getTime() + TimeUnit.MINUTES.toMillis(60)), API_FORMAT);
    }

    /** Every day from start to end, both included, in the form getDatr gives. */
    public static List<String> getDaysBetweenDates(String apiStartDate, String apiEndDate) {
        List<String> days = new ArrayList<>();
        Date start = getDateFromAPIStr(apiStartDate);
        Date end = getDateFromAPIStr(apiEndDate);
        if (start == null || end == null) {
            return days;
        }
        Calendar day = startOfDay(start);
        Calendar last = startOfDay(end);
        while (!day.after(last)) {
            days.add(format(day.getTime(), PICKER_FORMAT));
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    /** Compares by calendar day: 0 for the same day, negative when the first is earlier. */
    public static int compareDates(Date first, Date second) {
        return startOfDay(first).compareTo(startOfDay(second));
    }

    /** True when the end date is not before the start date (both as the pickers write them). */
    public static boolean isValidStartEndDate(String pickerStartDate, String pickerEndDate) {
        Date start = getDateFromStr(pickerStartDate);
        Date end = getDateFromStr(pickerEndDate);
        return start != null && end != null && !end.before(start);
    }

    public static boolean isDateSunday(String apiDate) {
        Date date = getDateFromAPIStr(apiDate);
        return date != null && startOfDay(date).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    /** True when the date is on a day before today. */
    public static boolean checkIfDateIsBeforeCurrentDate(String apiDate) {
        Date date = getDateFromAPIStr(apiDate);
        return date != null && compareDates(date, new Date()) < 0;
    }

    /** Minutes from the given date-time until now (negative while it is still ahead). */
    public static long getDifferenceInTimeMinutesFromCurrentDate(String apiDate) {
        Date date = getDateFromAPIStr(apiDate);
        return date == null ? 0 : TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - date.getTime());
    }

    /** Minutes from the start to the end date-time. */
    public static long getDifferenceInTimeMinutes(String apiStartDate, String apiEndDate) {
        Date start = getDateFromAPIStr(apiStartDate);
        Date end = getDateFromAPIStr(apiEndDate);
        return start == null || end == null ? 0 : TimeUnit.MILLISECONDS.toMinutes(end.getTime() - start.getTime());
    }
}
