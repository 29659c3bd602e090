/*
 * Exposes its GraphQL type name through a companion Apollo ObjectType; the class has no members of
 * its own.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *
 * Sign-post properties
 */
class ContentClassificationLabelPolicySignPostProperties {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("ContentClassificationLabelPolicySignPostProperties").build()
  }
}
