/*
 * Holds the QuestionAndAnswerSession object type descriptor, which carries only its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class QuestionAndAnswerSession {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "QuestionAndAnswerSession").build()
  }
}
