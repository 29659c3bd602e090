package ptv.mod.net.repository.data.api

import io.reactivex.Single
import ptv.mod.net.repository.data.model.retrofit.ffz.FfzBadgesData
import retrofit2.http.GET

/**
 * Retrofit interface; paths are absolute and resolve against the configured base URL.
 */
interface FfzApi {
    /**
     * This endpoint provides a list of badges and the users who are included for each of them.
     */
    @GET("/v1/badges/ids")
    fun globalBadges(): Single<FfzBadgesData>
}
