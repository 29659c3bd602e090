/*
 * Lets the dependency injection graph build ProfileTrackerHelper: get() pulls an account manager
 * from the provider and passes it to newInstance, which calls the package-private constructor.
 */
package tv.twitch.android.shared.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;

public final class ProfileTrackerHelper_Factory implements Factory<ProfileTrackerHelper> {
  private final Provider<TwitchAccountManager> accountManagerProvider;

  public ProfileTrackerHelper_Factory(Provider<TwitchAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ProfileTrackerHelper get() {
    // Nothing is cached here, so each call asks the provider again and returns a new helper.
    return newInstance(accountManagerProvider.get());
  }

  public static ProfileTrackerHelper_Factory create(Provider<TwitchAccountManager> accountManagerProvider) {
    return new ProfileTrackerHelper_Factory(accountManagerProvider);
  }

    public static ProfileTrackerHelper newInstance(TwitchAccountManager accountManager) {
        return new ProfileTrackerHelper(accountManager);
    }
}
