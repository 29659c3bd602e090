package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.legal.kftc.KftcPresenter;

public final class KftcEntityInformationFragmentModule_ProvideKftcDisclaimerDisplayTypeFactory implements Factory<KftcPresenter.DisplayType> {
    /**
     * Returns the display type from the module; Preconditions.checkNotNullFromProvides throws if
     * it is null.
     */
    public static KftcPresenter.DisplayType provideKftcDisclaimerDisplayType(KftcEntityInformationFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideKftcDisclaimerDisplayType());
    }
}
