package tv.twitch.android.shared.ads.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ads.VaesInfo
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.pub.network.RequestInfoApi
import tv.twitch.gql.VaesAdTagRequestInfoQuery

/**
 * Asks the server for the country and IP address it sees the app's requests come from; an address
 * the server leaves out is empty.
 */
class RequestInfoApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : RequestInfoApi {

    override fun fetchVaesInfo(): Single<VaesInfo> =
        graphQlService.singleForQuery(VaesAdTagRequestInfoQuery(), { data ->
            VaesInfo(data.requestInfo.countryCode, data.requestInfo.ipAddress.orEmpty())
        })
}
