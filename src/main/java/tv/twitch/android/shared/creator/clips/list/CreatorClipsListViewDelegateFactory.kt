/*
 * Builds the clips list view delegate and chooses its mode from the injected ListConfig. A
 * non-null staticItemCount gives a delegate backed by the plain RecyclerView. Any other config
 * gives one that wraps a new single-column ContentListViewDelegate. Every createViewDelegate call
 * builds a fresh view delegate and, in the second case, a fresh content list delegate as well.
 */
package tv.twitch.android.shared.creator.clips.list

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.creator.clips.list.models.ListConfig
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig

class CreatorClipsListViewDelegateFactory @Inject constructor(
    private val contextWrapper: ContextWrapper,
    private val listConfig: ListConfig
) : ViewDelegateFactory<CreatorClipsListViewDelegate>() {

    /**
     * Uses a single-column span strategy and assigns the creator_clips_list_recycler id to the
     * grid view once the delegate is created.
     */
    private fun createDefaultContentListViewDelegate(): ContentListViewDelegate {
        return ContentListViewDelegate.createCustom(
            inflater = LayoutInflater.from(contextWrapper),
            null,
            listViewConfig = ListViewDelegateConfig.custom(
                null,
                spanCountStrategy = SpanCountStrategy.singleColumn
            )
        ).apply { setGridViewId(R.id.creator_clips_list_recycler) }
    }

    fun createViewDelegateFromConfig(): CreatorClipsListViewDelegate {
        return if (listConfig.staticItemCount != null) {
            CreatorClipsListViewDelegate(contextWrapper, null)
        } else {
            CreatorClipsListViewDelegate(
                contextWrapper = contextWrapper,
                listViewDelegate = createDefaultContentListViewDelegate()
            )
        }
    }

    override fun createViewDelegate(): CreatorClipsListViewDelegate {
        return createViewDelegateFromConfig()
    }
}
