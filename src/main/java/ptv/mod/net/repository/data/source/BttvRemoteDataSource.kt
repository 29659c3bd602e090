/*
 * Each method calls the matching BTTV cached endpoint and maps the response to an EmoteSet. The
 * Single is cold, so nothing is requested until it is subscribed.
 */
package ptv.mod.net.repository.data.source

import io.reactivex.Single
import ptv.mod.emotes.model.emote.EmoteSet
import ptv.mod.net.repository.data.api.BttvApi
import ptv.mod.net.repository.data.mapper.BttvApiMapper

class BttvRemoteDataSource(private val api: BttvApi, private val mapper: BttvApiMapper) {

    /**
     * A channel's own and shared emotes come back as one set.
     */
    fun getBttvChannelEmotes(channelId: Int): Single<EmoteSet> = api.channelEmotes(channelId).map { mapper.mapChannelEmotes(it) }

    fun getBttvGlobalEmotes(): Single<EmoteSet> = api.globalEmotes().map { mapper.mapBttvEmotes(it) }

    fun getFfzChannelEmotes(channelId: Int): Single<EmoteSet> = api.ffzChannelEmotes(channelId).map { mapper.mapFfzEmotes(it) }

    fun getFfzGlobalEmotes(): Single<EmoteSet> = api.ffzGlobalEmotes().map { mapper.mapFfzEmotes(it) }
}
