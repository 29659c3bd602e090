/*
 * Models each outcome of an ad request: no ad, VAST XML, an OpenRTB display ad, or a general or
 * parsing failure.
 */
package tv.twitch.android.shared.ads.models.edge.api

import tv.twitch.android.shared.ads.models.display.DisplayAdResponse

sealed class AdEdgeResponse {
    object NoAdResponse : AdEdgeResponse()
    data class VastXml(val vastString: String) : AdEdgeResponse()
    data class OpenRtbDisplayAd(val displayAdResponse: DisplayAdResponse) : AdEdgeResponse()
    sealed class RequestError : AdEdgeResponse() {
        data class Error(val errorMessage: String, val errorCode: Int) : RequestError()
        data class ParsingError(val errorMessage: String) : RequestError() {
            /**
             * Fixed code, unlike Error, which carries a caller-supplied one.
             */
            val errorCode: Int get() = 8004
        }
    }
}
