package tv.twitch.android.shared.ads.eligibility

import io.reactivex.Single
import tv.twitch.android.shared.ads.models.AdRequestInfo

/**
 * Decides whether an ad should be requested for a request; emits false when it should not.
 */
interface AdEligibilityFetcher {
    fun shouldRequestAd(adRequest: AdRequestInfo): Single<Boolean>
}
