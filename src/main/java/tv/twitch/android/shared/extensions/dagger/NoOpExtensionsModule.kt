/*
 * Dagger module that binds a nullable ExtensionsPagerPresenter to null, so injecting it yields no
 * presenter.
 */
package tv.twitch.android.shared.extensions.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.extensions.ExtensionsPagerPresenter

@Module
class NoOpExtensionsModule {
    @Provides
    fun provideExtensionsPagerPresenter() : ExtensionsPagerPresenter? {
        return null
    }
}
