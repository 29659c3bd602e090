package org.lanmelix.runtime

import android.content.Context
import android.os.Handler
import io.norvomex.sdk.NorvoMexReadinessListener
import io.norvomex.sdk.NotReadyException
import io.norvomex.sdk.Priority
import io.norvomex.sdk.config.Config
import okhttp3.Interceptor
import okhttp3.Request

/**
 * The SDK instance behind the public object: it owns the controller for one context and priority,
 * forwards the controller's state to the readiness listener on the main handler, and builds the
 * interceptor that signs requests to the protected endpoints.
 */
class ContextHolder(context: Context, private val priority: Priority, private val handler: Handler) {

    val owner: SdkController = SdkController(context, priority)

    private val stateTracker = StateTracker()

    @Volatile
    private var configs: Array<Config> = emptyArray()

    fun currentPriority(): Priority = priority

    fun init(userAgent: String, listener: NorvoMexReadinessListener?, vararg listConfigs: Config) {
        configs = arrayOf(*listConfigs)
        owner.addStateListener(stateTracker)
        if (listener != null) {
            owner.addStateListener(SessionListener { state ->
                handler.post { notifyListener(listener, state) }
            })
        }
        owner.initialise(userAgent, configs)
    }

    fun dispose() {
        handler.removeCallbacksAndMessages(null)
        owner.reset()
    }

    /**
     * Requests to a configured endpoint get the protection headers; one arriving before a token is
     * ready waits up to timeoutMs (no wait when null) and then fails with NotReadyException. Other
     * requests pass unchanged. The response's flag headers go back to the controller.
     */
    fun obtainInterceptor(timeoutMs: Int?): Interceptor = Interceptor { chain ->
        val request = chain.request()
        if (configs.none { isProtected(it, request) }) {
            return@Interceptor chain.proceed(request)
        }
        val domainData = awaitToken(timeoutMs?.toLong() ?: 0L) ?: throw NotReadyException()
        val signed = request.newBuilder()
        ProtectionHeaders.buildHeaders(owner.context, domainData).forEach { (name, value) ->
            if (name != null && value != null) {
                signed.header(name, value)
            }
        }
        val response = chain.proceed(signed.build())
        owner.handleHeaders(response.header("x-kpsdk-h"), response.header("x-kpsdk-fc"))
        response
    }

    private fun isProtected(config: Config, request: Request): Boolean =
        request.url.host.equals(config.domain, ignoreCase = true) &&
            request.method.equals(config.type.name, ignoreCase = true) &&
            config.endpoints.any { config.isMatch(request.url.encodedPath, it) }

    private fun awaitToken(timeoutMs: Long): DomainData? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            val data = owner.domainData
            if (data != null && owner.isReady()) {
                return data
            }
            if (System.currentTimeMillis() >= deadline) {
                return null
            }
            Thread.sleep(POLL_INTERVAL_MS)
        }
    }

    private fun notifyListener(listener: NorvoMexReadinessListener, state: SdkErrorState) {
        when (state.state) {
            WorkState.INIT, WorkState.START -> listener.onInitialisationInProgress()
            WorkState.DONE -> listener.onReady()
            WorkState.SLEEP_NETWORKDOWN -> listener.onUnreachableServer(state.errorCode)
            WorkState.NETWORKCHECK, WorkState.RESUME, WorkState.SLEEP, WorkState.PAUSE, WorkState.RETRY ->
                listener.onAwaitingInterrogation()
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 50L
    }
}
