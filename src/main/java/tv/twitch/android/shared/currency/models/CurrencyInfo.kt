/*
 * Pairs an integer amount with its currency code and a minor-unit count.
 */
package tv.twitch.android.shared.currency.models

data class CurrencyInfo(val amount: Int, val currencyCode: String, val minorUnits: Int)
