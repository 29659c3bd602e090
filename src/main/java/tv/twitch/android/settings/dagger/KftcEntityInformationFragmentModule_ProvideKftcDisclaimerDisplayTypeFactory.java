/*
 * Provides the KftcPresenter.DisplayType that KftcEntityInformationFragmentModule chooses for its
 * disclaimer. The module needs no inputs, so get just forwards to the static method.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.legal.kftc.KftcPresenter;

public final class KftcEntityInformationFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory implements Factory<KftcPresenter.DisplayType> {
  private final KftcEntityInformationFragmentModule module;

  public KftcEntityInformationFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory(KftcEntityInformationFragmentModule module) {
    this.module = module;
  }

  @Override
  public KftcPresenter.DisplayType get() {
    return provideKftcDisclaimerDisplayType(module);
  }

  public static KftcEntityInformationFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory create(KftcEntityInformationFragmentModule module) {
    return new KftcEntityInformationFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory(module);
  }

    /**
     * The value chosen by the module is checked by checkNotNullFromProvides; a null throws here,
     * so KftcPresenter always receives a display type.
     */
    public static KftcPresenter.DisplayType provideKftcDisclaimerDisplayType(KftcEntityInformationFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideKftcDisclaimerDisplayType());
    }
}
