/*
 * Builds the catalog's action sheet page from a context, a container and the bottom sheet
 * behaviour delegate.
 */
package tv.twitch.android.catalog.ui

import android.content.Context
import android.view.ViewGroup
import tv.twitch.android.catalog.ui.patterns.CatalogActionSheetViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

internal object CatalogActionSheetViewDelegateFactory : Function3<@ParameterName(name = "context") Context, @ParameterName(name = "container") ViewGroup, @ParameterName(name = "bottomSheet") BottomSheetBehaviorViewDelegate, BaseViewDelegate> {
    /**
     * The bottom sheet is passed through to the page rather than dropped, and each call makes a
     * new page instance.
     */
    override fun invoke(context: Context, container: ViewGroup, bottomSheet: BottomSheetBehaviorViewDelegate): BaseViewDelegate =
            CatalogActionSheetViewDelegate(context, container, bottomSheet)
}
