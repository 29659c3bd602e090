/*
 * Sends requests through a real OkHttp client whose first interceptor is
 * ClientIntegrityInterceptor, backed by a manager holding a fixed token, and whose second records
 * the request and answers 200 itself, so nothing reaches the network. The tests then read the
 * Client-Integrity header of the recorded request.
 */
package tv.twitch.android.network.clientintegrity

import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ClientIntegrityInterceptorTest {
    /**
     * getClientIntegrityToken returns the constructor's token; fetching and cleaning do nothing,
     * and the Single always fails with the given error, or IllegalStateException when none is
     * given.
     */
    private class FixedTokenManager(private val token: String?) : ClientIntegrityTokenManager {
        override fun fetchNewToken(scope: Scope) = Unit
        override fun getClientIntegrityToken(): String? = token
        override fun cleanResources() = Unit
        override fun getClientIntegrityTokenSingle(timeoutError: Throwable?): Single<ClientIntegrityToken> =
            Single.error(timeoutError ?: IllegalStateException())
    }

    /** Sends one request through the interceptor and returns the request that reached the server. */
    private fun sentRequest(token: String?): Request {
        var sent: Request? = null
        // Application interceptors run in the order they are added, so the recording one sees the
        // request after ClientIntegrityInterceptor has changed it; it never calls proceed, so the
        // chain ends there.
        val client = OkHttpClient.Builder()
            .addInterceptor(ClientIntegrityInterceptor(FixedTokenManager(token)))
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body("{}".toResponseBody())
                    .build()
            }
            .build()
        // Closing the response releases its body.
        client.newCall(Request.Builder().url("https://gql.example/integrity").build()).execute().close()
        return sent!!
    }

    @Test
    fun requestCarriesTheIntegrityTokenWhenOneIsAvailable() {
        assertEquals("abc123", sentRequest("abc123").header("Client-Integrity"))
    }

    @Test
    fun requestGoesOutUnchangedWithoutAToken() {
        assertNull(sentRequest(null).header("Client-Integrity"))
    }
}
