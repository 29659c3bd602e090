/*
 * Maps the story settings query and the two settings mutations to permission models, each through
 * the shared toStoryPermissionSetting extension. A missing response object passes a null
 * permission into that extension, so the extension alone decides how an absent value is
 * represented.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import tv.twitch.android.shared.creator.briefs.data.models.CreatorStoriesSettings
import tv.twitch.android.shared.creator.briefs.data.models.StoryPermissionSetting
import tv.twitch.android.shared.creator.briefs.network.toStoryPermissionSetting
import tv.twitch.gql.SetBriefClipSharingSettingMutation
import tv.twitch.gql.SetStoryMentionSettingMutation
import tv.twitch.gql.StorySettingsQuery
import javax.inject.Inject

class CreatorStoriesSettingsParser @Inject constructor() {
    fun parseSetStoryClipSharingSettingResponse(data: SetBriefClipSharingSettingMutation.Data): StoryPermissionSetting {
        return data.setStoryClipSetting?.permission.toStoryPermissionSetting()
    }

    fun parseSetStoryMentionSharingSettingResponse(data: SetStoryMentionSettingMutation.Data): StoryPermissionSetting {
        return data.setStoryMentionSetting?.permission.toStoryPermissionSetting()
    }

    /**
     * Clip and mention permissions are converted separately from the same storySettings object,
     * which may be null for both.
     */
    fun parseStorySettingsQueryResponse(data: StorySettingsQuery.Data): CreatorStoriesSettings {
        return CreatorStoriesSettings(
            clipPermission = data.storySettings?.clipPermission.toStoryPermissionSetting(),
            mentionPermission = data.storySettings?.mentionPermission.toStoryPermissionSetting()
        )
    }
}
