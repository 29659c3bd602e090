/*
 * Holds no instance data; its companion builds one Apollo ObjectType named
 * CreateQuestionAndAnswerSubmissionError.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreateQuestionAndAnswerSubmissionError {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreateQuestionAndAnswerSubmissionError").build()
  }
}
