/*
 * Enumerates the six values a DynamicContentSection can hold in sectionStyle.
 */
package tv.twitch.android.models

enum class DynamicContentSectionStyle {
    AUTOPLAY_CAROUSEL,
    LARGE_CAROUSEL,
    AVATAR_CAROUSEL,
    VERTICAL_LIST_COMPACT,
    VERTICAL_LIST_LARGE,
    BROWSE_VERTICALS
}
