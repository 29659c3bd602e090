/*
 * Collects timing and size details for one call across its lifecycle and publishes them once the
 * call finishes. callStart must run first, because it creates the lateinit details builder that
 * every other method writes to and seeds a placeholder response. The body-start, body-end,
 * response-start and request-info hooks fill in fields as the call proceeds. requestComplete then
 * turns Cronet's finished metrics into durations and picks a CallResult from the finish reason.
 * When a result is chosen, it builds the details and posts them to the event bus.
 */
package tv.twitch.android.network.eventlistener

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

import org.chromium.net.RequestFinishedInfo

import tv.twitch.android.network.analytics.RequestTag

class CronetNetworkEventListener(
        private var callId: Int,
    )
{

    private var result: CallResult? = null
    private var okHttpResponse: Response? = null
    /**
     * Created by callStart; any method reading it before that call throws, so the hooks depend on
     * that order.
     */
    @Volatile
    private lateinit var callDetailsBuilder: NetworkCallDetails.Builder
    private var requestBodyStart: Long = 0L

    fun callStart(request: Request) {
        // Placeholder response until the real one arrives from Cronet
        okHttpResponse =
            Response.Builder()
                .sentRequestAtMillis(System.currentTimeMillis())
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .code(HTTP_STATUS_UNSENT)
                .message("")
                .build()

        callDetailsBuilder = NetworkCallDetails.Builder(callId, request)
    }

    fun requestBodyStart() {
        requestBodyStart = System.currentTimeMillis()
    }

    fun requestBodyEnd(bytesWritten: Long) {
        callDetailsBuilder.requestBodyLength = bytesWritten
    }

    fun responseStart(response: Response) {
        okHttpResponse = response
    }

    fun requestComplete(info: RequestFinishedInfo?) {
        val requestStart = info?.metrics?.requestStart?.time
        // A missing timestamp falls back to requestStart, then 0; e.g. no connectStart,
        // requestStart 1000 and connectEnd 1040 gives a connecting duration of 40.
        val dnsLookupTime = info?.metrics?.connectStart?.time?:requestStart?:0
        val dnsLookupEndTime = info?.metrics?.connectEnd?.time?:requestStart?:0

        callDetailsBuilder.callDuration = info?.metrics?.totalTimeMs?:0
        callDetailsBuilder.dnsLookupDuration = (info?.metrics?.dnsEnd?.time?:0) - (info?.metrics?.dnsStart?.time?:0)
        callDetailsBuilder.connectingDuration = dnsLookupEndTime - dnsLookupTime
        callDetailsBuilder.connectedDuration = (info?.metrics?.requestEnd?.time?:0) - dnsLookupTime

        callDetailsBuilder.requestHeadersDuration = requestBodyStart - (info?.metrics?.sendingStart?.time?:0)
        callDetailsBuilder.requestBodyDuration = (info?.metrics?.sendingEnd?.time?:0) - requestBodyStart
        callDetailsBuilder.responseHeadersDuration = (info?.metrics?.responseStart?.time?:0) - (info?.metrics?.sendingEnd?.time?:0)
        callDetailsBuilder.responseBodyDuration = dnsLookupEndTime - (info?.metrics?.responseStart?.time?:0)

        // The response is replaced only when one already exists; the new value is whatever the
        // conversion returns, or null when info is null.
        okHttpResponse?.let {
            okHttpResponse = info?.toOkHttpResponse(it)
            callDetailsBuilder.response = okHttpResponse
        }

        callDetailsBuilder.responseBodyLength = info?.responseInfo?.receivedByteCount
        callDetailsBuilder.connectionProtocol = info?.responseInfo?.negotiatedProtocol.toString()
        callDetailsBuilder.requestTag = RequestTag("cronet-twitch-okhttp-transport")

        // A null info or an unmatched reason yields no result, so nothing is posted; a success
        // with no response is reported as an Error without an exception.
        result = when (info?.finishedReason) {
            RequestFinishedInfo.SUCCEEDED -> {
                okHttpResponse?.let {
                    CallResult.Success(it)
                } ?: CallResult.Error()
            }
            RequestFinishedInfo.FAILED,
            RequestFinishedInfo.CANCELED -> {
                CallResult.Error(info.exception)
            }
            else -> null
        }

        result?.let {
            NetworkCallDetailsEventBus.onNetworkCallDetails(callDetailsBuilder.build(it))
        }
    }

    companion object {
        private const val HTTP_STATUS_UNSENT = 0
    }
    fun setCronetRequestInfo(request: Request) {
        callDetailsBuilder.updateRequest(request)
        callDetailsBuilder.requestHeadersLength = request.headers.byteCount()
    }
}
