/*
 * Two parcelable singleton broadcast destinations, IRL or game, passable through Android bundles
 * and intents.
 */
package tv.twitch.android.broadcast

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CreatorBroadcastDestination : Parcelable {
    @Parcelize
    object IrlBroadcast: CreatorBroadcastDestination()
    @Parcelize
    object GameBroadcast: CreatorBroadcastDestination()
}
