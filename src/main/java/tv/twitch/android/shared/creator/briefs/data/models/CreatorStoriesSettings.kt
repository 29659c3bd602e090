/*
 * Groups the clip and mention permission settings for a creator's stories.
 */
package tv.twitch.android.shared.creator.briefs.data.models

data class CreatorStoriesSettings(
    val clipPermission: StoryPermissionSetting,
    val mentionPermission: StoryPermissionSetting
)
