/*
 * A channel's 7TV emotes come from its user record and are empty when that user has no set; the
 * global set is mapped directly.
 */
package ptv.mod.net.repository.data.source

import io.reactivex.Single
import ptv.mod.emotes.model.emote.EmoteSet
import ptv.mod.net.repository.data.api.StvApi
import ptv.mod.net.repository.data.mapper.StvApiMapper

class StvRemoteDataSource(private val api: StvApi, private val mapper: StvApiMapper) {

    fun getChannelEmotes(channelId: Int): Single<EmoteSet> = api.user(channelId).map { mapper.mapUserEmotes(it) }

    fun getGlobalEmotes(): Single<EmoteSet> = api.globalEmotes().map { mapper.mapEmotes(it) }
}
