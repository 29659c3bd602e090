package tv.twitch.android.feature.followed.dagger

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.feature.followed.FollowingFragment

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
    @Named("screenName")
    fun provideScreenName(): String = "following"

    @Provides
    @Named("subscreenName")
    fun provideSubScreenName(): String = "followed"

    @Provides
    @Named("screenNameForFilterableContent")
    fun provideScreenNameForFilterableContent(): String = "following"

    /**
     * Each injection gets a new, empty Bundle.
     */
    @Provides
    fun provideArgs(): Bundle = Bundle()

    /**
     * The fragment itself, for the bindings that pick their implementation by the host fragment.
     */
    @Provides
    fun provideFragment(fragment: FollowingFragment): Fragment = fragment

    @Provides
    fun provideRefreshPolicy(): RefreshPolicy = RefreshPolicy.createDefault()
}
