package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.BadgeKey

/** Chat badge related apis */
interface IChatBadgesApi {
    /** Get users global badges selected */
    fun getGlobalBadges(): Single<Map<BadgeKey, String>>

    /** Get users badges selected in channel with [channelId] */
    fun getChannelBadges(channelId: String): Single<Map<BadgeKey, String>>
}
