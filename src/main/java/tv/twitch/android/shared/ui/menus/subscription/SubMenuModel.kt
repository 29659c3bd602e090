/*
 * Describes a menu row that leads somewhere else. It adds an optional SettingsDestination and an
 * enabled flag (true by default) to the text fields held by the base model, and turns itself into
 * a SubMenuRecyclerItem that carries the listener.
 */
package tv.twitch.android.shared.ui.menus.subscription

import android.content.Context
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.core.MenuModel

class SubMenuModel : MenuModel.SingleItemModel {
    val destination: SettingsDestination?
    val isEnabled: Boolean

    constructor(
        primaryText: String,
        description: CharSequence? = null,
        auxiliaryText: String? = null,
        destination: SettingsDestination? = null,
        isEnabled: Boolean = true
    ) : super(primaryText, description, auxiliaryText) {
        this.destination = destination
        this.isEnabled = isEnabled
    }

    override fun toRecyclerAdapterItem(
        context: Context,
        listener: SettingActionListener?,
        provider: VisibilityProvider?
    ): SubMenuRecyclerItem {
        // The context and visibility provider go unused; only this model and the listener reach
        // the item.
        return SubMenuRecyclerItem(this, listener)
    }

}
