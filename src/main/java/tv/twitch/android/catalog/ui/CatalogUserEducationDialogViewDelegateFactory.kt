package tv.twitch.android.catalog.ui

import android.content.Context
import android.view.ViewGroup
import tv.twitch.android.catalog.ui.patterns.CatalogUserEducationDialogViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

/**
 * Builds a user education dialog page for the catalog drawer; the drawer delegate argument is not used.
 */
internal object CatalogUserEducationDialogViewDelegateFactory : Function3<@ParameterName(name = "context") Context, @ParameterName(name = "container") ViewGroup, @ParameterName(name = "drawerViewDelegate") BottomSheetBehaviorViewDelegate, BaseViewDelegate> {
    override fun invoke(context: Context, container: ViewGroup, drawerViewDelegate: BottomSheetBehaviorViewDelegate): BaseViewDelegate =
            CatalogUserEducationDialogViewDelegate(context, container)
}
