/*
 * Dagger factory binding DialogDismissDelegate for the change-email dialog by passing
 * ChangeEmailDialogFragment to the module's provideDialogDismissDelegate. get resolves the
 * fragment on each call and defers to the static method. Callers with a fragment in hand can use
 * that static method without building the factory.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment;

public final class ChangeEmailDialogFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
  /**
   * The module instance is held so every get can call its provideDialogDismissDelegate.
   */
  private final ChangeEmailDialogFragmentModule module;
  private final Provider<ChangeEmailDialogFragment> changeEmailDialogFragmentProvider;

  public ChangeEmailDialogFragmentModule_ProvideDialogDismissDelegateFactory(ChangeEmailDialogFragmentModule module, Provider<ChangeEmailDialogFragment> changeEmailDialogFragmentProvider) {
    this.module = module;
    this.changeEmailDialogFragmentProvider = changeEmailDialogFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    // Nothing is memoised; each call re-resolves the fragment and asks the module again.
    return provideDialogDismissDelegate(module, changeEmailDialogFragmentProvider.get());
  }

  public static ChangeEmailDialogFragmentModule_ProvideDialogDismissDelegateFactory create(ChangeEmailDialogFragmentModule module, Provider<ChangeEmailDialogFragment> changeEmailDialogFragmentProvider) {
    return new ChangeEmailDialogFragmentModule_ProvideDialogDismissDelegateFactory(module, changeEmailDialogFragmentProvider);
  }

    /**
     * A null delegate from the module fails fast with NullPointerException via
     * checkNotNullFromProvides.
     */
    public static DialogDismissDelegate provideDialogDismissDelegate(ChangeEmailDialogFragmentModule changeEmailDialogFragmentModule, ChangeEmailDialogFragment changeEmailDialogFragment) {
        return Preconditions.checkNotNullFromProvides(changeEmailDialogFragmentModule.provideDialogDismissDelegate(changeEmailDialogFragment));
    }
}
