/*
 * Supplies a DataProvider of MinuteBroadcastTrackingModel that the module builds from an
 * IrlMinuteBroadcastTrackingProvider. On each get(), the IrlMinuteBroadcastTrackingProvider is
 * resolved through its Provider and passed to the module. The module returns it behind the more
 * general DataProvider type, and the result is null-checked. Consumers that ask for the general
 * type therefore receive whatever the module makes of the IRL-specific provider.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.broadcast.tracking.IrlMinuteBroadcastTrackingProvider;
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel;

public final class IrlBroadcastFragmentModule_ProvideIrlMinuteBroadcastTrackingProviderFactory implements Factory<DataProvider<MinuteBroadcastTrackingModel>> {
    private final IrlBroadcastFragmentModule module;
    /**
     * The double Provider in the name is a Provider wrapping an
     * IrlMinuteBroadcastTrackingProvider. It is resolved on every get(), not at construction.
     */
    private final Provider<IrlMinuteBroadcastTrackingProvider> irlMinuteBroadcastTrackingProviderProvider;

    public IrlBroadcastFragmentModule_ProvideIrlMinuteBroadcastTrackingProviderFactory(IrlBroadcastFragmentModule module, Provider<IrlMinuteBroadcastTrackingProvider> irlMinuteBroadcastTrackingProviderProvider) {
        this.module = module;
        this.irlMinuteBroadcastTrackingProviderProvider = irlMinuteBroadcastTrackingProviderProvider;
    }

    @Override
    public DataProvider<MinuteBroadcastTrackingModel> get() {
        // The dependency is resolved before the static helper runs, so a failure inside that
        // Provider surfaces here before the module is called.
        return provideIrlMinuteBroadcastTrackingProvider(this.module, this.irlMinuteBroadcastTrackingProviderProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideIrlMinuteBroadcastTrackingProviderFactory create(IrlBroadcastFragmentModule module, Provider<IrlMinuteBroadcastTrackingProvider> irlMinuteBroadcastTrackingProviderProvider) {
        return new IrlBroadcastFragmentModule_ProvideIrlMinuteBroadcastTrackingProviderFactory(module, irlMinuteBroadcastTrackingProviderProvider);
    }

    public static DataProvider<MinuteBroadcastTrackingModel> provideIrlMinuteBroadcastTrackingProvider(IrlBroadcastFragmentModule module, IrlMinuteBroadcastTrackingProvider irlMinuteBroadcastTrackingProvider) {
        DataProvider<MinuteBroadcastTrackingModel> provideIrlMinuteBroadcastTrackingProvider = module.provideIrlMinuteBroadcastTrackingProvider(irlMinuteBroadcastTrackingProvider);
        // If the module returns null, Dagger throws a NullPointerException here instead of
        // injecting no tracking provider.
        Preconditions.checkNotNullFromProvides(provideIrlMinuteBroadcastTrackingProvider);
        return provideIrlMinuteBroadcastTrackingProvider;
    }
}
