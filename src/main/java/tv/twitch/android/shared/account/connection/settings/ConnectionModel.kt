/*
 * Carries one third-party connection row's display data and click handler, and turns itself into
 * the recycler item that renders it.
 */
package tv.twitch.android.shared.account.connection.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.core.MenuModel

/**
 * Passes the name, image and listener up to the single-item menu model with both middle arguments
 * null, and keeps the connection fields for the custom row.
 */
class ConnectionModel constructor(val thirdPartyName: String, val thirdPartyImage: Drawable?, val connectedIndicatorText: String, val hasConnected: Boolean, val onClickListener: View.OnClickListener) : MenuModel.SingleItemModel(thirdPartyName, null, null, thirdPartyImage, onClickListener) {
    /**
     * Ignores the context, listener and provider, so the row's clicks reach only the model's own
     * onClickListener.
     */
    override fun toRecyclerAdapterItem(context: Context, listener: SettingActionListener?, provider: VisibilityProvider?): ConnectionRecyclerItem {
        return ConnectionRecyclerItem(this)
    }
}
