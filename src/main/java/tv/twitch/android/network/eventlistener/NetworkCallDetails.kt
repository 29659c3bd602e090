package tv.twitch.android.network.eventlistener

import android.text.format.Formatter
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import okio.buffer
import okio.sink
import org.chromium.net.RequestFinishedInfo
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.network.R
import tv.twitch.android.network.analytics.RequestTag
import tv.twitch.android.network.graphql.GqlUtil
import tv.twitch.android.network.graphql.TwitchApolloClient

/**
 * Easy access to performed network call
 * Derived from okhttp Response, Request, EventListener, and Cronet RequestFinishedInfo
 *
 * @param callId unique callId used for matching network events to an individual network call object
 * @param url request url
 * @param method request method used such as [GET, POST, etc]
 * @param isCached whether response was cached (http or cronet caches)
 * @param requestTag request tag, tag used to attributing the request to a specific request origin
 * @param requestHeadersLength request headers content length
 * @param requestBodyLength request body content length
 * @param statusCode response status code (HTTP status code, i.e. 404)
 * @param statusMessage response status message, best attempt at providing a human readable status from response (HTTP message or exception message)
 * @param responseHeadersLength response headers content length
 * @param responseBodyLength response body content length
 * @param callDuration time duration, from callStart to callEnd
 * @param dnsLookupDuration time duration, from dnsStart to dnsEnd
 * @param connectingDuration time duration, from secureConnectStart to connectEnd
 * @param connectedDuration time duration, from connectStart to responseBodyEnd
 * @param responseHeadersDuration time duration, from responseHeadersStart to responseHeadersEnd
 * @param responseBodyDuration time duration, from responseBodyStart to responseBodyEnd
 * @param requestHeadersDuration time duration, from requestHeadersStart to requestHeadersEnd
 * @param requestBodyDuration time duration, from requestBodyStart to requestBodyEnd
 * @param tlsVersion TLS version used to connect to the server
 * @param connectionProtocol Connection protocol (I.E. http/1.1)
 */
