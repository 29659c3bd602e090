/*
 * Opens the clip share menu. It builds a ShareClipMenuDialogFragment whose arguments carry the
 * clip, its asset, and the injected screen name and medium. It then passes that fragment, with the
 * fragment's TAG, to the fragment router's showDialogFragmentIfEmpty.
 */
package tv.twitch.android.shared.share.clip.menu

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.routing.routers.IFragmentRouter

class ShareClipButtonRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
    @Named("screenName") private val screenName: String?,
    @Named("medium") private val medium: String?
) {

    fun showShareMenu(clipModel: ClipModel, clipAsset: ClipAsset) {
        val dialogFragmentCreator = ShareClipMenuDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ShareClipMenuDialogFragment.ARG_CLIP_MODEL, clipModel)
                putParcelable(ShareClipMenuDialogFragment.ARG_CLIP_ASSET, clipAsset)
                putString(ShareClipMenuDialogFragment.ARG_SCREEN_NAME, screenName)
                // Medium is written only when non-null, while screenName is stored even when null.
                medium?.let {
                    putString(ShareClipMenuDialogFragment.ARG_MEDIUM, it)
                }
            }
        }
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            dialogFragmentCreator,
            ShareClipMenuDialogFragment.TAG,
        )
    }
}
