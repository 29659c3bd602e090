/*
 * Implements the same routing contract through the navigator instead of the fragment router.
 * Opening sets the navigation tag, then navigates to the clip manager destination carrying the
 * clip, the asset and the medium. Exiting pops the navigator's back stack for the activity.
 */
package tv.twitch.android.feature.creator.content

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.CreatorMode
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.NavTagManager

class ViewerLandingInternalCreatorContentRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val navigator: Navigator
) : InternalCreatorContentRouter {
    override fun openClipManager(medium: String, clipModel: ClipModel, asset: ClipAsset?) {
        NavTagManager.setOrAppend(CreatorMode.ContentTap)
        navigator.navigateTo(activity, NavigationDestination.CreatorClipManager(clipModel, asset, medium))
    }

    override fun exitClipManager() {
        navigator.popBackstack(activity)
    }
}
