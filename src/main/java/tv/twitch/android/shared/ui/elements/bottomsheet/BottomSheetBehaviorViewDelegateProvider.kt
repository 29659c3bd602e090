package tv.twitch.android.shared.ui.elements.bottomsheet

import android.view.LayoutInflater
import javax.inject.Inject

/**
 * Makes a new bottom sheet, with its own layout, on each call.
 */
class BottomSheetBehaviorViewDelegateProvider @Inject constructor(private val layoutInflater: LayoutInflater) {
    fun provide(): BottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.inflate(layoutInflater)
}
