/*
 * Selects two nullable fields, isDefault and liveUpNotification, with no arguments or nested
 * objects, so either may come back null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString

public object LiveUpNotificationFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("isDefault", GraphQLBoolean.type).build(),
    CompiledField.Builder("liveUpNotification", GraphQLString.type).build()
  )
}
