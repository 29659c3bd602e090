/*
 * Holds the two required, non-null strings, message and sessionID, for
 * CreateQuestionAndAnswerSubmission input.
 */
package tv.twitch.gql.type

data class CreateQuestionAndAnswerSubmissionInput(
  val message: String,
  val sessionID: String,
)
