/*
 * Builds a CustomLiveUpModel from the live-up notification fragment, either given directly or
 * reached through the channel broadcast info query.
 */
package tv.twitch.android.shared.creator.stream.info.network

import javax.inject.Inject
import tv.twitch.android.models.CustomLiveUpModel
import tv.twitch.gql.ChannelBroadcastInfoQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LiveUpNotificationFragment

class CustomLiveUpModelParser @Inject constructor() {

    /**
     * Returns null when isDefault is absent; the message is copied from liveUpNotification
     * unchanged.
     */
    fun parseCustomLiveUpModel(data: LiveUpNotificationFragment): CustomLiveUpModel? =
        data.isDefault?.let {
            CustomLiveUpModel(
                isDefault = it,
                message = data.liveUpNotification
            )
        }

    /**
     * Returns null if the user, broadcast settings or notification info is missing.
     */
    fun parseFromChannelBroadcastInfoQuery(data: ChannelBroadcastInfoQuery.Data): CustomLiveUpModel? =
        data.user?.broadcastSettings?.liveUpNotificationInfo?.liveUpNotificationFragment?.let(
            ::parseCustomLiveUpModel
        )
}
