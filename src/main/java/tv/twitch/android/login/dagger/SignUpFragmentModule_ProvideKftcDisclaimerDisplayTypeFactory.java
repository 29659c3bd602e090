/*
 * Supplies the KftcPresenter.DisplayType for sign-up straight from the module; with no other
 * inputs, the factory holds only the module.
 */
package tv.twitch.android.login.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.legal.kftc.KftcPresenter;

public final class SignUpFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory implements Factory<KftcPresenter.DisplayType> {
  private final SignUpFragmentModule module;

  public SignUpFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory(SignUpFragmentModule module) {
    this.module = module;
  }

  @Override
  public KftcPresenter.DisplayType get() {
    // Nothing is cached, so each call reaches the module's provideKftcDisclaimerDisplayType again.
    return provideKftcDisclaimerDisplayType(module);
  }

  public static SignUpFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory create(SignUpFragmentModule module) {
    return new SignUpFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory(module);
  }

  public static KftcPresenter.DisplayType provideKftcDisclaimerDisplayType(
      SignUpFragmentModule instance) {
    // Throws a NullPointerException when the module returns null, so consumers never receive a
    // null display type.
    return Preconditions.checkNotNullFromProvides(instance.provideKftcDisclaimerDisplayType());
  }
}
