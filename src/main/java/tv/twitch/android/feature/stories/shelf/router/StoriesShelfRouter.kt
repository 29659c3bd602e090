/*
 * Turns actions on the stories shelf into navigation: opening the composer, opening the stories
 * theatre in viewer mode at a tapped story, or opening a fixed page in the browser. Every call
 * goes straight to an injected router and holds no mutable state. Tracking values come from the
 * injected screen name, plus, for the theatre only, whether the tapped story is the viewer's own.
 */
package tv.twitch.android.feature.stories.shelf.router

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class StoriesShelfRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val storiesComposerRouter: StoriesComposerRouter,
    private val storiesTheatreRouter: StoriesTheatreRouter,
    private val browserRouter: BrowserRouter,
    @Named("screenName") private val screenName: String
) {
    /**
     * Only the theatre call uses this content label. The composer receives a medium but no content
     * value.
     */
    private fun getTrackingContent(isOwnStory: Boolean): String = if (isOwnStory) {
        "my_story"
    } else {
        "stories_card"
    }

    /**
     * Only "following" is rewritten. For example, "following" becomes "following#followed", "home"
     * stays "home", and any other name, such as "search", passes through unchanged.
     */
    private fun getTrackingMedium(): String = when (screenName) {
        "home" -> "home"
        "following" -> "following#followed"
        else -> screenName
    }

    /**
     * The composer needs only the activity and the tracking medium; no story data is passed.
     */
    fun goToComposer() {
        storiesComposerRouter.showComposer(
            activity = activity,
            medium = getTrackingMedium()
        )
    }

    /**
     * transitionView may be null and is passed through unchanged. storiesList is sent whole, and
     * the tapped story only selects where viewing starts within it.
     */
    fun goToViewerTheatre(
        transitionView: NetworkImageWidget?,
        previewStory: CreatorBrief,
        storiesList: List<CreatorBrief>,
        isOwnStory: Boolean
    ) {
        // The tapped story picks both the starting creator and the starting story inside the full
        // list; the screen name doubles as the parent screen name and the tracking medium.
        storiesTheatreRouter.showStoriesTheatre(
            activity = activity,
            view = transitionView,
            theatreMode = StoriesTheatreMode.Viewer,
            selectedCreatorId = previewStory.creator.id,
            storiesList = storiesList,
            parentScreenName = screenName,
            selectedStoryId = previewStory.id,
            trackingMedium = getTrackingMedium(),
            trackingContent = getTrackingContent(isOwnStory)
        )
    }

    /**
     * The URL is fixed and takes no input from the shelf; the browser router opens it from this
     * activity.
     */
    fun openLearnMoreUrl() {
        browserRouter.launchBrowserWithUrl(
            activity,
            "https://blog.twitch.tv/en/2023/10/16/stories-on-twitch-stay-connected-with-your-community/"
        )
    }

    companion object
}
