/*
 * Supplies the DataUpdater<TheatreCoordinatorEvent> binding for preview theatre from the module's
 * provideEmptyTheatreCoordinatorEventUpdater, which takes no inputs. Code that injects this
 * updater receives whatever the module returns, without a separate event source being wired in.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent;

public final class PreviewTheatreFragmentModule_ProvideEmptyTheatreCoordinatorEventUpdaterFactory implements Factory<DataUpdater<TheatreCoordinatorEvent>> {
    private final PreviewTheatreFragmentModule module;

    public PreviewTheatreFragmentModule_ProvideEmptyTheatreCoordinatorEventUpdaterFactory(PreviewTheatreFragmentModule module) {
        this.module = module;
    }

    @Override
    public DataUpdater<TheatreCoordinatorEvent> get() {
        // The module is invoked on each call. Any sharing of one updater is decided by the
        // injector's scope.
        return provideEmptyTheatreCoordinatorEventUpdater(module);
    }

    public static PreviewTheatreFragmentModule_ProvideEmptyTheatreCoordinatorEventUpdaterFactory create(PreviewTheatreFragmentModule module) {
        return new PreviewTheatreFragmentModule_ProvideEmptyTheatreCoordinatorEventUpdaterFactory(module);
    }

    public static DataUpdater<TheatreCoordinatorEvent> provideEmptyTheatreCoordinatorEventUpdater(PreviewTheatreFragmentModule instance) {
        // A null updater from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideEmptyTheatreCoordinatorEventUpdater());
    }
}
