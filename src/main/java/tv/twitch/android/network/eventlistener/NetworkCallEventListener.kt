/*
 * Measures one OkHttp call by stamping SystemClock.uptimeMillis at each start callback and storing
 * the elapsed time, sizes and protocol data on a NetworkCallDetails.Builder at the matching end
 * callback. callStart must run first, because it creates the lateinit builder that the other end
 * callbacks write to. When the call ends or fails, the builder is turned into NetworkCallDetails
 * and posted to NetworkCallDetailsEventBus. Fields are volatile so values written in one callback
 * are visible to a later callback running on another thread.
 */
package tv.twitch.android.network.eventlistener

import android.os.SystemClock
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * callId is given by the factory, so each listener serves a single call.
 */
class NetworkCallEventListener(private val callId: Int) : EventListener() {

    @Volatile
    private lateinit var callDetailsBuilder: NetworkCallDetails.Builder

    @Volatile
    private var callStart: Long = 0

    @Volatile
    private var connectedStart: Long = 0

    @Volatile
    private var connectingStart: Long = 0

    @Volatile
    private var dnsLookupStart: Long = 0

    @Volatile
    private var requestBodyStart: Long = 0

    @Volatile
    private var requestHeadersStart: Long = 0

    /**
     * Set only once response headers arrive; callEnd uses it to decide between success and error.
     */
    @Volatile
    private var response: Response? = null

    @Volatile
    private var responseBodyStart: Long = 0

    @Volatile
    private var responseHeadersStart: Long = 0

    override fun callEnd(call: Call) {
        // Total time from callStart, for example a start of 1000 and an end of 1350 gives 350.
        callDetailsBuilder.callDuration = SystemClock.uptimeMillis() -
                callStart
        val response = response

        // Without received response headers, the call is reported as an error with no exception.
        val details = callDetailsBuilder.build(
            response?.let { CallResult.Success(it) } ?: CallResult.Error()
        )

        NetworkCallDetailsEventBus.onNetworkCallDetails(details)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        callDetailsBuilder.callDuration = SystemClock.uptimeMillis() -
                callStart
        // The failure path carries the IOException in the result.
        val details = callDetailsBuilder.build(CallResult.Error(ioe))
        NetworkCallDetailsEventBus.onNetworkCallDetails(details)
    }

    override fun callStart(call: Call) {
        callStart = SystemClock.uptimeMillis()
        // Captures the request as first submitted; requestHeadersEnd may later replace it.
        callDetailsBuilder = NetworkCallDetails.Builder(
            callId,
            call.request()
        )
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        // Each connection attempt overwrites this value, so after several attempts only the last
        // one's duration remains.
        this.callDetailsBuilder.connectingDuration = SystemClock.uptimeMillis() -
                this.connectingStart
        // connectEnd may pass no protocol, and in that case any earlier value is left in place.
        protocol?.let {
            this.callDetailsBuilder.connectionProtocol = it.toString()
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // A failed attempt still records how long it spent connecting.
        this.callDetailsBuilder.connectingDuration = SystemClock.uptimeMillis() -
                this.connectingStart
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        this.connectingStart = SystemClock.uptimeMillis()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        this.connectedStart = SystemClock.uptimeMillis()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        // Covers the time from acquiring the connection to releasing it, not the time spent
        // setting it up.
        this.callDetailsBuilder.connectedDuration = SystemClock.uptimeMillis() -
                this.connectedStart
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        this.callDetailsBuilder.dnsLookupDuration = SystemClock.uptimeMillis() -
                this.dnsLookupStart
    }

    override fun dnsStart(call: Call, domainName: String) {
        this.dnsLookupStart = SystemClock.uptimeMillis()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        this.callDetailsBuilder.requestBodyDuration = SystemClock.uptimeMillis() -
                this.requestBodyStart
        // byteCount is the number of request body bytes OkHttp reports as written.
        this.callDetailsBuilder.requestBodyLength = byteCount
    }

    override fun requestBodyStart(call: Call) {
        this.requestBodyStart = SystemClock.uptimeMillis()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        this.callDetailsBuilder.requestHeadersDuration = SystemClock.uptimeMillis() -
                this.requestHeadersStart
        this.callDetailsBuilder.requestHeadersLength = request.headers.byteCount()
        // The request here is the one written to the network, which can carry headers that were
        // not on call.request().
        this.callDetailsBuilder.updateRequest(request)
    }

    override fun requestHeadersStart(call: Call) {
        this.requestHeadersStart = SystemClock.uptimeMillis()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        this.callDetailsBuilder.responseBodyDuration = SystemClock.uptimeMillis() -
                this.responseBodyStart
        this.callDetailsBuilder.responseBodyLength = byteCount
    }

    override fun responseBodyStart(call: Call) {
        this.responseBodyStart = SystemClock.uptimeMillis()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // The protocol from the response replaces any value taken from connectEnd.
        this.callDetailsBuilder.connectionProtocol = response.protocol.toString()
        this.callDetailsBuilder.responseHeadersDuration = SystemClock.uptimeMillis() -
                this.responseHeadersStart
        // Kept for callEnd, which builds a success result from it.
        this.response = response
    }

    override fun responseHeadersStart(call: Call) {
        this.responseHeadersStart = SystemClock.uptimeMillis()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // The TLS version is recorded only when a handshake is present.
        handshake?.let {
            this.callDetailsBuilder.tlsVersion = it.tlsVersion
        }
    }
}
