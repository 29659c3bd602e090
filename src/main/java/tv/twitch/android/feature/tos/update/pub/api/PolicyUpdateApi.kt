package tv.twitch.android.feature.tos.update.pub.api

import io.reactivex.Maybe
import io.reactivex.Single
import tv.twitch.android.feature.tos.update.pub.PolicySet

/**
 * An api to interact with Twitch product policies.
 */
interface PolicyUpdateApi {
    /**
     * Get the set of recent policy changes the user needs to accept.
     *
     * @return the set of changes that need to be accepted, if any.
     */
    fun getPolicyUpdates(): Maybe<PolicySet>

    /**
     * Accepts the given Product Consent.
     *
     * @param productId the Twitch "product id" for which to accept the given policies.
     * @param policy the Twitch product policy set to Accept.
     * @return an object representing either success or failure
     * of the method.
     */
    fun acceptProductConsent(productId: String, policy: PolicySet): Single<UpdateProductConsentResponse>
}
