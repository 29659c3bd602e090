/*
 * Opens the downloadable-share bottom sheet for either a clip or a story. Each entry point wraps
 * its model in a ShareableDownload under the shareableDownload key and adds the injected screen
 * and medium names to the fragment's arguments. It then shows the fragment through the fragment
 * router under one fixed tag.
 */
package tv.twitch.android.shared.share.downloadable.menu

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownload

class ShareDownloadableButtonRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
    @Named("screenName") private val screenName: String?,
    @Named("medium") private val medium: String?,
) {
    fun showClipShareMenu(clipModel: ClipModel, clipAsset: ClipAsset) {
        ShareDownloadableMenuDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("shareableDownload", ShareableDownload.Clip(clipModel, clipAsset))
                this@ShareDownloadableButtonRouter.putTrackingExtras(this)
            }
            showDialogFragment(this)
        }
    }

    fun showStoryShareMenu(story: CreatorBrief, onDismissListener: (() -> Unit)?) {
        ShareDownloadableMenuDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("shareableDownload", ShareableDownload.Story(story))
                this@ShareDownloadableButtonRouter.putTrackingExtras(this)
            }
            // The dismiss listener is set before the dialog is shown. A null listener is passed
            // through as given.
            setOnDismissListener(onDismissListener)
            showDialogFragment(this)
        }
    }

    private fun showDialogFragment(dialogFragment: DialogFragment) {
        // Clip and story menus share this tag, so the router's if-empty check treats the two kinds
        // alike.
        fragmentRouter.showDialogFragmentIfEmpty(activity, dialogFragment, "CreatorShareMenuDialogFragment")
    }

    /**
     * Each tracking name is written only when it is non-null, so an absent key in the arguments
     * means that name was not injected.
     */
    private fun putTrackingExtras(bundle: Bundle) {
        screenName?.let { bundle.putString("screenName", it) }
        medium?.let { bundle.putString("medium", it) }
    }
}
