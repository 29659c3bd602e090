/*
 * Sends notification-setting mutations over GraphQL. There are three kinds: per-channel brief
 * (stories) enrollment, a per-channel on/off status, and user-wide settings by category and
 * platform. The two channel methods return a Single of a Boolean taken from the mutation result.
 * The user-wide setters send mutations and ignore the outcome.
 */
package tv.twitch.android.shared.notifications.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlEmptyCallback
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.notifications.pub.BriefChannelNotificationSetting
import tv.twitch.android.shared.notifications.pub.INotificationsApi
import tv.twitch.gql.SetChannelNotificationSettingsMutation
import tv.twitch.gql.SetNotificationSettingsMutation
import tv.twitch.gql.SetNotificationsEnrollmentMutation
import tv.twitch.gql.type.EnrollmentType
import tv.twitch.gql.type.SetChannelNotificationSettingInput
import tv.twitch.gql.type.SetNotificationSettingInput
import tv.twitch.gql.type.SetNotificationsEnrollmentInput
import tv.twitch.gql.type.StoriesChannelNotificationSettingState

class NotificationsApi @Inject constructor(
    private val graphQlService: GraphQlService
) : INotificationsApi {
    override fun setChannelBriefNotificationSetting(channelId: String, setting: BriefChannelNotificationSetting): Single<Boolean> {
        val type = EnrollmentType.STORIES
        // NEVER unenrolls the channel, while ALWAYS and SOMETIMES keep it enrolled. The chosen
        // state is still sent in every case.
        val enroll = setting != BriefChannelNotificationSetting.NEVER

        // An exhaustive when over the enum, so adding a BriefChannelNotificationSetting value
        // requires a matching branch here.
        val state = when (setting) {
            BriefChannelNotificationSetting.ALWAYS -> StoriesChannelNotificationSettingState.ALWAYS
            BriefChannelNotificationSetting.SOMETIMES -> StoriesChannelNotificationSettingState.SOMETIMES
            BriefChannelNotificationSetting.NEVER -> StoriesChannelNotificationSettingState.NEVER
        }
        val optState = Optional.present(state)

        val input = SetNotificationsEnrollmentInput(
            channelID = channelId,
            enrollmentType = type,
            isEnrolled = enroll,
            storiesSettingState = optState
        )
        val mutation = SetNotificationsEnrollmentMutation(input)

        // Emits true when the payload carries no error. This includes the case where
        // setNotificationsEnrollment itself is null.
        return graphQlService.singleForMutation(mutation, { data ->
            data.setNotificationsEnrollment?.error == null
        })
    }

    override fun setChannelNotificationStatus(channelId: String, settingState: Boolean): Single<Boolean> {
        // The API takes the setting as the strings "on" and "off" rather than a boolean.
        val state = if (settingState) "on" else "off"
        // The constructor arguments are positional, so their order must match
        // SetChannelNotificationSettingInput's parameter order.
        val input = SetChannelNotificationSettingInput("ALL", channelId, "all", state)
        val mutation = SetChannelNotificationSettingsMutation(input)
        // The result reflects the state the server reports, not success. Turning a channel off
        // successfully therefore emits false, and only a reported "on" emits true.
        return graphQlService.singleForMutation(mutation, { data ->
            data.setChannelNotificationSetting?.settingState == "on"
        })
    }

    override fun setNotificationSetting(category: String, enabled: Boolean, platform: String) {
        val state = if (enabled) "on" else "off"
        val input = SetNotificationSettingInput(category, platform, state)
        val mutation = SetNotificationSettingsMutation(input)
        // Fire and forget: the parser lambda returns null and the empty callback discards the
        // outcome, so callers cannot learn whether the change succeeded.
        graphQlService.mutate(mutation, GraphQlEmptyCallback()) { null }
    }

    override fun setNotificationSettings(platform: String, updatedSettings: Map<String, Boolean>) {
        // Each entry sends its own separate mutation, and an empty map sends nothing.
        updatedSettings.forEach {
            setNotificationSetting(it.key, it.value, platform)
        }
    }

    companion object
}
