/*
 * Turns a VideoCommentsQuery result into a ChommentResponse of comment models plus a paging
 * cursor. parseChommentResponse sends each edge's fragment through parseChommentModel, which
 * builds the commenter, message, emoticons and badges with the other private helpers. A null from
 * the commenter or message helper drops that whole comment, while bad emotes and badges are
 * dropped one by one. The class keeps no state between calls.
 */
package tv.twitch.android.shared.viewer.network

import javax.inject.Inject
import tv.twitch.android.models.EmoticonModel
import tv.twitch.android.models.UserBadgeModel
import tv.twitch.android.models.chomments.ChommentCommenterModel
import tv.twitch.android.models.chomments.ChommentMessageModel
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.chomments.ChommentResponse
import tv.twitch.gql.VideoCommentsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment

class ChommentModelParser @Inject constructor() {

    /**
     * Holds both results of a single pass over the message fragments.
     */
    private data class MessageBodyAndEmoticonModels(val messageBody: String,
                                                    val emoticonModels: List<EmoticonModel>)

    private fun parseChommentCommenterModel(
        commenter: VideoCommentChommentModelFragment.Commenter?
    ): ChommentCommenterModel? {
        val commenterNonNull = commenter ?: return null

        /**
         * Each `?: return null` inside the constructor arguments returns from the whole function,
         * so a commenter with an empty id or login yields null; displayName is passed through
         * unchecked.
         */
        return ChommentCommenterModel(
            id = commenterNonNull.id.takeIf { it.isNotEmpty() }
                ?: return null,
            displayName = commenterNonNull.displayName,
            username = commenterNonNull.login.takeIf { it.isNotEmpty() }
                ?: return null
        )
    }

    private fun parseChommentMessageModel(
        message: VideoCommentChommentModelFragment.Message?
    ): ChommentMessageModel? {
        val messageNonNull = message ?: return null
        val (messageBody, emoticonModels) = parseMessageBodyAndEmoticonModels(messageNonNull.fragments)
        // A badge failing its checks is skipped without affecting the message; a null badge list
        // becomes empty.
        val userBadgeModels = messageNonNull.userBadges?.mapNotNull { parseUserBadgeModel(it) }.orEmpty()

        return ChommentMessageModel(
            body = messageBody,
            emoticons = emoticonModels,
            userBadges = userBadgeModels,
            userColor = messageNonNull.userColor
        )
    }

    private fun parseChommentModel(
        chommentModelFragment: VideoCommentChommentModelFragment?
    ): ChommentModel? {
        val chommentModelFragmentNonNull = chommentModelFragment ?: return null
        // A comment with no video, or a video owner id that is null or empty, is dropped; the
        // comment id and video id are taken unchecked.
        val video = chommentModelFragmentNonNull.video ?: return null
        return ChommentModel(
            channelId = video.owner?.id?.takeIf { it.isNotEmpty() }
                ?: return null,
            id = chommentModelFragmentNonNull.id,
            vodId = video.id,
            contentOffsetSeconds = chommentModelFragmentNonNull.contentOffsetSeconds,
            createdAt = chommentModelFragmentNonNull.createdAt,
            commenter = parseChommentCommenterModel(
                chommentModelFragmentNonNull.commenter
            ) ?: return null,
            message = parseChommentMessageModel(
                chommentModelFragmentNonNull.message
            ) ?: return null
        )
    }

    private fun parseEmoticonModel(emote: VideoCommentChommentModelFragment.Emote?): EmoticonModel? {
        val emoteNonNull = emote ?: return null

        // The `return null` statements inside apply return from parseEmoticonModel, so a partly
        // filled EmoticonModel is thrown away.
        return EmoticonModel().apply {
            id = emoteNonNull.emoteID?.takeIf { it.isNotEmpty() }
                ?: return null
            begin = emoteNonNull.from ?: return null
            end = emoteNonNull.to ?: return null
        }
    }

    private fun parseMessageBodyAndEmoticonModels(
        fragments: List<VideoCommentChommentModelFragment.Fragment>?
    ): MessageBodyAndEmoticonModels {
        val bodyBuilder = StringBuilder()
        val emoticonModels = mutableListOf<EmoticonModel>()
        // Fragments with null or empty text are skipped entirely, emote included. For example, "hi
        // " with no emote and "Kappa" with an emote from 3 to 7 give body "hi Kappa" and one
        // emoticon; begin and end are copied from the server, not recomputed against the joined
        // body.
        fragments.orEmpty().forEach { fragment ->
            if (fragment?.text?.isNotEmpty() == true) {
                bodyBuilder.append(fragment.text)
                // return@forEach only skips adding the emote; this fragment's text is already
                // appended.
                emoticonModels += parseEmoticonModel(fragment.emote) ?: return@forEach
            }
        }

        return MessageBodyAndEmoticonModels(bodyBuilder.toString(), emoticonModels)
    }

    private fun parseUserBadgeModel(
        badge: VideoCommentChommentModelFragment.UserBadge?
    ): UserBadgeModel? {
        val badgeNonNull = badge ?: return null
        // Returns null if either the set id or the version is empty.
        return UserBadgeModel().apply {
            id = badgeNonNull.setID.takeIf { it.isNotEmpty() }
                ?: return null
            version = badgeNonNull.version.takeIf { it.isNotEmpty() }
                ?: return null
        }
    }

    fun parseChommentResponse(data: VideoCommentsQuery.Data) : ChommentResponse {
        // A null edge or node gives a null fragment, which parseChommentModel turns into null, so
        // mapNotNull drops it.
        val parsedModels = data.video?.comments?.edges?.mapNotNull { edge ->
            parseChommentModel(edge?.node?.videoCommentChommentModelFragment) ?: return@mapNotNull null
        }.orEmpty()
        // The cursor comes from the last raw edge even if that edge's comment was dropped; with no
        // edges it is null.
        return ChommentResponse(
            parsedModels,
            data.video?.comments?.edges?.lastOrNull()?.cursor
        )
    }
}
