/*
 * Converts a stream object from a GraphQL JSON response into nested Kotlin model values, and
 * writes those values back as JSON. The top adapter finds each field by its position in a name
 * table and hands nested objects to the Game, Self, StreamTag and PreviewThumbnailProperties
 * adapters; Game in turn uses Tag, and two of them use fragment adapters. While reading, every
 * field is held in a nullable local until the object ends, and only then is the model built, so a
 * required field that never arrived fails with NullPointerException. Writing emits the fields in
 * the same order as the name table. StreamTag and PreviewThumbnailProperties read their object
 * twice, so the reader they get must be able to rewind, which the parent arranges through
 * obj(true).
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.ResourceRestrictionOption
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.ResourceRestrictionOption_ResponseAdapter

/**
 * Holds one stateless adapter per object type in the stream shape; a nested adapter is referenced
 * by name and wrapped at each call site.
 */
object StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the game a stream belongs to, with three required strings and an optional
   * list of tags.
   */
  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Game> {
    /**
     * selectName returns an index into this list, so the order of the names must match the branch
     * numbers in fromJson; for example, "displayName" is index 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "displayName",
      "tags"
    )

    /**
     * Fills the locals from whichever listed names appear, then builds the model, so a required
     * field missing from the JSON makes the matching !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Game {
      var id: String? = null
      var name: String? = null
      var displayName: String? = null
      var tags: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Tag>? = null
      // Loops until selectName gives a value that is not a listed index, which is how the end of
      // the object ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // The tags field may be JSON null, but each element of the list must be an object,
          // because the element adapter carries no nullable().
          3 -> tags = Tag.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The id, name and displayName fields are required: if any of them stayed null, its !!
      // throws NullPointerException here instead of building a partial Game.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Game(
        id = id!!,
        name = name!!,
        displayName = displayName!!,
        tags = tags
      )
    }

    /**
     * Writes the fields as name/value pairs into an object the caller has already opened; opening
     * and closing it is left to the obj() wrapper at the call site.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Game
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("tags")
      // A null tags value is written as JSON null through the nullable() wrapper.
      Tag.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  /**
   * Holds a required __typename next to the fields that the PreviewThumbnailPropertiesFragment
   * adapter reads from the same JSON object.
   */
  object PreviewThumbnailProperties :
          Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.PreviewThumbnailProperties> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads the object twice: first only for __typename, then, after rewinding, in full through
     * the fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.PreviewThumbnailProperties {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the fragment adapter see the fields that the first loop passed over; this
      // is why the parent wraps this adapter in obj(true), which buffers the object so that it can
      // be read again.
      reader.rewind()
      // The fragment result is built from the same object as __typename, not from a nested JSON
      // object.
      val previewThumbnailPropertiesFragment =
          PreviewThumbnailPropertiesFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment.fromJson(reader,
          customScalarAdapters)
      // The !! on __typename throws if the object had no "__typename" field.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.PreviewThumbnailProperties(
        __typename = __typename!!,
        previewThumbnailPropertiesFragment = previewThumbnailPropertiesFragment
      )
    }

    /**
     * Writes __typename and then the fragment's own fields into the same JSON object, giving a
     * flat object of the kind fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.PreviewThumbnailProperties
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No beginObject is called before the fragment adapter, so its names land beside
      // "__typename" in the enclosing object.
      PreviewThumbnailPropertiesFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment.toJson(writer,
          customScalarAdapters, value.previewThumbnailPropertiesFragment)
    }
  }

  /**
   * Reads and writes an object with one required boolean, canWatch.
   */
  object Self : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Self> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "canWatch"
    )

    /**
     * If "canWatch" never appears, canWatch stays null and the !! below throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Self {
      var canWatch: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> canWatch = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A JSON null for canWatch would already fail inside BooleanAdapter, because that adapter is
      // not nullable.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Self(
        canWatch = canWatch!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Self
    ) {
      writer.name("canWatch")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canWatch)
    }
  }

  /**
   * Top-level adapter for the stream model, mapping 19 JSON fields; only id and restrictionOptions
   * are required.
   */
  object StreamModelWithoutChannelModelFragment :
          Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment> {
    /**
     * The position of each name here is the number of its branch in fromJson, so adding or
     * reordering a name means renumbering those branches to match.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "averageFPS",
      "streamDate",
      "game",
      "height",
      "previewImageURLSmall",
      "previewImageURLMedium",
      "previewImageURLLarge",
      "previewImageURLTemplate",
      "restrictionType",
      "restrictionOptions",
      "self",
      "streamTitle",
      "type",
      "streamViewCount",
      "streamTags",
      "isEncrypted",
      "broadcasterSoftware",
      "previewThumbnailProperties"
    )

    /**
     * Collects each field into a nullable local, then builds the model at the end, so fields can
     * arrive in any order the reader yields them.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment {
      var id: String? = null
      var averageFPS: Double? = null
      var streamDate: String? = null
      var game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Game? = null
      var height: Int? = null
      var previewImageURLSmall: String? = null
      var previewImageURLMedium: String? = null
      var previewImageURLLarge: String? = null
      var previewImageURLTemplate: String? = null
      var restrictionType: String? = null
      var restrictionOptions: List<ResourceRestrictionOption>? = null
      var self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Self? = null
      var streamTitle: String? = null
      var type: String? = null
      var streamViewCount: Int? = null
      var streamTags: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.StreamTag>? = null
      var isEncrypted: Boolean? = null
      var broadcasterSoftware: String? = null
      var previewThumbnailProperties: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.PreviewThumbnailProperties? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> averageFPS = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // streamDate is a Time custom scalar: its adapter is looked up in customScalarAdapters
          // for Time.type and typed as String, and nullable() lets JSON null through.
          2 -> streamDate = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> game = Game.obj(false).nullable().fromJson(reader, customScalarAdapters)
          4 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> previewImageURLSmall = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> previewImageURLMedium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> previewImageURLLarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> previewImageURLTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> restrictionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // restrictionOptions has no nullable() wrapper, so a JSON null here fails while reading;
          // each element is an enum value read by ResourceRestrictionOption_ResponseAdapter.
          10 -> restrictionOptions =
              ResourceRestrictionOption_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          11 -> self = Self.obj(false).nullable().fromJson(reader, customScalarAdapters)
          12 -> streamTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> streamViewCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Uses obj(true) because StreamTag.fromJson rewinds the reader and needs the object
          // buffered; the list itself may be null.
          15 -> streamTags = StreamTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          16 -> isEncrypted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> broadcasterSoftware = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Also buffered with obj(true), since PreviewThumbnailProperties.fromJson rewinds the
          // reader to read the object a second time.
          18 -> previewThumbnailProperties =
              PreviewThumbnailProperties.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and restrictionOptions are asserted with !!; every other field is passed through
      // and may be null, whether it was missing from the JSON or sent as null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment(
        id = id!!,
        averageFPS = averageFPS,
        streamDate = streamDate,
        game = game,
        height = height,
        previewImageURLSmall = previewImageURLSmall,
        previewImageURLMedium = previewImageURLMedium,
        previewImageURLLarge = previewImageURLLarge,
        previewImageURLTemplate = previewImageURLTemplate,
        restrictionType = restrictionType,
        restrictionOptions = restrictionOptions!!,
        self = self,
        streamTitle = streamTitle,
        type = type,
        streamViewCount = streamViewCount,
        streamTags = streamTags,
        isEncrypted = isEncrypted,
        broadcasterSoftware = broadcasterSoftware,
        previewThumbnailProperties = previewThumbnailProperties
      )
    }

    /**
     * Writes all 19 fields in table order, writing null fields as JSON null rather than leaving
     * them out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("averageFPS")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageFPS)
      writer.name("streamDate")
      // Looks up the same Time adapter that reading uses, so a custom adapter registered for Time
      // shapes the output in both directions.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.streamDate)
      writer.name("game")
      Game.obj(false).nullable().toJson(writer, customScalarAdapters, value.game)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("previewImageURLSmall")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewImageURLSmall)
      writer.name("previewImageURLMedium")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewImageURLMedium)
      writer.name("previewImageURLLarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewImageURLLarge)
      writer.name("previewImageURLTemplate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewImageURLTemplate)
      writer.name("restrictionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.restrictionType)
      writer.name("restrictionOptions")
      // The list adapter has no nullable() wrapper, which matches the field being required in the
      // model.
      ResourceRestrictionOption_ResponseAdapter.list().toJson(writer, customScalarAdapters,
          value.restrictionOptions)
      writer.name("self")
      Self.obj(false).nullable().toJson(writer, customScalarAdapters, value.self)
      writer.name("streamTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.streamTitle)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("streamViewCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.streamViewCount)
      writer.name("streamTags")
      // The wrapper here must match the one used for reading (obj(true)), so that the object for
      // each tag is opened and closed around StreamTag.toJson.
      StreamTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.streamTags)
      writer.name("isEncrypted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEncrypted)
      writer.name("broadcasterSoftware")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.broadcasterSoftware)
      writer.name("previewThumbnailProperties")
      // PreviewThumbnailProperties.toJson writes no braces of its own, so this obj() wrapper
      // supplies the enclosing object.
      PreviewThumbnailProperties.obj(true).nullable().toJson(writer, customScalarAdapters, value.previewThumbnailProperties)
    }
  }

  /**
   * Holds a required __typename next to the fields that TagModelFragment reads from the same JSON
   * object for each stream tag.
   */
  object StreamTag : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.StreamTag> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.StreamTag {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the start of the buffered object lets TagModelFragment read every field
      // again, including those that the loop above skipped.
      reader.rewind()
      val tagModelFragment =
          TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.StreamTag(
        __typename = __typename!!,
        tagModelFragment = tagModelFragment
      )
    }

    /**
     * Writes __typename and then the TagModelFragment fields into one flat object, so that the
     * output has the shape this adapter's fromJson expects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.StreamTag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written beside "__typename" and not nested, because no object is
      // opened before this call.
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters,
          value.tagModelFragment)
    }
  }

  /**
   * Reads and writes a game tag, which holds only a required tagName string.
   */
  object Tag : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Tag> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "tagName"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Tag {
      var tagName: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tagName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "tagName" is missing, the !! throws and the whole list of tags fails to read with it.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Tag(
        tagName = tagName!!
      )
    }

    /**
     * Writes the single tagName field into an object that the obj(false) wrapper in Game opens and
     * closes.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.Tag
    ) {
      writer.name("tagName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tagName)
    }
  }
}
