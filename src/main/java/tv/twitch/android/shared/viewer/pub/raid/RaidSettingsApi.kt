/*
 * Reads and writes the incoming raid policy, with each call emitting one policy.
 */
package tv.twitch.android.shared.viewer.pub.raid

import io.reactivex.Single

interface RaidSettingsApi {
    /**
     * Setting takes a user id, but reading takes none.
     */
    fun setIncomingRaidsPolicy(userId: String, policy: IncomingRaidPolicy): Single<IncomingRaidPolicy>
    fun getIncomingRaidsPolicy(): Single<IncomingRaidPolicy>
}
