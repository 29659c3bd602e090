package tv.twitch.android.shared.creator.briefs.player.options.menu.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuTracker;
import tv.twitch.android.shared.creator.briefs.player.options.menu.creator.CreatorStoriesPlayerOptionsMenuTracker;
import tv.twitch.android.shared.creator.briefs.player.options.menu.viewer.CreatorBriefsViewerPlayerOptionsMenuTracker;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

/**
 * Supplies the options menu tracker, which the module chooses by theatre mode between the viewer
 * and creator trackers.
 */
public final class CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsTrackerFactory implements Factory<CreatorBriefsPlayerOptionsMenuTracker> {
    /**
     * Both trackers are built before the choice is made; a null result from the module throws
     * here.
     */
    public static CreatorBriefsPlayerOptionsMenuTracker provideCreatorBriefsPlayerOptionsTracker(CreatorBriefsPlayerOptionsMenuModule instance, StoriesTheatreMode theatreMode, CreatorBriefsViewerPlayerOptionsMenuTracker viewerPlayerOptionsMenuTracker, CreatorStoriesPlayerOptionsMenuTracker creatorPlayerOptionsMenuTracker) {
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorBriefsPlayerOptionsTracker(theatreMode, viewerPlayerOptionsMenuTracker, creatorPlayerOptionsMenuTracker));
    }
}
