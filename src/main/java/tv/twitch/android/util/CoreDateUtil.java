package tv.twitch.android.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;

/**
 * Parses and formats the dates that the services send (UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'" unless a
 * format is given) and reads the clock.
 */
public class CoreDateUtil {

    public static final String STANDARD_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String RFC3339_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    @Inject
    public CoreDateUtil() {
    }

    public long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * @throws ParseException when the string does not match the format
     */
    public Date parseStandardizeDate(String dateString, String format) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.parse(dateString);
    }

    public Date parseStandardizeDate(String dateString) throws ParseException {
        return parseStandardizeDate(dateString, STANDARD_DATE_FORMAT);
    }

    public Date getStandardizeDateString(String dateString, String format) throws ParseException {
        return parseStandardizeDate(dateString, format);
    }

    public Date getStandardizeDateString(String dateString) throws ParseException {
        return parseStandardizeDate(dateString, STANDARD_DATE_FORMAT);
    }

    /**
     * Milliseconds since the epoch of a standard date string.
     */
    public long getDateInMillis(String dateString) throws ParseException {
        return parseStandardizeDate(dateString).getTime();
    }

    public long getDateInMillis(String dateString, String format) throws ParseException {
        return parseStandardizeDate(dateString, format).getTime();
    }

    public Date getDateFromMillis(long millis) {
        return new Date(millis);
    }

    /**
     * Parses ISO 8601 with an offset or 'Z' and optional fractional seconds, e.g.
     * "2021-01-01T00:00:00.123Z" or "2021-01-01T01:00:00+01:00".
     */
    public Date parseISO8601FormatDateString(String dateString) throws ParseException {
        try {
            return Date.from(OffsetDateTime.parse(dateString).toInstant());
        } catch (DateTimeParseException e) {
            throw new ParseException(dateString, e.getErrorIndex());
        }
    }

    public Date parseRFC3339FormatDateString(String dateString) throws ParseException {
        return parseISO8601FormatDateString(dateString);
    }

    /**
     * RFC 3339 in the device's time zone, with its offset, e.g. "2021-01-01T01:00:00+01:00".
     */
    public String getRFC339FormatDateString(Date date) {
        return new SimpleDateFormat(RFC3339_FORMAT, Locale.US).format(date);
    }

    /**
     * RFC 3339 in UTC, e.g. "2021-01-01T00:00:00Z".
     */
    public String getRFC339FormatDateStringGmt(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(STANDARD_DATE_FORMAT, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    public String convertTimeToISO8601FormattedString(long timeInSeconds) {
        return getRFC339FormatDateStringGmt(new Date(TimeUnit.SECONDS.toMillis(timeInSeconds)));
    }

    public String convertCurrentTimeToISO8601FormattedString() {
        return getRFC339FormatDateStringGmt(new Date(getCurrentTimeInMillis()));
    }

    /**
     * "H:MM:SS", or "M:SS" under an hour.
     */
    public String convertSecondsToHMS(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long remainingSeconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, remainingSeconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, remainingSeconds);
    }

    /**
     * Calendar days from the target date to today: positive for a past date, negative for a future
     * one, 0 for any time today.
     */
    public long daysBetweenTodayAnd(Date targetDate) {
        Calendar today = startOfDay(new Date(getCurrentTimeInMillis()));
        Calendar target = startOfDay(targetDate);
        long diff = today.getTimeInMillis() - target.getTimeInMillis();
        // Rounded, since a day with a daylight-saving change is not 24 hours long.
        return Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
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

    public String getLocalizedDateString(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
    }

    public String getLocalizedDateString(long timeInSeconds) {
        return getLocalizedDateString(new Date(TimeUnit.SECONDS.toMillis(timeInSeconds)));
    }

    /**
     * The date in the device locale's best layout for the given skeleton, e.g. "MMMd".
     */
    public String getLocalizedDateString(long timeInSeconds, String skeleton) {
        Locale locale = Locale.getDefault();
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton);
        return new SimpleDateFormat(pattern, locale).format(new Date(TimeUnit.SECONDS.toMillis(timeInSeconds)));
    }

    public String getLocalizedDateAndTimeString(Date date) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    /**
     * The time of day of the date in the device locale, e.g. "3:05 PM".
     */
    public String getStandardizedTimeFromDateString(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }
}
