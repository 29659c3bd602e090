package tv.twitch.android.util

import android.icu.text.CompactDecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Numbers formatted for the device locale.
 */
object NumberFormatUtil {

    /**
     * The largest count shown without abbreviation; from this plus one on, counts are shortened
     * ("1.2K").
     */
    private const val LARGEST_UNABBREVIATED = 999L

    /**
     * The count shortened in the locale's compact form, e.g. 1234 becomes "1.2K" in English; counts
     * up to 999, or any count when abbreviate is false, are shown in full with grouping.
     */
    @JvmStatic
    @JvmOverloads
    fun api24PlusLocalizedAbbreviation(number: Long, abbreviate: Boolean = true): String {
        if (!abbreviate || number in -LARGEST_UNABBREVIATED..LARGEST_UNABBREVIATED) {
            return format(number)
        }
        val locale = Locale.getDefault()
        return CompactDecimalFormat.getInstance(locale, CompactDecimalFormat.CompactStyle.SHORT).format(number)
    }

    @JvmStatic
    @JvmOverloads
    fun api24PlusLocalizedAbbreviation(number: Int, abbreviate: Boolean = true): String =
        api24PlusLocalizedAbbreviation(number.toLong(), abbreviate)

    /**
     * The number with the locale's grouping and decimal marks, e.g. 12345 becomes "12,345".
     */
    @JvmStatic
    fun format(number: Any): String = NumberFormat.getInstance(Locale.getDefault()).format(number)

    /**
     * The value with at most the given number of decimals, e.g. (2.5, 2) becomes "2.5" and
     * (1.23456, 2) becomes "1.23".
     */
    @JvmStatic
    fun localizedFormatForDouble(value: Double, maxDecimals: Int): String {
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        numberFormat.maximumFractionDigits = maxDecimals
        return numberFormat.format(value)
    }

    /**
     * The widest text an unabbreviated count can take, for sizing a view that shows changing
     * counts.
     */
    @JvmStatic
    fun getFormatNeedlessIntMaxWidthSampleText(): String = format(LARGEST_UNABBREVIATED)
}

fun Int.api24PlusLocalizedAbbreviation(): String = NumberFormatUtil.api24PlusLocalizedAbbreviation(this)

fun Long.api24PlusLocalizedAbbreviation(): String = NumberFormatUtil.api24PlusLocalizedAbbreviation(this)
