/*
 * Shows a container screen whose button opens the action sheet content inside a bottom sheet. The
 * content delegate is built once with this screen, so every press shows the same instance.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class CatalogActionSheetViewDelegate(
    context: Context,
    view: ViewGroup,
    bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.pattern_action_sheet_container, view, false)
) {
    private val bottomSheetContent = ActionSheetContentViewDelegate(context)

    init {
        findView<Button>(R.id.show_action_sheet).setOnClickListener {
            bottomSheetBehaviorViewDelegate.show(bottomSheetContent)
        }
    }
}
