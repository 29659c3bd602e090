package tv.twitch.android.shared.fused.locale.pub

import androidx.annotation.CheckResult
import io.reactivex.Single

/**
 * Specific API class for Fused Locale.
 *
 * This is limited, and pertains only to the IP based country code lookup
 */
interface IpCountryCodeApi {
    /**
     * This returns the country code from an IP based lookup
     */
    @CheckResult
    fun fetchCountryCode(): Single<String>
}
