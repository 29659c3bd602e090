/*
 * Describes the response shape of the updateSocialMedia mutation. __root passes the variable input
 * and selects the updated channel, read through the social-media fragment, together with an error
 * field. Lists are declared before their users because object properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.SocialMediasFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateSocialMediaError
import tv.twitch.gql.type.UpdateSocialMediaPayload

public object UpdateSocialLinkMutationSelections {
  /**
   * __typename lets the parser check that the returned object is a Channel before applying
   * SocialMediasFragmentSelections.__root.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf(
        "Channel"
      )
    )
    .selections(SocialMediasFragmentSelections.__root)
    .build()
  )

  /**
   * Unlike the other error fields in these mutations, error here gets no nested selections, so no
   * sub-fields of it are requested.
   */
  private val __updateSocialMedia: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    )
    .selections(__channel)
    .build(),
    CompiledField.Builder(
      name = "error",
      type = UpdateSocialMediaError.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateSocialMedia",
      type = UpdateSocialMediaPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    ))
    .selections(__updateSocialMedia)
    .build()
  )
}
