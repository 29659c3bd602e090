/*
 * Supplies the activity feed configuration for the creator home screen by handing Dagger the
 * static configuration held on CreatorHomePresenter.
 */
package tv.twitch.android.shared.creator.home

import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedConfiguration
import tv.twitch.android.shared.creator.home.home.CreatorHomePresenter

@Module
abstract class CreatorHomeFragmentModule {

    @Module
    companion object {

        @Provides
        fun provideActivityFeedConfiguration(): ActivityFeedConfiguration =
            CreatorHomePresenter.configuration
    }
}
