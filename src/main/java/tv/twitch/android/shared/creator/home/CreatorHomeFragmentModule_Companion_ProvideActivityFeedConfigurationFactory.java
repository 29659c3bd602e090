/*
 * Supplies the activity feed configuration for creator home by calling a companion method that
 * takes no inputs. The factory therefore needs no fields or providers, and Preconditions rejects a
 * null result.
 */
package tv.twitch.android.shared.creator.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration;

public final class CreatorHomeFragmentModule_Companion_ProvideActivityFeedConfigurationFactory implements Factory<ActivityFeedConfiguration> {
  @Override
  public ActivityFeedConfiguration get() {
    return provideActivityFeedConfiguration();
  }

  public static ActivityFeedConfiguration provideActivityFeedConfiguration() {
    return Preconditions.checkNotNullFromProvides(CreatorHomeFragmentModule.Companion.provideActivityFeedConfiguration());
  }
}
