/*
 * Routes from creator mode. All clips adds the clips fragment through the fragment router, or
 * returns to it if the "CreatorContentClipsFragment" tag is already present. All stories hands off
 * to the stories entry router with the "creator_mode_content" string.
 */
package tv.twitch.android.feature.creator.content.clips

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.feature.creator.stories.router.CreatorStoriesAllStoriesEntryRouter
import tv.twitch.android.routing.routers.IFragmentRouter

class CreatorContentRouterImpl @Inject constructor(
    private val creatorBriefsEntryRouter: CreatorStoriesAllStoriesEntryRouter,
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
) :
    CreatorContentRouter {
    override fun goToAllClips() {
        fragmentRouter.addOrReturnToFragment(
            activity,
            CreatorContentClipsFragment(),
            "CreatorContentClipsFragment",
            null,
        )
    }

    override fun goToAllStories() {
        creatorBriefsEntryRouter.goToAllCreatorStories("creator_mode_content")
    }

    companion object
}
