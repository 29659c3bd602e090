/*
 * Supplies the binding named kftcDisclaimerDisplayType as DisplayType.Settings. The module is
 * installed in the KFTC entity information fragment's subcomponent, so anything injected there
 * that asks for that name gets the settings variant.
 */
package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.legal.kftc.KftcPresenter

@Module
class KftcEntityInformationFragmentModule {
    @Provides
    @Named(value = "kftcDisclaimerDisplayType")
    fun provideKftcDisclaimerDisplayType(): KftcPresenter.DisplayType = KftcPresenter.DisplayType.Settings
}
