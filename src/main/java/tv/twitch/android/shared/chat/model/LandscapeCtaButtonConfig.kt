/*
 * Chooses whether a landscape call-to-action button shows text or an icon.
 */
package tv.twitch.android.shared.chat.model

enum class LandscapeCtaButtonConfig {
    TEXT,
    ICON
}
