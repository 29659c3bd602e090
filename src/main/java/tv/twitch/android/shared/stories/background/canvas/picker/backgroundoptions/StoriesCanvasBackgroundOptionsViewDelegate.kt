/*
 * Builds the picker's view: a wrapper layout whose list container holds a three-column grid, which
 * the presenter later gives an adapter.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.stories.background.canvas.picker.databinding.StoriesCanvasBackgroundsGridWrapperBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig

class StoriesCanvasBackgroundOptionsViewDelegate @Inject constructor(
    private val inflater: LayoutInflater,
    private val binding: StoriesCanvasBackgroundsGridWrapperBinding = StoriesCanvasBackgroundsGridWrapperBinding.inflate(inflater),
) : BaseViewDelegate(binding.root) {
    /**
     * Created in a property initializer, so the binding must already exist; when none is passed,
     * the constructor default inflates it from the same inflater.
     */
    private val listViewDelegate = createListViewDelegate()

    private fun createListViewDelegate(): ContentListViewDelegate {
        // No parent is given here; the list is moved into listContainer afterwards, with zero item
        // spacing and exactly three items per row.
        return ContentListViewDelegate.createCustom(
            inflater,
            null,
            ListViewDelegateConfig.custom(
                ListOrGridSpacingItemDecoration(context, R.dimen.margin_none),
                SpanCountStrategy.ConstantItemCount(3),
            ),
        ).apply {
            // The grid is given this id before being moved into the wrapper.
            setGridViewId(R.id.stories_canvas_background_options_recycler)
            removeFromParentAndAddTo(binding.listContainer)
        }
    }

    fun setAdapter(adapter: TwitchSectionAdapter) {
        listViewDelegate.setAdapter(adapter)
    }

    companion object
}
