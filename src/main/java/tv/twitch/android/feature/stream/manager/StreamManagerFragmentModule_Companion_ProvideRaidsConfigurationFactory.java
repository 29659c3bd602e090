/*
 * Hands the injection graph the raids configuration from the StreamManagerFragmentModule
 * companion. With no inputs, get() just forwards to the static method.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.raids.RaidsConfiguration;

public final class StreamManagerFragmentModule_Companion_ProvideRaidsConfigurationFactory implements Factory<RaidsConfiguration> {
    /**
     * A null configuration raises a NullPointerException.
     */
    public static RaidsConfiguration provideRaidsConfiguration() {
        RaidsConfiguration provideRaidsConfiguration = StreamManagerFragmentModule.Companion.provideRaidsConfiguration();
        Preconditions.checkNotNullFromProvides(provideRaidsConfiguration);
        return provideRaidsConfiguration;
    }

    @Override
    public RaidsConfiguration get() {
        return provideRaidsConfiguration();
    }
}
