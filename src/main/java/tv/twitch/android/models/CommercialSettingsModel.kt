/*
 * Holds one value, the maximum commercial break length, with no logic.
 */
package tv.twitch.android.models

data class CommercialSettingsModel(val maxBreakLength: Int)
