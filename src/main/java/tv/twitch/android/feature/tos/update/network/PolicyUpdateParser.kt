/*
 * Converts product-consent data between GraphQL types and the app's policy models, in both
 * directions, and holds no state. parseProductConsent reduces the query's consent list to a
 * PolicySet with one slot per policy type, keeping only entries the server wants shown.
 * policyModelToProductConsentInput builds a mutation input that marks a policy accepted at its
 * version. parseUpdateConsentResponse maps the mutation result to Success or to Failure carrying
 * an app error code.
 */
package tv.twitch.android.feature.tos.update.network

import javax.inject.Inject
import tv.twitch.android.feature.tos.update.pub.PolicySet
import tv.twitch.android.feature.tos.update.pub.PolicyType
import tv.twitch.android.feature.tos.update.pub.PolicyUpdateModel
import tv.twitch.android.feature.tos.update.pub.api.UpdateProductConsentResponse
import tv.twitch.android.feature.tos.update.pub.api.UpdateUserProductConsentErrorCode
import tv.twitch.gql.ProductConsentQuery
import tv.twitch.gql.UpdateUserProductConsentMutation
import tv.twitch.gql.type.ProductConsentStatus
import tv.twitch.gql.type.ProductConsentType
import tv.twitch.gql.type.UserProductConsentInput
import tv.twitch.gql.type.UpdateUserProductConsentErrorCode as GqlUpdateUserProductConsentErrorCode

class PolicyUpdateParser @Inject constructor() {

    /**
     * Yields null when the server says not to notify, or for unknown consent types, which leaves
     * that policy's slot empty.
     */
    private fun productConsentToPolicyModel(consent: ProductConsentQuery.ProductConsent1): PolicyUpdateModel? {
        // The comparison is with false explicitly, so a null shouldShowNotification still produces
        // a model.
        if (consent.shouldShowNotification == false) {
            return null
        }

        val policyType = when (consent.consentType) {
            ProductConsentType.TERMS_OF_SERVICE -> PolicyType.TERMS_OF_SERVICE
            ProductConsentType.TERMS_OF_SALE -> PolicyType.TERMS_OF_SALE
            ProductConsentType.PRIVACY_NOTICE -> PolicyType.PRIVACY_NOTICE
            ProductConsentType.UNKNOWN, ProductConsentType.UNKNOWN__ -> null
        }

        return policyType?.let { PolicyUpdateModel(policyType, consent.url, consent.version) }
    }

    fun parseProductConsent(data: ProductConsentQuery.Data): PolicySet {
        // A null anywhere along this chain leaves productConsents null, and the result is a
        // PolicySet whose three slots are all null.
        val productConsents = data.user?.productConsent?.onUserConsent?.productConsent

        var termsOfService: PolicyUpdateModel? = null
        var saleTerms: PolicyUpdateModel? = null
        var privacyNotice: PolicyUpdateModel? = null

        productConsents?.forEach {
            // Null entries and entries with a null type are skipped. A later entry of the same
            // type overwrites an earlier one, even with null: terms of service v1 flagged, then v2
            // unflagged, leaves termsOfService null.
            when (it?.consentType ?: return@forEach) {
                ProductConsentType.TERMS_OF_SERVICE -> termsOfService = productConsentToPolicyModel(it)
                ProductConsentType.TERMS_OF_SALE -> saleTerms = productConsentToPolicyModel(it)
                ProductConsentType.PRIVACY_NOTICE -> privacyNotice = productConsentToPolicyModel(it)
                else -> {}
            }
        }

        return PolicySet(termsOfService, saleTerms, privacyNotice)
    }

    fun parseUpdateConsentResponse(response: UpdateUserProductConsentMutation.Data): UpdateProductConsentResponse {
        // A missing mutation payload is reported as Failure with UNKNOWN.
        val updateUserProductConsent = response.updateUserProductConsent
            ?: return UpdateProductConsentResponse.Failure(UpdateUserProductConsentErrorCode.UNKNOWN)

        // NONE maps to Success; every other code, UNKNOWN__ included, becomes a Failure carrying
        // that code.
        updateUserProductConsent.errorCode
            ?.fromGql()
            ?.let { error ->
                return when (error) {
                    UpdateUserProductConsentErrorCode.NONE -> UpdateProductConsentResponse.Success
                    else -> UpdateProductConsentResponse.Failure(error)
                }
            }

        // A missing error code counts as success
        return UpdateProductConsentResponse.Success
    }

    fun policyModelToProductConsentInput(model: PolicyUpdateModel?): UserProductConsentInput? {
        // A null model gives null, which lets callers drop absent policies with listOfNotNull.
        model ?: return null

        val consentType = when (model.type) {
            PolicyType.TERMS_OF_SERVICE -> ProductConsentType.TERMS_OF_SERVICE
            PolicyType.TERMS_OF_SALE -> ProductConsentType.TERMS_OF_SALE
            PolicyType.PRIVACY_NOTICE -> ProductConsentType.PRIVACY_NOTICE
        }

        // The status is always ACCEPTED, and only type and version are sent; the model's url is
        // not used.
        return UserProductConsentInput(
            consentType,
            ProductConsentStatus.ACCEPTED,
            model.version
        )
    }

    /**
     * One-to-one mapping; because the when is exhaustive, a new GraphQL enum constant will not
     * compile until it is mapped here.
     */
    private fun GqlUpdateUserProductConsentErrorCode.fromGql(): UpdateUserProductConsentErrorCode =
        when (this) {
            GqlUpdateUserProductConsentErrorCode.AUTH_FAILURE -> UpdateUserProductConsentErrorCode.AUTH_FAILURE
            GqlUpdateUserProductConsentErrorCode.UNAUTHENTICATED -> UpdateUserProductConsentErrorCode.UNAUTHENTICATED
            GqlUpdateUserProductConsentErrorCode.INVALID_REQUEST -> UpdateUserProductConsentErrorCode.INVALID_REQUEST
            GqlUpdateUserProductConsentErrorCode.UNKNOWN -> UpdateUserProductConsentErrorCode.UNKNOWN
            GqlUpdateUserProductConsentErrorCode.NONE -> UpdateUserProductConsentErrorCode.NONE
            GqlUpdateUserProductConsentErrorCode.UNKNOWN__ -> UpdateUserProductConsentErrorCode.UNKNOWN__
        }

}
