package tv.twitch.android.shared.profile.clips.list

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The view model component's bindings for the profile clips list: the screen name its
 * availability tracker reports under, the one its tracker's page events use.
 */
@Module
object ProfileClipsListViewModelModule {
    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "channel_clips"
}
