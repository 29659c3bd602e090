package tv.twitch.android.shared.ui.menus.dropdown

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.core.MenuModel

/**
 * A settings row with a dropdown of the adapter's options, opened on [selectedOption]; a choice is
 * reported to [dropDownMenuItemSelection] with its position in the adapter.
 */
class DropDownMenuModel<T>(
    val arrayAdapter: ArrayAdapter<T>,
    val selectedOption: Int,
    primaryText: CharSequence?,
    secondaryText: CharSequence? = null,
    auxiliaryText: String? = null,
    clickListener: View.OnClickListener? = null,
    val dropDownMenuItemSelection: DropDownMenuItemSelection<T>? = null
) : MenuModel.SingleItemModel(primaryText, secondaryText, auxiliaryText, null, clickListener) {

    fun interface DropDownMenuItemSelection<T> {
        fun onDropDownItemSelected(model: DropDownMenuModel<T>, position: Int)
    }

    override fun toRecyclerAdapterItem(
        context: Context,
        listener: SettingActionListener?,
        visibilityProvider: VisibilityProvider?
    ): DropDownMenuRecyclerItem<T> = DropDownMenuRecyclerItem(context, this)
}
