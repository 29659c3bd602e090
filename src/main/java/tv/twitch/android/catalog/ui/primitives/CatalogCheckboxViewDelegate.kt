/*
 * Shows the checkbox catalog page and puts three of its checkboxes, the themed, overlay and
 * overlay-modal active ones, into the checked state once at construction. This makes the active
 * look visible without a tap.
 */
package tv.twitch.android.catalog.ui.primitives

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.primitives.Checkbox

class CatalogCheckboxViewDelegate(
    context: Context,
    view: ViewGroup
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.primitive_checkbox, view, false)
) {

    private val checkboxThemedActive = findView<Checkbox>(R.id.primitive_checkbox_themed_active_checkbox)
    private val checkboxOverlayActive = findView<Checkbox>(R.id.primitive_checkbox_overlay_active_checkbox)
    private val checkboxOverlayModalActive = findView<Checkbox>(R.id.primitive_checkbox_overlay_modal_active_checkbox)

    /**
     * This runs once. Because render does nothing, later state updates never reset these
     * checkboxes, and any toggles the user makes stay as they are.
     */
    init {
        checkboxThemedActive.setChecked(true)
        checkboxOverlayActive.setChecked(true)
        checkboxOverlayModalActive.setChecked(true)
    }

    override fun render(state: ViewDelegateState) {
        // Static catalog page; state changes need no rendering
    }
}
