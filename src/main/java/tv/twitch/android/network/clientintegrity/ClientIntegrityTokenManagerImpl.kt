/*
 * Keeps one integrity token in memory for the current login scope, fetching a new one when none is
 * held, the scope has changed, or the token has expired or is close to expiring. Public calls go
 * through maybeFetchToken into maybeSubscribeForClientIntegrity, which holds one cached in-flight
 * request under a lock so that concurrent callers share a single fetch. A successful result is
 * stored in the atomic token reference. A failure can schedule up to three delayed retries.
 * fetchNewToken sets the scope that the other two public methods read, so it must run before they
 * can fetch anything.
 */
package tv.twitch.android.network.clientintegrity

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.pow
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.RandomHelper
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

@Singleton
internal class ClientIntegrityTokenManagerImpl @Inject constructor(
    private val clientIntegrityApi: ClientIntegrityApi,
    private val coreDateUtil: CoreDateUtil,
    private val clientIntegrityTracker: ClientIntegrityTracker,
    private val randomHelper: RandomHelper
) : ClientIntegrityTokenManager {

    /**
     * Returned instead of making a request when a scheduled retry fires after a token has already
     * been stored.
     */
    private class TokenAlreadyResolvedException : Exception()

    /**
     * Non-null only while a request is in flight. It is read and written only under
     * clientIntegritySingleLock.
     */
    private var clientIntegritySingle: Single<ClientIntegrityToken>? = null
    private val disposables = CompositeDisposable()
    /**
     * Scope last passed to fetchNewToken. A pending retry checks it and is dropped if the scope
     * has changed.
     */
    private val scope = AtomicReference<Scope?>()
    private val clientIntegrityToken = AtomicReference<TokenManagerClientIntegrityToken?>()
    private val clientIntegritySingleLock = Any()

    /**
     * retryBehavior only applies to the first fetch and to the near-expiry refresh. A scope change
     * or a hard expiry always fetches with retries.
     */
    private fun maybeFetchToken(scope: Scope?, retryBehavior: Boolean) {
        val clientIntegrityToken = clientIntegrityToken.get()
        if (clientIntegrityToken == null && scope != null) {
            maybeSubscribeForClientIntegrity(retryBehavior, scope, ClientIntegrityTracker.TokenFetchReason.APP_BOOT)
        } else if (clientIntegrityToken != null && scope != null) {
            val currentTime = coreDateUtil.currentTimeInMillis
            if (clientIntegrityToken.scope != scope || clientIntegrityToken.isExpired(currentTime)) {
                val fetchReason = if (clientIntegrityToken.scope != scope) {
                    ClientIntegrityTracker.TokenFetchReason.AUTH_CHANGE
                } else {
                    ClientIntegrityTracker.TokenFetchReason.EXPIRATION
                }
                // Cleared so getClientIntegrityToken returns null rather than an expired token or
                // one for the wrong scope.
                this.clientIntegrityToken.set(null)
                maybeSubscribeForClientIntegrity(true, scope, fetchReason)
            } else if (clientIntegrityToken.isAboutToExpire(currentTime)) {
                maybeSubscribeForClientIntegrity(retryBehavior, scope, ClientIntegrityTracker.TokenFetchReason.EXPIRATION)
            }
        }
    }

    /**
     * When a request is already in flight, the caller joins it and the arguments here are ignored,
     * so tracking keeps the first caller's reason.
     */
    private fun maybeSubscribeForClientIntegrity(shouldRetry: Boolean, scope: Scope, fetchReason: ClientIntegrityTracker.TokenFetchReason, retryCount: Int = 0): Single<ClientIntegrityToken> {
        synchronized(clientIntegritySingleLock) {
            if (retryCount > 0 && clientIntegrityToken.get() != null) {
                return Single.error(TokenAlreadyResolvedException())
            }

            if (clientIntegritySingle == null) {
                // Always create a new requestId for client integrity requests, even with retries.
                val clientRequestId = UUID.randomUUID().toString()

                clientIntegritySingle = clientIntegrityApi
                    .getClientIntegrityToken(clientRequestId)
                    .cache().apply {
                        clientIntegrityTracker.trackIntegrityTokenFetch(
                            clientRequestId = clientRequestId,
                            type = ClientIntegrityTracker.TokenFetchType.BEGIN,
                            retryCount = null,
                            responseRequestId = null,
                            reason = fetchReason
                        )
                        disposables += this.subscribeOn(Schedulers.io()).subscribe(
                            { tokenResponse ->
                                synchronized(clientIntegritySingleLock) {
                                    clientIntegrityToken.set(
                                        TokenManagerClientIntegrityToken(
                                            token = tokenResponse,
                                            scope = scope,
                                            expiresInMs = tokenResponse.expirationMillis - coreDateUtil.currentTimeInMillis,
                                            clientRequestId = clientRequestId
                                        )
                                    )
                                    // Cleared under the lock so the next call starts a new request
                                    // instead of replaying this one.
                                    clientIntegritySingle = null
                                }

                                clientIntegrityTracker.trackIntegrityTokenFetch(
                                    type = ClientIntegrityTracker.TokenFetchType.SUCCESS,
                                    retryCount = null,
                                    responseRequestId = tokenResponse.requestId,
                                    clientRequestId = clientRequestId,
                                    reason = fetchReason
                                )
                            },
                            { _ ->
                                synchronized(clientIntegritySingleLock) {
                                    clientIntegritySingle = null
                                }

                                clientIntegrityTracker.trackIntegrityTokenFetch(
                                    clientRequestId = clientRequestId,
                                    type = ClientIntegrityTracker.TokenFetchType.FAILURE,
                                    retryCount = retryCount,
                                    responseRequestId = null,
                                    reason = fetchReason
                                )

                                if (shouldRetry) {
                                    // On failure the cached Single is already cleared, so the
                                    // retry starts a new request with a new request id.
                                    scheduleClientIntegrityRetryFromError(scope, fetchReason, retryCount)
                                }
                            }
                        )
                    }
            }

            return clientIntegritySingle as Single<ClientIntegrityToken>
        }
    }

    private fun scheduleClientIntegrityRetryFromError(scope: Scope, fetchReason: ClientIntegrityTracker.TokenFetchReason, retryCount: Int) {
        // Delay is (random + 1) × 5^(retryCount+1) seconds, truncated to whole seconds. For
        // example, if random returns 0.5, the first retry waits 7 s and the second waits 37 s.
        val randomDelay = randomHelper.random() + 1
        val delay = randomDelay * (5.0.pow((retryCount + 1).toDouble()))
        // Only retry counts 0 to 2 schedule another attempt, so at most three retries follow the
        // first failure.
        if (retryCount < 3) {
            val nextRetry = Single.timer(delay.toLong(), TimeUnit.SECONDS)
            disposables += nextRetry.safeSubscribe {
                // Skips the retry if fetchNewToken switched scope while the timer ran.
                if (this.scope.get() == scope) {
                    maybeSubscribeForClientIntegrity(true, scope, fetchReason, retryCount + 1)
                }
            }
        }
    }

    override fun cleanResources() {
        // Cancels the in-flight subscription and any pending retry timers. The stored token and
        // scope are kept.
        disposables.clear()
        synchronized(clientIntegritySingleLock) {
            clientIntegritySingle = null
        }
    }

    override fun fetchNewToken(scope: Scope) {
        this.scope.set(scope)
        maybeFetchToken(scope, true)
    }

    override fun getClientIntegrityToken(): String? {
        maybeFetchToken(scope.get(), false)
        return clientIntegrityToken.get()?.token?.token
    }

    override fun getClientIntegrityTokenSingle(error: Throwable?): Single<ClientIntegrityToken> {
        val scope = scope.get()
        return if (scope != null) {
            // Drops the current token, so callers wait for a new one. If a request is already
            // running, they join it instead.
            clientIntegrityToken.set(null)
            maybeSubscribeForClientIntegrity(true, scope, ClientIntegrityTracker.TokenFetchReason.GQL_CHALLENGE)
        } else {
            Single.error(error ?: IllegalStateException())
        }
    }

    companion object
}
