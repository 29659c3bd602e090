/*
 * Supplies the list of selected Tag values for the tag search screen by passing the
 * TagSearchFragment from its provider to TagSearchFragmentModule.provideSelectedTags. Nothing is
 * cached, and every get asks the provider and the module anew. A null list is rejected with a
 * NullPointerException, so an empty selection has to arrive as an empty list rather than null.
 */
package tv.twitch.android.shared.tags.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.models.tags.Tag;
import tv.twitch.android.shared.tags.search.TagSearchFragment;

public final class TagSearchFragmentModule_ProvideSelectedTagsFactory implements Factory<List<Tag>> {
    private final TagSearchFragmentModule module;
    private final Provider<TagSearchFragment> tagSearchFragmentProvider;

    public TagSearchFragmentModule_ProvideSelectedTagsFactory(TagSearchFragmentModule module, Provider<TagSearchFragment> tagSearchFragmentProvider) {
        this.module = module;
        this.tagSearchFragmentProvider = tagSearchFragmentProvider;
    }

    @Override
    public List<Tag> get() {
        return provideSelectedTags(this.module, this.tagSearchFragmentProvider.get());
    }

    public static TagSearchFragmentModule_ProvideSelectedTagsFactory create(TagSearchFragmentModule module, Provider<TagSearchFragment> tagSearchFragmentProvider) {
        return new TagSearchFragmentModule_ProvideSelectedTagsFactory(module, tagSearchFragmentProvider);
    }

    /**
     * The static form lets a caller that already holds a fragment get the same checked list
     * without creating a factory.
     */
    public static List<Tag> provideSelectedTags(TagSearchFragmentModule tagSearchFragmentModule, TagSearchFragment tagSearchFragment) {
        return Preconditions.checkNotNullFromProvides(tagSearchFragmentModule.provideSelectedTags(tagSearchFragment));
    }
}
