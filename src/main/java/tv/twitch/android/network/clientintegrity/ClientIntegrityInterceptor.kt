/*
 * Adds a Client-Integrity header with the manager's current token to each outgoing request when
 * one is available. Otherwise it forwards the request unchanged.
 */
package tv.twitch.android.network.clientintegrity

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class ClientIntegrityInterceptor @Inject constructor(
    private val clientIntegrityTokenManager: ClientIntegrityTokenManager
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Reads whatever token the manager holds now; a null value just means the header is
        // omitted.
        val token = clientIntegrityTokenManager.getClientIntegrityToken()
        if(token != null) {
            val request = chain.request().newBuilder()
            request.addHeader(CLIENT_INTEGRITY_HEADER, token)
            return chain.proceed(request.build())
        }
        return chain.proceed(chain.request())
    }

    companion object {
        private const val CLIENT_INTEGRITY_HEADER = "Client-Integrity"
    }
}
