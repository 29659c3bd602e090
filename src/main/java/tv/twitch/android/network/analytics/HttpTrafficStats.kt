/*
 * Captures the measurements of one HTTP request and response and turns them into readable text or
 * an analytics map. The nested Builder is filled in while the call runs, and build() makes the
 * immutable object. That object derives latency and transmitted or received byte counts on demand.
 * getSummary and toSpadeProperties use the URL with its query removed, while toString, equals and
 * hashCode use the full URL. Both text forms call Formatter, so they need ApplicationContext to be
 * initialised.
 */
package tv.twitch.android.network.analytics

import android.text.format.Formatter
import okhttp3.HttpUrl
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.network.R
import tv.twitch.android.util.LogArg

class HttpTrafficStats(
    val requestId: Int,
    val url: HttpUrl,
    private val method: String,
    private val requestTimeStamp: Long,
    private val responseTimeStamp: Long,
    private val error: String?,
    private val isCached: Boolean?,
    private val requestTag: RequestTag?,
    private val requestHeadersLength: Long?,
    private val requestBodyLength: Long?,
    private val requestBody: String?,
    private val gqlOperation: String?,
    private val statusCode: Int?,
    private val statusMessage: String?,
    private val responseHeadersLength: Long?,
    private val responseBodyLength: Long?,
    private val responseBody: String?
) {

    /**
     * Assigned once in init, so every call to getSummary and toSpadeProperties shares one copy
     * without the query.
     */
    private val urlWithoutQuery: HttpUrl

    private val dataUsageInBytes: Long
        get() = (txDataUsageInBytes + rxDataUsageInBytes)

    /**
     * Can be negative, because build() still constructs the object when the response time precedes
     * the request time, for example when responseTimeStamp keeps its -1 default.
     */
    private val latency: Long
        get() = (responseTimeStamp - requestTimeStamp)

    /**
     * A cached response counts as zero bytes received. A null length counts as 0, and a negative
     * length is clamped to 0, so headers 120 and body -1 give 120.
     */
    private val rxDataUsageInBytes: Long
        get() {
            if (isCached == true) return 0
            val headersInBytes = responseHeadersLength?.let { Math.max(0L, it) } ?: 0L
            val bodyInBytes = responseBodyLength?.let { Math.max(0L, it) } ?: 0L
            return headersInBytes + bodyInBytes
        }

    /**
     * Follows the same rules as rxDataUsageInBytes, but counts the request's headers and body.
     */
    private val txDataUsageInBytes: Long
        get() {
            if (isCached == true) return 0
            val headersInBytes = requestHeadersLength?.let { Math.max(0L, it) } ?: 0L
            val bodyInBytes = requestBodyLength?.let { Math.max(0L, it) } ?: 0L
            return headersInBytes + bodyInBytes
        }

    init {
        // Remove the query from the URL.
        urlWithoutQuery = url.newBuilder().query(null).build()
    }

    /**
     * Only the four constructor values are required, and every other field may be left unset.
     * Fields that are never set reach HttpTrafficStats as null, or -1 for responseTimeStamp.
     */
    class Builder(private val requestId: Int,
                  private val url: HttpUrl,
                  private val method: String,
                  var requestTimeStamp: Long) {

        /**
         * Unless the caller sets this field, the -1 default is below any non-negative
         * requestTimeStamp, so build() reports the non-fatal error.
         */
        var responseTimeStamp: Long = -1
        var error: String? = null
        var isCached: Boolean? = null
        var requestTag: RequestTag? = null
        var requestHeadersLength: Long? = null
        var requestBodyLength: Long? = null
        var requestBody: String? = null
        var gqlOperation: String? = null
        var statusCode: Int? = null
        var statusMessage: String? = null
        var responseHeadersLength: Long? = null
        var responseBodyLength: Long? = null
        var responseBody: String? = null

        fun build(): HttpTrafficStats {
            // The ordering check only reports the problem and does not stop the build, so the
            // object is still returned with the bad timestamps.
            if (responseTimeStamp < requestTimeStamp) {
                CrashReporterUtil.logNonFatalException(
                    throwable = IllegalArgumentException("responseTimeStamp should be later than requestTimeStamp"),
                    errorMessageResId = R.string.request_and_response_time_error,
                    LogArg.Safe(requestTimeStamp.toString()),
                    LogArg.Safe(responseTimeStamp.toString())
                )
            }

            return HttpTrafficStats(requestId, url, method, requestTimeStamp, responseTimeStamp, error, isCached, requestTag,
                    requestHeadersLength, requestBodyLength, requestBody, gqlOperation, statusCode, statusMessage, responseHeadersLength, responseBodyLength, responseBody)
        }
    }

    /**
     * Produces a two-line summary. The first line holds the id, the URL without its query and the
     * optional GraphQL operation. The second holds the method, status, formatted total bytes and
     * latency. A missing status code or message is printed as the text null.
     */
    fun getSummary(): String {
        return StringBuilder().also {
            it.append("No.${requestId}:")
            it.append(" $urlWithoutQuery")
            gqlOperation?.also { gqlOp ->
                it.append(", $gqlOp")
            }
            it.append("\n$method")
            it.append(" $statusCode $statusMessage")
            it.append(" ${Formatter.formatFileSize(ApplicationContext.getInstance().context, dataUsageInBytes)}")
            it.append(" ${latency}ms")
        }.toString()
    }

    /**
     * Combines all seventeen constructor values in the same order that equals compares them,
     * keeping the two consistent. Null fields add 0.
     */
    override fun hashCode(): Int {
        var result = requestId
        result = 31 * result + url.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + requestTimeStamp.hashCode()
        result = 31 * result + responseTimeStamp.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (isCached?.hashCode() ?: 0)
        result = 31 * result + (requestTag?.hashCode() ?: 0)
        result = 31 * result + (requestHeadersLength?.hashCode() ?: 0)
        result = 31 * result + (requestBodyLength?.hashCode() ?: 0)
        result = 31 * result + (requestBody?.hashCode() ?: 0)
        result = 31 * result + (gqlOperation?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        result = 31 * result + (statusMessage?.hashCode() ?: 0)
        result = 31 * result + (responseHeadersLength?.hashCode() ?: 0)
        result = 31 * result + (responseBodyLength?.hashCode() ?: 0)
        result = 31 * result + (responseBody?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the full url, including its query, rather than urlWithoutQuery.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpTrafficStats) return false

        if (requestId != other.requestId) return false
        if (url != other.url) return false
        if (method != other.method) return false
        if (requestTimeStamp != other.requestTimeStamp) return false
        if (responseTimeStamp != other.responseTimeStamp) return false
        if (error != other.error) return false
        if (isCached != other.isCached) return false
        if (requestTag != other.requestTag) return false
        if (requestHeadersLength != other.requestHeadersLength) return false
        if (requestBodyLength != other.requestBodyLength) return false
        if (requestBody != other.requestBody) return false
        if (gqlOperation != other.gqlOperation) return false
        if (statusCode != other.statusCode) return false
        if (statusMessage != other.statusMessage) return false
        if (responseHeadersLength != other.responseHeadersLength) return false
        if (responseBodyLength != other.responseBodyLength) return false
        if (responseBody != other.responseBody) return false
        return true
    }


    /**
     * Props to send to spade
     */
    fun toSpadeProperties(): HashMap<String, Any> {
        // The HashMap holds non-null values, so status code and api_name are added only when they
        // are present.
        return HashMap<String, Any>().also {
            it["request_url"] = urlWithoutQuery.toString()
            it["http_request_method"] = method
            it["duration"] = latency
            it["bytes_transmitted"] = txDataUsageInBytes
            it["bytes_received"] = rxDataUsageInBytes
            // A request with no tag is reported as "native".
            it["request_location"] = requestTag?.requestFrom ?: "native"
            statusCode?.let { status -> it["http_response_status_code"] = status }
            gqlOperation?.let { gql -> it["api_name"] = gql }
        }
    }

    //TODO: Make the pretty print pretty.
    override fun toString(): String {
        // Unlike getSummary, this prints the full URL with its query. It also appends each
        // optional field only when that field is non-null.
        return StringBuilder().also {
            it.append("Request ID: $requestId")
            it.append("\nEndpoint url: $url")
            gqlOperation?.also { gqlOp ->
                it.append(", $gqlOp")
            }
            it.append("\nMethod: $method")
            it.append("\nLatency: ${latency}ms")
            error?.also { err ->
                it.append("\nError: $err")
            }
            statusCode?.also { status ->
                it.append("\nStatus: $status $statusMessage")
            }
            isCached?.also { cached ->
                it.append("\nIs cached: $cached")
            }
            requestHeadersLength?.also { reqHeaderLen ->
                it.append("\nRequest headers length: $reqHeaderLen")
            }
            requestBodyLength?.also { reqBodyLen ->
                it.append("\nRequest body length: $reqBodyLen")
            }
            requestBody?.also { reqBody ->
                it.append("\nRequest body: $reqBody")
            }
            responseHeadersLength?.also { resHeaderLen ->
                it.append("\nResponse headers length: $resHeaderLen")
            }
            responseBodyLength?.also { resBodyLen ->
                it.append("\nResponse body length: $resBodyLen")
            }
            responseBody?.also { resBody ->
                it.append("\nResponse body: $resBody")
            }
            it.append("\nTotal data usage: ${Formatter.formatFileSize(ApplicationContext.getInstance().context, dataUsageInBytes)}")
        }.toString()
    }

}
