/*
 * Builds the GraphQL input from the two halves of DSAUrlInput, the ad and the client, runs
 * DsaWebViewURLQuery through GraphQlService and maps the response to its dsaWebviewURL string.
 * Each nullable value is wrapped with Optional.presentIfNotNull, so null becomes Absent. The
 * Single emits that one URL, and the class keeps no state between calls.
 */
package tv.twitch.android.shared.ads.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.ads.pub.network.DigitalServiceActApi
import tv.twitch.gql.DsaWebViewURLQuery
import tv.twitch.gql.type.AdInput
import tv.twitch.gql.type.ClientInput
import tv.twitch.gql.type.DsaWebviewInput
import tv.twitch.gql.type.SelectionSignals

/**
 * Asks the server for the DSA page URL of an ad; absent values are left out of the request.
 */
class DigitalServiceActApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : DigitalServiceActApi {

    override fun fetchDsaWebviewURL(urlInput: DSAUrlInput): Single<String> {
        val ad = urlInput.ad
        val client = urlInput.client
        // advertiserIDNS and campaignIDNS are plain fields of AdInput rather than Optional, so a
        // null here is sent as an empty string instead of being left out.
        val adInput = AdInput(
            adIDValue = Optional.presentIfNotNull(ad.adIDValue),
            adProgramIDValue = Optional.presentIfNotNull(ad.adProgramIDValue),
            adSessionIDValue = Optional.presentIfNotNull(ad.adSessionId),
            advertiserIDNS = ad.advertiserIDNS.orEmpty(),
            campaignIDNS = ad.campaignIDNS.orEmpty(),
            creativeIDValue = Optional.presentIfNotNull(ad.creativeIDValue),
            mediaDurationInSeconds = Optional.presentIfNotNull(ad.mediaDurationInSeconds),
            pageURL = Optional.presentIfNotNull(ad.pageURL),
            selectionSignals = Optional.presentIfNotNull(ad.selectionSignals?.let {
                // This object is built only when ad.selectionSignals is non-null. Its three flags
                // are then always Present, but dsaVersion comes from the ad itself and can still
                // be Absent inside a present SelectionSignals.
                SelectionSignals(
                    dsaPastActivity = Optional.Present(it.pastActivity),
                    dsaVersion = Optional.presentIfNotNull(ad.dsaVersion),
                    isShownBasedOffUserDsaContext = Optional.Present(it.context),
                    isShownBasedOffUserDsaLocation = Optional.Present(it.location)
                )
            }),
            slotName = Optional.presentIfNotNull(ad.slotName)
        )
        val clientInput = ClientInput(
            channel = Optional.presentIfNotNull(client.channel),
            deviceType = Optional.presentIfNotNull(client.deviceType),
            locale = Optional.presentIfNotNull(client.locale),
            sessionIDValue = Optional.presentIfNotNull(client.sessionIDValue),
            theme = Optional.presentIfNotNull(client.theme),
            ttContent = Optional.presentIfNotNull(client.ttContent),
            ttMedium = Optional.presentIfNotNull(client.ttMedium),
            version = Optional.presentIfNotNull(client.version)
        )
        // Both top-level inputs are always Present, even when every field inside them is Absent.
        return graphQlService.singleForQuery(
            DsaWebViewURLQuery(DsaWebviewInput(adInput = Optional.Present(adInput), clientInput = Optional.Present(clientInput))),
            { data -> data.dsaWebviewURL }
        )
    }
}
