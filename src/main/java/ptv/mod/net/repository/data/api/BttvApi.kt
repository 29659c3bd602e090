package ptv.mod.net.repository.data.api

import io.reactivex.Single
import ptv.mod.net.repository.data.model.retrofit.bttv.BttvChannelData
import ptv.mod.net.repository.data.model.retrofit.bttv.BttvEmote
import ptv.mod.net.repository.data.model.retrofit.bttv.FfzEmote
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * BTTV's cached emote lists, which also carry the FFZ emotes of channels and the global FFZ set.
 * Channels are looked up by their Twitch numeric id.
 */
interface BttvApi {
    @GET("/3/cached/users/twitch/{id}")
    fun channelEmotes(@Path("id") channelId: Int): Single<BttvChannelData>

    @GET("/3/cached/emotes/global")
    fun globalEmotes(): Single<List<BttvEmote>>

    @GET("/3/cached/frankerfacez/users/twitch/{id}")
    fun ffzChannelEmotes(@Path("id") channelId: Int): Single<List<FfzEmote>>

    @GET("/3/cached/frankerfacez/emotes/global")
    fun ffzGlobalEmotes(): Single<List<FfzEmote>>
}
