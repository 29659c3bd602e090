/*
 * Holds the state and styling of one switch row and turns itself into a recycler item together
 * with the settings listener. The base model gets the texts, icon and top margin but a null click
 * listener; the switch, pill and title options stay in this class.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.SettingsPreferencesController
import tv.twitch.android.shared.ui.menus.core.MenuModel

/**
 * A settings row with a switch. settingsPref names the setting the switch stores, if any.
 */
class ToggleMenuModel(
    primaryText: CharSequence?,
    secondaryText: CharSequence? = null,
    auxiliaryText: String? = null,
    val toggleState: Boolean = false,
    val isEnabled: Boolean = true,
    val settingsPref: SettingsPreferencesController.SettingsPreference? = null,
    val eventName: String? = null,
    icon: Drawable? = null,
    val includeBackground: Boolean = true,
    val pillText: String? = null,
    val pillColor: Int? = null,
    val pillTextColor: Int? = null,
    val titleClickListener: View.OnClickListener? = null,
    topMarginDimenRes: Int? = null
) : MenuModel.SingleItemModel(primaryText, secondaryText, auxiliaryText, icon, null, topMarginDimenRes) {

    /**
     * The context and visibility provider are unused; only this model and the listener reach the
     * item.
     */
    override fun toRecyclerAdapterItem(
        context: Context,
        listener: SettingActionListener?,
        visibilityProvider: VisibilityProvider?
    ): ToggleMenuRecyclerItem = ToggleMenuRecyclerItem(this, listener)
}
