/*
 * Builds the protection request headers for a domain's client token and caches the encoded
 * device-info value shared with DeviceInfoInitializer. buildHeaders returns an empty map for null
 * domain data and adds headers only when a client token exists. When a digest is available, it
 * runs ProofOfWork against the server-adjusted time. parseTimeoutSeconds decodes a token timestamp
 * and remembers the host that produced it.
 */
package org.lanmelix.runtime

import android.content.Context
import android.os.Build

import androidx.webkit.WebViewCompat

import io.norvomex.sdk.internal.header.DeviceInfo
import io.norvomex.sdk.logger.Logger

import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

internal object ProtectionHeaders {
    /**
     * Set only by parseTimeoutSeconds, and only when decoding succeeds.
     */
    var cachedDomain: String? = null

    /**
     * Written lazily and reused across calls.
     */
    var encodedDeviceInfo: String? = null

    fun buildHeaders(
        context: Context?,
        domainData: DomainData?,
    ): HashMap<String?, String?> {
        val tag = domainData?.domain ?: ""
        Logger.log(8, 2008L, tag)

        val headers = HashMap<String?, String?>()
        // Null domain data still gets logged above, using an empty tag.
        if (domainData == null) return headers

        val tok = domainData.clientToken
        if (tok != null) {
            headers["x-kpsdk-v"] = "a-1.16.6"

            if (!tok.ctoken.isNullOrEmpty()) {
                headers["x-kpsdk-ct"] = tok.ctoken
            }

            var answers = ArrayList<Int>()
            var workTime: Long = 0
            var id = ""
            var d: Long = 0
            var rst: Long = 0
            var st: Long = 0
            var timeRange: TimeRange? = null

            // Without a digest, the work fields keep their zero and empty defaults.
            val digest = ProofOfWork.messageDigest
            if (digest != null) {
                val ts1 = System.currentTimeMillis()
                // Keeps the first 32 of the UUID string's 36 characters, hyphens included.
                val hexStream =
                    UUID
                        .randomUUID()
                        .toString()
                        .substring(0, 32)
                val localNow = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                // Shifts local UTC time by the token's delta: localNow 1,000,000 with delta 200
                // gives 999,800.
                val serverNowUtc = localNow - tok.delta
                workTime = serverNowUtc

                try {
                    // Results are appended to answers; the third argument is 5.0.
                    ProofOfWork.computeNonce(
                        serverNowUtc,
                        hexStream,
                        10.toDouble() / 2,
                        answers,
                    )
                    val ts2 = System.currentTimeMillis()
                    d = tok.delta
                    rst = tok.creationTimeInMillis
                    st = tok.serverTimeInMillis
                    id = hexStream
                    timeRange = TimeRange(ts1, ts2)
                } catch (tr: Exception) {
                    answers = java.util.ArrayList<Int>()
                    Logger.log(16, 6000L, tr.message)
                    d = 0
                    rst = 0
                    st = 0
                    timeRange = TimeRange(ts1, System.currentTimeMillis())
                }
            }

            headers["x-kpsdk-h"] = Bootstrap.normalizedHash
            // The answers list prints in bracketed form, for example [3, 7]; a 12 ms run gives
            // duration 12.0.
            val cd =
                "{\"workTime\":$workTime,\"id\":\"$id\",\"answers\":$answers,\"d\":$d,\"rst\":$rst,\"st\":$st," +
                    "\"duration\":${(timeRange!!.endMs - timeRange.startMs).toFloat()}}"
            headers["x-kpsdk-cd"] = cd
            if (encodedDeviceInfo == null) {
                // Resolve the actual WebView version
                val webViewVersion = context?.let { WebViewCompat.getCurrentWebViewPackage(it) }?.versionName ?: "unknown"

                val info =
                    DeviceInfo(
                        Build.BRAND,
                        Build.MODEL,
                        TelemetryUtils.getSdkVersion().toString(),
                        Build.DEVICE,
                        Build.PRODUCT,
                        webViewVersion,
                    )
                encodedDeviceInfo = TokenCodec.encode(info)
            }
            headers["x-kpsdk-dv"] = encodedDeviceInfo
            headers["User-Agent"] = domainData.userAgent
        }
        return headers
    }

    /**
     * Returns the decoded value converted from seconds into DomainUtils.timeUnit: 30 becomes 30000
     * if that unit is milliseconds.
     */
    fun parseTimeoutSeconds(
        host: String?,
        tkn: String?,
    ): Long? {
        // Cleared first, so a failed or skipped decode leaves no stale host behind.
        cachedDomain = null
        if (host != null && host.isNotEmpty() && tkn != null && tkn.isNotEmpty()) {
            val timeoutSeconds =
                TokenCodec.decodeTimestamp(host, tkn)?.let {
                    cachedDomain = host
                    val timeOutvalue =
                        DomainUtils.timeUnit.convert(
                            it.toLong(),
                            TimeUnit.SECONDS,
                        )
                    // Returns from parseTimeoutSeconds itself, not just from the let block.
                    return timeOutvalue
                }

            // Reached only when decoding yields null, so the result here is null.
            return timeoutSeconds
        }
        return null
    }
}
