package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fetchers.RefreshPolicy

@Module
class ChannelNotificationSettingsFragmentModule {

    /** The screen's list of followed channels refreshes on its own schedule. */
    @Provides
    fun provideRefreshPolicy(): RefreshPolicy = RefreshPolicy.createDefault()
}
