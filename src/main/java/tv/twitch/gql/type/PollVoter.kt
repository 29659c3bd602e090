/*
 * Exposes the Apollo ObjectType descriptor for PollVoter, built from its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PollVoter {
  companion object {
    val type: ObjectType = ObjectType.Builder("PollVoter").build()
  }
}
