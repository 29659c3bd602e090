package tv.twitch.android.shared.tags.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;
import tv.twitch.android.shared.tags.search.TagSearchFragment;

/**
 * Dagger factory for the result publisher used by the tag search fragment to send back a
 * TagsSelectedResult.
 */
public final class TagSearchFragmentModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<TagSearchFragment.TagsSelectedResult>> {
    public static FragmentResultPublisher<TagSearchFragment.TagsSelectedResult> provideFragmentResultPublisher(TagSearchFragmentModule tagSearchFragmentModule, TagSearchFragment tagSearchFragment) {
        // checkNotNullFromProvides throws if the module method returns null, so injection fails
        // early instead of handing out a null publisher.
        return Preconditions.checkNotNullFromProvides(tagSearchFragmentModule.provideFragmentResultPublisher(tagSearchFragment));
    }
}
