package tv.twitch.android.feature.viewer.landing.profile

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The view model component's bindings for [ViewerProfileViewModel].
 */
@Module
class ViewerProfileViewModelModule {
    /**
     * The profile tab's screen name (the one its fragment's screen-name module gives), under which
     * [ViewerProfileAnalytics] reports the Turbo menu.
     */
    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String = "profile_tab"
}
