package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.DebugRaider
import tv.twitch.android.shared.chat.pub.model.DebugSubNotice

/** Apis for fetching debug info */
interface ChatDebugApi {
    /** Fetches debug sub notice message of [noticeName]'s type given [channelName] */
    fun getDebugSubNotice(noticeName: String, channelName: String): Single<DebugSubNotice>

    /** Fetches debug raid user notice message given [channelDisplayName] */
    fun getDebugRaider(channelDisplayName: String): Single<DebugRaider>
}
