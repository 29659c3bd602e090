/*
 * Sends OkHttp requests through Cronet instead of the OkHttp network stack. intercept converts the
 * chain's request into a Cronet UrlRequest on the factory's shared engine, starts it, and blocks
 * until CronetInterceptorCallback yields a Response. chain.proceed is never called, so
 * interceptors later in the chain do not run. An optional listener, made per call from the factory
 * set through setEventListenerFactory, is handed to the callback, upload provider and finish
 * listener.
 */
package tv.twitch.android.network.graphql.cronet

import java.util.concurrent.ExecutorService
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.chromium.net.CronetEngine
import org.chromium.net.RequestFinishedInfo
import org.chromium.net.UrlRequest
import tv.twitch.android.network.eventlistener.CronetNetworkEventListener
import tv.twitch.android.network.eventlistener.NetworkCallEventListenerFactory

/**
 * OkHttp interceptor that executes requests through Cronet.
 */
class CronetInterceptor @Inject constructor(
    private val cronetEngineFactory: CronetEngineFactory
) : Interceptor {

    /**
     * Null until setEventListenerFactory is called; while null, calls run with no listener events.
     */
    private var eventListenerFactory: NetworkCallEventListenerFactory? = null

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        val originalRequest = chain.request()
        // A new listener is created for each intercepted call.
        val eventListener = eventListenerFactory?.createForCronet()

        return proceed(originalRequest, eventListener)
    }

    /**
     * Proceed with the request intercept chain using cronet.
     * @param request OkHttp request.
     * @param eventListener NetworkEventListener to intercept.
     */
    fun proceed(
        request: Request,
        eventListener: CronetNetworkEventListener?
    ): Response {
        val requestCallback = CronetInterceptorCallback(request, eventListener)
        // Request callbacks, upload reads and the per-request finish listener all run on the
        // factory's 16-thread pool.
        val cronetRequest = request.toUrlRequest(cronetEngineFactory.getCronetEngine(), cronetEngineFactory.cronetCallbackExecutorService, requestCallback, eventListener)

        cronetRequest.start()
        // callStart is reported only after start() returns, so the request is already running by
        // then.
        eventListener?.callStart(request)

        // Blocks the calling OkHttp thread until the callback produces the response.
        return requestCallback.waitForResponse()
    }

    fun setEventListenerFactory(eventListenerFactory: NetworkCallEventListenerFactory?) {
        this.eventListenerFactory = eventListenerFactory
    }

    fun Request.toUrlRequest(
        cronetEngine: CronetEngine,
        cronetCallbackExecutorService: ExecutorService,
        callback: CronetInterceptorCallback,
        eventListener: CronetNetworkEventListener?
    ): UrlRequest {
        val requestBuilder = cronetEngine.newUrlRequestBuilder(url.toString(), callback, cronetCallbackExecutorService).apply {
            setHttpMethod(method)
            setPriority(UrlRequest.Builder.REQUEST_PRIORITY_MEDIUM)
            // Headers are copied pair by pair, so a repeated header name is added once per value.
            this@toUrlRequest.headers.toList().forEach {
                addHeader(it.first, it.second)
            }

            this@toUrlRequest.body?.let {
                // OkHttp keeps the body's media type on the RequestBody rather than in headers, so
                // it is copied into a header here.
                it.contentType()?.toString()?.let { contentType ->
                    addHeader(CONTENT_TYPE, contentType)
                }
                // The whole body is buffered in memory and read as a UTF-8 string before being
                // handed to the upload provider.
                val buffer = Buffer()
                it.writeTo(buffer)
                val bytes = buffer.readUtf8()
                setUploadDataProvider(CronetUploadDataProvider(bytes, eventListener), cronetCallbackExecutorService)
            }

            // This per-request listener fires alongside the engine-wide listener the factory
            // registers.
            setRequestFinishedListener(RequestFinishListener(cronetCallbackExecutorService, eventListener))
        }
        return requestBuilder.build()
    }

    companion object {
        private const val CONTENT_TYPE = "content-type"
    }

    /**
     * Forwards Cronet's completion info, possibly null, to the per-call listener if one was given.
     */
    private class RequestFinishListener(
        cronetCallbackExecutorService: ExecutorService,
        private var cronetNetworkEventListener: CronetNetworkEventListener?
    ) : RequestFinishedInfo.Listener(cronetCallbackExecutorService) {
        override fun onRequestFinished(requestInfo: RequestFinishedInfo?) {
            cronetNetworkEventListener?.requestComplete(requestInfo)
        }
    }
}
