/*
 * Builds the catalog's pill page, one of the primitives pages, from a context and a container.
 */
package tv.twitch.android.catalog.ui

import android.content.Context
import android.view.ViewGroup
import tv.twitch.android.catalog.ui.primitives.CatalogPillViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

internal object CatalogPillViewDelegateFactory : Function3<@ParameterName(name = "context") Context, @ParameterName(name = "container") ViewGroup, @ParameterName(name = "drawerViewDelegate") BottomSheetBehaviorViewDelegate, BaseViewDelegate> {
    /**
     * The drawer delegate is not forwarded to the page, and each call returns a newly built pill
     * page.
     */
    override fun invoke(context: Context, container: ViewGroup, drawerViewDelegate: BottomSheetBehaviorViewDelegate): BaseViewDelegate =
            CatalogPillViewDelegate(context, container)
}
