package tv.twitch.android.login.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.legal.kftc.KftcPresenter;

/**
 * Provides which KftcPresenter display type the login screen uses; the choice is fixed in
 * LoginFragmentModule.
 */
public final class LoginFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory implements Factory<KftcPresenter.DisplayType> {
  public static KftcPresenter.DisplayType provideKftcDisclaimerDisplayType(
      LoginFragmentModule instance) {
    // A null display type from the module throws here instead of reaching the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideKftcDisclaimerDisplayType());
  }
}
