/*
 * Supplies the screen name String from the module for injection; it needs no other inputs, and
 * both get and the static provideScreenName route to the module's provideScreenName.
 */
package tv.twitch.android.shared.turbo.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TurboSubscriptionFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final TurboSubscriptionFragmentModule module;

    public TurboSubscriptionFragmentModule_ProvideScreenNameFactory(TurboSubscriptionFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScreenName(module);
    }

    public static TurboSubscriptionFragmentModule_ProvideScreenNameFactory create(TurboSubscriptionFragmentModule module) {
        return new TurboSubscriptionFragmentModule_ProvideScreenNameFactory(module);
    }

  public static String provideScreenName(TurboSubscriptionFragmentModule instance) {
    // A null from the module makes checkNotNullFromProvides throw rather than inject null.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
