/*
 * Holds the text, image URL and top-of-list flag that the profile hero card binds.
 */
package tv.twitch.android.feature.profile.home

data class ProfileHomeHeroViewModel(
    val thumbnailUrl: String,
    val descriptorText: String,
    val titleText: String,
    val metadataText: String,
    val gameName: String?,
    val isTopElement: Boolean,
)
