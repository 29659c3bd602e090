/*
 * Describes the fields read back from createQuestionAndAnswerSubmission, which is called with the
 * single input variable. The payload branches into the created submission, whose fields come from
 * the shared Q&A submission fragment, and an error with a required code. The lists are built from
 * the bottom up: submission and error first, then the payload list that nests them, then the root.
 * The object's properties initialize in that same textual order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.QnaSubmissionSelections
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionError
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionErrorCode
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionPayload
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.QuestionAndAnswerSubmission

object CreateQnaSubmissionMutationSelections {
  /**
   * Selecting __typename next to the fragment lets the response be matched against the fragment's
   * type condition before its fields are read.
   */
  private val __submission: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
      typeCondition = "QuestionAndAnswerSubmission",
      possibleTypes = listOf("QuestionAndAnswerSubmission")
  ).selections(QnaSubmissionSelections.__root).build())

  private val __error: List<CompiledSelection> = listOf(
      CompiledField.Builder("code",
      CreateQuestionAndAnswerSubmissionErrorCode.type.notNull()).build()
  )

  private val __createQuestionAndAnswerSubmission: List<CompiledSelection> =
      listOf(CompiledField.Builder("submission", QuestionAndAnswerSubmission.type).selections(__submission).build(),
      CompiledField.Builder("error",
      CreateQuestionAndAnswerSubmissionError.type).selections(__error).build())

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      "createQuestionAndAnswerSubmission", CreateQuestionAndAnswerSubmissionPayload.type
  )
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createQuestionAndAnswerSubmission)
      .build()
  )
}
