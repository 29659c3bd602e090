/*
 * Supplies AgeGatingViewDelegate instances to the view factory framework. It builds them from an
 * injected LayoutInflater and BottomSheetBehaviorViewDelegate through the delegate's inflate
 * helper.
 */
package tv.twitch.android.shared.age.gating

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class AgeGatingViewDelegateFactory @Inject constructor(
    private val layoutInflater: LayoutInflater,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate
) : ViewDelegateFactory<AgeGatingViewDelegate>() {

    /**
     * Each call inflates a new layout, while every delegate from one factory shares the same
     * bottom sheet delegate.
     */
    override fun createViewDelegate(): AgeGatingViewDelegate =
        AgeGatingViewDelegate.inflate(
            inflater = layoutInflater,
            bottomSheetBehaviorViewDelegate = bottomSheetViewDelegate
        )
}
