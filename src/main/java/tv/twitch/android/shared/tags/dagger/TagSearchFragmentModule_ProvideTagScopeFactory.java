/*
 * Supplies the TagScope for the tag search screen, reading it from the TagSearchFragment that its
 * provider returns by way of TagSearchFragmentModule.provideTagScope. Each get repeats the
 * provider and module calls and keeps no value.
 */
package tv.twitch.android.shared.tags.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.TagScope;
import tv.twitch.android.shared.tags.search.TagSearchFragment;

/**
 * Holds only the module and the fragment provider, and uses both on every get.
 */
public final class TagSearchFragmentModule_ProvideTagScopeFactory implements Factory<TagScope> {
    private final TagSearchFragmentModule module;
    private final Provider<TagSearchFragment> tagSearchFragmentProvider;

    public TagSearchFragmentModule_ProvideTagScopeFactory(TagSearchFragmentModule module, Provider<TagSearchFragment> tagSearchFragmentProvider) {
        this.module = module;
        this.tagSearchFragmentProvider = tagSearchFragmentProvider;
    }

    @Override
    public TagScope get() {
        return provideTagScope(this.module, this.tagSearchFragmentProvider.get());
    }

    public static TagSearchFragmentModule_ProvideTagScopeFactory create(TagSearchFragmentModule module, Provider<TagSearchFragment> tagSearchFragmentProvider) {
        return new TagSearchFragmentModule_ProvideTagScopeFactory(module, tagSearchFragmentProvider);
    }

    /**
     * A null scope from the module throws a NullPointerException here, so every fragment passed in
     * must yield a scope.
     */
    public static TagScope provideTagScope(TagSearchFragmentModule tagSearchFragmentModule, TagSearchFragment tagSearchFragment) {
        return Preconditions.checkNotNullFromProvides(tagSearchFragmentModule.provideTagScope(tagSearchFragment));
    }
}
