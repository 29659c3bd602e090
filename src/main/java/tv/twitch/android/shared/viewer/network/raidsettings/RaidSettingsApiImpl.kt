/*
 * Reads and updates a user's incoming raid policy over GraphQL. RaidSettingsParser translates
 * between the app's IncomingRaidPolicy and the GraphQL IncomingRaidsPolicy enum. Both calls return
 * a Single that emits the policy parsed from the server's response, so a successful update reports
 * the policy the server returned rather than echoing the one requested.
 */
package tv.twitch.android.shared.viewer.network.raidsettings

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.viewer.pub.raid.IncomingRaidPolicy
import tv.twitch.android.shared.viewer.pub.raid.RaidSettingsApi
import tv.twitch.gql.RaidSettingsMutation
import tv.twitch.gql.RaidSettingsQuery
import tv.twitch.gql.type.IncomingRaidsPolicy
import tv.twitch.gql.type.UpdateRaidSettingsInput

class RaidSettingsApiImpl @Inject constructor(
    private val raidSettingsParser: RaidSettingsParser,
    private val graphQlService: GraphQlService,
) : RaidSettingsApi {

    override fun getIncomingRaidsPolicy(): Single<IncomingRaidPolicy> {
        // The query overload of parseIncomingRaidPolicy reads the policy from currentUser's raid
        // settings.
        return graphQlService.singleForQuery(
            query = RaidSettingsQuery(),
            transformer = { data -> raidSettingsParser.parseIncomingRaidPolicy(data) },
            forceNetworkFetch = true
        )
    }

    override fun setIncomingRaidsPolicy(
        userId: String,
        policy: IncomingRaidPolicy
    ): Single<IncomingRaidPolicy> {

        // The app value is mapped to the GraphQL enum before the input is built, e.g. Restricted
        // becomes NETWORK.
        val incomingRaidsPolicy = raidSettingsParser.getIncomingRaidsPolicy(policy)

        val mutation =
            RaidSettingsMutation(
                UpdateRaidSettingsInput(
                    incomingRaidsPolicy = Optional.Present(incomingRaidsPolicy),
                    userID = userId,
                )
            )
        return graphQlService.singleForMutation(
            mutation = mutation,
            transformer = { data -> raidSettingsParser.parseIncomingRaidPolicy(data) }
        )

    }

}
