/*
 * Builds a FragmentResultPublisher for TagsSelectedResult by taking the current TagSearchFragment
 * from its provider and handing it to TagSearchFragmentModule. Each get call reads the fragment
 * provider and calls the module again, so no publisher is kept here, and any reuse depends on the
 * provider and the module. A null publisher from the module stops with a NullPointerException
 * instead of reaching the code it is injected into.
 */
package tv.twitch.android.shared.tags.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;
import tv.twitch.android.shared.tags.search.TagSearchFragment;

public final class TagSearchFragmentModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<TagSearchFragment.TagsSelectedResult>> {
    private final TagSearchFragmentModule module;
    private final Provider<TagSearchFragment> tagSearchFragmentProvider;

    public TagSearchFragmentModule_ProvideFragmentResultPublisherFactory(TagSearchFragmentModule module, Provider<TagSearchFragment> tagSearchFragmentProvider) {
        this.module = module;
        this.tagSearchFragmentProvider = tagSearchFragmentProvider;
    }

    @Override
    public FragmentResultPublisher<TagSearchFragment.TagsSelectedResult> get() {
        // The fragment is fetched before the module call, so the provider must be able to supply a
        // fragment whenever a publisher is requested.
        return provideFragmentResultPublisher(this.module, this.tagSearchFragmentProvider.get());
    }

    public static TagSearchFragmentModule_ProvideFragmentResultPublisherFactory create(TagSearchFragmentModule module, Provider<TagSearchFragment> tagSearchFragmentProvider) {
        return new TagSearchFragmentModule_ProvideFragmentResultPublisherFactory(module, tagSearchFragmentProvider);
    }

    public static FragmentResultPublisher<TagSearchFragment.TagsSelectedResult> provideFragmentResultPublisher(TagSearchFragmentModule tagSearchFragmentModule, TagSearchFragment tagSearchFragment) {
        return Preconditions.checkNotNullFromProvides(tagSearchFragmentModule.provideFragmentResultPublisher(tagSearchFragment));
    }
}
