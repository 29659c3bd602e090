/*
 * Provides a ContextWrapper by passing the FragmentActivity to the module's static Companion
 * method. The activity is fetched from its provider at each get(), so the wrapper is built from
 * whichever activity that provider returns at the time.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryFeedFragmentModule_Companion_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
  private final Provider<FragmentActivity> activityProvider;

  public DiscoveryFeedFragmentModule_Companion_ProvideContextWrapperFactory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ContextWrapper get() {
    // No wrapper is kept between calls, and each get() delegates again.
    return provideContextWrapper(this.activityProvider.get());
  }

  public static DiscoveryFeedFragmentModule_Companion_ProvideContextWrapperFactory create(Provider<FragmentActivity> activityProvider) {
    return new DiscoveryFeedFragmentModule_Companion_ProvideContextWrapperFactory(activityProvider);
  }

  public static ContextWrapper provideContextWrapper(FragmentActivity activity) {
    // A null from the Companion method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedFragmentModule.Companion.provideContextWrapper(activity));
  }
}
