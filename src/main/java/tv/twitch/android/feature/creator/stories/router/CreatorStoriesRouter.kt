/*
 * Sends the user from a creator stories screen either to the story composer or into the stories
 * theatre. Both routes use one injected activity and take the screen name bound as "screenName" as
 * their tracking location. Neither method keeps state, so they can be called in any order.
 */
package tv.twitch.android.feature.creator.stories.router

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class CreatorStoriesRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val composerRouter: StoriesComposerRouter,
    private val storiesTheatreRouter: StoriesTheatreRouter,
    @Named("screenName") private val location: String
) {
    fun goToComposer() {
        composerRouter.showComposer(activity, medium = location)
    }

    /**
     * Opens the theatre in Creator mode with the whole list, selecting the preview brief by its
     * own id and its creator's id. A null imageWidget is passed through unchanged as the view.
     */
    fun goToBriefsTheatre(
        imageWidget: NetworkImageWidget?,
        previewBrief: CreatorBrief,
        storiesList: List<CreatorBrief>
    ) {
        // The same location string is sent as both parent screen name and medium, and the content
        // is fixed to "stories_card" for every opening from here.
        storiesTheatreRouter.showStoriesTheatre(
            activity = activity,
            view = imageWidget,
            theatreMode = StoriesTheatreMode.Creator,
            selectedCreatorId = previewBrief.creator.id,
            storiesList = storiesList,
            parentScreenName = location,
            selectedStoryId = previewBrief.id,
            trackingMedium = location,
            trackingContent = "stories_card"
        )
    }

    companion object
}
