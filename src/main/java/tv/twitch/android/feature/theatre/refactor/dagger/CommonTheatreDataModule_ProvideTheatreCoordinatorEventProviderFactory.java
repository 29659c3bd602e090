package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent;

/**
 * Builds the TheatreCoordinatorEvent DataProvider from the dispatcher argument; the event updater
 * factory takes the same dispatcher type, so events pass through a dispatcher.
 */
public final class CommonTheatreDataModule_ProvideTheatreCoordinatorEventProviderFactory implements Factory<DataProvider<TheatreCoordinatorEvent>> {
    public static DataProvider<TheatreCoordinatorEvent> provideTheatreCoordinatorEventProvider(CommonTheatreDataModule commonTheatreDataModule, SharedEventDispatcher<TheatreCoordinatorEvent> sharedEventDispatcher) {
        // A null provider from the module throws here.
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreCoordinatorEventProvider(sharedEventDispatcher));
    }
}
