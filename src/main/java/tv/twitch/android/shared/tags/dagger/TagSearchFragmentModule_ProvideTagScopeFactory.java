package tv.twitch.android.shared.tags.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.TagScope;
import tv.twitch.android.shared.tags.search.TagSearchFragment;

/**
 * Dagger factory for the TagScope the search runs under, read from the given fragment.
 */
public final class TagSearchFragmentModule_ProvideTagScopeFactory implements Factory<TagScope> {
    public static TagScope provideTagScope(TagSearchFragmentModule tagSearchFragmentModule, TagSearchFragment tagSearchFragment) {
        // Fails with an exception when the module yields a null scope.
        return Preconditions.checkNotNullFromProvides(tagSearchFragmentModule.provideTagScope(tagSearchFragment));
    }
}
