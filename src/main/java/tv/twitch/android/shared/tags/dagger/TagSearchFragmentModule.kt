/*
 * Dagger module that builds TagSearchFragment's dependencies from the fragment's own arguments
 * bundle and from the fragment itself.
 */
package tv.twitch.android.shared.tags.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.tags.search.TagSearchFragment

@Module
class TagSearchFragmentModule {

    @Provides
    fun provideTagScope(fragment: TagSearchFragment): TagScope {
        // A missing "tagScope" argument, or one that is not a TagScope, fails at once with
        // IllegalStateException instead of injecting null.
        val safeScope = fragment.arguments?.getSerializable("tagScope") as? TagScope
        return safeScope ?: throw IllegalStateException("TagScope must not be null!")
    }

    @Provides
    fun provideSelectedTags(fragment: TagSearchFragment): List<Tag> {
        // A missing "selectedTags" argument yields an empty list; otherwise the parcelled tags are
        // handed out as a mutable copy.
        return fragment.arguments?.getParcelableArrayList<Tag>("selectedTags")
                ?.toMutableList() ?: mutableListOf()
    }

    @Provides
    fun provideFragmentResultPublisher(fragment: TagSearchFragment): FragmentResultPublisher<TagSearchFragment.TagsSelectedResult> {
        // The fragment itself acts as the publisher of its TagsSelectedResult.
        return fragment
    }

    @Provides
    fun provideGame(fragment: TagSearchFragment): GameModel? {
        return fragment.arguments?.getParcelable("selectedCategory")
    }
}
