package tv.twitch.android.shared.turbo.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The module must supply a non-null screen name; otherwise this throws.
 */
public final class TurboSubscriptionFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  public static String provideScreenName(TurboSubscriptionFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
