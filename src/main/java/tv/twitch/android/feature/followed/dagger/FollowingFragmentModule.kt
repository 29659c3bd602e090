package tv.twitch.android.feature.followed.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Supplies the analytics names and empty arguments bundle for the following screen, each as a
 * fixed constant.
 */
@Module
object FollowingFragmentModule {

    @Provides
    @Named("PageName")
    fun providePageName(): String = "directory_following"

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String = "following"

    @Provides
    @Named("SubScreenName")
    fun provideSubScreenName(): String = "followed"

    @Provides
    @Named("ScreenNameForFilterableContent")
    fun provideScreenNameForFilterableContent(): String = "following"

    /**
     * Each injection gets a new, empty Bundle.
     */
    @Provides
    fun provideArgs(): Bundle = Bundle()
}
