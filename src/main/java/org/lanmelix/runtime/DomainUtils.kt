/*
 * Works out how long domain data stays valid and builds the base URL for a domain from the local
 * config list.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.config.Config
import io.norvomex.sdk.config.Protocol
import java.util.concurrent.TimeUnit

object DomainUtils {
    val timeUnit = TimeUnit.MILLISECONDS
    /**
     * 22 hours converted to milliseconds is 79_200_000.
     */
    val defaultExpiry:Long = timeUnit.convert(22, TimeUnit.HOURS)

    internal fun getExpiryMillis(domainData: DomainData?): Long {
        // An absent or negative override falls back to the default, and zero is kept as is.
        // Example: an override of 5000 returns 5000, while -1 returns defaultExpiry.
        return if (domainData?.clientToken?.expiryOverride != null) {
            val expiry = domainData.clientToken?.expiryOverride
            if (expiry != null && expiry >= 0) expiry else defaultExpiry
        } else {
             defaultExpiry
        }
    }

    fun buildDomainUrl(domain: String, localConfig: Array<Config>): String {
        for (value in localConfig) {
            if (value.domain.equals(domain, ignoreCase = true)) {
                // The first config whose domain matches, ignoring case, wins. Its port is appended
                // only when positive, e.g. port 8443 adds ":8443".
                return value.formattedProtocol + domain + (if (value.port > 0) ":" + value.port else "")
            }
        }
        // A domain with no matching config gets the HTTPS prefix and no port.
        return Protocol.HTTPS.formatted() + domain
    }
}
