/*
 * Names which of two buttons is meant: left or right.
 */
package tv.twitch.android.shared.community.points.models

enum class ButtonType {
    LEFT,
    RIGHT
}
