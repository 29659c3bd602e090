/*
 * Lists for Apollo the fields read from a guest-star user: id, login and displayName are required,
 * while primaryColorHex and profileImageURL may be null. The image URL is requested with a fixed
 * width argument of 70, and field values are keyed by name plus arguments, so a different width
 * would be a separate field.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object GuestStarUserFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("login", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("displayName", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("primaryColorHex", GraphQLString.type).build(),
    CompiledField.Builder("profileImageURL", GraphQLString.type)
        .arguments(listOf(
          CompiledArgument.Builder("width", 70).build()
        ))
        .build()
  )
}
