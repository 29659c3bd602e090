package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.models.extensions.GqlExtensionModel

/**
 * Apis for fetching extensions
 */
interface ExtensionsApi {
    /** Get extensions for channel with [channelId] */
    fun getExtensions(channelId: Int): Single<List<GqlExtensionModel>>
}
