/*
 * Dagger module that supplies whichever PipPresenter the factory picks when it is injected.
 */
package tv.twitch.android.shared.pip

import dagger.Module
import dagger.Provides

@Module
class PipModule {

    @Provides
    fun providePipPresenter(pipPresenterFactory: PipPresenterFactory): PipPresenter {
        return pipPresenterFactory.createPipPresenter()
    }
}
