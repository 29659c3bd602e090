/*
 * Records one traffic-stats entry per HTTP call passing through this OkHttp interceptor and
 * publishes it on NetworkStatsEventBus, whether the call succeeds or fails with an IOException.
 * intercept optionally rebuilds the request without Accept-Encoding. It then creates a builder
 * with a fresh id and start time and proceeds down the chain. Next it fills the builder through
 * logError or logSuccess, and then through maybeReadResponseBodyLength. For GraphQL URLs, both
 * paths also store the request body text.
 */
package tv.twitch.android.network.analytics

import android.content.SharedPreferences
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.buffer
import okio.sink
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.network.R
import tv.twitch.android.network.graphql.GqlUtil
import tv.twitch.android.network.graphql.TwitchApolloClient

class NetworkStatsInterceptor @Inject constructor(
    @Named("debugPrefs") private val debugPreferences: SharedPreferences
) : Interceptor {

    /**
     * Shared across concurrent calls; getAndIncrement gives each intercepted request a distinct
     * id, starting at 0.
     */
    private val requestId = AtomicInteger(0)

    /**
     * Returns the whole request body written out as text, not just a name; callers pass it to
     * GqlUtil to extract the operation.
     */
    private fun getGraphQLOperationName(body: RequestBody): String? {
        // A one-shot body can be written only once, so reading it here would use it up before it
        // is sent.
        if (body.isOneShot()) {
            return null
        }
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            val buffer = byteArrayOutputStream.sink().buffer()
            buffer.use { body.writeTo(it) }
            return byteArrayOutputStream.toString()
        } catch (e: Exception) {
            // A failure to serialize the body is reported and treated as "no operation", so the
            // request itself still goes ahead.
            CrashReporterUtil.throwDebugAndLogProd(
                    e,
                    R.string.failed_to_parse_gql_operation_name)

            return null
        } finally {
            byteArrayOutputStream.close()
        }
    }

    private fun logError(
        builder: HttpTrafficStats.Builder,
        e: IOException,
        request: Request
    ) {
        // No response exists on failure, so the local clock marks the end time.
        builder.responseTimeStamp = System.currentTimeMillis()
        builder.error = e.toString()
        request.body?.let {
            maybeLogGraphQL(
                builder,
                request.url.toString(),
                it
            )
        }
    }

    private fun logSuccess(
        builder: HttpTrafficStats.Builder,
        response: Response,
        request: Request
    ) {
        builder.statusCode = response.code
        builder.statusMessage = response.message
        // OkHttp's own send/receive timestamps replace the start time given to the builder.
        builder.requestTimeStamp = response.sentRequestAtMillis
        builder.responseTimeStamp = response.receivedResponseAtMillis
        val body = request.body
        if (body != null) {
            maybeLogGraphQL(
                builder,
                request.url.toString(),
                body
            )
        }
        if (response.body != null) {
            // Peeks at most MAX_BODY_SIZE bytes without consuming the body, so the caller can
            // still read the full response.
            val peekBody = response.peekBody(MAX_BODY_SIZE)
            builder.responseBody = String(peekBody.bytes())
        }
        // A response served purely from cache made no network transfer, so header and body sizes
        // are only counted when this is false.
        val cached = response.cacheResponse != null && response.networkResponse == null
        builder.isCached = cached
        if (!cached) {
            builder.requestHeadersLength = request.headers.byteCount()
            builder.responseHeadersLength = response.headers.byteCount()
            val requestBody = request.body
            if (requestBody != null) {
                // contentLength() is -1 when the size is unknown; that value is stored as-is and
                // may be filled in later.
                builder.requestBodyLength = requestBody.contentLength()
            }
            val responseBody = response.body
            if (responseBody != null) {
                builder.responseBodyLength = responseBody.contentLength()
            }
        }
    }

    private fun maybeLogGraphQL(
        builder: HttpTrafficStats.Builder,
        url: String,
        body: RequestBody
    ) {
        if (TwitchApolloClient.isValidGraphQlUrl(url)) {
            val graphQLOperationName = getGraphQLOperationName(body)
            if (graphQLOperationName != null) {
                builder.gqlOperation = GqlUtil().getOperationName(graphQLOperationName)
                builder.requestBody = graphQLOperationName
            }
        }
    }

    /**
     * Makes a copy of the response body to determinate it's size.
     * Only done if the Content-Length header was not sent.
     */
    private fun maybeReadResponseBodyLength(
        builder: HttpTrafficStats.Builder,
        request: Request,
        response: Response
    ) {
        if (TwitchApolloClient.isValidGraphQlUrl(request.url.toString())) {
            val responseBodyLength = builder.responseBodyLength
            // -1 means the server sent no Content-Length; in that case the size of the peeked copy
            // is used instead, capped at MAX_BODY_SIZE bytes.
            if (responseBodyLength != null && responseBodyLength == -1L) {
                try {
                    if (response.body != null) {
                        builder.responseBodyLength = response.peekBody(MAX_BODY_SIZE).contentLength()
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // if we're inspecting bodies then drop the Accept-Encoding header from the request
        if (BuildConfigUtil.isDebugConfigEnabled() && debugPreferences.getBoolean("is_inspecting_bodies_debug_key", false)) {
            request = Request.Builder()
                    .url(request.url)
                    .headers(request.headers)
                    .method(request.method, request.body)
                    .cacheControl(request.cacheControl)
                    .removeHeader("Accept-Encoding")
                    .tag(request.tag())
                    .build()
        }
        val builder =
            HttpTrafficStats.Builder(
                    requestId.getAndIncrement(), 
                    request.url,
                    request.method, System.currentTimeMillis())
        builder.requestTag = request.tag() as? RequestTag
        var response: Response
        try {
            // Only IOException is caught; any other exception propagates with no stats published.
            response = chain.proceed(request)
        } catch (e: IOException) {
            logError(builder, e, request)
            NetworkStatsEventBus.onNetworkStats(builder.build())
            // The same exception is rethrown after publishing, so callers see the failure
            // unchanged.
            throw e
        }
        logSuccess(builder, response, request)
        maybeReadResponseBodyLength(builder, request, response)
        NetworkStatsEventBus.onNetworkStats(builder.build())
        return response
    }

    companion object {
        private const val MAX_BODY_SIZE = 500000L
    }
}
