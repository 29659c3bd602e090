/*
 * Drives CronetInterceptorCallback by hand with fixed UrlRequest and UrlResponseInfo objects,
 * calling onResponseStarted and then onSucceeded as Cronet reports them, and checks that
 * waitForResponse yields an OkHttp response keeping the server's status and header when no event
 * listener is given.
 */
package tv.twitch.android.network.graphql.cronet

import android.app.Application
import java.nio.ByteBuffer
import okhttp3.Request
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CronetInterceptorCallbackTest {

    /**
     * Reports status 200 and one content-type header, given the same way by both header accessors
     * so either one agrees; zero bytes were received.
     */
    private val info = object : UrlResponseInfo() {
        override fun getUrl(): String = "https://example.com/gql"
        override fun getUrlChain(): List<String> = listOf("https://example.com/gql")
        override fun getHttpStatusCode(): Int = 200
        override fun getHttpStatusText(): String = "OK"
        override fun getAllHeadersAsList(): List<Map.Entry<String, String>> =
            listOf(java.util.AbstractMap.SimpleEntry("content-type", "application/json"))
        override fun getAllHeaders(): Map<String, List<String>> = mapOf("content-type" to listOf("application/json"))
        override fun wasCached(): Boolean = false
        override fun getNegotiatedProtocol(): String = "h2"
        override fun getProxyServer(): String = ""
        override fun getReceivedByteCount(): Long = 0
    }

    /**
     * Every method is a no-op and read fills nothing, so no body bytes arrive through it; isDone
     * reports true.
     */
    private val urlRequest = object : UrlRequest() {
        override fun start() {}
        override fun followRedirect() {}
        override fun read(buffer: ByteBuffer) {}
        override fun cancel() {}
        override fun isDone(): Boolean = true
        override fun getStatus(listener: UrlRequest.StatusListener) {}
    }

    @Test
    fun responseKeepsServerStatusAndHeadersWithoutEventListener() {
        // The null second argument is the absent event listener that the test name refers to.
        val callback = CronetInterceptorCallback(Request.Builder().url("https://example.com/gql").build(), null)

        // Both callbacks run on the test thread before waitForResponse, in Cronet's order:
        // started, then succeeded.
        callback.onResponseStarted(urlRequest, info)
        callback.onSucceeded(urlRequest, info)
        val response = callback.waitForResponse()

        assertEquals(200, response.code)
        assertEquals("application/json", response.header("content-type"))
    }
}
