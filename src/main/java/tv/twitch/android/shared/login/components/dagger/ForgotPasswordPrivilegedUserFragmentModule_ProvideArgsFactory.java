/*
 * Provides the argument Bundle for the forgot-password screen for privileged users. get() obtains
 * a ForgotPasswordPrivilegedUserFragment and passes it with the module to the static provideArgs.
 * That method calls the module and rejects a null Bundle. It can also be called directly when the
 * module and fragment are already available.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser.ForgotPasswordPrivilegedUserFragment;

public final class ForgotPasswordPrivilegedUserFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  /**
   * Module holding the provideArgs logic; it is kept for the factory's whole lifetime.
   */
  private final ForgotPasswordPrivilegedUserFragmentModule module;
  private final Provider<ForgotPasswordPrivilegedUserFragment> forgotPasswordPrivilegedUserFragmentProvider;

  public ForgotPasswordPrivilegedUserFragmentModule_ProvideArgsFactory(ForgotPasswordPrivilegedUserFragmentModule module, Provider<ForgotPasswordPrivilegedUserFragment> forgotPasswordPrivilegedUserFragmentProvider) {
    this.module = module;
    this.forgotPasswordPrivilegedUserFragmentProvider = forgotPasswordPrivilegedUserFragmentProvider;
  }

  @Override
  public Bundle get() {
    // A new fragment lookup happens on each call, and if the provider returns null, the module
    // receives null.
    return provideArgs(module, forgotPasswordPrivilegedUserFragmentProvider.get());
  }

  public static ForgotPasswordPrivilegedUserFragmentModule_ProvideArgsFactory create(ForgotPasswordPrivilegedUserFragmentModule module, Provider<ForgotPasswordPrivilegedUserFragment> forgotPasswordPrivilegedUserFragmentProvider) {
    return new ForgotPasswordPrivilegedUserFragmentModule_ProvideArgsFactory(module, forgotPasswordPrivilegedUserFragmentProvider);
  }

    public static Bundle provideArgs(ForgotPasswordPrivilegedUserFragmentModule forgotPasswordPrivilegedUserFragmentModule, ForgotPasswordPrivilegedUserFragment forgotPasswordPrivilegedUserFragment) {
        return Preconditions.checkNotNullFromProvides(forgotPasswordPrivilegedUserFragmentModule.provideArgs(forgotPasswordPrivilegedUserFragment));
    }
}
