/*
 * Opens the more-options menu for one video as a dialog fragment and hands a delete choice back to
 * the caller. The result listener is attached before the dialog is passed to the fragment router.
 */
package tv.twitch.android.shared.videos.list.optionsmenu

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.IFragmentRouter

/**
 * Router for the bottom sheet dialog that shows the more options menu.
 */
class VideoMoreOptionsMenuRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {

    fun showVideoMoreOptionsBottomSheet(
        vodModel: VodModel,
        onDeleteListener: (VodModel) -> Unit
    ) {
        val videosMoreOptionsMenuFragment = VideoMoreOptionsMenuFragment.create(vodModel)

        // Only DeleteClicked is handled here. The callback gets the vodModel captured by this
        // call, not a value carried by the result.
        videosMoreOptionsMenuFragment.setOnFragmentResultListener {
            when (it) {
                is VideoMoreOptionsMenuFragment.FragmentResult.DeleteClicked ->
                    onDeleteListener(vodModel)
            }
        }

        // The fixed tag names this dialog to the fragment router.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            videosMoreOptionsMenuFragment,
            "VideoMoreOptionsMenuFragmentTag"
        )
    }
}
