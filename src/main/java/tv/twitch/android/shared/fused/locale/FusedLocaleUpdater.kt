/*
 * Refreshes the saved IP-based country code at most once every seven days.
 * maybeFetchCountryCodeFromIp compares the saved timestamp with the current time, and only once it
 * has expired does it query the API, lowercase the code and save it with the current time. A
 * failed query saves nothing, so a later call tries again.
 */
package tv.twitch.android.shared.fused.locale

import io.reactivex.Completable
import tv.twitch.android.shared.fused.locale.pub.IpCountryCodeApi
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fetches the country code from the IP based lookup once the cached value has expired and persists the
 * value received in FusedLocalePreferences.
 */
@Singleton
class FusedLocaleUpdater @Inject constructor(
    private val prefs: FusedLocalePreferences,
    private val ipCountryCodeApi: IpCountryCodeApi
    ) {

    private fun fetchCountryCodeFromIp(): Completable {
        return ipCountryCodeApi.fetchCountryCode()
            .flatMapCompletable { handleSuccessAndComplete(it) }
    }

    private fun handleSuccessAndComplete(countryCodeFromIp: String): Completable {
        prefs.countryCodeFromIp = countryCodeFromIp.lowercase(Locale.US)
        prefs.lastUpdatedTimestamp = System.currentTimeMillis()
        return Completable.complete()
    }

    /**
     * The default timestamp of 0, before any save, always counts as expired; the check runs when
     * maybeFetchCountryCodeFromIp is called, not on subscribe.
     */
    private fun isCacheExpired() = (System.currentTimeMillis() - prefs.lastUpdatedTimestamp) >= CACHE_EXPIRATION

    fun maybeFetchCountryCodeFromIp(): Completable = if (isCacheExpired()) {
        fetchCountryCodeFromIp()
    } else {
        Completable.complete()
    }

    companion object {
        private val CACHE_EXPIRATION = TimeUnit.DAYS.toMillis(7)
    }
}
