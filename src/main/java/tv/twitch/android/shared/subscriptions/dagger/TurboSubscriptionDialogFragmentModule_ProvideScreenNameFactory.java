/*
 * Supplies a screen name String, taken from the held TurboSubscriptionDialogFragmentModule on
 * every get call, with no other dependency.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TurboSubscriptionDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  public static String provideScreenName(TurboSubscriptionDialogFragmentModule instance) {
    // A null name from the module throws NullPointerException, so an injected String is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }

  @Override
  public String get() {
    return provideScreenName(instance);
  }

  private final TurboSubscriptionDialogFragmentModule instance;

  private TurboSubscriptionDialogFragmentModule_ProvideScreenNameFactory(
      TurboSubscriptionDialogFragmentModule instance) {
    // The module must be non-null; the assert runs only when assertions are enabled.
    assert instance != null;
    this.instance = instance;
  }

  public static Factory<String> create(TurboSubscriptionDialogFragmentModule instance) {
    return new TurboSubscriptionDialogFragmentModule_ProvideScreenNameFactory(instance);
  }
}
