package tv.twitch.android.shared.hypetrain.ongoing.expanded

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter

/**
 * Adapter binder responsible for creating and setting item models on
 * `TwitchAdapter`.
 */
class HypeTrainEmoteRewardAdapterBinder @Inject constructor(
    private val context: Context,
    internal val adapter: TwitchAdapter
) {
    /**
     * Replaces all adapter items with one item per emote, in list order; an empty list clears the
     * adapter.
     */
    fun setItems(emotes: List<HypeTrainEmoteViewModel>) {
        // Create adapter items from view models
        adapter.setAdapterItems(
            emotes.map {
                HypeTrainEmoteRewardAdapterItem(
                    context = context,
                    emote = it
                )
            }
        )
    }
}
