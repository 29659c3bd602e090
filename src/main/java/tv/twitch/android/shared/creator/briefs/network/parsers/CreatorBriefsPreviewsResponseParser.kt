/*
 * Turns GraphQL brief-preview query results into creator brief models, handing each story fragment
 * to the injected brief parser. Three public entry points handle the paged preview list, a single
 * channel's preview and the logged-in creator's own preview. Each one drops a preview whose story
 * fragment is missing or for which the brief parser yields null.
 */
package tv.twitch.android.shared.creator.briefs.network.parsers

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreview
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreviewsPage
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional
import tv.twitch.gql.BriefPreviewsWithOrderQuery
import tv.twitch.gql.ChannelBriefPreviewQuery
import tv.twitch.gql.LoggedInUserBriefPreviewQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryFragment
import javax.inject.Inject

class CreatorBriefsPreviewsResponseParser @Inject constructor(
    private val briefParser: CreatorBriefParser
) {
    /**
     * Builds a preview only when the story fragment exists and parses to a non-null brief.
     * Otherwise it returns null, so the mapNotNull in parsePreviewsResponse drops that entry.
     */
    private fun parseCreatorBriefPreview(preview: BriefPreviewsWithOrderQuery.Preview): CreatorBriefPreview? {
        val brief = preview.story?.storyFragment?.let {
            briefParser.parseCreatorBrief(it)
        }
        if (brief != null) {
            return CreatorBriefPreview(
                id = preview.id,
                hasUnseenBrief = preview.hasUnseenStory,
                previewBrief = brief
            )
        }
        return null
    }

    fun parseChannelBriefPreview(data: ChannelBriefPreviewQuery.Data): Optional<CreatorBriefPreview> {
        val preview = data.storyPreviewForChannel
        val storyFragment = preview?.story?.storyFragment
        val brief = storyFragment?.let { briefParser.parseCreatorBrief(storyFragment) }

        // Both values must be non-null, because the id and unseen flag come from the preview and
        // the brief comes from its story.
        val creatorBriefPreview = if (preview != null && brief != null) {
            CreatorBriefPreview(
                id = preview.id,
                hasUnseenBrief = preview.hasUnseenStory,
                previewBrief = brief
            )
        } else {
            null
        }
        return creatorBriefPreview.toOptional()
    }

    fun parseLoggedInUserBriefPreview(data: LoggedInUserBriefPreviewQuery.Data): Optional<CreatorBrief> {
        // Only the creatorSelfPreview entry is read, and its id and unseen flag are discarded, so
        // callers get just the brief.
        val preview = data.storyPreviewsWithOrder?.creatorSelfPreview

        val storyFragment = preview?.story?.storyFragment
        val brief = storyFragment?.let { briefParser.parseCreatorBrief(storyFragment) }

        return brief.toOptional()
    }

    fun parsePreviewsResponse(data: BriefPreviewsWithOrderQuery.Data): CreatorBriefPreviewsPage {
        val page = data.storyPreviewsWithOrder
        // A missing page or previews list yields an empty list. For example, three previews of
        // which one lacks a story give two entries.
        val previews = page?.previews?.mapNotNull { parseCreatorBriefPreview(it) } ?: emptyList()
        // When the page is absent, isFresh and hasNextPage both default to false.
        return CreatorBriefPreviewsPage(
            previewsList = previews,
            isFresh = page?.isFresh ?: false,
            hasNextPage = page?.hasNextPage ?: false
        )
    }
}
