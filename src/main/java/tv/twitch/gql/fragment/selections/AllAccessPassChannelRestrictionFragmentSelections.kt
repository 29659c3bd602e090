/*
 * Compiled selection tree for an optional restriction on a channel, reading only the exemptions
 * under it. Each exemption carries a non-null type and an optional start and end time, so either
 * bound may be absent.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ResourceRestriction
import tv.twitch.gql.type.ResourceRestrictionExemption
import tv.twitch.gql.type.ResourceRestrictionExemptionType
import tv.twitch.gql.type.Time

public object AllAccessPassChannelRestrictionFragmentSelections {
  private val __exemptions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ResourceRestrictionExemptionType.type.notNull()
    ).build()
  )

  /**
   * exemptions is a nullable list of non-null entries: the list may be absent, but each entry
   * present must be a full exemption.
   */
  private val __restriction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "exemptions",
      type = ResourceRestrictionExemption.type.notNull().list()
    ).selections(__exemptions).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "restriction",
      type = ResourceRestriction.type
    ).selections(__restriction).build()
  )
}
