/*
 * Builds the demo content for an action sheet: four table rows plus a toggle, a checkbox and a
 * checkmark. Each of these is wired in init to show a debug toast describing the interaction, such
 * as the row text or the new checked value. The layout is inflated with no parent and is not
 * attached, so whoever hosts this delegate decides where the view goes.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow
import tv.twitch.android.core.ui.kit.primitives.Checkbox
import tv.twitch.android.core.ui.kit.primitives.Checkmark
import tv.twitch.android.core.ui.kit.primitives.Toggle
import tv.twitch.android.util.ToastUtil

class ActionSheetContentViewDelegate(context: Context) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.pattern_action_sheet_content, null, false)
) {
    private val row1: ActionSheetTableRow = findView(R.id.row_1)
    private val row2: ActionSheetTableRow = findView(R.id.row_2)
    private val row3: ActionSheetTableRow = findView(R.id.row_3)
    private val row4: ActionSheetTableRow = findView(R.id.row_4)
    private val toggle: Toggle = findView(R.id.toggle)
    private val checkbox: Checkbox = findView(R.id.checkbox)
    private val checkmark: Checkmark = findView(R.id.checkmark)

    init {
        // One loop gives all four rows the same handler, and each closure keeps its own row so the
        // toast names the row that was tapped.
        listOf(row1, row2, row3, row4).forEach { row ->
            row.setOnClickListener {
                ToastUtil
                    .create(context)
                    .showDebugToast("Row Clicked with Text: ${row.text.orEmpty().take(100)}")
            }
        }

        // These listeners only report the new state and never change it back.
        toggle.setOnCheckedChangeListener { _, isChecked ->
            ToastUtil.create(context).showDebugToast("Toggled Value: $isChecked")
        }

        checkbox.setOnCheckedChangeListener { _, isChecked ->
            ToastUtil.create(context).showDebugToast("Checkbox Value: $isChecked")
        }

        checkmark.setOnCheckedChangeListener { _, isChecked ->
            ToastUtil.create(context).showDebugToast("Checkmark Value: $isChecked")
        }
    }
}
