/*
 * Supplies a NavigationResolver over NavigationDestination, taken from the creator stories
 * navigation module on each get call. create wraps a module instance, and the static method lets
 * components call the provision without building a factory.
 */
package tv.twitch.android.feature.creator.stories.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CreatorStoriesNavigationModule_ProvideCreatorStoriesNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final CreatorStoriesNavigationModule module;

    public CreatorStoriesNavigationModule_ProvideCreatorStoriesNavigationFactory(CreatorStoriesNavigationModule module) {
        this.module = module;
    }

    @Override
    public NavigationResolver<NavigationDestination> get() {
        return provideCreatorStoriesNavigation(this.module);
    }

    public static CreatorStoriesNavigationModule_ProvideCreatorStoriesNavigationFactory create(CreatorStoriesNavigationModule module) {
        return new CreatorStoriesNavigationModule_ProvideCreatorStoriesNavigationFactory(module);
    }

    public static NavigationResolver<NavigationDestination> provideCreatorStoriesNavigation(CreatorStoriesNavigationModule creatorStoriesNavigationModule) {
        // checkNotNullFromProvides rejects a null resolver with a NullPointerException, so every
        // resolver handed out is non-null.
        return Preconditions.checkNotNullFromProvides(creatorStoriesNavigationModule.provideCreatorStoriesNavigation());
    }
}
