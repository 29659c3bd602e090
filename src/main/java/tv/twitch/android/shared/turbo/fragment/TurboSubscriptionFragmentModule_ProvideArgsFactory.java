package tv.twitch.android.shared.turbo.fragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Providing args fails fast with a NullPointerException if the module method returns null.
 */
public final class TurboSubscriptionFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(TurboSubscriptionFragmentModule instance,
      TurboSubscriptionFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
