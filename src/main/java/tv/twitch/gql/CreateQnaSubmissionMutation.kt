/*
 * Describes a GraphQL mutation that creates a question-and-answer submission, for an Apollo Kotlin
 * client to send and decode. The client takes the query text from document() and writes channelID
 * and input through the variables adapter. It parses the reply with the response adapter,
 * following the selections from rootField(), into the nested Data classes. The reply holds either
 * a submission, carrying the QnaSubmission fragment's message content and sender, or an error
 * code, and both fields are nullable.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateQnaSubmissionMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateQnaSubmissionMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.QnaSubmission
import tv.twitch.gql.selections.CreateQnaSubmissionMutationSelections
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionErrorCode
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionInput

/**
 * channelID is not passed to createQuestionAndAnswerSubmission itself. The document uses it only
 * inside the ChatMessageSender fragment, to choose which channel's badges displayBadges returns,
 * so it must still be supplied.
 */
data class CreateQnaSubmissionMutation(
  val channelID: String,
  val input: CreateQuestionAndAnswerSubmissionInput,
) : Mutation<CreateQnaSubmissionMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CreateQnaSubmissionMutation"

  override fun id(): String = "dafa04aa373bac6b2589e3bf2b17ee1e52789abfe0a951456f21aa0cd41b8290"

  override fun adapter(): Adapter<Data> = CreateQnaSubmissionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(CreateQnaSubmissionMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateQnaSubmissionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val createQuestionAndAnswerSubmission: CreateQuestionAndAnswerSubmission?,
  ) : Mutation.Data

  data class CreateQuestionAndAnswerSubmission(
    val submission: Submission?,
    val error: Error?,
  )

  data class Submission(
    val __typename: String,
    val qnaSubmission: QnaSubmission,
  )

  data class Error(
    val code: CreateQuestionAndAnswerSubmissionErrorCode,
  )

  companion object {
    /**
     * A getter, so the string is built on each access. It includes the three fragments that the
     * submission selection spreads, because every spread fragment has to be defined in the same
     * document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateQnaSubmissionMutation(\$channelID: ID!, \$input: CreateQuestionAndAnswerSubmissionInput!) { createQuestionAndAnswerSubmission(input: \$input) { submission { __typename ...QnaSubmission } error { code } } }  fragment ChatMessageContent on Message { id content { text fragments { content { __typename ... on User { userID: id } ... on Emote { emoteID: id } ... on CheermoteToken { bitsAmount prefix } } text } } }  fragment ChatMessageSender on Message { sender { id chatColor login displayName displayBadges(channelID: \$channelID) { setID version } } }  fragment QnaSubmission on QuestionAndAnswerSubmission { id message { __typename ...ChatMessageContent ...ChatMessageSender } }"
  }
}
