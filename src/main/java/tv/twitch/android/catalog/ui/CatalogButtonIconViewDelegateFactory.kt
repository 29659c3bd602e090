package tv.twitch.android.catalog.ui

import android.content.Context
import android.view.ViewGroup
import tv.twitch.android.catalog.ui.primitives.CatalogButtonIconViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

/**
 * Builds an icon button page for the catalog drawer; the drawer delegate argument is not used.
 */
internal object CatalogButtonIconViewDelegateFactory : Function3<@ParameterName(name = "context") Context, @ParameterName(name = "container") ViewGroup, @ParameterName(name = "drawerViewDelegate") BottomSheetBehaviorViewDelegate, BaseViewDelegate> {
    override fun invoke(context: Context, container: ViewGroup, drawerViewDelegate: BottomSheetBehaviorViewDelegate): BaseViewDelegate =
            CatalogButtonIconViewDelegate(context, container)
}
