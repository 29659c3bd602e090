/*
 * Supplies the player options menu presenter and its tracker for the theatre, choosing the creator
 * or viewer implementation from the injected theatre mode. Both providers use the same split:
 * Creator, CreatorPlayback and Static.Creator get the creator versions, while Viewer,
 * SingleCreator and Static.Viewer get the viewer ones. Dagger builds both candidate parameters
 * before either function runs, so each implementation must be constructible in every mode.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuPresenter
import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuTracker
import tv.twitch.android.shared.creator.briefs.player.options.menu.creator.CreatorStoriesPlayerOptionsMenuPresenter
import tv.twitch.android.shared.creator.briefs.player.options.menu.creator.CreatorStoriesPlayerOptionsMenuTracker
import tv.twitch.android.shared.creator.briefs.player.options.menu.viewer.CreatorBriefsViewerPlayerOptionsMenuPresenter
import tv.twitch.android.shared.creator.briefs.player.options.menu.viewer.CreatorBriefsViewerPlayerOptionsMenuTracker
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode

@Module
class CreatorBriefsPlayerOptionsMenuModule {

    @Provides
    fun provideCreatorBriefsPlayerOptionsMenu(
        storiesTheatreMode: StoriesTheatreMode,
        viewerPlayerOptionsMenu: CreatorBriefsViewerPlayerOptionsMenuPresenter,
        creatorPlayerOptionsMenu: CreatorStoriesPlayerOptionsMenuPresenter,
    ): CreatorBriefsPlayerOptionsMenuPresenter<out PresenterState, out BaseViewDelegate> {
        // The when has no else branch, so adding a mode to StoriesTheatreMode fails to compile
        // here until it is mapped; for example, SingleCreator falls to the viewer presenter.
        return when (storiesTheatreMode) {
            StoriesTheatreMode.Creator, StoriesTheatreMode.CreatorPlayback, StoriesTheatreMode.Static.Creator -> creatorPlayerOptionsMenu
            StoriesTheatreMode.Viewer, StoriesTheatreMode.SingleCreator, StoriesTheatreMode.Static.Viewer -> viewerPlayerOptionsMenu
        }
    }

    @Provides
    fun provideCreatorBriefsPlayerOptionsTracker(
        storiesTheatreMode: StoriesTheatreMode,
        viewerPlayerOptionsMenuTracker: CreatorBriefsViewerPlayerOptionsMenuTracker,
        creatorPlayerOptionsMenuTracker: CreatorStoriesPlayerOptionsMenuTracker,
    ): CreatorBriefsPlayerOptionsMenuTracker {
        // Keep this mapping the same as the presenter mapping so that the tracker matches the menu
        // that is shown.
        return when (storiesTheatreMode) {
            StoriesTheatreMode.Creator, StoriesTheatreMode.CreatorPlayback, StoriesTheatreMode.Static.Creator -> creatorPlayerOptionsMenuTracker
            StoriesTheatreMode.Viewer, StoriesTheatreMode.Static.Viewer, StoriesTheatreMode.SingleCreator -> viewerPlayerOptionsMenuTracker
        }
    }
}
