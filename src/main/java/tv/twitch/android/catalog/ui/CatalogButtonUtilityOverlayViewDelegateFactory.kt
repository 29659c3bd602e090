/*
 * Builds the catalog's utility overlay button page from a context and a container, as a Function3
 * value that callers can store and invoke.
 */
package tv.twitch.android.catalog.ui

import android.content.Context
import android.view.ViewGroup
import tv.twitch.android.catalog.ui.primitives.CatalogButtonUtilityOverlayViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

internal object CatalogButtonUtilityOverlayViewDelegateFactory : Function3<@ParameterName(name = "context") Context, @ParameterName(name = "container") ViewGroup, @ParameterName(name = "drawerViewDelegate") BottomSheetBehaviorViewDelegate, BaseViewDelegate> {
    /**
     * The drawer delegate argument is ignored, and each call returns a new page.
     */
    override fun invoke(context: Context, container: ViewGroup, drawerViewDelegate: BottomSheetBehaviorViewDelegate): BaseViewDelegate =
            CatalogButtonUtilityOverlayViewDelegate(context, container)
}
