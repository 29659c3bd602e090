/*
 * Supplies the KftcPresenter.DisplayType used on the login path by asking the module directly; it
 * needs no other dependency, so construction takes only the module.
 */
package tv.twitch.android.login.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.legal.kftc.KftcPresenter;

public final class LoginFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory implements Factory<KftcPresenter.DisplayType> {
  private final LoginFragmentModule module;

  public LoginFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory(LoginFragmentModule module) {
    this.module = module;
  }

  @Override
  public KftcPresenter.DisplayType get() {
    // Calls the module each time, since the factory stores only the module and no result.
    return provideKftcDisclaimerDisplayType(module);
  }

  public static LoginFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory create(LoginFragmentModule module) {
    return new LoginFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory(module);
  }

  public static KftcPresenter.DisplayType provideKftcDisclaimerDisplayType(
      LoginFragmentModule instance) {
    // Throws a NullPointerException if the module returns null, so the display type is never
    // injected as null.
    return Preconditions.checkNotNullFromProvides(instance.provideKftcDisclaimerDisplayType());
  }
}
