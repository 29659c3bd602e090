/*
 * Supplies the DataUpdater<RxPlayerOverlayEvent> binding for preview theatre from the module's
 * providePlayerOverlayEventUpdater, which takes no inputs. create only stores the module instance.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent;

public final class PreviewTheatreFragmentModule_ProvidePlayerOverlayEventUpdaterFactory implements Factory<DataUpdater<RxPlayerOverlayEvent>> {
    private final PreviewTheatreFragmentModule module;

    public PreviewTheatreFragmentModule_ProvidePlayerOverlayEventUpdaterFactory(PreviewTheatreFragmentModule module) {
        this.module = module;
    }

    @Override
    public DataUpdater<RxPlayerOverlayEvent> get() {
        // Every call goes to the module. Whether callers share one updater depends on the
        // injector's scope.
        return providePlayerOverlayEventUpdater(module);
    }

    public static PreviewTheatreFragmentModule_ProvidePlayerOverlayEventUpdaterFactory create(PreviewTheatreFragmentModule module) {
        return new PreviewTheatreFragmentModule_ProvidePlayerOverlayEventUpdaterFactory(module);
    }

    public static DataUpdater<RxPlayerOverlayEvent> providePlayerOverlayEventUpdater(PreviewTheatreFragmentModule instance) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.providePlayerOverlayEventUpdater());
    }
}
