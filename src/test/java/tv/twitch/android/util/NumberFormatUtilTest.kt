/*
 * Checks NumberFormatUtil's abbreviation and full formatting under the US locale. Each test sets
 * that locale first and restores the previous default afterwards, so the separators and suffixes
 * asserted do not depend on the machine.
 */
package tv.twitch.android.util

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberFormatUtilTest {
    /**
     * Read when the test instance is made, before useUsLocale runs, so it holds the machine's
     * default.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun useUsLocale() {
        Locale.setDefault(Locale.US)
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun countsAreShortenedFromOneThousand() {
        assertEquals("999", NumberFormatUtil.api24PlusLocalizedAbbreviation(999))
        // 1234 shows one decimal under the K suffix.
        assertEquals("1.2K", NumberFormatUtil.api24PlusLocalizedAbbreviation(1234))
        assertEquals("3.4M", 3_400_000L.api24PlusLocalizedAbbreviation())
    }

    @Test
    fun countsCanBeShownInFull() {
        // false turns abbreviation off, giving the full grouped number.
        assertEquals("1,234", NumberFormatUtil.api24PlusLocalizedAbbreviation(1234, false))
        assertEquals("12,345", NumberFormatUtil.format(12345))
    }

    @Test
    fun doublesKeepAtMostTheGivenDecimals() {
        assertEquals("1.23", NumberFormatUtil.localizedFormatForDouble(1.23456, 2))
        // Trailing zeros are dropped, so 2.5 is not padded to 2.50.
        assertEquals("2.5", NumberFormatUtil.localizedFormatForDouble(2.5, 2))
    }
}
