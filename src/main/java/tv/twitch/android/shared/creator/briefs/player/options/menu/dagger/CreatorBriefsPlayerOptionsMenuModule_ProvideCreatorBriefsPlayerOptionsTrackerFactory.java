/*
 * Supplies the player options menu tracker by passing the stories theatre mode, a viewer tracker
 * and a creator tracker to the module's provideCreatorBriefsPlayerOptionsTracker. It mirrors the
 * presenter factory: any selection between the two trackers happens in the module, and this
 * factory only collects inputs and enforces a non-null result.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.player.options.menu.CreatorBriefsPlayerOptionsMenuTracker;
import tv.twitch.android.shared.creator.briefs.player.options.menu.creator.CreatorStoriesPlayerOptionsMenuTracker;
import tv.twitch.android.shared.creator.briefs.player.options.menu.viewer.CreatorBriefsViewerPlayerOptionsMenuTracker;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsTrackerFactory implements Factory<CreatorBriefsPlayerOptionsMenuTracker> {
    private final CreatorBriefsPlayerOptionsMenuModule module;
    /**
     * Each provider is resolved inside get, not at construction. Every call therefore asks for a
     * theatre mode and for both trackers, even if the module ends up using only one of them.
     */
    private final Provider<StoriesTheatreMode> theatreModeProvider;
    private final Provider<CreatorBriefsViewerPlayerOptionsMenuTracker> viewerPlayerOptionsMenuTrackerProvider;
    private final Provider<CreatorStoriesPlayerOptionsMenuTracker> creatorPlayerOptionsMenuTrackerProvider;

    public CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsTrackerFactory(CreatorBriefsPlayerOptionsMenuModule module, Provider<StoriesTheatreMode> theatreModeProvider, Provider<CreatorBriefsViewerPlayerOptionsMenuTracker> viewerPlayerOptionsMenuTrackerProvider, Provider<CreatorStoriesPlayerOptionsMenuTracker> creatorPlayerOptionsMenuTrackerProvider) {
        this.module = module;
        this.theatreModeProvider = theatreModeProvider;
        this.viewerPlayerOptionsMenuTrackerProvider = viewerPlayerOptionsMenuTrackerProvider;
        this.creatorPlayerOptionsMenuTrackerProvider = creatorPlayerOptionsMenuTrackerProvider;
    }

    @Override
    public CreatorBriefsPlayerOptionsMenuTracker get() {
        // The three values are fetched in declaration order and passed positionally. Because the
        // two tracker types are distinct, mixing up the providers is caught when compiling.
        return provideCreatorBriefsPlayerOptionsTracker(this.module, this.theatreModeProvider.get(), this.viewerPlayerOptionsMenuTrackerProvider.get(), this.creatorPlayerOptionsMenuTrackerProvider.get());
    }

    public static CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsTrackerFactory create(CreatorBriefsPlayerOptionsMenuModule module, Provider<StoriesTheatreMode> theatreModeProvider, Provider<CreatorBriefsViewerPlayerOptionsMenuTracker> viewerPlayerOptionsMenuTrackerProvider, Provider<CreatorStoriesPlayerOptionsMenuTracker> creatorPlayerOptionsMenuTrackerProvider) {
        return new CreatorBriefsPlayerOptionsMenuModule_ProvideCreatorBriefsPlayerOptionsTrackerFactory(module, theatreModeProvider, viewerPlayerOptionsMenuTrackerProvider, creatorPlayerOptionsMenuTrackerProvider);
    }

    /**
     * This static method can be called without a factory instance. If the module returns null,
     * checkNotNullFromProvides throws here instead of injecting a null tracker.
     */
    public static CreatorBriefsPlayerOptionsMenuTracker provideCreatorBriefsPlayerOptionsTracker(CreatorBriefsPlayerOptionsMenuModule instance, StoriesTheatreMode theatreMode, CreatorBriefsViewerPlayerOptionsMenuTracker viewerPlayerOptionsMenuTracker, CreatorStoriesPlayerOptionsMenuTracker creatorPlayerOptionsMenuTracker) {
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorBriefsPlayerOptionsTracker(theatreMode, viewerPlayerOptionsMenuTracker, creatorPlayerOptionsMenuTracker));
    }
}
