/*
 * Three tag display modes: plain, removable, or locked.
 */
package tv.twitch.android.shared.tags

enum class TagStyle {
    NONE, REMOVABLE, LOCKED
}
