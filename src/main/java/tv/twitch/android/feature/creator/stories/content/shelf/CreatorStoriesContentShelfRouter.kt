/*
 * Turns shelf actions into navigation. It opens the stories composer or the stories theatre from
 * the injected activity, and tags each route with the injected screen location. Both methods only
 * hand off to the routing routers, so the class holds no state of its own and its methods can be
 * called in any order.
 */
package tv.twitch.android.feature.creator.stories.content.shelf

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class CreatorStoriesContentShelfRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val composerRouter: StoriesComposerRouter,
    private val storiesTheatreRouter: StoriesTheatreRouter,
    @Named("ScreenName")
    private val location: String
) {

    fun goToStoriesComposer() {
        composerRouter.showComposer(activity, medium = location)
    }

    /**
     * Route user to the logged in user's creator stories theatre.
     * @param selectedStory the story card that has been clicked.
     * @param storiesList the list of the user's loaded creator stories.
     */
    fun goToTheatre(
        headerLogoWidget: NetworkImageWidget?,
        selectedStory: CreatorBrief,
        storiesList: List<CreatorBrief>
    ) {
        // Opens the theatre in creator mode for the selected story's creator. It passes the whole
        // loaded list so the theatre can move between stories, and the selected story's id so it
        // opens on that story; the location value fills two argument slots.
        storiesTheatreRouter.showStoriesTheatre(
            activity,
            headerLogoWidget,
            StoriesTheatreMode.Creator,
            selectedStory.creator.id,
            storiesList,
            location,
            selectedStory.id,
            location,
            "stories_card"
        )
    }

    companion object
}
