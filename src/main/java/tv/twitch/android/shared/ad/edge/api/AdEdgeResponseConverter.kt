/*
 * Turns a raw Retrofit result from the ad edge service into an AdEdgeResponse. An HTTP 204 means
 * no ad. A successful body is read once, logged, and then sorted by its content subtype: a JSON
 * body becomes a display ad, and an XML body becomes VAST XML. Any other outcome becomes a parsing
 * error or a request error.
 */
package tv.twitch.android.shared.ad.edge.api

import com.google.gson.Gson
import kotlin.math.min
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.provider.experiments.helpers.DisplayAdsExperimentHelper
import tv.twitch.android.shared.ads.models.display.DisplayAdResponse
import tv.twitch.android.shared.ads.models.edge.api.AdEdgeResponse
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class AdEdgeResponseConverter constructor(
    private val gson: Gson,
    private val displayAdsExperimentHelper: DisplayAdsExperimentHelper
) {

    /**
     * The 204 check comes before the error check, so a no-content reply counts as "no ad" rather
     * than a failure. A null response or an error result falls to the last branch.
     */
    fun convert(result: Result<ResponseBody>): AdEdgeResponse {
        val httpResponse = result.response()
        val bodyString = result.response()?.body()
        return when {
            httpResponse?.code() == 204 -> AdEdgeResponse.NoAdResponse
            !result.isError && bodyString != null -> {
                // string() consumes the body stream, so the text is read once here and that copy
                // is used for both logging and parsing.
                val rawResponseString = bodyString.string()
                logAdEdgeResponse(rawResponseString)
                if (rawResponseString.isNotEmpty()) {
                    when (bodyString.contentType()?.subtype) {
                        "json" -> getDisplayAdResponse(rawResponseString)
                        "xml" -> AdEdgeResponse.VastXml(rawResponseString)
                        else -> {
                            AdEdgeResponse.RequestError.ParsingError(
                                "could not parse content type: ${bodyString.contentType()?.type}/${bodyString.contentType()?.subtype}"
                            )
                        }
                    }
                } else {
                    AdEdgeResponse.RequestError.ParsingError("empty body")
                }
            }
            else -> {
                // When the result carries no throwable message, "unknown error" is used, always
                // with code 8003.
                AdEdgeResponse.RequestError.Error(result.error()?.message ?: "unknown error", 8003)
            }
        }
    }

    private fun getDisplayAdResponse(serializedDisplayAdResponse: String): AdEdgeResponse {
        val displayAdResponse = gson.fromJson(serializedDisplayAdResponse, DisplayAdResponse::class.java)
        // With banner display ads turned off, the format is fixed to LeftThird, so the ad's size
        // is never checked. The format is used only to test for null.
        val multiAdFormat = if (displayAdsExperimentHelper.areBannerDisplayAdsEnabled()) {
            getMultiAdFormat(displayAdResponse)
        } else {
            MultiAdFormat.LeftThird
        }

        return if (multiAdFormat != null) {
            AdEdgeResponse.OpenRtbDisplayAd(displayAdResponse)
        } else {
            AdEdgeResponse.RequestError.ParsingError("invalid display ad size")
        }
    }

    // Logs the response body in chunks of 3_000 characters
    private fun logAdEdgeResponse(adEdgeResponse: String) {
        val length = adEdgeResponse.length
        var start = 0
        // A 7000-character body logs the ranges [0,3000), [3000,6000) and [6000,7000); min keeps
        // the last end within the string.
        while (start <= length) {
            val end = min(start + 3_000, length)
            Logger.d(LogTag.ADS_INFO, "adEdgeResponse: ${adEdgeResponse.subSequence(start, end)}")
            start += 3_000
        }
    }

    companion object {
        fun getMultiAdFormat(displayAdResponse: DisplayAdResponse): MultiAdFormat? {
            // Width and height are joined into one key, so a 320 by 50 ad gives "320x50" and maps
            // to Banner. A 728 by 90 ad gives null, which getDisplayAdResponse reports as an
            // invalid size.
            return when ("${displayAdResponse.width}x${displayAdResponse.height}") {
                "320x50" -> MultiAdFormat.Banner
                "160x600" -> MultiAdFormat.LeftThird
                else -> null
            }
        }
    }
}
