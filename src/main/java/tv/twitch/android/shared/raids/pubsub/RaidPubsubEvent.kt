/*
 * States what a raid message means to a subscriber; only Invalid carries no raid details.
 */
package tv.twitch.android.shared.raids.pubsub

sealed class RaidPubsubEvent {
    data class Start(val raidEventInfo: RaidEventInfo) : RaidPubsubEvent()

    data class Update(val raidEventInfo: RaidEventInfo) : RaidPubsubEvent()

    data class Cancel(val raidEventInfo: RaidEventInfo) : RaidPubsubEvent()

    data class Go(val raidEventInfo: RaidEventInfo) : RaidPubsubEvent()

    object Invalid : RaidPubsubEvent()
}
