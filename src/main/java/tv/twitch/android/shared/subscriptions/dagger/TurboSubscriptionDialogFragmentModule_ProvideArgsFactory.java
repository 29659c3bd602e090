/*
 * Supplies the arguments Bundle for a TurboSubscriptionDialogFragment. get takes the fragment from
 * its Provider and asks the held TurboSubscriptionDialogFragmentModule for its Bundle. The
 * TurboPurchaseScreen factory in this package takes a Bundle Provider, so it can be fed by this
 * factory, making this the earlier step of that chain.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionDialogFragment;

public final class TurboSubscriptionDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(
      TurboSubscriptionDialogFragmentModule instance, TurboSubscriptionDialogFragment fragment) {
    // A null Bundle from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }

  @Override
  public Bundle get() {
    return provideArgs(instance, fragmentProvider.get());
  }

  private final TurboSubscriptionDialogFragmentModule instance;

  private final Provider<TurboSubscriptionDialogFragment> fragmentProvider;

  private TurboSubscriptionDialogFragmentModule_ProvideArgsFactory(
      TurboSubscriptionDialogFragmentModule instance,
      Provider<TurboSubscriptionDialogFragment> fragmentProvider) {
    // Both arguments must be non-null; this is checked only when assertions are enabled.
    assert instance != null;
    this.instance = instance;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  public static Factory<Bundle> create(
      TurboSubscriptionDialogFragmentModule instance,
      Provider<TurboSubscriptionDialogFragment> fragmentProvider) {
    return new TurboSubscriptionDialogFragmentModule_ProvideArgsFactory(instance, fragmentProvider);
  }
}
