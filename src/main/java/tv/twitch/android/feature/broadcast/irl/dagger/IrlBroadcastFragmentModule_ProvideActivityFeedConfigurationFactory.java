package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration;

/**
 * Supplies the activity feed configuration; the module must not return null.
 */
public final class IrlBroadcastFragmentModule_ProvideActivityFeedConfigurationFactory implements Factory<ActivityFeedConfiguration> {
    public static ActivityFeedConfiguration provideActivityFeedConfiguration(IrlBroadcastFragmentModule module) {
        ActivityFeedConfiguration provideActivityFeedConfiguration = module.provideActivityFeedConfiguration();
        Preconditions.checkNotNullFromProvides(provideActivityFeedConfiguration);
        return provideActivityFeedConfiguration;
    }
}
