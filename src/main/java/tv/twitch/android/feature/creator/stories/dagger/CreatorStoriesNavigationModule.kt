/*
 * Adds the stories fragment's companion object to Dagger's multibound set of navigation resolvers,
 * so every consumer of that injected set includes it.
 */
package tv.twitch.android.feature.creator.stories.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@Module
class CreatorStoriesNavigationModule {

    /**
     * The cast is unchecked, so if the companion does not implement NavigationResolver, this
     * provider fails at runtime with a ClassCastException.
     */
    @Provides
    @IntoSet
    fun provideCreatorStoriesNavigation() =
        CreatorStoriesFragment.Companion as NavigationResolver<NavigationDestination>
}
