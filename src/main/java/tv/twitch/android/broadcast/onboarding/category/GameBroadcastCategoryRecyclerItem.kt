/*
 * Renders one category view model into its list row and turns taps into selection events. The row
 * layout and view holder type come from the two overrides, and bindToViewHolder fills the holder,
 * marks the selected row and attaches the click listener that pushes the current model to the
 * shared dispatcher.
 */
package tv.twitch.android.broadcast.onboarding.category

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ui.elements.GlideHelper

class GameBroadcastCategoryRecyclerItem(
    context: Context,
    viewModel: GameBroadcastCategoryViewModel,
    private val eventDispatcher: EventDispatcher<GameBroadcastCategoryAdapterBinder.CategorySelectedEvent>
) : ModelRecyclerAdapterItem<GameBroadcastCategoryViewModel>(context, viewModel) {
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? GameBroadcastCategoryViewHolder)?.let {
            with(it) {
                boxArtImage.setImageDisplayMode(GlideHelper.DisplayMode.ROUNDED_CORNERS)
                boxArtImage.setImageURL(model.categoryModel.boxArtUrl)
                categoryName.text = model.categoryModel.category
                // Resource 0 clears the background, so a recycled row that was selected before
                // loses its border when bound to an unselected model.
                itemView.setBackgroundResource(
                    if (model.isSelected) {
                        R.drawable.purple_button_border_3dp
                    } else {
                        0
                    }
                )
                itemView.setOnClickListener {
                    eventDispatcher.pushEvent(GameBroadcastCategoryAdapterBinder.CategorySelectedEvent(model))
                }
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.game_broadcast_category_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view: View ->
        GameBroadcastCategoryViewHolder(view)
    }
}
