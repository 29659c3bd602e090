package tv.twitch.android.shared.ads.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ads.VaesInfo
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.pub.network.RequestInfoApi
import tv.twitch.gql.VaesAdTagRequestInfoQuery

/**
 * The country and address that the server sees the request come from, which an ad tag URL carries.
 */
class RequestInfoApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : RequestInfoApi {

    /** An address the server doesn't give is sent as none. */
    override fun fetchVaesInfo(): Single<VaesInfo> {
        return graphQlService.singleForQuery(
            VaesAdTagRequestInfoQuery(),
            { data -> VaesInfo(data.requestInfo.countryCode, data.requestInfo.ipAddress.orEmpty()) }
        )
    }
}
