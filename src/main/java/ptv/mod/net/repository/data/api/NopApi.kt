package ptv.mod.net.repository.data.api

import io.reactivex.Single
import ptv.mod.net.repository.data.model.retrofit.nop.HomiesBadges
import ptv.mod.net.repository.data.model.retrofit.nop.NopBadges
import retrofit2.http.GET

/**
 * Two unrelated badge feeds served from one base URL.
 */
interface NopApi {
    /**
     * This endpoint return nop badges
     */
    @GET("/orange/donations")
    fun getNopBadges(): Single<NopBadges>

    /**
     * This endpoint return homies badges
     */
    @GET("/v1/h3/master")
    fun getHomiesBadges(): Single<HomiesBadges>

}
