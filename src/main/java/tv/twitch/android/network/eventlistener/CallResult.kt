/*
 * Models the three outcomes of a network call: an OkHttp response, an optional I/O failure, or
 * finished Cronet request info.
 */
package tv.twitch.android.network.eventlistener

import java.io.IOException

import okhttp3.Response

import org.chromium.net.RequestFinishedInfo

sealed class CallResult {
    class Success (val response: Response) : CallResult()
    class Error(val ioe: IOException? = null) : CallResult()
    class Cronet(val requestFinishedInfo: RequestFinishedInfo) : CallResult()
}
