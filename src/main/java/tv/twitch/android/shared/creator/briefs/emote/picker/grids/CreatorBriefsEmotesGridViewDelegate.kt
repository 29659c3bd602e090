/*
 * Builds the emote grid view for the creator briefs picker. It wraps an inflated layout binding
 * and a content list delegate configured as a grid. The list's view is moved into the binding's
 * container, and the presenter supplies the adapter.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.grids

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.creator.briefs.emote.picker.databinding.CreatorBriefsEmotesGridWrapperBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.EmoteWidth
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig

class CreatorBriefsEmotesGridViewDelegate @Inject constructor(
    private val inflater: LayoutInflater,
    private val binding: CreatorBriefsEmotesGridWrapperBinding = CreatorBriefsEmotesGridWrapperBinding.inflate(inflater),
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(binding.root) {

    /**
     * This is built during construction, so it relies on the binding and inflater already being
     * set.
     */
    private val emoteListViewDelegate = createListViewDelegate()

    /**
     * Item spacing uses the zero margin resource. The column count comes from a maximum item width
     * taken from the creator briefs emote width resource.
     */
    private fun createListViewDelegate(): ContentListViewDelegate =
        ContentListViewDelegate.createCustom(
            inflater,
            null,
            ListViewDelegateConfig.custom(
                ListOrGridSpacingItemDecoration(
                    context,
                    R.dimen.margin_none
                ),
                SpanCountStrategy.MaxItemWidth(
                    EmoteWidth.CREATOR_BRIEFS_EMOTE_PICKER.marginResId
                )
            )
        ).apply {
            setGridViewId(R.id.creator_briefs_emotes_grid_recycler)
            // Moves the list view out of any current parent and into the wrapper layout's
            // container, so it appears inside this delegate's root view.
            binding.listContainer.also {
                removeFromParentAndAddTo(it)
            }
        }

    fun setAdapter(adapter: TwitchSectionAdapter) {
        emoteListViewDelegate.setAdapter(adapter)
    }
}
