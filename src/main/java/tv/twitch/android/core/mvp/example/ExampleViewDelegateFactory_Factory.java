/*
 * A Dagger factory that creates a new ExampleViewDelegateFactory on each get call from the
 * FragmentActivity the provider returns at that moment. create only wraps the provider, and
 * newInstance builds the object from an activity that is already resolved, so no activity
 * reference is kept between calls.
 */
package tv.twitch.android.core.mvp.example;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExampleViewDelegateFactory_Factory implements Factory<ExampleViewDelegateFactory> {
  private final Provider<FragmentActivity> activityProvider;

  public ExampleViewDelegateFactory_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ExampleViewDelegateFactory get() {
    return newInstance(activityProvider.get());
  }

  public static ExampleViewDelegateFactory_Factory create(
      Provider<FragmentActivity> activityProvider) {
    return new ExampleViewDelegateFactory_Factory(activityProvider);
  }

  public static ExampleViewDelegateFactory newInstance(FragmentActivity activity) {
    return new ExampleViewDelegateFactory(activity);
  }
}
