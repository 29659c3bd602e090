/*
 * Dagger factory that supplies a DialogDismissDelegate for VerifyEmailFragment by passing the
 * fragment to the module's provideDialogDismissDelegate. get resolves the fragment provider on
 * each call and hands the result to the static method, which callers may also use directly.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment;

public final class VerifyEmailFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  /**
   * The module instance does the actual work; this factory only forwards the fragment to it.
   */
  private final VerifyEmailFragmentModule module;
  private final Provider<VerifyEmailFragment> verifyEmailFragmentProvider;

  public VerifyEmailFragmentModule_ProvideDialogDismissDelegateFactory(VerifyEmailFragmentModule module, Provider<VerifyEmailFragment> verifyEmailFragmentProvider) {
    this.module = module;
    this.verifyEmailFragmentProvider = verifyEmailFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // The fragment is looked up at call time, and nothing is cached between calls.
    return provideDialogDismissDelegate(module, verifyEmailFragmentProvider.get());
  }

  public static VerifyEmailFragmentModule_ProvideDialogDismissDelegateFactory create(VerifyEmailFragmentModule module, Provider<VerifyEmailFragment> verifyEmailFragmentProvider) {
    return new VerifyEmailFragmentModule_ProvideDialogDismissDelegateFactory(module, verifyEmailFragmentProvider);
  }

    /**
     * A null delegate from the module fails fast with NullPointerException via
     * checkNotNullFromProvides.
     */
    public static DialogDismissDelegate provideDialogDismissDelegate(VerifyEmailFragmentModule verifyEmailFragmentModule, VerifyEmailFragment verifyEmailFragment) {
        return Preconditions.checkNotNullFromProvides(verifyEmailFragmentModule.provideDialogDismissDelegate(verifyEmailFragment));
    }
}
