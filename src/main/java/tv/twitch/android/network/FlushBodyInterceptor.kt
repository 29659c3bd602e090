package tv.twitch.android.network

import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Writes the whole request body out before the call goes on, so the interceptor after it (the
 * Cronet transport) gets a body of known length instead of a stream.
 */
class FlushBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body ?: return chain.proceed(request)
        val buffer = Buffer()
        body.writeTo(buffer)
        val flushedBody = buffer.readByteString().toRequestBody(body.contentType())
        return chain.proceed(request.newBuilder().method(request.method, flushedBody).build())
    }
}
