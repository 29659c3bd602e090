/*
 * Contract for raid network calls. Cancel and create come in String and Int channel-id overloads
 * and report typed outcomes, while join and leave only complete or fail.
 */
package tv.twitch.android.shared.raids

import io.reactivex.Completable
import io.reactivex.Single

interface IRaidsApi {

    fun cancelRaid(channelId: String): Single<CancelRaidStatus>

    fun cancelRaid(channelId: Int): Single<CancelRaidStatus>

    fun createRaid(sourceChannelId: String, targetChannelId: String): Single<CreateRaidStatus>

    fun createRaid(sourceChannelId: Int, targetChannelId: Int): Single<CreateRaidStatus>

    fun joinRaid(channelId: String): Completable

    fun leaveRaid(channelId: String): Completable

    fun goRaid(channelId: String): Single<String>
}
