/*
 * OkHttp interceptor that appends a header carrying the real server URL to every request, then
 * continues the chain. addHeader keeps any existing header of that name alongside.
 */
package tv.twitch.android.network.graphql

import okhttp3.Interceptor
import okhttp3.Response

class MockServerInterceptor(private val realServerUrl: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Pass the real server URL along in a header
        val newRequest = request.newBuilder().addHeader("mock_gql_real_server_url", realServerUrl).build()

        return chain.proceed(newRequest)
    }

    companion object
}
