/*
 * Reads one channel's offlineImageURL, looking the user up with the id argument bound to the
 * channelId variable. Both the user and the URL are nullable, so a missing user and a user without
 * an image both yield null, but at different levels of the response.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object OfflineBannerQuerySelections {
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offlineImageURL",
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )
}
