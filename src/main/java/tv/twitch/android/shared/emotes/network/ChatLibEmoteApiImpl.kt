/*
 * Fetches the current user's emote sets with one GraphQL query and maps the response into the chat
 * library's EmoteSet and Emote models. The query result goes to a private parser, which drops sets
 * that have no id. That parser then calls an extension that drops emotes lacking an id or a token.
 */
package tv.twitch.android.shared.emotes.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.emotes.pub.ChatLibEmoteApi
import tv.twitch.chat.library.model.Emote
import tv.twitch.chat.library.model.EmoteSet
import tv.twitch.gql.UserEmotesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment

class ChatLibEmoteApiImpl @Inject constructor(private val graphQlService: GraphQlService) :
    ChatLibEmoteApi {

    override fun getEmoteSetsForUser(): Single<List<EmoteSet>> {
        return graphQlService.singleForQuery(
            UserEmotesQuery(),
            ::parseEmoteSets
        )
    }

    /**
     * Returns null when the user or their set list is absent. A set with no owner name gets an
     * empty string, and a set with no emote list gets an empty list.
     */
    private fun parseEmoteSets(data: UserEmotesQuery.Data): List<EmoteSet>? = data.currentUser?.emoteSets?.mapNotNull { emoteSet ->
        emoteSet?.emoteSetFragment?.id?.let {
            EmoteSet(
                id = it,
                emotes = emoteSet.emoteSetFragment.emotes?.transformEmotes() ?: emptyList(),
                ownerDisplayName = emoteSet.emoteSetFragment.owner?.emoteOwnerFragment?.displayName ?: ""
            )
        }
    }

    private fun List<EmoteSetFragment.Emote?>.transformEmotes(): List<Emote> = this.mapNotNull { emote ->
        emote?.let {
            // Both id and token must be non-null, so an emote missing either is skipped. Null
            // modifiers are dropped, and a missing modifier list becomes empty.
            emote.emoteFragment?.id?.let { id ->
                emote.emoteFragment.token?.let { token ->
                    Emote(
                        id = id,
                        token = Emote.Token.Exact(token),
                        modifiers = emote.modifiers?.mapNotNull { modifier ->
                            modifier?.let { Emote.Modifier(it.code) }
                        } ?: emptyList()
                    )
                }
            }
        }
    }
}