data class NetworkCallDetails(
    val callId: Int,
    private val url: HttpUrl,
    private val method: String,
    private val isCached: Boolean?,
    private val requestTag: RequestTag?,
    private val requestHeadersLength: Long?,
    private val requestBodyLength: Long?,
    private val gqlOperation: String?, // Graphql operation name
    private val statusCode: Int?,
    private val statusMessage: String?,
    private val responseHeadersLength: Long?,
    private val responseBodyLength: Long?,
    private val callDuration: Long,
    private val dnsLookupDuration: Long,
    private val connectingDuration: Long,
    private val connectedDuration: Long,
    private val responseHeadersDuration: Long,
    private val responseBodyDuration: Long,
    private val requestHeadersDuration: Long,
    private val requestBodyDuration: Long,
    private val tlsVersion: TlsVersion?,
    private val connectionProtocol: String?,
) {
    class Builder constructor(private val callId: Int, request: Request) {
        private var gqlOperation: String? = null
        private var isCached: Boolean? = null
        private var request: Request = request
            set(newRequest) {
                field = newRequest
                url = newRequest.url
                method = newRequest.method
                // A tag that is not a RequestTag becomes null rather than throwing.
                requestTag = newRequest.tag() as? RequestTag
            }
        private var url = request.url
        private var method = request.method
        var requestTag = request.tag() as? RequestTag

        // timing related fields
        var connectedDuration: Long = 0
        var callDuration: Long = 0
        var connectingDuration: Long = 0
        var dnsLookupDuration: Long = 0
        var requestBodyDuration: Long = 0
        var requestHeadersDuration: Long = 0
        var responseBodyDuration: Long = 0
        var responseHeadersDuration: Long = 0

        // request/response related fields
        var requestHeadersLength: Long? = null
        var requestBodyLength: Long? = null
        private var statusCode: Int? = null
        private var statusMessage: String? = null
        private var responseHeadersLength: Long? = null
        var responseBodyLength: Long? = null
        var response: Response? = null

        // TLS specific
        var tlsVersion: TlsVersion? = null
        var connectionProtocol: String? = null

        /**
         * Best attempt at getting gql operation name from body
         */
        private fun getGraphQLOperationName(body: RequestBody): String? {
            // A one-shot body can be written only once; writing it here would consume it before it
            // is sent, so no operation name is read from it.
            if (body.isOneShot()) {
                return null
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            try {
                byteArrayOutputStream
                    .sink()
                    .buffer()
                    .use {
                        // The buffered sink is closed by use, which flushes the written body into
                        // the byte stream before toString reads it.
                        body.writeTo(it)
                    }
                // Decodes the body with the platform default charset.
                val outputStream = byteArrayOutputStream.toString()
                return GqlUtil().getOperationName(outputStream)
            } catch (e: Exception) {
                // Any failure while writing or parsing the body is reported and the method falls
                // through to return null, so a bad body never fails the build.
                CrashReporterUtil.throwDebugAndLogProd(
                    e,
                    R.string.failed_to_parse_gql_operation_name
                )
            } finally {
                byteArrayOutputStream.close()
            }
            return null
        }

        /**
         * Best attempt at logging information from cronet callback
         */
        private fun logCronet(info: RequestFinishedInfo, request: Request) {
            request.body?.let {
                maybeLogGraphQL(
                    request.url.toString(),
                    it
                )
            }
            statusCode = info.responseInfo?.httpStatusCode
            val httpStatusText = info.responseInfo?.httpStatusText
            @Suppress("DEPRECATION")
            val cronetStatus = info.finishedReason
            val exceptionMessage = info.exception?.message
            // All three parts go into one string even when null, for example "httpStatusText: OK
            // cronet status: 0 exception: null ".
            statusMessage = "httpStatusText: $httpStatusText cronet status: $cronetStatus exception: $exceptionMessage "

            // Every Cronet call gets this fixed tag, overwriting any tag taken from the request.
            requestTag = RequestTag("cronet-google-okhttp-transport")

            connectionProtocol = info.responseInfo?.negotiatedProtocol

            info.metrics.let { metrics ->
                isCached = info.responseInfo?.wasCached()

                requestBodyLength = metrics?.sentByteCount
                responseBodyLength = metrics?.receivedByteCount
                callDuration = metrics?.totalTimeMs ?: 0
                // Missing Cronet timestamps count as 0, so a missing start with a present end
                // yields the raw epoch time of the end rather than a duration.
                dnsLookupDuration = (metrics?.dnsEnd?.time ?: 0) - (metrics?.dnsStart?.time ?: 0)
                if (metrics != null && !metrics.socketReused) {
                    // Only when the socket was not reused are the connect timings taken; on a
                    // reused socket both durations keep their earlier values, which are 0 unless
                    // set from outside.
                    connectingDuration =
                        (metrics.connectEnd?.time ?: 0) - (metrics.connectStart?.time ?: 0)
                    connectedDuration =
                        (metrics.requestEnd?.time ?: 0) - (metrics.connectStart?.time ?: 0)
                }

                requestBodyDuration =
                    (metrics?.sendingEnd?.time ?: 0) - (metrics?.sendingStart?.time ?: 0)
                responseBodyDuration =
                    (metrics?.requestEnd?.time ?: 0) - (metrics?.responseStart?.time ?: 0)
            }
        }

        /**
         * Best attempt at logging information on error exception
         */
        private fun logError(e: IOException?, request: Request) {
            request.body?.let {
                maybeLogGraphQL(
                    request.url.toString(),
                    it
                )
            }

            // response is set from outside the builder; when it is absent the status code stays
            // null and the message falls back to the exception text, then to "unknown".
            statusCode = response?.code
            statusMessage = response?.message ?: e?.toString() ?: "unknown"
        }

        /**
         * Best attempt at logging all known information on success
         */
        private fun logSuccess(response: Response, request: Request) {
            statusCode = response.code
            statusMessage = response.message

            request.body?.let {
                maybeLogGraphQL(
                    request.url.toString(),
                    it
                )
            }
            // Counts as cached only when the response came entirely from the cache; a conditional
            // hit that also has a network response counts as not cached.
            isCached = response.cacheResponse != null && response.networkResponse == null
            // Header length is recorded only for network responses, since cached headers used no
            // network data.
            if (isCached == false) {
                responseHeadersLength = response.headers.byteCount()
            }

            maybeReadResponseBodyLength(request, response)
        }

        /**
         * Log graphql operation name if is valid graphql request
         */
        private fun maybeLogGraphQL(urlString: String, body: RequestBody) {
            if (TwitchApolloClient.isValidGraphQlUrl(urlString)) {
                getGraphQLOperationName(body)?.let {
                    gqlOperation = it
                }
            }
        }

        /**
         * Best attempt at calculating response body content length
         */
        private fun maybeReadResponseBodyLength(request: Request, response: Response) {
            // Only GraphQL responses are peeked; other calls keep whatever body length was set
            // from outside.
            if (TwitchApolloClient.isValidGraphQlUrl(request.url.toString())) {
                try {
                    // Peeking at the response body to determine the response length is odd since you can only read a response body once but it should be safe in this case to peek at
                    // HTTP responses that do not have infinite body lengths. We still check the content length to ensure we don't attempt to peek at an infinite length body. OkHttp
                    // should be protecting against infinitely sized response bodies but in some rare cases it may not.
                    if (responseBodyLength != null) {
                        val maxSize = 500000L // 500kb
                        // peekBody buffers at most 500000 bytes, so a larger body is reported as
                        // 500000 rather than its true size.
                        responseBodyLength = response.peekBody(maxSize).contentLength()
                    }
                } catch (ignored: Exception) {
                    // body length is left as it was
                }
            }
        }

        /**
         * Returns a new network call details object
         */
        fun build(callResult: CallResult): NetworkCallDetails {
            // Each result type fills in a different set of fields; fields not set by that branch
            // keep their defaults, either null or 0.
            when (callResult) {
                is CallResult.Success -> logSuccess(callResult.response, request)
                is CallResult.Cronet -> logCronet(callResult.requestFinishedInfo, request)
                is CallResult.Error -> logError(callResult.ioe, request)
            }

            // The call id and the URL, method and tag of the latest request are carried over
            // unchanged, whatever the result type.
            return NetworkCallDetails(
                callId = callId,
                url = url,
                method = method,
                isCached = isCached,
                requestTag = requestTag,
                requestHeadersLength = requestHeadersLength,
                requestBodyLength = requestBodyLength,
                gqlOperation = gqlOperation,
                statusCode = statusCode,
                statusMessage = statusMessage,
                responseHeadersLength = responseHeadersLength,
                responseBodyLength = responseBodyLength,
                callDuration = callDuration,
                dnsLookupDuration = dnsLookupDuration,
                connectingDuration = connectingDuration,
                connectedDuration = connectedDuration,
                responseHeadersDuration = responseHeadersDuration,
                responseBodyDuration = responseBodyDuration,
                requestHeadersDuration = requestHeadersDuration,
                requestBodyDuration = requestBodyDuration,
                tlsVersion = tlsVersion,
                connectionProtocol = connectionProtocol
            )
        }

        /**
         * Update the request of this builder
         */
        fun updateRequest(request: Request) {
            // Goes through the request setter, so a later tag replaces any tag set directly on
            // requestTag before.
            this.request = request
        }
    }

    /**
     * Calculates total data usage in bytes
     */
    private val dataUsageInBytes: Long
        get() = txDataUsageInBytes + rxDataUsageInBytes

    /**
     * Calculate total in bytes transmitted from request
     */
    private val txDataUsageInBytes: Long
        get() {
            // Cached responses count as zero transmitted bytes even if lengths were recorded.
            if (isCached == true) {
                return 0
            }
            // Negative lengths are clamped to 0 and null counts as 0, so a request with 120 header
            // bytes and a -1 body length counts as 120 bytes.
            var size = requestHeadersLength?.coerceAtLeast(0) ?: 0
            size += requestBodyLength?.coerceAtLeast(0) ?: 0
            return size
        }

    /**
     * Calculates total data usage in bytes for response
     */
    private val rxDataUsageInBytes: Long
        get() {
            // Cached responses count as zero received bytes, matching the transmitted side.
            if (isCached == true) {
                return 0L
            }
            var size = responseHeadersLength?.coerceAtLeast(0) ?: 0L
            size += responseBodyLength?.coerceAtLeast(0) ?: 0L
            return size
        }

    /**
     * Generates a HashMap that represents the data to be logged to spade service
     */
    fun toSpadeProperties(): HashMap<String, Any?> {
        val properties = HashMap<String, Any?>()
        properties["request_url"] = url.newBuilder().query(null).build().toString() // strip out query parameters of all urls
        properties["http_request_method"] = method
        // "duration" holds the connected duration, not the total call time, which goes under
        // "call_duration".
        properties["duration"] = connectedDuration
        properties["bytes_transmitted"] = txDataUsageInBytes
        properties["bytes_received"] = rxDataUsageInBytes
        // A request without a RequestTag is attributed to "native".
        properties["request_location"] = requestTag?.requestFrom ?: "native"
        // Nullable fields such as the status code, operation name, TLS version and protocol are
        // added only when present, so those keys may be missing.
        statusCode?.let { properties["http_response_status_code"] = it }
        // status_message is always added, even when its value is null.
        properties["status_message"] = statusMessage
        gqlOperation?.let { properties["api_name"] = it }
        properties["call_duration"] = callDuration
        properties["dns_lookup_duration"] = dnsLookupDuration
        properties["connecting_duration"] = connectingDuration
        properties["request_headers_duration"] = requestHeadersDuration
        properties["request_body_duration"] = requestBodyDuration
        properties["response_headers_duration"] = responseHeadersDuration
        properties["response_body_duration"] = responseBodyDuration
        tlsVersion?.let { properties["tls_version"] = it }
        connectionProtocol?.let { properties["connection_protocol"] = it }
        return properties
    }

    override fun toString(): String {
        val stringBuilder = buildString {
            append("Request ID: $callId")
            append("\nEndpoint url: $url")
            gqlOperation?.let {
                // The operation name is appended on the same line as the URL, after a comma.
                append(", $it")
            }
            append("\nMethod: $method")
            append("\nLatency: ${connectedDuration}ms")
            statusMessage?.let { append("\nStatus Message: $statusMessage") }
            // The status line repeats the status message after the code, so the message can appear
            // twice.
            statusCode?.let { append("\nStatus: $statusCode $statusMessage") }
            isCached?.let { append("\nIs cached: $isCached") }
            requestHeadersLength?.let { append("\nRequest headers length: $requestHeadersLength") }
            requestBodyLength?.let {
                append("\nRequest body length: $requestBodyLength")
            }
            responseHeadersLength?.let {
                append("\nResponse headers length: $responseHeadersLength")
            }
            responseBodyLength?.let { append("\nResponse body length: $responseBodyLength") }
            append(
                "\nTotal data usage: ${
                    Formatter.formatFileSize(
                        ApplicationContext.getInstance().context,
                        dataUsageInBytes
                    )
                }"
            )
        }
        return stringBuilder
    }

    companion object
}
