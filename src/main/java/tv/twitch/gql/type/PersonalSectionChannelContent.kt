/*
 * Describes PersonalSectionChannelContent as a union of Stream and VideoConnection, reusing their
 * shared type descriptors.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class PersonalSectionChannelContent {
  companion object {
    val type: UnionType = UnionType("PersonalSectionChannelContent", *arrayOf(
          Stream.type,
          VideoConnection.type
        ))
  }
}
