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
    @Named private val location: String
) {
    /**
     * The composer medium is this router's injected location, so every entry point built with a
     * given name reports the same medium.
     */
    fun goToComposer() {
        composerRouter.showComposer(activity, medium = location)
    }

    fun goToBriefsTheatre(
        imageWidget: NetworkImageWidget?,
        previewBrief: CreatorBrief,
        storiesList: List<CreatorBrief>
    ) {
        // The same location string is sent as both location and medium, and the referrer is fixed
        // to "stories_card" for every opening from here.
        storiesTheatreRouter.showStoriesTheatre(
            fragmentActivity = activity,
            imageView = imageWidget,
            mode = StoriesTheatreMode.Creator,
            modeId = previewBrief.creator.id,
            briefs = storiesList,
            location = location,
            initialBriefId = previewBrief.id,
            medium = location,
            referrer = "stories_card"
        )
    }

    companion object
}
