/*
 * A Dagger factory that creates a new MeowBitsPurchaseViewDelegateFactory on each get call, using
 * the FragmentActivity the stored provider returns at that moment. create only wraps the provider
 * in a factory, and newInstance builds the object from an activity that is already resolved. No
 * instance or activity is cached between calls.
 */
package tv.twitch.android.core.mvp.example;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeowBitsPurchaseViewDelegateFactory_Factory implements Factory<MeowBitsPurchaseViewDelegateFactory> {
  private final Provider<FragmentActivity> activityProvider;

  public MeowBitsPurchaseViewDelegateFactory_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public MeowBitsPurchaseViewDelegateFactory get() {
    return newInstance(activityProvider.get());
  }

  public static MeowBitsPurchaseViewDelegateFactory_Factory create(
      Provider<FragmentActivity> activityProvider) {
    return new MeowBitsPurchaseViewDelegateFactory_Factory(activityProvider);
  }

  public static MeowBitsPurchaseViewDelegateFactory newInstance(FragmentActivity activity) {
    return new MeowBitsPurchaseViewDelegateFactory(activity);
  }
}
