/*
 * Dagger factory that yields the argument Bundle for ChangeEmailDialogFragment through
 * ChangeEmailDialogFragmentModule.provideArgs. get pulls the fragment from its provider and
 * delegates to the static provideArgs, which also accepts instances directly. No result is stored,
 * so repeated get calls repeat the module call.
 */
package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment;

public final class ChangeEmailDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ChangeEmailDialogFragmentModule module;
  private final Provider<ChangeEmailDialogFragment> changeEmailDialogFragmentProvider;

  public ChangeEmailDialogFragmentModule_ProvideArgsFactory(ChangeEmailDialogFragmentModule module, Provider<ChangeEmailDialogFragment> changeEmailDialogFragmentProvider) {
    this.module = module;
    this.changeEmailDialogFragmentProvider = changeEmailDialogFragmentProvider;
  }

  @Override
  public Bundle get() {
    // The fragment provider is queried anew on every call.
    return provideArgs(module, changeEmailDialogFragmentProvider.get());
  }

  public static ChangeEmailDialogFragmentModule_ProvideArgsFactory create(ChangeEmailDialogFragmentModule module, Provider<ChangeEmailDialogFragment> changeEmailDialogFragmentProvider) {
    return new ChangeEmailDialogFragmentModule_ProvideArgsFactory(module, changeEmailDialogFragmentProvider);
  }

    /**
     * A null Bundle from the module raises NullPointerException through checkNotNullFromProvides.
     */
    public static Bundle provideArgs(ChangeEmailDialogFragmentModule changeEmailDialogFragmentModule, ChangeEmailDialogFragment changeEmailDialogFragment) {
        return Preconditions.checkNotNullFromProvides(changeEmailDialogFragmentModule.provideArgs(changeEmailDialogFragment));
    }
}
