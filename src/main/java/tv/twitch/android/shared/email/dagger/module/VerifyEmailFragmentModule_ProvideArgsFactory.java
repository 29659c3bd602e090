/*
 * Dagger factory that produces the argument Bundle for VerifyEmailFragment via
 * VerifyEmailFragmentModule.provideArgs. get fetches the fragment from its provider on every call
 * and delegates to the static provideArgs, which also serves callers holding a fragment.
 */
package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment;

public final class VerifyEmailFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final VerifyEmailFragmentModule module;
  private final Provider<VerifyEmailFragment> verifyEmailFragmentProvider;

  public VerifyEmailFragmentModule_ProvideArgsFactory(VerifyEmailFragmentModule module, Provider<VerifyEmailFragment> verifyEmailFragmentProvider) {
    this.module = module;
    this.verifyEmailFragmentProvider = verifyEmailFragmentProvider;
  }

  @Override
  public Bundle get() {
    // No result is kept, so repeated calls re-run the module method.
    return provideArgs(module, verifyEmailFragmentProvider.get());
  }

  public static VerifyEmailFragmentModule_ProvideArgsFactory create(VerifyEmailFragmentModule module, Provider<VerifyEmailFragment> verifyEmailFragmentProvider) {
    return new VerifyEmailFragmentModule_ProvideArgsFactory(module, verifyEmailFragmentProvider);
  }

    /**
     * A null Bundle from the module throws NullPointerException through checkNotNullFromProvides.
     */
    public static Bundle provideArgs(VerifyEmailFragmentModule verifyEmailFragmentModule, VerifyEmailFragment verifyEmailFragment) {
        return Preconditions.checkNotNullFromProvides(verifyEmailFragmentModule.provideArgs(verifyEmailFragment));
    }
}
