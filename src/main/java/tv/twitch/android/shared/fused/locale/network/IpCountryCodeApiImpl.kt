package tv.twitch.android.shared.fused.locale.network

import io.reactivex.Single
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.fused.locale.pub.IpCountryCodeApi
import tv.twitch.gql.IpCountryCodeQuery
import javax.inject.Inject

// Responsible for fetching the country code from the IP address request. This works in conjunction with
// `FusedLocaleUpdater` which will subsequently persist the fetched values
class IpCountryCodeApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : IpCountryCodeApi {

    /**
     * Emits the value as given by the server; callers handle any normalisation.
     */
    override fun fetchCountryCode(): Single<String> {
        // Maps the response to the two-letter country code taken from requestInfo; the trailing
        // flag is passed straight to singleForQuery.
        return graphQlService.singleForQuery(
            IpCountryCodeQuery(),
            { data: IpCountryCodeQuery.Data -> data.requestInfo.countryCodeAlpha2 },
            true
        )
    }
}
