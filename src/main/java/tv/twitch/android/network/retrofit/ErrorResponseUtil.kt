/*
 * Wraps ErrorResponse.create as an injectable call; a null type throws NullPointerException.
 */
package tv.twitch.android.network.retrofit

import javax.inject.Inject
import tv.twitch.android.network.KrakenApi

class ErrorResponseUtil @Inject constructor() {

    fun createErrorResponse(type: KrakenApi.ErrorType?): ErrorResponse {
        return ErrorResponse.create(type!!)
    }
}
