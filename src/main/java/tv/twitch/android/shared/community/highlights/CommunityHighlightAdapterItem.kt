/*
 * Binds one highlight model into a list row by moving the model's own banner view into one of the
 * row's two FrameLayout containers. For expanded models it also handles the expanded view, using
 * the other container. The view holder remembers the bound model so that on recycle it can detach
 * those views, which frees them to be attached elsewhere later.
 */
package tv.twitch.android.shared.community.highlights

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.twitch.android.app.core.setHeightBasedOnFontScale
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.resources.R as CoreR

/*
When moving a community highlight to another ViewGroup, you must detach the
highlight. For views, call
    removeFromParentAndAddToContainer(highlightView, newContainer)

Make sure you use the correct highlightView to move!
 */
class CommunityHighlightAdapterItem(
    context: Context,
    override var model: CommunityHighlightViewModel
) : ModelRecyclerAdapterItem<CommunityHighlightViewModel>(context, model) {

    // Note, overlay layout params are handled dynamically
    inner class CommunityHighlightViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        private val bannerContainer: FrameLayout = itemView.findViewById(R.id.highlight_item_banner_container)
        private val expandedContainer: FrameLayout = itemView.findViewById(R.id.highlight_item_expanded_container)
        /**
         * Set on each bind and cleared on recycle; onRecycled reads it to know which views to
         * detach.
         */
        private var boundModel: CommunityHighlightViewModel? = null
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            super.onBindDataItem(item)
            to(item, CommunityHighlightAdapterItem::class.java)?.let { wrappedHighlight ->
                boundModel = wrappedHighlight.model
                // Cleared first, so a view left from an earlier bind of this reused holder does
                // not stay beside the new banner.
                bannerContainer.removeAllViews()
                (wrappedHighlight.model as? CommunityHighlightExpandedViewModel)?.let { expandedModel ->
                    bannerContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                    // Below puts the expanded view in this row's own container; any other
                    // placement keeps it out of the row and empties that container.
                    if (expandedModel.placement == CommunityHighlightExpandedPlacement.Below) {
                        expandedModel.expandedViewDelegate.removeFromParentAndAddToContainer(expandedContainer)
                    } else {
                        expandedContainer.removeAllViews()
                    }

                    // FILL_CHAT, the only other value, falls to the else branch and gets a height
                    // of 0.
                    if (expandedModel.height == CommunityHighlightExpandedContainerHeight.WRAP_CONTENT) {
                        expandedContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        expandedContainer.layoutParams.height = 0
                    }

                } ?: run {
                    // Plain highlights get a fixed banner height from a dimension scaled by font
                    // size, and lose any expanded view kept from an earlier bind.
                    bannerContainer.setHeightBasedOnFontScale(CoreR.dimen.highlight_banner_height, true)
                    expandedContainer.removeAllViews()
                }
                // Runs for both kinds of model after the containers are set up, moving the banner
                // view from wherever it was attached.
                wrappedHighlight.model.bannerViewDelegate.removeFromParentAndAddToContainer(bannerContainer)
            }

        }

        override fun onRecycled() {
            val recycledModel = boundModel
            boundModel = null
            // boundModel is cleared before detaching, so the holder keeps no reference to views it
            // no longer shows.
            recycledModel?.bannerViewDelegate?.maybeDetachHighlight()
            (recycledModel as? CommunityHighlightExpandedViewModel)?.expandedViewDelegate?.let { it.maybeDetachHighlight() }
            super.onRecycled()
        }
    }

    override fun newViewHolderGenerator() = ViewHolderGenerator { itemView: View ->
        CommunityHighlightViewHolder(itemView)
    }

    override fun getViewHolderResId() = R.layout.community_highlight_item
}
