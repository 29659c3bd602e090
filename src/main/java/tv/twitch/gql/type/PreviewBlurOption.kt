/*
 * Holds the GraphQL schema type descriptor for PreviewBlurOption, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PreviewBlurOption {
  companion object {
    val type: ObjectType = ObjectType.Builder("PreviewBlurOption").build()
  }
}
