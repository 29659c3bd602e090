/*
 * Defines the mutation that unlocks a random emote and reports which one was granted. Callers
 * build it with the input, and Apollo calls serializeVariables to write that input. adapter()
 * decodes the reply into Data, whose payload holds balance, emote and error. Unlike the chosen
 * variants, the payload carries an Emote. Emote's fields come from a shared fragment, so the
 * document text also includes the fragment definition.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UnlockRandomSubscriberEmoteMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnlockRandomSubscriberEmoteMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment
import tv.twitch.gql.selections.UnlockRandomSubscriberEmoteMutationSelections
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.UnlockRandomSubscriberEmoteInput

data class UnlockRandomSubscriberEmoteMutation(
  val input: UnlockRandomSubscriberEmoteInput
) : Mutation<UnlockRandomSubscriberEmoteMutation.Data> {
  /**
   * Fixed id of this operation, which the client can send instead of the full document.
   */
  override fun id(): String = "8f9f823efab2952ac713c645e728335d9e68d82e07ce211067373b14602ca1e3"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UnlockRandomSubscriberEmoteMutation"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes the input as $input, which the mutation declares as a non-null
    // UnlockRandomSubscriberEmoteInput.
    UnlockRandomSubscriberEmoteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnlockRandomSubscriberEmoteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
    ).selections(UnlockRandomSubscriberEmoteMutationSelections.__root).build()

  /**
   * The payload is nullable. Within it, balance, emote and error may each be null, so callers
   * check all three.
   */
  data class Data(
    val unlockRandomSubscriberEmote: UnlockRandomSubscriberEmote?
  ) : Mutation.Data

  data class UnlockRandomSubscriberEmote(
    val balance: Int?,
    val emote: Emote?,
    val error: Error?
  )

  /**
   * Holds the concrete __typename together with the fragment's fields. The response adapter fills
   * communityPointsEmoteFragment from the same JSON object that carries __typename.
   */
  data class Emote(
    val __typename: String,
    val communityPointsEmoteFragment: CommunityPointsEmoteFragment
  )

  data class Error(
    val code: CommunityPointsUnlockEmoteErrorCode
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation UnlockRandomSubscriberEmoteMutation(\$input: UnlockRandomSubscriberEmoteInput!) { unlockRandomSubscriberEmote(input: \$input) { balance emote { __typename ...CommunityPointsEmoteFragment } error { code } } }  fragment CommunityPointsEmoteFragment on CommunityPointsEmote { id token }"
  }
}
