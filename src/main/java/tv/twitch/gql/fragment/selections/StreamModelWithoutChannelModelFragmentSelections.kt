/*
 * Lists the stream fields read without any channel data: identity, timing, game, preview images,
 * restrictions, viewer state, title, counts, tags, encryption, software and thumbnail properties.
 * Nested object fields take their sub-selections from the private lists above __root, and two of
 * those lists hand off to TagModelFragmentSelections and
 * PreviewThumbnailPropertiesFragmentSelections. Several fields carry aliases, so the response keys
 * differ from the schema names, and previewImageURL is selected four times, told apart only by
 * alias and size arguments.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PreviewThumbnailProperties
import tv.twitch.gql.type.ResourceRestrictionOption
import tv.twitch.gql.type.StreamSelfConnection
import tv.twitch.gql.type.Tag
import tv.twitch.gql.type.Time

public object StreamModelWithoutChannelModelFragmentSelections {
  /**
   * Game tags carry only tagName, unlike the stream's own tags, which use tags1 and the full tag
   * model.
   */
  private val tags: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "tagName",
                type = GraphQLString.type.notNull()
            ).build()
  )

  /**
   * Game fields with non-null id, name and displayName; tags is requested with the fixed argument
   * tagType CONTENT, and its list may be null but may not contain null entries.
   */
  private val game: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id",
                type = GraphQLID.type.notNull()
            ).build(),
        CompiledField.Builder(name = "name",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledField.Builder(name = "displayName",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledField.Builder(name = "tags",
                type = Tag.type.notNull().list()
            ).arguments(listOf(
                CompiledArgument.Builder("tagType", "CONTENT").build()
                ))
            .selections(tags)
            .build()
  )

  /**
   * self carries one non-null flag, canWatch, while self itself may be null in __root.
   */
  private val self: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "canWatch",
                type = GraphQLBoolean.type.notNull()
            ).build()
  )

  /**
   * Stream tags use the full TagModelFragmentSelections fields, applied when __typename is Tag;
   * the 1 suffix keeps this list apart from the game's tags list above.
   */
  private val tags1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "Tag",
                possibleTypes = listOf("Tag")
            ).selections(selections = TagModelFragmentSelections.__root)
            .build()
  )

  /**
   * Thumbnail properties come from PreviewThumbnailPropertiesFragmentSelections through a
   * single-type fragment, and the field itself may be null.
   */
  private val previewThumbnailProperties: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "PreviewThumbnailProperties",
                possibleTypes = listOf("PreviewThumbnailProperties")
            ).selections(selections = PreviewThumbnailPropertiesFragmentSelections.__root)
            .build()
  )

  /**
   * Aliases rename createdAt to streamDate, title to streamTitle, viewersCount to streamViewCount
   * and tags to streamTags. previewImageURL appears four times: the three sized copies pass height
   * and width of 45 by 80, 180 by 320 and 360 by 640, each 16:9, and the fourth has no arguments
   * and is keyed previewImageURLTemplate; in GraphQL the same response key cannot carry different
   * arguments, so the distinct aliases are required. restrictionOptions is the only list here
   * marked non-null at both levels, so neither it nor its entries may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id",
                type = GraphQLID.type.notNull()
            ).build(),
        CompiledField.Builder(
                name = "averageFPS",
                type = GraphQLFloat.type
            ).build(),
        CompiledField.Builder(name = "createdAt",
                type = Time.type
            ).alias("streamDate")
            .build(),
        CompiledField.Builder(name = "game",
                type = Game.type
            ).selections(game)
            .build(),
        CompiledField.Builder(
                name = "height",
                type = GraphQLInt.type
            ).build(),
        CompiledField.Builder(name = "previewImageURL",
                type = GraphQLString.type
            ).alias("previewImageURLSmall")
            .arguments(listOf(
                CompiledArgument.Builder("height", 45).build(),
                CompiledArgument.Builder("width", 80).build()
                ))
            .build(),
        CompiledField.Builder(name = "previewImageURL",
                type = GraphQLString.type
            ).alias("previewImageURLMedium")
            .arguments(listOf(
                CompiledArgument.Builder("height", 180).build(),
                CompiledArgument.Builder("width", 320).build()
                ))
            .build(),
        CompiledField.Builder(name = "previewImageURL",
                type = GraphQLString.type
            ).alias("previewImageURLLarge")
            .arguments(listOf(
                CompiledArgument.Builder("height", 360).build(),
                CompiledArgument.Builder("width", 640).build()
                ))
            .build(),
        CompiledField.Builder(
                name = "previewImageURL",
                type = GraphQLString.type
            ).alias("previewImageURLTemplate")
            .build(),
        CompiledField.Builder(
                name = "restrictionType",
                type = GraphQLString.type
            ).build(),
        CompiledField.Builder(name = "restrictionOptions",
                type = ResourceRestrictionOption.type.notNull().list().notNull()
            ).build(),
        CompiledField.Builder(name = "self",
                type = StreamSelfConnection.type
            ).selections(self)
            .build(),
        CompiledField.Builder(
                name = "title",
                type = GraphQLString.type
            ).alias("streamTitle")
            .build(),
        CompiledField.Builder(
                name = "type",
                type = GraphQLString.type
            ).build(),
        CompiledField.Builder(
                name = "viewersCount",
                type = GraphQLInt.type
            ).alias("streamViewCount")
            .build(),
        CompiledField.Builder(name = "tags",
                type = Tag.type.notNull().list()
            ).alias("streamTags")
            .selections(tags1)
            .build(),
        CompiledField.Builder(
                name = "isEncrypted",
                type = GraphQLBoolean.type
            ).build(),
        CompiledField.Builder(
                name = "broadcasterSoftware",
                type = GraphQLString.type
            ).build(),
        CompiledField.Builder(name = "previewThumbnailProperties",
                type = PreviewThumbnailProperties.type
            ).selections(previewThumbnailProperties)
            .build()
  )
}
