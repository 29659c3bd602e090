/*
 * Serves only as a holder for an Apollo ObjectType descriptor, which is set once in its companion
 * object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *
 * Content label policy properties object
 */
class ContentClassificationLabelPolicyProperties {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("ContentClassificationLabelPolicyProperties").build()
  }
}
