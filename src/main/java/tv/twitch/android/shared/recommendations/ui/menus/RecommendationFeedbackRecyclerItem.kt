/*
 * Renders one RecommendationMenuModel as a RecyclerView row. The adapter asks for the layout id
 * and a generator, and the generator wraps the inflated view in RecommendationFeedbackViewHolder,
 * which looks up its four child views once. bindToViewHolder then fills those views from the model
 * and wires the remove button to the optional action callback.
 */
package tv.twitch.android.shared.recommendations.ui.menus

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.recommendations.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.menus.core.MenuModel

class RecommendationFeedbackRecyclerItem(
    context: Context,
    model: RecommendationMenuModel,
    private val actionClickedListener: ((menuModel: MenuModel) -> Unit)?
) : ModelRecyclerAdapterItem<RecommendationMenuModel>(
    context,
    model
) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? RecommendationFeedbackViewHolder)?.let {
            it.thumbnail.setImageURL(model.imageUrl)
            it.title.text = model.title
            // subTitleResId must be a valid string resource id, or getString throws.
            it.subtitle.text = context.getString(model.subTitleResId)
            // Each bind replaces the previous click listener, so a recycled row reports its
            // current model. If the callback is null, a tap does nothing.
            it.removeButton.setOnClickListener {
                actionClickedListener?.invoke(model)
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.recommendation_menu_view

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator {
            RecommendationFeedbackViewHolder(it)
        }

    class RecommendationFeedbackViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val thumbnail: NetworkImageWidget = view.findViewById(R.id.recommendation_thumbnail)
        val title: TextView = view.findViewById(R.id.recommendation_item_title)
        val subtitle: TextView = view.findViewById(R.id.recommendation_item_subtitle)
        val removeButton: ImageView = view.findViewById(R.id.recommendation_remove_button)
    }
}
