package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

import tv.twitch.android.core.data.source.DataUpdater;

/**
 * The updater carries Unit, so each update holds no data.
 */
public final class EmptyTheatreDataModule_ProvidePipPreTransitionUpdaterFactory implements Factory<DataUpdater<Unit>> {
    public static DataUpdater<Unit> providePipPreTransitionUpdater(EmptyTheatreDataModule emptyTheatreDataModule) {
        // A null updater from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(emptyTheatreDataModule.providePipPreTransitionUpdater());
    }
}
