/*
 * Supplies the ActivityFeedConfiguration for the IRL broadcast screen by calling
 * IrlBroadcastFragmentModule. get() passes its stored module to the static helper, which calls the
 * module, rejects null, and returns the result. Because nothing is cached, every get() yields
 * whatever the module returns on that call.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration;

public final class IrlBroadcastFragmentModule_ProvideActivityFeedConfigurationFactory implements Factory<ActivityFeedConfiguration> {
    private final IrlBroadcastFragmentModule module;

    public IrlBroadcastFragmentModule_ProvideActivityFeedConfigurationFactory(IrlBroadcastFragmentModule module) {
        this.module = module;
    }

    @Override
    public ActivityFeedConfiguration get() {
        return provideActivityFeedConfiguration(this.module);
    }

    public static IrlBroadcastFragmentModule_ProvideActivityFeedConfigurationFactory create(IrlBroadcastFragmentModule module) {
        return new IrlBroadcastFragmentModule_ProvideActivityFeedConfigurationFactory(module);
    }

    public static ActivityFeedConfiguration provideActivityFeedConfiguration(IrlBroadcastFragmentModule module) {
        ActivityFeedConfiguration provideActivityFeedConfiguration = module.provideActivityFeedConfiguration();
        // A null configuration throws a NullPointerException here, before any consumer can receive
        // it.
        Preconditions.checkNotNullFromProvides(provideActivityFeedConfiguration);
        return provideActivityFeedConfiguration;
    }
}
