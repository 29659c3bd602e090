/*
 * Shows one savant setting in a RecyclerView row. The row's text comes from a SavantSettingModel
 * built by the dialog's view model. The adapter inflates savant_settings_debug_item and makes a
 * SavantSettingsItemViewHolder through the generator. bindToViewHolder then copies the model's
 * strings into that holder's four text views.
 */
package tv.twitch.android.shared.inspection

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator

class SavantSettingsRecyclerItem(context: Context,
                                 model: SavantSettingsRecyclerItem.SavantSettingModel
) : ModelRecyclerAdapterItem<SavantSettingsRecyclerItem.SavantSettingModel>(context, model) {

    /**
     * All fields are display-ready strings except overridden, which the binding below does not
     * show.
     */
    data class SavantSettingModel(
        val key: String,
        val displayName: String,
        val description: String,
        val currentValue: String,
        val type: String,
        val overridden: Boolean
    )

    /**
     * Looks up the four text views once per inflated row. The layout returned below must contain
     * all four ids.
     */
    class SavantSettingsItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val name: TextView = view.findViewById(R.id.savant_setting_name)
        val description: TextView = view.findViewById(R.id.savant_setting_description)
        val metadata: TextView = view.findViewById(R.id.savant_setting_metadata)
        val currentValue: TextView = view.findViewById(R.id.savant_setting_value)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SavantSettingsItemViewHolder)?.let {
            it.name.text = model.displayName
            it.description.text = model.description
            // Key "foo" with type "BOOLEAN" renders as "key: foo | type: BOOLEAN".
            it.metadata.text = "key: ${model.key} | type: ${model.type}"
            it.currentValue.text = model.currentValue
        }
    }

    @LayoutRes
    override fun getViewHolderResId(): Int {
        return R.layout.savant_settings_debug_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // Each new row view is wrapped in this item's own holder type, which is the type the cast
        // in bindToViewHolder expects.
        return ViewHolderGenerator {
            SavantSettingsItemViewHolder(it)
        }
    }
}
