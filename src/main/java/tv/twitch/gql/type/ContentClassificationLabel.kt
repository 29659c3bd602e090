/*
 * Carries only a companion Apollo ObjectType descriptor named ContentClassificationLabel;
 * instances of the class hold no data.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *
 * Content classification label definition
 */
class ContentClassificationLabel {
  companion object {
    val type: ObjectType = ObjectType.Builder("ContentClassificationLabel").build()
  }
}
