/*
 * Replaces the adapter's items with one row per tip model, in list order. The adapter is public so
 * a list view can use it.
 */
package tv.twitch.android.broadcast.onboarding.streamtips

import android.content.Context

import javax.inject.Inject

import tv.twitch.android.core.adapters.TwitchAdapter

class GameBroadcastStreamTipsAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: TwitchAdapter
) {

    fun bind(models: List<GameBroadcastStreamTipModel>) {
        adapter.setAdapterItems(
            models.map {
                GameBroadcastStreamTipRecycleItem(context, it)
            }
        )
    }
}
