package tv.twitch.android.shared.currency

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlin.math.pow

class CurrencyDisplayHelper @Inject constructor() {

    /**
     * Generates a formatted currency string with the currency symbol at the beginning.
     *
     * @param amount The monetary amount to format.
     * @param showMinorUnits Flag indicating whether to always show minor units (cents). If true, will always show minor units (cents). If false, will omit minor units if it is full ($1.00)
     * @param minorUnitDigits The number of minor units for the currency. Examples: USD = 2, JPY = 0
     * @param currencyCode Unique 3-letter currency code (according to the ISO 4217 standard).
     * @param locale The locale for formatting. If not passed, defaults to the device's default locale.
     *
     * @return The formatted, fully qualified currency string, sans decimal if there are no minor units.
     */
    fun getFormattedPriceWithSymbol(
        amount: Int,
        showMinorUnits: Boolean = false,
        minorUnitDigits: Int?,
        currencyCode: String,
        locale: Locale = Locale.getDefault()
    ): String {
        val currency = Currency.getInstance(currencyCode)
        val currencyInstance = NumberFormat.getCurrencyInstance(locale)
        // This checks the locale's own currency, not the target one. A locale whose currency has
        // zero fraction digits always gets the target currency's full precision.
        if (currencyInstance.currency?.defaultFractionDigits == 0 || showMinorUnits) {
            currencyInstance.maximumFractionDigits = currency.defaultFractionDigits
            if (showMinorUnits) {
                currencyInstance.minimumFractionDigits = currency.defaultFractionDigits
            }
        } else {
            // Otherwise whole amounts drop their decimals, so $1.00 shows as $1 while $1.50 keeps
            // its cents.
            currencyInstance.minimumFractionDigits = 0
        }
        // Swapping the currency after the digit limits are set affects only the symbol. The limits
        // set above stay as they were.
        currencyInstance.currency = currency
        // Amount is in minor units. For example, 1999 with 2 digits gives 19.99, and 500 JPY with
        // 0 digits gives 500.0.
        val displayPrice = amount / 10.0.pow(minorUnitDigits ?: currency.defaultFractionDigits)
        return currencyInstance.format(displayPrice)
    }
}
