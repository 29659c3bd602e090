/*
 * Wires up a table cell demo in which a click on the first cell, or a change to the toggle or the
 * checkbox, shows a debug toast. The toggle and checkbox toasts report the checked value the
 * listener receives.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.patterns.table.TableCell
import tv.twitch.android.core.ui.kit.primitives.Checkbox
import tv.twitch.android.core.ui.kit.primitives.Toggle
import tv.twitch.android.util.ToastUtil

class CatalogTableViewDelegate(context: Context, view: ViewGroup) : BaseViewDelegate(context, LayoutInflater.from(context).inflate(R.layout.pattern_table_cell, view, false)) {
    private val cell1 = findView<TableCell>(R.id.cell_1)
    private val toggle = findView<Toggle>(R.id.toggle)
    private val checkbox = findView<Checkbox>(R.id.checkbox)

    init {
        cell1.setOnClickListener {
            ToastUtil.create(context).showDebugToast("Clicked on the first item")
        }

        // The toast text embeds isChecked, so a call with true shows "Toggled: true".
        toggle.setOnCheckedChangeListener { _, isChecked ->
            ToastUtil.create(context).showDebugToast("Toggled: $isChecked")
        }

        // Follows the same pattern as the toggle, with the text prefixed "Checkbox".
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            ToastUtil.create(context).showDebugToast("Checkbox: $isChecked")
        }
    }
}
