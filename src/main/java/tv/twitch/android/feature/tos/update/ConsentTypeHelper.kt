/*
 * Maps which of a PolicySet's three documents are present (terms of service, sale terms, privacy
 * notice) to one ConsentType. The dialog helper uses that type to pick its subtitle, its body text
 * and its button label. Each branch tests all three fields for null, so at most one branch can
 * match a given mix.
 */
package tv.twitch.android.feature.tos.update

import tv.twitch.android.feature.tos.update.pub.PolicySet

object ConsentTypeHelper {
    fun getConsentType(policySet: PolicySet): ConsentType {
        return when {
            // Example: a set with only termsOfService gives SERVICE, and one with termsOfService
            // and privacyNotice gives SERVICE_PRIVACY.
            policySet.termsOfService != null && policySet.saleTerms == null && policySet.privacyNotice == null -> {
                ConsentType.SERVICE
            }

            policySet.termsOfService == null && policySet.saleTerms == null && policySet.privacyNotice != null -> {
                ConsentType.PRIVACY
            }

            policySet.termsOfService == null && policySet.saleTerms != null && policySet.privacyNotice == null -> {
                ConsentType.SALE
            }

            policySet.termsOfService != null && policySet.saleTerms != null && policySet.privacyNotice == null -> {
                ConsentType.SERVICE_SALE
            }

            policySet.termsOfService != null && policySet.saleTerms == null && policySet.privacyNotice != null -> {
                ConsentType.SERVICE_PRIVACY
            }

            policySet.termsOfService == null && policySet.saleTerms != null && policySet.privacyNotice != null -> {
                ConsentType.SALE_PRIVACY
            }

            else -> {
                // Reached both when all three policies are set and when none is set.
                ConsentType.SERVICE_SALE_PRIVACY
            }
        }
    }
}
