package tv.twitch.android.shared.ui.menus

import tv.twitch.android.shared.ui.menus.subscription.SubMenuModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel

/**
 * Told about taps on settings rows: a switch flipped, or a row that opens another screen.
 */
interface SettingActionListener {
    fun onToggleClick(toggleMenuModel: ToggleMenuModel, isChecked: Boolean)

    fun onNavClick(model: SubMenuModel) {
    }
}
