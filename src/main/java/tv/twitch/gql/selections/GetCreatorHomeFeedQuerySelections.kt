/*
 * Describes the field tree of a query that loads a channel's creator home: its id, the ids of its
 * clusters, and its panels with each panel's type and cards. Data nests from __root through
 * creatorHome into clusters and panels, and from panels into cards, where a shared fragment
 * supplies the fields of each card. Each list sits above the lists that use it, since object
 * properties initialize in declaration order and a forward reference would read null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.creatorHomeCardsFragmentSelections
import tv.twitch.gql.type.CreatorHome
import tv.twitch.gql.type.CreatorHomeCard
import tv.twitch.gql.type.CreatorHomeCluster
import tv.twitch.gql.type.CreatorHomePanel
import tv.twitch.gql.type.CreatorHomePanelType
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object GetCreatorHomeFeedQuerySelections {
  private val clusters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build()
  )

  /**
   * Cards are polymorphic, so __typename is selected to learn each entry's concrete type, and the
   * fragment is matched against the eight concrete card types listed in possibleTypes; a type
   * absent from that list does not match it.
   */
  private val cards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CreatorHomeCard",
      possibleTypes = listOf(
        "CommunityCreatorHomeCard",
        "FeatureCreatorHomeCard",
        "GenericCreatorHomeCard",
        "InsightCreatorHomeCard",
        "ProgressCreatorHomeCard",
        "StatCreatorHomeCard",
        "StreamSummaryCreatorHomeCard",
        "ViewerProgressCreatorHomeCard"
      )
    )
    .selections(
      selections = creatorHomeCardsFragmentSelections.__root
    )
    .build()
  )

  /**
   * cards is non-null on both levels, so the list and every card in it must be present, whereas
   * clusters and panels accept a null list but not null entries.
   */
  private val panels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = CreatorHomePanelType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "cards",
      type = CreatorHomeCard.type.notNull().list().notNull()
    )
    .selections(
      selections = cards
    )
    .build()
  )

  /**
   * clusters asks for nothing but each cluster's id.
   */
  private val creatorHome: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "clusters",
      type = CreatorHomeCluster.type.notNull().list()
    )
    .selections(
      selections = clusters
    )
    .build(),
    CompiledField.Builder(
      name = "panels",
      type = CreatorHomePanel.type.notNull().list()
    )
    .selections(
      selections = panels
    )
    .build()
  )

  /**
   * The field argument channelID is filled from the operation variable channelId, and creatorHome
   * is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "creatorHome",
      type = CreatorHome.type
    )
    .arguments(
      listOf(
        CompiledArgument.Builder("channelID", CompiledVariable("channelId"))
        .build()
      )
    )
    .selections(
      selections = creatorHome
    )
    .build()
  )
}
