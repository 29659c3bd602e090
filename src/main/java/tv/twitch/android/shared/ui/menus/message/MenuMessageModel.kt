/*
 * Describes a single text row for a menu: the text, its gravity (centered by default), an optional
 * style resource and an optional click listener. When the menu builds its adapter items, the row
 * turns itself into a MessageRecyclerItem built from the context and this model.
 */
package tv.twitch.android.shared.ui.menus.message

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.annotation.StyleRes
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.core.MenuModel

class MenuMessageModel(
    primaryText: CharSequence,
    val gravity: Int = Gravity.CENTER,
    @StyleRes val styleResId: Int? = null,
    val textClickListener: View.OnClickListener? = null
) : MenuModel.SingleItemModel(primaryText) {

    override fun toRecyclerAdapterItem(
        context: Context,
        listener: SettingActionListener?,
        provider: VisibilityProvider?
    ): MessageRecyclerItem = MessageRecyclerItem(context, this)
}
