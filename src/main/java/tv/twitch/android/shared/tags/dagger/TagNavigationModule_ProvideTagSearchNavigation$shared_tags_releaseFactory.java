/*
 * Supplies a NavigationResolver for NavigationDestination by asking a TagNavigationModule for it
 * on each get call and rejecting a null result. The instance get and the static helper share one
 * path, so code holding only a module can obtain the same value without building a factory.
 */
package tv.twitch.android.shared.tags.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class TagNavigationModule_ProvideTagSearchNavigation$shared_tags_releaseFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final TagNavigationModule module;

    public TagNavigationModule_ProvideTagSearchNavigation$shared_tags_releaseFactory(TagNavigationModule module) {
        this.module = module;
    }

    @Override
    public NavigationResolver<NavigationDestination> get() {
        return provideTagSearchNavigation$shared_tags_release(this.module);
    }

    public static TagNavigationModule_ProvideTagSearchNavigation$shared_tags_releaseFactory create(TagNavigationModule module) {
        return new TagNavigationModule_ProvideTagSearchNavigation$shared_tags_releaseFactory(module);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
     * missing resolver fails here rather than later during navigation.
     */
    public static NavigationResolver<NavigationDestination> provideTagSearchNavigation$shared_tags_release(TagNavigationModule tagNavigationModule) {
        return Preconditions.checkNotNullFromProvides(tagNavigationModule.provideTagSearchNavigation$shared_tags_release());
    }
}
