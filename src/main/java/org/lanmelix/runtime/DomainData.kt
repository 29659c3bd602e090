/*
 * Carries one domain's settings (domain, user agent, optional client token, config, fingerprint
 * URL, port and a token-ready flag) as a serializable value. extendExpiry reads a duration and
 * unit from DomainUtils and sets the client token's expiry that far past the current time. equals
 * and hashCode both use all seven constructor properties, so instances compare by value.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.config.Config
import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal class DomainData(
    var domain: String,
    var userAgent: String,
    val clientToken: ClientToken? = null,
    val config: Config? = null,
    var tokenReady: Boolean = false,
    var fingerprintUrl: String? = null,
    val port: Int? = null
) : Serializable {

    /**
     * Requires a non-null clientToken, because the final assignment throws otherwise; the duration
     * is always added to the current moment, not to the previous expiry.
     */
    fun extendExpiry() {
        val durationValue = DomainUtils.getExpiryMillis(this)
        val timeUnit = DomainUtils.timeUnit

        val calendar = Calendar.getInstance()

        // Calendar arithmetic handles rollover across fields, e.g. 90 minutes added at 23:00 lands
        // at 00:30 the next day.
        when (timeUnit) {
            TimeUnit.SECONDS -> calendar.add(
                Calendar.SECOND,
                durationValue.toInt()
            )

            TimeUnit.MINUTES -> calendar.add(
                Calendar.MINUTE,
                durationValue.toInt()
            )

            TimeUnit.HOURS -> calendar.add(
                Calendar.HOUR,
                durationValue.toInt()
            )

            TimeUnit.DAYS -> calendar.add(
                Calendar.DAY_OF_MONTH,
                durationValue.toInt()
            )

            // Sub-second units are converted to whole seconds, truncating: 1500 milliseconds adds
            // 1 second, and anything under 1000 milliseconds adds nothing.
            TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS, TimeUnit.MILLISECONDS -> calendar.add(
                Calendar.SECOND,
                timeUnit.toSeconds(durationValue).toInt()
            )

            else -> {}
        }

        clientToken!!.expiryTimestampInMilliseconds = calendar.timeInMillis
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainData) return false

        if (domain != other.domain) return false
        if (userAgent != other.userAgent) return false
        if (clientToken != other.clientToken) return false
        if (config != other.config) return false
        if (tokenReady != other.tokenReady) return false
        if (fingerprintUrl != other.fingerprintUrl) return false
        if (port != other.port) return false

        return true
    }

    /**
     * domain and userAgent are vars that feed the hash, so changing them while an instance sits in
     * a hash-based collection makes it unfindable there.
     */
    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + userAgent.hashCode()
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (config?.hashCode() ?: 0)
        result = 31 * result + (if (tokenReady) 1 else 0)
        result = 31 * result + (fingerprintUrl?.hashCode() ?: 0)
        result = 31 * result + (port?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DomainData{" +
                "domain='" + domain + '\'' +
                ", clientToken=" + clientToken +
                ", userAgent='" + userAgent + '\'' +
                ", config=" + config +
                ", tokenReady=" + tokenReady +
                ", fingerprintURL='" + fingerprintUrl + '\'' +
                ", port=" + port +
                '}'
    }

}
