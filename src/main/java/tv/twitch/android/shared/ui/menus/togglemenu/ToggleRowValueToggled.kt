/*
 * Pairs a row's dataModel with the switch's newly checked state.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

data class ToggleRowValueToggled<T : Any>(val model: T, val isEnabled: Boolean)
