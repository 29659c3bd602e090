/*
 * Contract for fetching, reading and releasing client integrity tokens, used by
 * ClientIntegrityInterceptor to read the header value.
 */
package tv.twitch.android.network.clientintegrity

import io.reactivex.Single

interface ClientIntegrityTokenManager {
    fun fetchNewToken(scope: Scope)

    fun getClientIntegrityToken(): String?

    fun cleanResources()

    fun getClientIntegrityTokenSingle(timeoutError: Throwable?): Single<ClientIntegrityToken>
}
