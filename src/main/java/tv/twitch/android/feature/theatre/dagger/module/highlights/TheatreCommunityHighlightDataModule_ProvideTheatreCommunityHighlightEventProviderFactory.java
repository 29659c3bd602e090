package tv.twitch.android.feature.theatre.dagger.module.highlights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightEvent;

public final class TheatreCommunityHighlightDataModule_ProvideTheatreCommunityHighlightEventProviderFactory implements Factory<DataProvider<TheatreCommunityHighlightEvent>> {
    public static DataProvider<TheatreCommunityHighlightEvent> provideTheatreCommunityHighlightEventProvider(TheatreCommunityHighlightDataModule theatreCommunityHighlightDataModule, StateObserverRepository<TheatreCommunityHighlightEvent> theatreCommunityHighlightEventRepository) {
        // The event repository is passed in rather than built here, so the provider wraps whatever
        // repository instance the graph supplies; a null result from the module throws instead of
        // propagating.
        return Preconditions.checkNotNullFromProvides(theatreCommunityHighlightDataModule.provideTheatreCommunityHighlightEventProvider(theatreCommunityHighlightEventRepository));
    }
}
