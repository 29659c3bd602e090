/*
 * Turns Cronet's asynchronous UrlRequest callbacks into one blocking OkHttp Response. Cronet calls
 * onResponseStarted, then onReadCompleted repeatedly, then ends with onSucceeded, onFailed or
 * onCanceled. Each of those three ending callbacks opens the condition variable that
 * waitForResponse blocks on. Body bytes pile up in an Okio Buffer. A placeholder response is
 * replaced with the real status and headers when the response starts, then gets its body and final
 * URL on success.
 */
package tv.twitch.android.network.graphql.cronet

import android.os.ConditionVariable
import java.io.IOException
import java.nio.ByteBuffer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo
import tv.twitch.android.network.eventlistener.CronetNetworkEventListener
import tv.twitch.android.network.eventlistener.toOkHttpResponse

class CronetInterceptorCallback(
    private val okHttpRequest: Request,
    private val cronetNetworkEventListener: CronetNetworkEventListener?,
) : UrlRequest.Callback() {

    companion object {}

    /**
     * Set only by onFailed; waitForResponse throws it instead of returning a response.
     */
    private var requestException: IOException? = null
    private val bytesReceivedBuffer: Buffer = Buffer()
    private val responseCondition: ConditionVariable = ConditionVariable()

    /**
     * Placeholder so a response exists before headers arrive; after a cancellation waitForResponse
     * returns it unchanged, with code 0 and no body.
     */
    private var okHttpResponse = Response.Builder()
        .sentRequestAtMillis(System.currentTimeMillis())
        .request(okHttpRequest)
        .protocol(Protocol.HTTP_1_0)
        .code(0)
        .message("")
        .build()

    override fun onCanceled(request: UrlRequest, info: UrlResponseInfo?) {
        responseCondition.open()
        bytesReceivedBuffer.close()
    }

    override fun onFailed(request: UrlRequest, info: UrlResponseInfo?, error: CronetException) {
        requestException = IOException("Cronet request failed with exception", error)
        responseCondition.open()
        bytesReceivedBuffer.close()
    }

    @Throws(IOException::class)
    override fun onReadCompleted(request: UrlRequest, info: UrlResponseInfo, byteBuffer: ByteBuffer) {
        // Flipping sets the limit to the end of the received bytes and the position to 0, so only
        // those bytes are copied.
        byteBuffer.flip()

        bytesReceivedBuffer.write(byteBuffer)
        byteBuffer.clear()
        // Each read triggers another onReadCompleted until Cronet reports success, reusing the
        // same cleared direct buffer.
        request.read(byteBuffer)
    }

    /**
     * Every redirect is followed; the final URL is picked up from info.url in onSucceeded.
     */
    override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, newLocationUrl: String) =
        request.followRedirect()

    override fun onResponseStarted(request: UrlRequest, info: UrlResponseInfo) {
        // The real status and headers are taken whether or not a listener exists.
        okHttpResponse = info.toOkHttpResponse(okHttpResponse)
        if (cronetNetworkEventListener != null) {
            cronetNetworkEventListener.setCronetRequestInfo(okHttpRequest)
            cronetNetworkEventListener.responseStart(okHttpResponse)
        }
        // Read the body in 512 KiB chunks into a direct buffer
        request.read(ByteBuffer.allocateDirect(512 * 1024))
    }

    override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
        // Falls back to UTF-8 plain text when the server sent no content type.
        val mediaType = okHttpResponse.header("content-type", "text/plain; charset=\"utf-8\"")!!.toMediaTypeOrNull()
        val responseBody = bytesReceivedBuffer.asResponseBody(mediaType, bytesReceivedBuffer.size)
        // The request is rebuilt with the final URL so the returned response shows where redirects
        // led.
        val newRequest = okHttpRequest.newBuilder().url(info.url).build()
        okHttpResponse = okHttpResponse.newBuilder().body(responseBody).request(newRequest).build()
        // Opened only after the body is attached, so waitForResponse never returns a bodiless
        // success.
        responseCondition.open()
        bytesReceivedBuffer.close()
    }

    /**
     * Block until the response is available
     */
    @Throws(IOException::class)
    fun waitForResponse(): Response {
        responseCondition.block()
        val ioException = requestException
        if (ioException != null) throw ioException
        return okHttpResponse
    }
}
