/*
 * Opens the clip manager by adding a new fragment through the fragment router with the clip, the
 * optional asset and the tracking medium in its argument bundle, after setting the navigation tag.
 * Closing pops the activity's fragment back stack immediately.
 */
package tv.twitch.android.feature.creator.content

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment
import tv.twitch.android.models.CreatorMode
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.NavTagManager

class InternalCreatorContentRouterImpl @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) : InternalCreatorContentRouter {
    override fun openClipManager(medium: String, clipModel: ClipModel, asset: ClipAsset?) {
        NavTagManager.setOrAppend(CreatorMode.ContentTap)

        val fragment = CreatorContentClipManagerFragment()
        val bundle = Bundle().apply {
            // These keys must match the ones the fragment's module and the fragment's companion
            // use. A null asset is still stored, but the module's asset lookup then throws.
            putParcelable("clipModel", clipModel)
            putParcelable("clipAsset", asset)
            putString("medium", medium)
        }

        fragmentRouter.addOrRecreateFragment(
            activity,
            fragment,
            "ClipManagerFragment",
            bundle
        )
    }

    override fun exitClipManager() {
        fragmentRouter.popBackStackImmediateIgnoringIllegalStateException(activity.supportFragmentManager)
    }
}
