/*
 * Dagger factory that provides the argument Bundle for VerifyAccountDialogFragment by giving the
 * fragment to VerifyAccountDialogFragmentModule.provideArgs. get resolves the fragment provider on
 * each call and then goes through the static provideArgs, which is also usable with a fragment
 * instance. There is no caching in this class.
 */
package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment;

public final class VerifyAccountDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final VerifyAccountDialogFragmentModule module;
  private final Provider<VerifyAccountDialogFragment> verifyAccountDialogFragmentProvider;

  public VerifyAccountDialogFragmentModule_ProvideArgsFactory(VerifyAccountDialogFragmentModule module, Provider<VerifyAccountDialogFragment> verifyAccountDialogFragmentProvider) {
    this.module = module;
    this.verifyAccountDialogFragmentProvider = verifyAccountDialogFragmentProvider;
  }

  @Override
  public Bundle get() {
    // The fragment is obtained from its provider only at this point, on every call.
    return provideArgs(module, verifyAccountDialogFragmentProvider.get());
  }

  public static VerifyAccountDialogFragmentModule_ProvideArgsFactory create(VerifyAccountDialogFragmentModule module, Provider<VerifyAccountDialogFragment> verifyAccountDialogFragmentProvider) {
    return new VerifyAccountDialogFragmentModule_ProvideArgsFactory(module, verifyAccountDialogFragmentProvider);
  }

    /**
     * If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
     * passing null on.
     */
    public static Bundle provideArgs(VerifyAccountDialogFragmentModule verifyAccountDialogFragmentModule, VerifyAccountDialogFragment verifyAccountDialogFragment) {
        return Preconditions.checkNotNullFromProvides(verifyAccountDialogFragmentModule.provideArgs(verifyAccountDialogFragment));
    }
}
