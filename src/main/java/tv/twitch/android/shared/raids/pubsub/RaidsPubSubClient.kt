/*
 * Subscribes to a channel's raid pubsub topic and turns each message into a RaidPubsubEvent by
 * tracking each raid's progress. Two sets shared by every stream from this instance hold raids in
 * progress and raids already ended. A raid's first update becomes Start, later ones Update, and Go
 * or Cancel ends it. Messages for ended or unknown raids, or of unknown type, become Invalid.
 * Ending any returned stream clears both sets.
 */
package tv.twitch.android.shared.raids.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic

class RaidsPubSubClient @Inject constructor(
    private val pubSubController: PubSubController
) {
    /**
     * Raids that got a Start but no Go or Cancel yet.
     */
    private val activeRaidIds = mutableSetOf<String>()
    // Raids that already went or were cancelled; later events for them are treated as invalid
    private val completedRaidIds = mutableSetOf<String>()

    fun subscribeToRaidEvents(channelId: Int): Flowable<RaidPubsubEvent> {
        return subscribeToRaidEvents(channelId.toString())
    }

    fun subscribeToRaidEvents(channelId: String): Flowable<RaidPubsubEvent> {
        return pubSubController.subscribeToTopic(
            PubSubTopic.RAID.forChannelId(channelId), RaidEventResponseModel::class.java
        ).map {
            val raidEventInfo = it.raidEventInfo
            val raidId = raidEventInfo.raidId
            val type = RaidEventType.fromStr(it.raidTypeStr)
            // Example for one id: update, update, go, update yields Start, Update, Go, Invalid.
            when (type) {
                RaidEventType.RaidGo -> {
                    // Recorded before the check, so a repeated Go also maps to Invalid.
                    completedRaidIds.add(raidId)
                    if (activeRaidIds.contains(raidId)) {
                        activeRaidIds.remove(raidId)
                        RaidPubsubEvent.Go(raidEventInfo)
                    } else {
                        RaidPubsubEvent.Invalid
                    }
                }
                RaidEventType.RaidCancel -> {
                    completedRaidIds.add(raidId)
                    if (activeRaidIds.contains(raidId)) {
                        activeRaidIds.remove(raidId)
                        RaidPubsubEvent.Cancel(raidEventInfo)
                    } else {
                        RaidPubsubEvent.Invalid
                    }
                }
                RaidEventType.RaidUpdate -> {
                    // Checked first so an update after Go or Cancel cannot start the raid again.
                    if (completedRaidIds.contains(raidId)) {
                        RaidPubsubEvent.Invalid
                    } else if (activeRaidIds.contains(raidId)) {
                        RaidPubsubEvent.Update(raidEventInfo)
                    } else {
                        activeRaidIds.add(raidId)
                        RaidPubsubEvent.Start(raidEventInfo)
                    }
                }
                else -> {
                    RaidPubsubEvent.Invalid
                }
            }
        }.doFinally {
            // Runs on completion, error or disposal, and also resets tracking for other live
            // subscriptions.
            activeRaidIds.clear()
            completedRaidIds.clear()
        }
    }
}
