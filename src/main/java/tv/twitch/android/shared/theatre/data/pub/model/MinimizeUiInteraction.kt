/*
 * Lists the user gestures that can minimize the theatre UI.
 */
package tv.twitch.android.shared.theatre.data.pub.model

enum class MinimizeUiInteraction {
    BUTTON_TAP,
    SWIPE,
    BACK_PRESS
}
