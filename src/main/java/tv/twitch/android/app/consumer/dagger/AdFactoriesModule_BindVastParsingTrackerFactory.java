/*
 * Supplies a VastParsingTracker to Dagger by passing a VastParsingTrackerFactory to
 * AdFactoriesModule.bindVastParsingTracker. get() resolves the factory through its provider, then
 * calls the static bind method with the stored module. The static bind method can also be called
 * directly with an already-built module and factory.
 */
package tv.twitch.android.app.consumer.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.consumer.dagger.factory.ads.VastParsingTrackerFactory;
import tv.twitch.android.shared.ads.tracking.VastParsingTracker;

public final class AdFactoriesModule_BindVastParsingTrackerFactory implements Factory<VastParsingTracker> {
    private final AdFactoriesModule module;
    private final Provider<VastParsingTrackerFactory> vastParsingTrackerFactoryProvider;

    public AdFactoriesModule_BindVastParsingTrackerFactory(AdFactoriesModule module, Provider<VastParsingTrackerFactory> vastParsingTrackerFactoryProvider) {
        this.module = module;
        this.vastParsingTrackerFactoryProvider = vastParsingTrackerFactoryProvider;
    }

    @Override
    public VastParsingTracker get() {
        // Nothing is kept between calls, so any reuse of the tracker depends on the provider and
        // the module method.
        return bindVastParsingTracker(this.module, this.vastParsingTrackerFactoryProvider.get());
    }

    public static AdFactoriesModule_BindVastParsingTrackerFactory create(AdFactoriesModule module, Provider<VastParsingTrackerFactory> vastParsingTrackerFactoryProvider) {
        return new AdFactoriesModule_BindVastParsingTrackerFactory(module, vastParsingTrackerFactoryProvider);
    }

    public static VastParsingTracker bindVastParsingTracker(AdFactoriesModule adFactoriesModule, VastParsingTrackerFactory vastParsingTrackerFactory) {
        // checkNotNullFromProvides turns a null tracker into an exception.
        return Preconditions.checkNotNullFromProvides(adFactoriesModule.bindVastParsingTracker(vastParsingTrackerFactory));
    }
}
