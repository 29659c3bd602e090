package ptv.mod.net.repository

import io.reactivex.Single
import ptv.mod.emotes.model.emote.EmoteSet
import ptv.mod.net.repository.data.source.BttvRemoteDataSource

/**
 * BTTV's emotes and the FFZ emotes that BTTV's cache serves; a pass-through to the remote source.
 */
class BttvRepository(private val dataSource: BttvRemoteDataSource) {

    fun getBttvChannelEmotes(channelId: Int): Single<EmoteSet> = dataSource.getBttvChannelEmotes(channelId)

    fun getBttvGlobalEmotes(): Single<EmoteSet> = dataSource.getBttvGlobalEmotes()

    fun getFfzChannelEmotes(channelId: Int): Single<EmoteSet> = dataSource.getFfzChannelEmotes(channelId)

    fun getFfzGlobalEmotes(): Single<EmoteSet> = dataSource.getFfzGlobalEmotes()
}
