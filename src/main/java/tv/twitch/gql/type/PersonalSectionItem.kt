/*
 * Describes PersonalSectionItem as a union whose only member is PersonalSectionChannel.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class PersonalSectionItem {
  companion object {
    val type: UnionType = UnionType("PersonalSectionItem", *arrayOf(
          PersonalSectionChannel.type
        ))
  }
}
