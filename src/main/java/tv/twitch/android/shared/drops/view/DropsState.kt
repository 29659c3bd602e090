/*
 * Names four drops display states: hide all, hide details, show banner and show details.
 */
package tv.twitch.android.shared.drops.view

sealed class DropsState {
    object HideAll : DropsState()
    object HideDetails : DropsState()
    object ShowBanner : DropsState()
    object ShowDetails : DropsState()
}
