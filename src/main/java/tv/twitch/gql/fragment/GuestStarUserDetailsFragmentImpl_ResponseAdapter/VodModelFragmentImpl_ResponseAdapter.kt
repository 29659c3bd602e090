/*
 * Converts a video-on-demand response object between JSON and typed values, one field at a time.
 * The VodModelFragment adapter reads each key with selectName into a local holder, then builds the
 * result, and hands nested objects to the sibling adapters declared below. Owner, Tag, ContentTag
 * and PreviewThumbnailProperties read only __typename, then rewind so that a separate fragment
 * adapter can parse the same object again. Each toJson writes the same fields in list order. The
 * only state is the fixed name lists, so calls share nothing and can be made in any order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.BroadcastType_ResponseAdapter
import tv.twitch.gql.type.adapter.ResourceRestrictionOption_ResponseAdapter
import tv.twitch.gql.type.adapter.ResourceRestrictionType_ResponseAdapter

/**
 * Groups one adapter per object level of the VOD shape, and the parent adapters refer to the child
 * adapters by name. A child adapter that reads a fragment must be wrapped with obj(true) wherever
 * it is used.
 */
object VodModelFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the top-level VOD object. Only id, previewThumbnailURLMedium and
   * previewThumbnailURLLarge are required; every other field may be absent or null.
   */
  object VodModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment> {
    /**
     * Each index in this list is the number a branch of the when in fromJson matches on.
     * Reordering, inserting or removing an entry without renumbering those branches would put
     * values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "broadcastType",
      "vodDate",
      "owner",
      "game",
      "self",
      "lengthSeconds",
      "previewThumbnailURLMedium",
      "previewThumbnailURLLarge",
      "publishedAt",
      "vodTitle",
      "vodViewCount",
      "contentTags",
      "resourceRestriction",
      "previewThumbnailProperties"
    )

    /**
     * Expects the reader to be positioned inside the object, because the obj wrapper that calls
     * this opens it. Keys may arrive in any order. For example,
     * {"previewThumbnailURLLarge":"l","id":"v","previewThumbnailURLMedium":"m"} makes selectName
     * return 8, 0 and 7, and then a non-matching result ends the loop. The result has those three
     * fields set and all the others null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment {
      // Every holder starts as null, so a key that never appears is the same as a null value for
      // optional fields. For required fields it causes a failure at construction.
      var __id: String? = null
      var __broadcastType: tv.twitch.gql.type.BroadcastType? = null
      var __vodDate: String? = null
      var __owner: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Owner? = null
      var __game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Game? = null
      var __self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Self? = null
      var __lengthSeconds: Int? = null
      var __previewThumbnailURLMedium: String? = null
      var __previewThumbnailURLLarge: String? = null
      var __publishedAt: String? = null
      var __vodTitle: String? = null
      var __vodViewCount: Int? = null
      var __contentTags: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ContentTag>? = null
      var __resourceRestriction: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ResourceRestriction? = null
      var __previewThumbnailProperties: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.PreviewThumbnailProperties? = null
      // Loops until selectName reports no further listed name. If a key appears twice, the later
      // value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter does not accept a JSON null. A null id fails here, while a missing id
          // fails later at the !! below.
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __broadcastType =
              BroadcastType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Time is a custom scalar. Its adapter is looked up in customScalarAdapters by Time.type
          // rather than fixed here, and the value is kept as a String.
          2 -> __vodDate =
              customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          // Owner reads through a rewind, so it is wrapped with obj(true). That wrapper buffers
          // the object so the rewind can go back to its start.
          3 -> __owner =
              VodModelFragmentImpl_ResponseAdapter.Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Game and Self never rewind, so they use the plain obj() wrapper and read straight from
          // the stream.
          4 -> __game =
              VodModelFragmentImpl_ResponseAdapter.Game.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> __self =
              VodModelFragmentImpl_ResponseAdapter.Self.obj().nullable().fromJson(reader, customScalarAdapters)
          // lengthSeconds stays null when the value is null, so a zero length and an unknown
          // length are kept apart.
          6 -> __lengthSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> __previewThumbnailURLMedium = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> __previewThumbnailURLLarge = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> __publishedAt =
              customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          10 -> __vodTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> __vodViewCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array. Each element is buffered on its own for ContentTag's rewind, and
          // the whole array may be null, though its elements may not.
          12 -> __contentTags =
              VodModelFragmentImpl_ResponseAdapter.ContentTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          13 -> __resourceRestriction =
              VodModelFragmentImpl_ResponseAdapter.ResourceRestriction.obj().nullable().fromJson(reader, customScalarAdapters)
          14 -> __previewThumbnailProperties =
              VodModelFragmentImpl_ResponseAdapter.PreviewThumbnailProperties.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks turn a missing required key into a NullPointerException. Only id and the two
      // thumbnail URLs are checked; every other field passes through as read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment(
        id = __id!!,
        broadcastType = __broadcastType,
        vodDate = __vodDate,
        owner = __owner,
        game = __game,
        self = __self,
        lengthSeconds = __lengthSeconds,
        previewThumbnailURLMedium = __previewThumbnailURLMedium!!,
        previewThumbnailURLLarge = __previewThumbnailURLLarge!!,
        publishedAt = __publishedAt,
        vodTitle = __vodTitle,
        vodViewCount = __vodViewCount,
        contentTags = __contentTags,
        resourceRestriction = __resourceRestriction,
        previewThumbnailProperties = __previewThumbnailProperties
      )
    }

    /**
     * Writes the same fifteen keys as fromJson reads, in list order, into an object the caller has
     * already opened. Null optional fields are written as explicit JSON nulls, not left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment,
    ) {
      // Each writer.name must come directly before the value written for it. Splitting a pair
      // would break the JSON writer's name/value sequence.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("broadcastType")
      BroadcastType_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.broadcastType)

      writer.name("vodDate")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer,
          customScalarAdapters, value.vodDate)

      // The wrapper opens and closes the nested object around Owner.toJson, which writes
      // __typename and then the channel fragment's fields into that one object.
      writer.name("owner")
      VodModelFragmentImpl_ResponseAdapter.Owner.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.owner)

      writer.name("game")
      VodModelFragmentImpl_ResponseAdapter.Game.obj().nullable().toJson(writer,
          customScalarAdapters, value.game)

      writer.name("self")
      VodModelFragmentImpl_ResponseAdapter.Self.obj().nullable().toJson(writer,
          customScalarAdapters, value.self)

      writer.name("lengthSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lengthSeconds)

      writer.name("previewThumbnailURLMedium")
      StringAdapter.toJson(writer, customScalarAdapters, value.previewThumbnailURLMedium)

      writer.name("previewThumbnailURLLarge")
      StringAdapter.toJson(writer, customScalarAdapters, value.previewThumbnailURLLarge)

      writer.name("publishedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer,
          customScalarAdapters, value.publishedAt)

      writer.name("vodTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vodTitle)

      writer.name("vodViewCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.vodViewCount)

      // For a null contentTags this writes null. For a list it writes an array, where each element
      // is written by ContentTag.toJson inside its own object.
      writer.name("contentTags")
      VodModelFragmentImpl_ResponseAdapter.ContentTag.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.contentTags)

      writer.name("resourceRestriction")
      VodModelFragmentImpl_ResponseAdapter.ResourceRestriction.obj().nullable().toJson(writer,
          customScalarAdapters, value.resourceRestriction)

      writer.name("previewThumbnailProperties")
      VodModelFragmentImpl_ResponseAdapter.PreviewThumbnailProperties.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.previewThumbnailProperties)
    }
  }

  /**
   * Owner carries a __typename beside a ChannelModelFragment parsed from the same JSON object. The
   * wrapped fragment's fields are not read in this object's own loop.
   */
  object Owner : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Owner> {
    /**
     * Only __typename is matched here. The other keys of the object are passed over, because
     * ChannelModelFragment reads them after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The steps must stay in this order: read __typename, rewind, then parse the fragment. Without
     * the rewind, the fragment adapter would start after the keys already consumed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Owner {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding depends on the buffered reader set up by Owner.obj(true) in the parent. Using an
      // unbuffered obj() at the call site would lose this ability.
      reader.rewind()
      val _channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename throws here, even if the fragment parse has already succeeded.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Owner(
        __typename = ___typename!!,
        channelModelFragment = _channelModelFragment
      )
    }

    /**
     * Owner's toJson writes __typename first and then lets ChannelModelFragment add its keys to
     * the same open object. The result is one flat JSON object, the same shape fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Owner,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields without opening a new object, so they become
      // siblings of __typename.
      ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters, value.channelModelFragment)
    }
  }

  /**
   * Game is read in a single pass with no rewind. id, name and displayName are required, while
   * tags is an optional list.
   */
  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "displayName", "tags")

    /**
     * For example, {"id":"g","name":"n","displayName":"d"} leaves _tags null and yields a Game
     * with tags = null. Leaving out displayName instead throws at construction.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Game {
      var _id: String? = null
      var _name: String? = null
      var _displayName: String? = null
      var _tags: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Tag>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each tag element is buffered by obj(true) because Tag.fromJson rewinds it.
          3 -> _tags = Tag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The three !! checks make a missing id, name or displayName fail the whole VOD parse. The
      // failure is not limited to the game field.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Game(
        id = _id!!,
        name = _name!!,
        displayName = _displayName!!,
        tags = _tags
      )
    }

    /**
     * Game's toJson writes its four keys in the same order as RESPONSE_NAMES, and a null tags list
     * is written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Game,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("tags")
      Tag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  /**
   * Tag wraps a TagModelFragment in the same way Owner wraps its channel fragment. It reads
   * __typename, rewinds, and then reparses the object.
   */
  object Tag : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Tag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Tag {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Tag's rewind needs the element to be buffered, which the obj(true) calls in Game provide.
      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Tag(
        __typename = ___typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Tag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // TagModelFragment's keys are written into the object already holding __typename, matching
      // the shape that fromJson reads back.
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }

  /**
   * Self holds a required isRestricted flag and an optional viewingHistory object, both read in
   * one pass.
   */
  object Self : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("isRestricted", "viewingHistory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Self {
      var _isRestricted: Boolean? = null
      var _viewingHistory: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ViewingHistory? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter rejects a JSON null. A null flag fails here, and a missing flag fails
          // at the !! in the constructor call.
          0 -> _isRestricted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _viewingHistory = ViewingHistory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // viewingHistory stays null both when the key is absent and when it is JSON null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Self(
        isRestricted = _isRestricted!!,
        viewingHistory = _viewingHistory
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.Self,
    ) {
      writer.name("isRestricted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
      writer.name("viewingHistory")
      ViewingHistory.obj().nullable().toJson(writer, customScalarAdapters, value.viewingHistory)
    }
  }

  /**
   * ViewingHistory has a single optional position, so an empty object {} parses to a
   * ViewingHistory with position = null.
   */
  object ViewingHistory : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ViewingHistory> {
    private val RESPONSE_NAMES: List<String> = listOf("position")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ViewingHistory {
      var _position: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null position is kept as null and not turned into 0.
          0 -> _position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ViewingHistory(
        position = _position
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ViewingHistory,
    ) {
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
    }
  }

  /**
   * ContentTag parses the same way Tag does: it reads __typename, rewinds, and parses a
   * TagModelFragment from the same object.
   */
  object ContentTag : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ContentTag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ContentTag {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each list element is buffered on its own by obj(true) in the parent. The rewind therefore
      // goes back only to the start of the current element.
      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ContentTag(
        __typename = ___typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ContentTag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }

  /**
   * ResourceRestriction requires a type enum and allows an optional list of option enums.
   */
  object ResourceRestriction : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ResourceRestriction> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ResourceRestriction {
      var _type: tv.twitch.gql.type.ResourceRestrictionType? = null
      var _options: List<tv.twitch.gql.type.ResourceRestrictionOption>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Decoding the string into a ResourceRestrictionType is left to that enum's adapter, and
          // this adapter does not check the value itself.
          0 -> _type = ResourceRestrictionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The list may be null, but each element in it is read with the non-null enum adapter.
          1 -> _options = ResourceRestrictionOption_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing type fails at the !! check, while a missing options key gives options = null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ResourceRestriction(
        type = _type!!,
        options = _options
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.ResourceRestriction,
    ) {
      writer.name("type")
      ResourceRestrictionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("options")
      ResourceRestrictionOption_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)
    }
  }

  /**
   * PreviewThumbnailProperties follows the same two-pass pattern: __typename is read here, and
   * PreviewThumbnailPropertiesFragment parses the rest after a rewind.
   */
  object PreviewThumbnailProperties : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.PreviewThumbnailProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.PreviewThumbnailProperties {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This rewind works only because the parent wraps this adapter with obj(true).
      reader.rewind()
      val _previewThumbnailPropertiesFragment = PreviewThumbnailPropertiesFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.PreviewThumbnailProperties(
        __typename = ___typename!!,
        previewThumbnailPropertiesFragment = _previewThumbnailPropertiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment.PreviewThumbnailProperties,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields join __typename in the object that the obj(true) wrapper opened
      // around this call.
      PreviewThumbnailPropertiesFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment.toJson(writer, customScalarAdapters, value.previewThumbnailPropertiesFragment)
    }
  }
}
