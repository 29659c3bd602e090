package tv.twitch.android.feature.discovery.feed.dagger;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Derives the ContextWrapper from the hosting FragmentActivity, so its lifetime follows that
 * activity.
 */
public final class DiscoveryFeedFragmentModule_Companion_ProvideContextWrapperFactory implements Factory<ContextWrapper> {
  public static ContextWrapper provideContextWrapper(FragmentActivity activity) {
    // A null from the module throws during graph construction.
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedFragmentModule.Companion.provideContextWrapper(activity));
  }
}
