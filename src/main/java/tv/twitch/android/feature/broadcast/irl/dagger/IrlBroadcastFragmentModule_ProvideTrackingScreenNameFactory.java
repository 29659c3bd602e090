package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IrlBroadcastFragmentModule_ProvideTrackingScreenNameFactory implements Factory<String> {
  public static String provideTrackingScreenName(IrlBroadcastFragmentModule instance) {
    // The screen name is required non-null; a null return from the module throws here instead of
    // reaching tracking calls.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingScreenName());
  }
}
