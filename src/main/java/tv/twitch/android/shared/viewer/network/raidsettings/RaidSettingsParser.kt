/*
 * Converts raid policies in both directions between the app's three-case IncomingRaidPolicy and
 * the GraphQL IncomingRaidsPolicy enum. It also pulls the policy out of query and mutation
 * responses. The two public parse overloads differ only in the response path they walk and share
 * one private enum mapping.
 */
package tv.twitch.android.shared.viewer.network.raidsettings

import javax.inject.Inject
import tv.twitch.android.shared.viewer.pub.raid.IncomingRaidPolicy
import tv.twitch.gql.RaidSettingsMutation
import tv.twitch.gql.RaidSettingsQuery
import tv.twitch.gql.type.IncomingRaidsPolicy

class RaidSettingsParser @Inject constructor() {

    fun getIncomingRaidsPolicy(policy: IncomingRaidPolicy) = when (policy) {
        IncomingRaidPolicy.AllowAll -> IncomingRaidsPolicy.ALL
        IncomingRaidPolicy.Restricted -> IncomingRaidsPolicy.NETWORK
        IncomingRaidPolicy.BlockAll -> IncomingRaidsPolicy.NONE
    }

    /**
     * Returns null when currentUser, its raidSettings or the policy field is absent.
     */
    fun parseIncomingRaidPolicy(data: RaidSettingsQuery.Data): IncomingRaidPolicy? {
        return data.currentUser?.raidSettings?.incomingRaidsPolicy
            ?.let { parseIncomingRaidPolicy(it) }
    }

    fun parseIncomingRaidPolicy(data: RaidSettingsMutation.Data): IncomingRaidPolicy? {
        return data.updateRaidSettings?.user?.raidSettings?.incomingRaidsPolicy
            ?.let { parseIncomingRaidPolicy(it) }
    }

    private fun parseIncomingRaidPolicy(policy: IncomingRaidsPolicy): IncomingRaidPolicy {
        return when (policy) {
            IncomingRaidsPolicy.ALL -> IncomingRaidPolicy.AllowAll
            IncomingRaidsPolicy.NETWORK -> IncomingRaidPolicy.Restricted
            // An unrecognized server value (UNKNOWN__) falls back to BlockAll.
            IncomingRaidsPolicy.NONE, IncomingRaidsPolicy.UNKNOWN__ -> IncomingRaidPolicy.BlockAll
        }
    }

}
