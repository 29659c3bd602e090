/*
 * Picks the tab set and the stories shelf flag for the home fragment from its arguments. A true
 * ShowAllTabs argument forces the fixed live and clips tabs; otherwise the experiment decides.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.feature.discovery.feed.config.ExperimentControlledFeedTabsConfig
import tv.twitch.android.feature.discovery.feed.config.FeedTabsConfig
import tv.twitch.android.feature.discovery.feed.config.ShowAllTabsConfig

@Module
class DiscoveryFeedHomeFragmentModule {
    @Provides
    fun providesFeedTabsConfig(
        fragment: Fragment,
        experimentControlledConfig: Provider<ExperimentControlledFeedTabsConfig>
    ): FeedTabsConfig {
        // Null arguments or a missing key count as false and lead to the experiment config.
        return if (fragment.arguments?.getBoolean("ShowAllTabs") == true) {
            ShowAllTabsConfig
        } else {
            // Going through Provider means the experiment-backed config is created only on this
            // branch.
            experimentControlledConfig.get()
        }
    }

    @Provides
    @Named("ShowStoriesShelf")
    fun providesShowStoriesShelf(fragment: Fragment): Boolean {
        // Absent arguments or a missing key hide the shelf.
        return fragment.arguments?.getBoolean("ShowStoriesShelf") ?: false
    }

    companion object
}
