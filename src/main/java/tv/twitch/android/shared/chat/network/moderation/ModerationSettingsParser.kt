/*
 * Converts GraphQL responses for chat moderation settings into the values
 * ModerationSettingsApiImpl returns. Each method walks the nullable path to
 * chatModerationSettingsFragment and yields null when any step along it is missing. A null
 * slow-mode duration becomes 0 in both places it is read.
 */
package tv.twitch.android.shared.chat.network.moderation

import javax.inject.Inject
import tv.twitch.android.shared.chat.pub.model.settings.ChatModerationSettings
import tv.twitch.android.util.Optional
import tv.twitch.gql.ChatModerationSettingsQuery
import tv.twitch.gql.UpdateChatModerationSettingsMutation

class ModerationSettingsParser @Inject constructor() {

    fun parseChatSettings(data: ChatModerationSettingsQuery.Data): ChatModerationSettings? {
        // Example: a fragment with slowModeDurationSeconds null and isEmoteOnlyModeEnabled true
        // gives ChatModerationSettings(followersOnlyDurationMinutes, 0, true,
        // isSubscribersOnlyModeEnabled), with the followers-only value passed through unchanged.
        return data.user?.chatSettings?.chatModerationSettingsFragment?.let { fragment ->
            ChatModerationSettings(
                fragment.followersOnlyDurationMinutes,
                fragment.slowModeDurationSeconds ?: 0,
                fragment.isEmoteOnlyModeEnabled,
                fragment.isSubscribersOnlyModeEnabled
            )
        }
    }

    fun parseFollowersOnlyModeResponse(data: UpdateChatModerationSettingsMutation.Data): Optional<Int>? {
        // Returns null when the fragment is absent and an Optional otherwise, so a missing reply
        // stays distinct from the duration it carries.
        return data.updateChatSettings?.chatSettings?.chatModerationSettingsFragment?.let { fragment ->
            Optional.of(fragment.followersOnlyDurationMinutes)
        }
    }

    fun parseSlowModeResponse(data: UpdateChatModerationSettingsMutation.Data): Int? {
        return data.updateChatSettings?.chatSettings?.chatModerationSettingsFragment?.let { fragment ->
            fragment.slowModeDurationSeconds ?: 0
        }
    }
}
