/*
 * Builds tag models for streams, VODs and games from GraphQL tag fragments, converting each
 * curated tag through parseTagModel. Stream tags come either from freeform fragments or from
 * curated stream tags, and the injected experiment chooses which. When a separate experiment check
 * asks for it, debug freeform tags replace the server ones. Sub-only-live eligibility is looked up
 * by tag id while parsing.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.DebugTagInjector
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.models.tags.TagSubOnlyLiveEligibilityProvider
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FreeformTagFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.type.TagScope

class CoreTagModelParser @Inject constructor(
    private val tagSubOnlyLiveEligibilityProvider: TagSubOnlyLiveEligibilityProvider,
    private val debugTagInjector: DebugTagInjector,
    private val freeformTagsExperiment: FreeformTagsExperiment
) {
    private fun parseFreeformTags(freeformTagFragments: List<FreeformTagFragment>):
        List<FreeformTag> {
        // When fake tags are requested, the fragments are ignored entirely and the debug
        // injector's tags are returned in their place.
        return if (freeformTagsExperiment.shouldInjectFakeFreeformTags()) {
            debugTagInjector.getRandomFreeformTags()
        } else {
            freeformTagFragments.map {
                FreeformTag(tagName = it.name)
            }
        }
    }

    private fun parseTagScope(tagScope: TagScope): CuratedTag.TagScope {
        // The when covers every TagScope constant with no else branch, so adding a constant stops
        // this from compiling until the new constant is mapped.
        return when (tagScope) {
            TagScope.ALL -> CuratedTag.TagScope.All
            TagScope.CATEGORY -> CuratedTag.TagScope.Category
            TagScope.UNKNOWN__ -> CuratedTag.TagScope.Unknown
        }
    }

    /**
     * A null fragment yields null, which lets the list helpers below drop it through mapNotNull.
     */
    fun parseTagModel(tagModelFragment: TagModelFragment?): CuratedTag? {
        return tagModelFragment?.let {
            CuratedTag(
                it.id,
                it.tagName,
                it.localizedName,
                it.isAutomated,
                it.isLanguageTag,
                it.localizedDescription,
                parseTagScope(it.scope),
                tagSubOnlyLiveEligibilityProvider.isSubOnlyLiveTag(it.id)
            )
        }
    }

    fun parseTagModelsForVod(
        vodContentTags: List<VodModelFragment.ContentTag>?,
        vodTags: List<VodModelFragment.Tag>?
    ): List<CuratedTag> {
        // mutableSetOf keeps insertion order, so content tags come before regular tags, and a tag
        // that appears in both lists is kept once when the two CuratedTag values compare equal; if
        // both lists are null, the result is an empty list.
        val tagSet = mutableSetOf<CuratedTag>()
        vodContentTags?.let { contentTags ->
            tagSet.addAll(
                contentTags.mapNotNull { contentTag ->
                    parseTagModel(contentTag.tagModelFragment)
                }
            )
        }
        vodTags?.let { tags ->
            tagSet.addAll(
                tags.mapNotNull { tag ->
                    parseTagModel(tag.tagModelFragment)
                }
            )
        }
        return tagSet.toList()
    }

    /**
     * A null list gives null rather than an empty list, while null entries and entries without a
     * tag fragment are skipped.
     */
    fun parseTagModelsFromGameTags(tags: List<GameModelFragment.GameTag?>?): List<CuratedTag>? {
        return tags?.mapNotNull {
            parseTagModel(it?.tagModelFragment)
        }
    }

    fun parseTagModelsFromStreamTags(tags: List<StreamModelWithoutChannelModelFragment.StreamTag?>?): List<CuratedTag>? {
        return tags?.mapNotNull {
            parseTagModel(it?.tagModelFragment)
        }
    }

    fun parseTagModelsFromVodContentTags(tags: List<VodModelFragment.ContentTag>?): List<CuratedTag>? {
        return tags?.mapNotNull {
            parseTagModel(it.tagModelFragment)
        }
    }

    fun parseTagsForStreamModel(
        coreTags: List<StreamModelWithoutChannelModelFragment.StreamTag?>?,
        freeformTags: List<FreeformTagFragment>
    ): List<Tag> {
        // The flag picks one source only: with freeform tags enabled the curated stream tags are
        // never used, and otherwise a null curated list becomes empty.
        return if (freeformTagsExperiment.isFreeformTagsEnabled) {
            parseFreeformTags(freeformTags)
        } else {
            parseTagModelsFromStreamTags(coreTags) ?: listOf()
        }
    }
}
