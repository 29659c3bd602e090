package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest;

/**
 * Builds the TheatreCoordinatorRequest DataProvider from the dispatcher argument, matching the
 * dispatcher type the request updater factory takes.
 */
public final class CommonTheatreDataModule_ProvideTheatreCoordinatorUpdateProviderFactory implements Factory<DataProvider<TheatreCoordinatorRequest>> {
    public static DataProvider<TheatreCoordinatorRequest> provideTheatreCoordinatorUpdateProvider(CommonTheatreDataModule commonTheatreDataModule, SharedEventDispatcher<TheatreCoordinatorRequest> sharedEventDispatcher) {
        // Throws a NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideTheatreCoordinatorUpdateProvider(sharedEventDispatcher));
    }
}
