/*
 * Builds, as Apollo compiled selections, the tree of fields fetched for one video: its own scalars
 * plus nested owner, game, viewer state, tags, restriction and thumbnail-property objects. Each
 * private list is the child selection set of one field in __root, and __root is the public entry
 * that other selection objects splice in wherever this fragment is used. Several children hand off
 * to other fragments' __root lists through a type-conditioned fragment paired with __typename, so
 * editing those fragments changes what this one selects. Object properties initialize top to
 * bottom, so a child list must stay declared above any list that uses it, or it is still null when
 * that list is built.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.BroadcastType
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PreviewThumbnailProperties
import tv.twitch.gql.type.ResourceRestriction
import tv.twitch.gql.type.ResourceRestrictionOption
import tv.twitch.gql.type.ResourceRestrictionType
import tv.twitch.gql.type.Tag
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.VideoSelfEdge
import tv.twitch.gql.type.VideoViewingHistory

/**
 * Holds no mutable state; every member is a val fixed when the object is first touched.
 */
public object VodModelFragmentSelections {
  /**
   * Children of owner: __typename is read first so the returned object can be matched against User
   * before ChannelModelFragmentSelections.__root adds its fields to the same object.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(ChannelModelFragmentSelections.__root).build()
  )

  /**
   * Children of each item in game.tags; the same __typename plus Tag fragment pattern as __owner,
   * and identical in content to __contentTags, but attached under a different parent field.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(TagModelFragmentSelections.__root).build()
  )

  /**
   * tags carries the fixed literal argument tagType = CONTENT, so only that tag kind is requested.
   * Its type Tag.type.notNull().list() reads as [Tag!]: the list itself may be null, but no item
   * in it may be.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = Tag.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "tagType",
        value = "CONTENT"
      ).build())
    ).selections(__tags).build()
  )

  /**
   * position is the only field and is a nullable Int, so readers must handle a missing value.
   */
  private val __viewingHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Viewer-specific fields: isRestricted is required, while viewingHistory may be null as a whole,
   * in which case nothing from __viewingHistory is present.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isRestricted",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "viewingHistory",
      type = VideoViewingHistory.type
    ).selections(__viewingHistory).build()
  )

  /**
   * Children of the top-level contentTags list, typed [Tag!]; each item is matched by __typename
   * and filled with TagModelFragmentSelections.__root.
   */
  private val __contentTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(TagModelFragmentSelections.__root).build()
  )

  /**
   * type is a required enum. options is [ResourceRestrictionOption!], a list of enum values, so it
   * needs no sub-selection.
   */
  private val __resourceRestriction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = ResourceRestrictionType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "options",
      type = ResourceRestrictionOption.type.notNull().list()
    ).build()
  )

  /**
   * Fills previewThumbnailProperties from PreviewThumbnailPropertiesFragmentSelections.__root
   * after the __typename check against PreviewThumbnailProperties.
   */
  private val __previewThumbnailProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PreviewThumbnailProperties",
      possibleTypes = listOf("PreviewThumbnailProperties")
    ).selections(PreviewThumbnailPropertiesFragmentSelections.__root).build()
  )

  /**
   * vodDate, vodTitle and vodViewCount are aliases of createdAt, title and viewCount; the two
   * thumbnail URLs are the same field asked at two sizes.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "broadcastType",
      type = BroadcastType.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).alias("vodDate").build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build(),
    CompiledField.Builder(
      name = "self",
      type = VideoSelfEdge.type
    ).selections(__self).build(),
    CompiledField.Builder(
      name = "lengthSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "previewThumbnailURL",
      type = GraphQLString.type.notNull()
    ).alias("previewThumbnailURLMedium").arguments(listOf(
      CompiledArgument.Builder("height", 180).build(),
      CompiledArgument.Builder("width", 320).build())
    ).build(),
    CompiledField.Builder(
      name = "previewThumbnailURL",
      type = GraphQLString.type.notNull()
    ).alias("previewThumbnailURLLarge").arguments(listOf(
      CompiledArgument.Builder("height", 360).build(),
      CompiledArgument.Builder("width", 640).build())
    ).build(),
    CompiledField.Builder(
      name = "publishedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).alias("vodTitle").build(),
    CompiledField.Builder(
      name = "viewCount",
      type = GraphQLInt.type
    ).alias("vodViewCount").build(),
    CompiledField.Builder(
      name = "contentTags",
      type = Tag.type.notNull().list()
    ).selections(__contentTags).build(),
    CompiledField.Builder(
      name = "resourceRestriction",
      type = ResourceRestriction.type
    ).selections(__resourceRestriction).build(),
    CompiledField.Builder(
      name = "previewThumbnailProperties",
      type = PreviewThumbnailProperties.type
    ).selections(__previewThumbnailProperties).build()
  )
}
