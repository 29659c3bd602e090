/*
 * Puts the stream summary fragment's companion object into Dagger's map of navigation resolvers
 * under the stream summary destination key.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment

@Module
class CreatorAnalyticsNavigationModule {

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorAnalyticsStreamSummary::class)
    @Suppress("UNCHECKED_CAST")
    fun provideMainScreenNavigation(): NavigationResolver<NavigationDestination> {
        // The unchecked cast widens the companion to the map's value type. Only the raw interface
        // is checked at run time.
        return CreatorAnalyticsStreamSummaryFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
