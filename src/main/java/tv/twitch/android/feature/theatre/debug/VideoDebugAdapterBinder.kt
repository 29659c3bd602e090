/*
 * Wraps each VideoDebugData in a VideoDebugRecyclerItem and hands the whole batch to the injected
 * adapter, replacing earlier rows.
 */
package tv.twitch.android.feature.theatre.debug

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter

class VideoDebugAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val adapter: TwitchAdapter
) {
    fun bind(list: List<VideoDebugData>) {
        // Clearing first means each call starts from an empty adapter.
        adapter.clear()
        adapter.setAdapterItems(list.map { VideoDebugRecyclerItem(activity, it) })
    }

    fun clear() = adapter.clear()

    fun getAdapter(): TwitchAdapter = adapter
}
