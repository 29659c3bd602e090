/*
 * Describes one removable recommendation row in a menu and turns itself into a
 * RecommendationFeedbackRecyclerItem, passing its own action callback along.
 */
package tv.twitch.android.shared.recommendations.ui.menus

import android.content.Context
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.core.MenuModel

data class RecommendationMenuModel @JvmOverloads constructor(
    val imageUrl: String,
    val title: String,
    val subTitleResId: Int,
    val feedbackId: String,
    val itemId: String,
    private val actionClickedListener: ((menuModel: MenuModel) -> Unit)?
) : MenuModel.SingleItemModel(
    title,
    null
) {

    /**
     * The listener and provider arguments are ignored. Clicks reach only the callback held by this
     * model, which, as a constructor property, also takes part in equals and hashCode.
     */
    override fun toRecyclerAdapterItem(
        context: Context,
        listener: SettingActionListener?,
        provider: VisibilityProvider?
    ): RecommendationFeedbackRecyclerItem {
        return RecommendationFeedbackRecyclerItem(context, this, actionClickedListener)
    }
}
