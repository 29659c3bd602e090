/*
 * Adapts the alert delegate's two-argument constructor to the three-argument Function3 type shared
 * by the catalog factories, and returns the delegate as a BaseViewDelegate.
 */
package tv.twitch.android.catalog.ui

import android.content.Context
import android.view.ViewGroup
import tv.twitch.android.catalog.ui.patterns.CatalogAlertViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

/**
 * Builds an alert page for the catalog drawer; the drawer delegate argument is not used.
 */
internal object CatalogAlertViewDelegateFactory : Function3<@ParameterName(name = "context") Context, @ParameterName(name = "container") ViewGroup, @ParameterName(name = "drawerViewDelegate") BottomSheetBehaviorViewDelegate, BaseViewDelegate> {
    /**
     * Each call constructs a new delegate rather than reusing one, so every caller gets its own
     * instance for its context and container.
     */
    override fun invoke(context: Context, container: ViewGroup, drawerViewDelegate: BottomSheetBehaviorViewDelegate): BaseViewDelegate =
            CatalogAlertViewDelegate(context, container)
}
