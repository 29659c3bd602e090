/*
 * Builds the catalog's checkmark page from a context and a container; the drawer delegate argument
 * is not used.
 */
package tv.twitch.android.catalog.ui

import android.content.Context
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

internal object CatalogCheckmarkViewDelegateFactory : Function3<@ParameterName(name = "context") Context, @ParameterName(name = "container") ViewGroup, @ParameterName(name = "drawerViewDelegate") BottomSheetBehaviorViewDelegate, BaseViewDelegate> {
    /**
     * The page class has no import, so it resolves from this package, and each call creates a new
     * instance.
     */
    override fun invoke(context: Context, container: ViewGroup, drawerViewDelegate: BottomSheetBehaviorViewDelegate): BaseViewDelegate =
            CatalogCheckmarkViewDelegate(context, container)
}
