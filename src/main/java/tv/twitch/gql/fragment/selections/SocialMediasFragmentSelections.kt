/*
 * Describes an optional list of social media entries, each with a non-null id, name, title and
 * url.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SocialMedia

object SocialMediasFragmentSelections {
  private val __socialMedias: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The list itself may be null, but its elements may not. A response can therefore omit the whole
   * list, yet every entry it does include carries all four fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "socialMedias",
      type = SocialMedia.type.notNull().list()
    ).selections(__socialMedias).build()
  )
}
