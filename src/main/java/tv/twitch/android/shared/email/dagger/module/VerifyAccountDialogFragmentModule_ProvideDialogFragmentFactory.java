/*
 * Dagger factory that binds DialogDismissDelegate for the verify-account dialog by handing
 * VerifyAccountDialogFragment to the module's provideDialogFragment. get looks up the fragment
 * each time and calls the static provideDialogFragment. That static method can be used directly
 * when the fragment is already available.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment;

public final class VerifyAccountDialogFragmentModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  /**
   * The module reference is kept for every get call; the factory adds no logic of its own.
   */
  private final VerifyAccountDialogFragmentModule module;
  private final Provider<VerifyAccountDialogFragment> verifyAccountDialogFragmentProvider;

  public VerifyAccountDialogFragmentModule_ProvideDialogFragmentFactory(VerifyAccountDialogFragmentModule module, Provider<VerifyAccountDialogFragment> verifyAccountDialogFragmentProvider) {
    this.module = module;
    this.verifyAccountDialogFragmentProvider = verifyAccountDialogFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // Resolves the fragment lazily, on each request, and stores nothing between calls.
    return provideDialogFragment(module, verifyAccountDialogFragmentProvider.get());
  }

  public static VerifyAccountDialogFragmentModule_ProvideDialogFragmentFactory create(VerifyAccountDialogFragmentModule module, Provider<VerifyAccountDialogFragment> verifyAccountDialogFragmentProvider) {
    return new VerifyAccountDialogFragmentModule_ProvideDialogFragmentFactory(module, verifyAccountDialogFragmentProvider);
  }

    /**
     * checkNotNullFromProvides guarantees a non-null delegate or throws NullPointerException.
     */
    public static DialogDismissDelegate provideDialogFragment(VerifyAccountDialogFragmentModule verifyAccountDialogFragmentModule, VerifyAccountDialogFragment verifyAccountDialogFragment) {
        return Preconditions.checkNotNullFromProvides(verifyAccountDialogFragmentModule.provideDialogFragment(verifyAccountDialogFragment));
    }
}
