package tv.twitch.android.shared.tags.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.models.tags.Tag;
import tv.twitch.android.shared.tags.search.TagSearchFragment;

/**
 * Dagger factory for the list of tags already selected when the tag search fragment opens.
 */
public final class TagSearchFragmentModule_ProvideSelectedTagsFactory implements Factory<List<Tag>> {
    public static List<Tag> provideSelectedTags(TagSearchFragmentModule tagSearchFragmentModule, TagSearchFragment tagSearchFragment) {
        // A null list from the module throws here; an empty list passes through unchanged.
        return Preconditions.checkNotNullFromProvides(tagSearchFragmentModule.provideSelectedTags(tagSearchFragment));
    }
}
