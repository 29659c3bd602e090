/*
 * Dagger module that exposes the injected ExtensionsPagerPresenter to consumers wrapped in an
 * Optional rather than as the bare presenter.
 */
package tv.twitch.android.shared.extensions.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.extensions.ExtensionsPagerPresenter
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class ExtensionsModule {
    @Provides
    fun provideExtensionsPagerPresenter(presenter: ExtensionsPagerPresenter): Optional<ExtensionsPagerPresenter> {
        return presenter.toOptional()
    }
}
