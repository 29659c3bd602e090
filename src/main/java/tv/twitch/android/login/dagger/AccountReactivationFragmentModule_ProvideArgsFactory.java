package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.login.reactivation.AccountReactivationFragment;

/**
 * Dagger factory that exposes the module's argument Bundle for an AccountReactivationFragment to
 * the graph.
 */
public final class AccountReactivationFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(AccountReactivationFragmentModule instance,
      AccountReactivationFragment fragment) {
    // A null from provideArgs fails here at provision time instead of reaching dependents later.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
