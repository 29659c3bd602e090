/*
 * Supplies the fragment's argument Bundle for injection by asking the module to derive it from a
 * TurboSubscriptionFragment. get fetches the fragment from its provider on every call and
 * delegates to the static provideArgs, which can also be called directly without a factory
 * instance.
 */
package tv.twitch.android.shared.turbo.fragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TurboSubscriptionFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final TurboSubscriptionFragmentModule module;
    private final Provider<TurboSubscriptionFragment> fragmentProvider;

    public TurboSubscriptionFragmentModule_ProvideArgsFactory(TurboSubscriptionFragmentModule module, Provider<TurboSubscriptionFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideArgs(module, fragmentProvider.get());
    }

    public static TurboSubscriptionFragmentModule_ProvideArgsFactory create(TurboSubscriptionFragmentModule module, Provider<TurboSubscriptionFragment> fragmentProvider) {
        return new TurboSubscriptionFragmentModule_ProvideArgsFactory(module, fragmentProvider);
    }

  public static Bundle provideArgs(TurboSubscriptionFragmentModule instance,
      TurboSubscriptionFragment fragment) {
    // checkNotNullFromProvides throws if the module returns null, so the Bundle handed out is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
