/*
 * Renders one emote modification choice as a tappable icon in a RecyclerView list and reports taps
 * through a shared event dispatcher. The adapter creates a ModificationViewHolder through
 * newViewHolderGenerator and inflates the layout from getViewHolderResId. bindToViewHolder then
 * applies the selection, the theme-dependent icon, the tint and the enabled state. Selection is
 * held in the item itself: updateSelectedState changes it, and the view only shows the change
 * after the next bind.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.models.communitypoints.EmoteVariantModel
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardFlowViewDelegate
import tv.twitch.android.shared.ui.elements.image.SquareNetworkImageWidget

class ModificationRecyclerItem(
    private val context: Context,
    private val model: EmoteVariantModel,
    private val state: CommunityPointsRewardFlowViewDelegate.State.ModifySelectedEmote,
    private val eventDispatcher: EventDispatcher<CommunityPointsRewardFlowViewDelegate.Event.ModificationSelected>
) : RecyclerAdapterItem {
    /**
     * Starts false, so a freshly built item draws as unselected until updateSelectedState marks
     * it.
     */
    private var isSelected: Boolean = false
    class ModificationViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val icon: SquareNetworkImageWidget = itemView.findViewById(R.id.modification_icon)
    }

    override fun getViewHolderResId(): Int = R.layout.modification_item

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ModificationViewHolder) {
            viewHolder.icon.isSelected = isSelected
            // When night mode is enabled the light icon URL is used; otherwise the dark one is
            // used.
            viewHolder.icon.setImageURL(
                if (ThemeManager.isNightModeEnabled(context))
                    model.modifierIconLight
                else
                    model.modifierIconDark
            )
            // Selected icons get a black tint, and passing null clears any tint left on a recycled
            // holder by an earlier item.
            val colorFilter = if (isSelected) {
                ColorStateList.valueOf(ContextCompat.getColor(context, UiKitR.color.black))
            } else null
            ImageViewCompat.setImageTintList(viewHolder.icon, colorFilter)
            // An enabled item gets full opacity and a click listener that pushes
            // ModificationSelected with this item's state and model. A disabled item is dimmed to
            // half opacity, and no listener is set here.
            if (!model.isDisabled) {
                viewHolder.icon.isEnabled = true
                viewHolder.icon.alpha = 1.0f
                viewHolder.icon.setOnClickListener {
                    eventDispatcher.pushEvent(
                        CommunityPointsRewardFlowViewDelegate.Event.ModificationSelected(
                            state = state,
                            selectedModification = model
                        )
                    )
                }
            } else {
                viewHolder.icon.isEnabled = false
                viewHolder.icon.alpha = 0.5f
            }
        }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator(::ModificationViewHolder)

    /**
     * Compares with equals, so a null selection or a different model clears the flag, and the
     * caller must trigger a rebind to show the change.
     */
    fun updateSelectedState(selectedModification: EmoteVariantModel?) {
        isSelected = selectedModification?.equals(model) ?: false
    }
}
