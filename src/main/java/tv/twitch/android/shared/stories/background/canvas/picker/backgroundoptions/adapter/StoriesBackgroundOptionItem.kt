/*
 * Wraps one StoriesBackground as a recycler adapter item that inflates the background grid layout
 * and builds its view holder. The holder gets the shared dispatcher, so taps on any item reach the
 * same event stream.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions.adapter

import android.content.Context
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.picker.R

class StoriesBackgroundOptionItem(
    context: Context,
    model: StoriesBackground,
    private val selectedItemDispatcher: EventDispatcher<StoriesBackground>
) : ModelRecyclerAdapterItem<StoriesBackground>(context, model) {

    override fun getViewHolderResId(): Int = R.layout.stories_background_grid_item

    /**
     * Each holder made here gets the same dispatcher that was passed into this item.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view ->
        StoriesBackgroundOptionItemViewHolder(view, selectedItemDispatcher)
    }
}
