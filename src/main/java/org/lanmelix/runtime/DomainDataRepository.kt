/*
 * Decides whether persisted domain data can be reused and keeps the file cache in step with the
 * controller. getDomainData reads only the first cached entry from FileDomainDataStorage and
 * rejects it when it is expired or was saved under another user agent. Otherwise it realigns that
 * entry's domain with the first config, which triggers refreshDomainData to copy the controller's
 * current data into the cache and write it to disk.
 */
package org.lanmelix.runtime

import android.content.Context
import io.norvomex.sdk.config.Config
import io.norvomex.sdk.logger.Logger
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

internal class DomainDataRepository(
    internal val longTermStorage: FileDomainDataStorage,
    private val store: SdkController,
) {


    /**
     * @param userAgent
     * User agent to be validated against the one under the copy of the DomainData.
     * @return
     * valid (non-expired) DomainData instance, null if not found.
     */
    fun getDomainData(context: Context, userAgent: String?, configs: Array<Config>): DomainData? {
        var domainData: DomainData? = null
        val domainDataCache = this.longTermStorage.domainDataCache
        if (!domainDataCache.isEmpty()) {
            domainData = domainDataCache[0]
        }
        if (domainData == null || isExpired(domainData) || (domainData.userAgent != userAgent)) {
            Logger.log(
                16,
                2305L,
                domainData.toString()
            )
            return null
        }
        // Only the first config counts; an empty array throws ArrayIndexOutOfBoundsException.
        val config = configs[0]

        // The returned object is edited in place, while the refresh below replaces the cache with
        // whatever the controller holds, not with this edited object.
        if (!config.domain.equals(domainData.domain, ignoreCase = true)) {
            domainData.domain = config.domain
            domainData.fingerprintUrl =
                config.domain + "/APP_ID_PLACEHOLDER/PATH_ID_PLACEHOLDER/fp"
            refreshDomainData(context)
        }
        return domainData
    }


    fun refreshDomainData(context: Context) {
        val p: DomainData? = this.store.domainData
        // A null controller value leaves both the cache and the file untouched.
        val unmarshalled = if (p != null) listOf(p) else ArrayList<DomainData>()
        if (unmarshalled.isNotEmpty()) {
            Logger.log(
                16,
                2301L,
                unmarshalled.toString()
            )
            this.longTermStorage.domainDataCache = CopyOnWriteArrayList(unmarshalled)
            this.longTermStorage.saveDomainData(context)
        }
    }

    companion object {
        @JvmStatic
        fun isExpired(domainData: DomainData): Boolean {
            val clientToken = domainData.clientToken
            if (clientToken != null) {
                val expiry: Long = clientToken.expiryTimestampInMilliseconds
                val now = Calendar.getInstance().timeInMillis
                val diff = clientToken.expiryTimestampInMilliseconds - Calendar.getInstance().timeInMillis
                // A token also counts as expired when it has already lapsed or lies further ahead
                // than the allowed window: with a 10-minute window, a token due in 20 minutes
                // gives a diff above the window and is rejected.
                val lockExpired: Boolean = !(diff < DomainUtils.getExpiryMillis(domainData) && diff >= 0L)
                return now > expiry || lockExpired
            }
            // Without a client token the data counts as expired.
            return true
        }
    }
}
