/*
 * Sends analytics events to the Spade endpoint over HTTP. A single JSONObject, or a list of them
 * joined as a JSON array, is turned into a string. That string is Base64-encoded and posted as a
 * text/plain body through SpadeService. The target URL is the default host unless the injected
 * preferences hold a non-empty override. Each response passes through a wrapping callback that
 * records the outcome in FailureThrottler before forwarding it to the caller's optional callback.
 */
package tv.twitch.android.core.analytics

import android.content.SharedPreferences
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import javax.inject.Inject
import javax.inject.Named
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import tv.twitch.android.network.retrofit.ApiCallback
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.util.LoggerUtil
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.StringUtils

class SpadeApi @Inject constructor(
    private val loggerUtil: LoggerUtil,
    private val spadeService: SpadeService,
    @param:Named("spadePrefs") private val spadeSharedPrefs: SharedPreferences,
    val failureThrottler: FailureThrottler
) {

    /**
     * Used to allow overriding the spade url for certain requests.
     */
    enum class SpadeUrlOverride {
        FORCE_DEFAULT,
        NO_OVERRIDE;
    }

    interface SpadeService {
        @POST
        fun sendEvent(@Url path: String, @Body eventData: RequestBody): Call<Void>
    }

    /**
     * The function runs only on a non-empty encoded string. Any Throwable thrown while building or
     * enqueuing the request is logged rather than propagated to the caller.
     */
    private fun base64EncodeAndRun(data: String, function: (String) -> Unit) {
        NullableUtils.ifStringNotEmpty(base64UrlSafeEncodeEventData(data)) {
            try {
                function.invoke(it)
            } catch (e: Throwable) {
                loggerUtil.e("Unable to send event data: $e")
            }
        }
    }

    private fun base64UrlSafeEncodeEventData(eventData: String): String? {
        var encodedEventData: String? = null
        try {
            // URL_SAFE swaps + and / for - and _, and NO_WRAP keeps the output on one line. The
            // method returns null only if this call throws UnsupportedEncodingException.
            encodedEventData = Base64.encodeToString(eventData.toByteArray(Charset.forName("UTF-8")), Base64.URL_SAFE or Base64.NO_WRAP)
        } catch (ex: UnsupportedEncodingException) {
            loggerUtil.e("urlEncodeEventData - exception thrown: $ex")
        }

        return encodedEventData
    }

    /**
     * Builds the JSON array by hand, with no separator after the last element. For events {a} and
     * {b}, the result is [{a},{b}]. An empty list yields just "]", because "[" is written only
     * together with the first element.
     */
    private fun convertEventListToString(eventsList: List<JSONObject>): String {
        val batchedEventsStringBuilder = StringBuilder()

        val listIterator = eventsList.listIterator()
        while (listIterator.hasNext()) {
            batchedEventsStringBuilder.append(
                if (batchedEventsStringBuilder.isEmpty()) {
                    "["
                } else {
                    ","
                }
            )
            batchedEventsStringBuilder.append(listIterator.next().toString())
        }
        batchedEventsStringBuilder.append("]")

        return batchedEventsStringBuilder.toString()
    }

    /**
     * Sends encoded event data to spade
     */
    private fun sendEventData(url: String, data: String, callback: ApiCallback<Void>? = null) {
        // The request is enqueued asynchronously, so this method returns before any response
        // arrives.
        base64EncodeAndRun(data) { encodedData ->
            spadeService.sendEvent(
                url, encodedData.toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull())
            ).enqueue(getSendEventCallback(callback))
        }
    }

    /**
     * Each outcome updates the shared FailureThrottler first. A failure is logged after the
     * caller's callback has been notified.
     */
    internal fun getSendEventCallback(callback: ApiCallback<Void>?): ApiCallback<Void> {
        return object : ApiCallback<Void>() {
            override fun onRequestFailed(error: ErrorResponse) {
                failureThrottler.onFailure()
                callback?.onRequestFailed(error)
                loggerUtil.e(error.toString())
            }

            override fun onRequestSucceeded(v: Void?) {
                failureThrottler.onSuccess()
                callback?.onRequestSucceeded(v)
            }
        }
    }

    /**
     * Gets the spade base url.
     * @param spadeUrlOverride The SpadeUrlOverride to use. Defaults to SpadeUrlOverride.NO_OVERRIDE,
     * which will use the override url in SharedPreferences if it exists, and the default otherwise.
     * SpadeUrlOverride.FORCE_DEFAULT will always use the default URL.
     */
    @Synchronized
    fun getSpadeBaseUrl(spadeUrlOverride: SpadeUrlOverride = SpadeUrlOverride.NO_OVERRIDE): String {
        // The override is read on every call, so a changed preference applies to the next send. A
        // missing key reads as "", which means the default host is used.
        val overrideSpadeUrl = spadeSharedPrefs.getString("high_quality_video_url", "")
        return when (spadeUrlOverride) {
            SpadeUrlOverride.FORCE_DEFAULT -> {
                "https://spade.twitch.tv"
            }
            SpadeUrlOverride.NO_OVERRIDE -> {
                NullableUtils.ifStringNotEmpty(overrideSpadeUrl) {
                    it
                } ?: "https://spade.twitch.tv"
            }
        }
    }

    fun hasCustomUrl(): Boolean {
        // Returns true only when the NO_OVERRIDE URL differs from the default host. An override
        // stored with the same value as the default does not count as custom.
        return !StringUtils.equals(getSpadeBaseUrl(), "https://spade.twitch.tv")
    }

    /**
     * Send an event to Spade
     */
    fun sendEvent(event: JSONObject, callback: ApiCallback<Void>? = null, spadeUrlOverride: SpadeUrlOverride = SpadeUrlOverride.NO_OVERRIDE) {
        // Only single events can force the default host with FORCE_DEFAULT.
        sendEventData(getSpadeBaseUrl(spadeUrlOverride), event.toString(), callback)
    }

    /**
     * Send a batch of events to Spade
     */
    fun sendEventsBatch(events: List<JSONObject>) {
        // Batches always follow a stored override and pass no caller callback, so only
        // FailureThrottler sees their result.
        sendEventData(getSpadeBaseUrl(), convertEventListToString(events))
    }

    companion object
}
