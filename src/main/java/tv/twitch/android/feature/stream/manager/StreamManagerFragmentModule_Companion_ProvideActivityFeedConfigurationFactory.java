/*
 * Hands the injection graph the activity feed configuration from the StreamManagerFragmentModule
 * companion. The factory has no fields or inputs, so get() just forwards to the static method.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration;

public final class StreamManagerFragmentModule_Companion_ProvideActivityFeedConfigurationFactory implements Factory<ActivityFeedConfiguration> {
    /**
     * Throws a NullPointerException rather than return null if the companion gives no
     * configuration.
     */
    public static ActivityFeedConfiguration provideActivityFeedConfiguration() {
        ActivityFeedConfiguration provideActivityFeedConfiguration = StreamManagerFragmentModule.Companion.provideActivityFeedConfiguration();
        Preconditions.checkNotNullFromProvides(provideActivityFeedConfiguration);
        return provideActivityFeedConfiguration;
    }

    @Override
    public ActivityFeedConfiguration get() {
        return provideActivityFeedConfiguration();
    }
}
