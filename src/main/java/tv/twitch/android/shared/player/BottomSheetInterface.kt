package tv.twitch.android.shared.player

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

/**
 * Lets a component show a view in, or hide, the player screen's bottom sheet without holding the
 * bottom sheet itself.
 */
interface BottomSheetInterface {
    fun hideBottomSheet()

    fun showBottomSheet(viewDelegate: BaseViewDelegate)
}
