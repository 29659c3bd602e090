/*
 * Checks CoreDateUtil's parsing and formatting. Standard, ISO 8601 and RFC 3339 strings are read
 * as UTC instants, with offsets and fractional seconds honoured. Unreadable input throws
 * ParseException, and GMT formatting round-trips. Seconds render as H:MM:SS or M:SS, and day
 * differences from today carry a sign.
 */
package tv.twitch.android.util

import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class CoreDateUtilTest {
    private val dateUtil = CoreDateUtil()

    @Test
    fun standardDatesAreReadAsUtc() {
        // 1609459200000 ms is the string's instant read as UTC, so a parse in the local zone would
        // not match.
        assertEquals(1609459200000L, dateUtil.parseStandardizeDate("2021-01-01T00:00:00Z").time)
        assertEquals(1609459200000L, dateUtil.getDateInMillis("2021-01-01T00:00:00Z"))
        // With an explicit pattern, the SSS field adds 123 ms.
        assertEquals(
            1609459200123L,
            dateUtil.parseStandardizeDate("2021-01-01T00:00:00.123Z", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").time
        )
    }

    @Test(expected = ParseException::class)
    fun unparseableStandardDateThrows() {
        dateUtil.getStandardizeDateString("yesterday")
    }

    @Test
    fun iso8601HonoursOffsetsAndFractions() {
        // One o'clock at +01:00 is the same instant as midnight UTC, hence the same millis.
        assertEquals(1609459200000L, dateUtil.parseISO8601FormatDateString("2021-01-01T01:00:00+01:00").time)
        // The .5 fraction is half a second, adding 500 ms.
        assertEquals(1609459200500L, dateUtil.parseRFC3339FormatDateString("2021-01-01T00:00:00.5Z").time)
    }

    @Test(expected = ParseException::class)
    fun unparseableIso8601Throws() {
        // A date with no time part is rejected.
        dateUtil.parseISO8601FormatDateString("2021-01-01")
    }

    @Test
    fun gmtFormatRoundTrips() {
        val formatted = dateUtil.getRFC339FormatDateStringGmt(Date(1609459200000L))
        assertEquals("2021-01-01T00:00:00Z", formatted)
        // This call takes seconds, not milliseconds.
        assertEquals("2021-01-01T00:00:00Z", dateUtil.convertTimeToISO8601FormattedString(1609459200L))
        assertEquals(1609459200000L, dateUtil.parseStandardizeDate(formatted).time)
    }

    @Test
    fun hoursAppearOnlyFromOneHour() {
        // 3725 s is 1 h 2 min 5 s; 125 s is 2 min 5 s with no hour field.
        assertEquals("1:02:05", dateUtil.convertSecondsToHMS(3725))
        assertEquals("2:05", dateUtil.convertSecondsToHMS(125))
    }

    @Test
    fun daysBetweenTodayAndIsSignedByDirection() {
        val now = System.currentTimeMillis()
        // Past dates count as positive days and future dates as negative ones.
        assertEquals(0L, dateUtil.daysBetweenTodayAnd(Date(now)))
        assertEquals(2L, dateUtil.daysBetweenTodayAnd(Date(now - TimeUnit.DAYS.toMillis(2))))
        assertEquals(-3L, dateUtil.daysBetweenTodayAnd(Date(now + TimeUnit.DAYS.toMillis(3))))
    }
}
