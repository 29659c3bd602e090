/*
 * Retrofit call that GETs a full URL and returns the body as text.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface WrapperAdApi {
    @GET
    fun getAdFromWrapperUrl(@Url url: String): Single<String>
}
