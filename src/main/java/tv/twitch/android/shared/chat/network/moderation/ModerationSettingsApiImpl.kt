/*
 * Implements ModerationSettingsApi on top of GraphQlService. One query reads a channel's chat
 * moderation settings, and each setter sends a single-field mutation and maps the reply into a
 * Single. The query and most replies are parsed by the injected ModerationSettingsParser, while
 * the emote-only and sub-only setters take their Boolean straight from the response data. Sub-only
 * mode goes through a separate subscription-product mutation; every other setter reuses
 * UpdateChatModerationSettingsMutation with a different field of UpdateChatSettingsInput set.
 */
package tv.twitch.android.shared.chat.network.moderation

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ModerationSettingsApi
import tv.twitch.android.shared.chat.pub.model.settings.ChatModerationSettings
import tv.twitch.gql.ChatModerationSettingsQuery
import tv.twitch.gql.UpdateChatModerationSettingsMutation
import tv.twitch.gql.UpdateSubOnlyChatMutation
import tv.twitch.gql.type.UpdateChatSettingsInput
import tv.twitch.gql.type.UpdateSubscriptionProductInput

/**
 * Two Optional types are in play. The imported Apollo Optional marks which input fields are sent,
 * and tv.twitch.android.util.Optional, written out in full to avoid the name clash, wraps the
 * followers-only result.
 */
class ModerationSettingsApiImpl @Inject constructor(private val gqlService: GraphQlService, private val parser: ModerationSettingsParser) : ModerationSettingsApi {
    override fun getChatModerationSettings(channelId: String): Single<ChatModerationSettings> {
        // Passes forceNetworkFetch = true, so each call asks the service for a network fetch.
        return gqlService.singleForQuery(
            query = ChatModerationSettingsQuery(channelId),
            transformer = { data -> parser.parseChatSettings(data) },
            forceNetworkFetch = true
        )
    }

    override fun setEmoteOnlyModeEnabled(channelId: String, enabled: Boolean): Single<Boolean> {
        // Only isEmoteOnlyModeEnabled is wrapped in Optional.Present; the other input fields are
        // left at their constructor defaults.
        val input = UpdateChatSettingsInput(
            channelID = channelId,
            isEmoteOnlyModeEnabled = Optional.Present(enabled)
        )
        return gqlService.singleForMutation(
            mutation = UpdateChatModerationSettingsMutation(input),
            transformer = { data -> data.updateChatSettings?.chatSettings?.chatModerationSettingsFragment?.isEmoteOnlyModeEnabled }
        )
    }

    override fun setFollowersOnlyDuration(channelId: String, durationMinutes: Int): Single<tv.twitch.android.util.Optional<Int>> {
        // The duration is sent as given. turnOffFollowersOnlyMode below reuses this same field and
        // parser with -1.
        val input = UpdateChatSettingsInput(
            channelID = channelId,
            followersOnlyDurationMinutes = Optional.Present(durationMinutes)
        )
        return gqlService.singleForMutation(
            mutation = UpdateChatModerationSettingsMutation(input),
            transformer = { data -> parser.parseFollowersOnlyModeResponse(data) }
        )
    }

    override fun setSlowModeDuration(channelId: String, slowModeDuration: Int): Single<Int> {
        // The value goes into slowModeDurationSeconds, so slow mode is set in seconds while
        // followers-only durations are in minutes.
        val input = UpdateChatSettingsInput(
            channelID = channelId,
            slowModeDurationSeconds = Optional.Present(slowModeDuration)
        )
        // parseSlowModeResponse turns a null duration in the returned fragment into 0.
        return gqlService.singleForMutation(
            mutation = UpdateChatModerationSettingsMutation(input),
            transformer = { data -> parser.parseSlowModeResponse(data) }
        )
    }

    /**
     * The flag lives on a subscription product, so this method also needs subId as that product's
     * id, with the channel passed as targetUserID. Note that enabled comes first in the parameter
     * list, unlike the other setters.
     */
    override fun setSubOnlyModeEnabled(enabled: Boolean, channelId: String, subId: String): Single<Boolean> {
        val input = UpdateSubscriptionProductInput(
            targetUserID = channelId,
            hasSubOnlyChat = Optional.Present(enabled),
            id = subId
        )
        return gqlService.singleForMutation(
            mutation = UpdateSubOnlyChatMutation(input),
            transformer = { data -> data.updateSubscriptionProduct?.product?.hasSubOnlyChat }
        )
    }

    override fun turnOffFollowersOnlyMode(channelId: String): Single<tv.twitch.android.util.Optional<Int>> {
        // A duration of -1 switches followers-only mode off
        val input = UpdateChatSettingsInput(
            channelID = channelId,
            followersOnlyDurationMinutes = Optional.Present(-1)
        )
        return gqlService.singleForMutation(
            mutation = UpdateChatModerationSettingsMutation(input),
            transformer = { data -> parser.parseFollowersOnlyModeResponse(data) }
        )
    }
}
