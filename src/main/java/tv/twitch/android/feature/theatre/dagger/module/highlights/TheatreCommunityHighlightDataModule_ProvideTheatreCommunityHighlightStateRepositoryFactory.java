package tv.twitch.android.feature.theatre.dagger.module.highlights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState;

public final class TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightStateRepositoryFactory implements Factory<StateObserverRepository<TheatreCommunityHighlightState>> {
    public static StateObserverRepository<TheatreCommunityHighlightState> provideTheatreCommunityHighlightStateRepository(TheatreCommunityHighlightDataModule theatreCommunityHighlightDataModule) {
        // Builds the state repository through the module, with no other dependencies;
        // checkNotNullFromProvides turns a null return into an immediate NullPointerException.
        return Preconditions.checkNotNullFromProvides(theatreCommunityHighlightDataModule.provideTheatreCommunityHighlightStateRepository());
    }
}
