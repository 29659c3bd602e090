/*
 * Lists the badge fields requested as Apollo compiled selections: a set ID, a version, a title and
 * one image URL for each of three sizes.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object UserBadgeFragmentSelections {
  /**
   * imageURL appears three times with different size arguments, and GraphQL rejects two selections
   * that share a response key but differ in arguments. Each one therefore gets its own alias, and
   * the response carries imageUrlNormal, imageUrlDouble and imageUrlQuadruple as separate keys.
   * All six selections are non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type.notNull()
    ).alias("imageUrlNormal")
        .arguments(listOf(
          CompiledArgument.Builder(
            name = "size",
            value = "NORMAL"
          ).build()
        )).build(),
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type.notNull()
    ).alias("imageUrlDouble")
        .arguments(listOf(
          CompiledArgument.Builder(
            name = "size",
            value = "DOUBLE"
          ).build()
        )).build(),
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type.notNull()
    ).alias("imageUrlQuadruple")
        .arguments(listOf(
          CompiledArgument.Builder(
            name = "size",
            value = "QUADRUPLE"
          ).build()
        )).build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
