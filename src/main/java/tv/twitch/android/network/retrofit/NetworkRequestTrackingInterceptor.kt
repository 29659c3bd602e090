package tv.twitch.android.network.retrofit

import okhttp3.Interceptor

/**
 * The interceptor that records which REST requests the app makes; the client factory adds it to
 * the REST clients and the analytics module supplies the implementation.
 */
abstract class NetworkRequestTrackingInterceptor : Interceptor
