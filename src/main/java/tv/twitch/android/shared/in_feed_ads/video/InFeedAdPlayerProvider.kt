/*
 * Exposes, per feed item id, a stream of an optional player, plus calls to activate an item's
 * player and pause the latest one.
 */
package tv.twitch.android.shared.in_feed_ads.video

import io.reactivex.Flowable
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.util.Optional

interface InFeedAdPlayerProvider {
    fun playerForItemObservable(itemId: String): Flowable<Optional<TwitchPlayer>>
    fun activatePlayerForItem(itemId: String, startPlayback: Boolean)
    fun pauseLatestPlayer()
}
