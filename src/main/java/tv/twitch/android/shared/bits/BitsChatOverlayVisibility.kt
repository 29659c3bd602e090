/*
 * Pairs two separate visibility flags in a data class, which compares them by value.
 */
package tv.twitch.android.shared.bits

data class BitsChatOverlayVisibility(val isVisible: Boolean, val isOverlayVisible: Boolean)
