/*
 * Describes one informational menu row. Title, description, icon and click listener go to the
 * SingleItemModel base, while optional info text and text and background colors stay here;
 * conversion yields an InfoMenuRecyclerItem wrapping this model.
 */
package tv.twitch.android.shared.ui.menus.infomenu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.core.MenuModel

class InfoMenuModel(
    title: String?,
    description: CharSequence? = null,
    val infoText: String? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
    icon: Drawable? = null,
    clickListener: View.OnClickListener? = null
) : MenuModel.SingleItemModel(title, description, null, icon, clickListener) {
    override fun toRecyclerAdapterItem(
        context: Context,
        listener: SettingActionListener?,
        updateEventDispatcher: VisibilityProvider?
    ): InfoMenuRecyclerItem {
        // The context, listener and dispatcher are ignored, because the item reads everything from
        // this model when it is bound.
        return InfoMenuRecyclerItem(this)
    }
}
