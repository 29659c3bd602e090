/*
 * Declares asynchronous emote lookups that return RxJava Singles: emote sets by channel or user,
 * subscription emotes, emote card data and follower emotes.
 */
package tv.twitch.android.shared.emotes.pub

import io.reactivex.Single
import tv.twitch.android.models.emotes.ChannelPrefsEmotesModel
import tv.twitch.android.models.emotes.EmoteCardModelResponse
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.util.Optional

interface EmoteApi {
    fun getEmoteSetsForChannel(channelId: String): Single<List<EmoteSet>>

    fun getAvailableEmoteSetsForChannel(channelId: String): Single<List<EmoteSet>>

    fun getEmoteSetsForUser(): Single<List<EmoteSet>>

    fun getUserSubscriptionEmotes(): Single<ChannelPrefsEmotesModel>

    fun getEmoteCardModelResponse(channelId: String): Single<EmoteCardModelResponse>

    fun getFollowerEmotesForChannel(channelId: Int): Single<List<EmoteModel>>

    /**
     * Optional lets the Single report a missing follower set, since an RxJava Single cannot emit
     * null.
     */
    fun getFollowerEmoteSetForChannel(channelId: Int): Single<Optional<EmoteSet.OwnerEmoteSet>>
}
