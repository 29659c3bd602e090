package ptv.mod.net.repository

import io.reactivex.Single
import ptv.mod.emotes.model.emote.EmoteSet
import ptv.mod.net.repository.data.source.StvRemoteDataSource

/**
 * A pass-through to the remote source; no caching happens here.
 */
class StvRepository(private val dataSource: StvRemoteDataSource) {

    fun getStvChannelEmotes(channelId: Int): Single<EmoteSet> = dataSource.getChannelEmotes(channelId)

    fun getStvGlobalEmotes(): Single<EmoteSet> = dataSource.getGlobalEmotes()
}
