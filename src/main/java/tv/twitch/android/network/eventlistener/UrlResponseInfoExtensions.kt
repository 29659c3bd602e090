/*
 * Converts Cronet response data (UrlResponseInfo and RequestFinishedInfo) into okhttp Response
 * parts: headers, protocol, status code and status message. The toOkHttpResponse variants copy an
 * existing okhttp Response through newBuilder, or start from an empty builder, and overlay these
 * parts. The status text helpers try several sources in a fixed order and use the first non-empty
 * one.
 */
package tv.twitch.android.network.eventlistener

import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Response
import org.chromium.net.RequestFinishedInfo
import org.chromium.net.UrlResponseInfo

/**
 * Converts UrlResponseInfo into an okhttp Headers object.
 */
internal fun UrlResponseInfo.getOkHttpHeaders(): Headers {
    val headersBuilder = Headers.Builder()
    allHeadersAsList.forEach { header ->
        val key = header.key
        val value = header.value
        // Every header except Content-Encoding (matched in any case) is copied in order. Because
        // add appends, repeated keys stay as separate entries.
        if (!key.equals("content-encoding", true)) {
            headersBuilder.add(key, value)
        }
    }

    return headersBuilder.build()
}

/**
 * Converts UrlResponseInfo into an okhttp Protocol.
 */
internal fun UrlResponseInfo.getOkHttpProtocol(): Protocol {
    return when {
        // The checks run in this order, so a string containing both "h3" and "h2" maps to QUIC.
        // "http/1.1" maps to HTTP_1_1, and any other string, including an empty one, falls through
        // to HTTP_1_0.
        this.negotiatedProtocol.contains("h3") -> Protocol.QUIC
        this.negotiatedProtocol.contains("h2") -> Protocol.HTTP_2
        this.negotiatedProtocol.contains("1.1") -> Protocol.HTTP_1_1
        else -> Protocol.HTTP_1_0
    }
}

/**
 * Converts RequestFinishedInfo to a partial okhttp response.
 */
internal fun RequestFinishedInfo.toOkHttpResponse(response: Response?): Response {
    // With a null response the builder starts empty, so it carries no request or other fields from
    // an earlier response.
    val responseBuilder = response?.newBuilder() ?: Response.Builder()
    // When responseInfo is null, protocol, headers and code are left as they were in the given
    // response.
    responseInfo?.getOkHttpProtocol()?.let { responseBuilder.protocol(it) }
    responseInfo?.getOkHttpHeaders()?.let { responseBuilder.headers(it) }
    responseInfo?.let { responseBuilder.code(it.httpStatusCode) }
    // The receive time is the wall clock at the moment of conversion, not a time reported by
    // Cronet.
    responseBuilder.receivedResponseAtMillis(System.currentTimeMillis())
    responseBuilder.message(statusText(response))
    return responseBuilder.build()
}

internal fun UrlResponseInfo.toOkHttpResponse(response: Response): Response {
    val protocol = getOkHttpProtocol()
    val headers = getOkHttpHeaders()

    return response.newBuilder()
        .receivedResponseAtMillis(System.currentTimeMillis())
        .protocol(protocol)
        .code(httpStatusCode)
        .message(statusText(response))
        .headers(headers)
        .build()
}

/**
 * The order is the server's own status text, then the existing okhttp message, then fixed text for
 * five codes, and otherwise "". For example, a 503 with empty status text and a null response
 * gives "Backend Unavailable".
 */
internal fun UrlResponseInfo.statusText(response: Response?): String {
    return when {
        httpStatusText.isNotEmpty() -> httpStatusText
        response != null && response.message.isNotEmpty() -> response.message
        httpStatusCode == 200 -> "OK"
        httpStatusCode == 400 -> "Bad Request"
        httpStatusCode == 401 -> "Unauthorized"
        httpStatusCode == 502 -> "Bad Gateway"
        httpStatusCode == 503 -> "Backend Unavailable"
        else -> ""
    }
}

internal fun RequestFinishedInfo.statusText(response: Response?): String {
    return when {
        // Text from the response info wins. Failing that, a cancel gives "Canceled", an exception
        // gives its toString, a failure gives "Request Failed", and anything else gives "".
        responseInfo?.statusText(response).orEmpty().isNotEmpty() -> responseInfo?.statusText(response).orEmpty()
        finishedReason == RequestFinishedInfo.CANCELED -> "Canceled"
        exception != null -> exception.toString()
        finishedReason == RequestFinishedInfo.FAILED -> "Request Failed"
        else -> ""
    }
}
