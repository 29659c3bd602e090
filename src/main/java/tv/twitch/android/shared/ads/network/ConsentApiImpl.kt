package tv.twitch.android.shared.ads.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.privacy.DmaUserPreferences
import tv.twitch.android.models.privacy.GdprUserPreferences
import tv.twitch.android.models.privacy.PrivacyLaw
import tv.twitch.android.models.privacy.UserDataConsent
import tv.twitch.android.models.privacy.VendorConsentSetting
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.pub.ConsentApi
import tv.twitch.gql.ConsentQuery
import tv.twitch.gql.UpdateConsentMutation

/**
 * Reads and writes a user's consent record over GraphQL. The user id (or the device id of a
 * logged-out user) is the record's consent session id.
 */
class ConsentApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val consentParser: ConsentParser
) : ConsentApi {

    override fun updateUserConsent(
        userId: String,
        privacyLaw: PrivacyLaw,
        vendorConsentSettings: List<VendorConsentSetting>,
        gdprPrefs: GdprUserPreferences?,
        dmaConsent: DmaUserPreferences?
    ): Single<UserDataConsent> {
        // Null preferences are left out of the request, so the server keeps what it holds.
        return graphQlService.singleForMutation(
            UpdateConsentMutation(
                userId = userId,
                privacyLawName = consentParser.toPrivacyLawName(privacyLaw),
                vendorStatus = consentParser.toVendorConsentStatusInputs(vendorConsentSettings),
                gdprUserPreferences = Optional.presentIfNotNull(gdprPrefs?.let { consentParser.toGdprUserPreferencesInput(it) }),
                dmaUserPreferences = Optional.presentIfNotNull(dmaConsent?.let { consentParser.toDmaUserPreferencesInput(it) })
            ),
            consentParser::parseUpdateConsentResponse
        )
    }

    /**
     * Always asks the network: a cached record may predate the user's last update.
     */
    override fun fetchDataTrackingConsent(userId: String): Single<UserDataConsent> {
        return graphQlService.singleForQuery(
            ConsentQuery(userId),
            consentParser::parseConsentResponse,
            forceNetworkFetch = true
        )
    }
}
