package ptv.mod.net.repository.data.api

import io.reactivex.Single
import ptv.mod.net.repository.data.model.retrofit.stv.v3.EmoteSet
import ptv.mod.net.repository.data.model.retrofit.stv.v3.User
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * User lookup takes a Twitch numeric id, so callers must convert string ids first.
 */
interface StvApi {
    /**
     * This endpoint provides the user by provided Twitch id.
     */
    @GET("/v3/users/twitch/{id}")
    fun user(@Path("id") userId: Int): Single<User>

    /**
     * This endpoint provides a global emotes list.
     */
    @GET("/v3/emote-sets/global")
    fun globalEmotes(): Single<EmoteSet>
}
