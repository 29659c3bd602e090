/*
 * Converts the ChannelBroadcastInfoQuery response between JSON and Kotlin models, with one adapter
 * object per selected object type. Data is the entry point: it reads "user" and "channel", and
 * each adapter hands nested objects down to the next one through obj(), list() and nullable()
 * wrappers. Adapters whose model embeds a fragment first read their own fields, then rewind the
 * reader and let the fragment adapter read the same object again. Those adapters are always
 * reached through obj(true), which buffers the object so the rewind works. Writing walks the same
 * tree, and fragment fields are written into the enclosing object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChannelBroadcastInfoQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LiveUpNotificationFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LiveUpNotificationFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FreeformTagFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.FreeformTagFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Language
import tv.twitch.gql.type.adapter.Language_ResponseAdapter
object ChannelBroadcastInfoQuery_ResponseAdapter {
/**
 * Reads the game found under lastBroadcast. __typename, isMature and
 * isRestrictedForCurrentUserAndRegion are all required, and the game-model fragment comes from a
 * second pass over the same object.
 */
public object Game : Adapter<ChannelBroadcastInfoQuery.Game> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.Game {
    var __typename: String? = null
    var isMature: Boolean? = null
    var isRestrictedForCurrentUserAndRegion: Boolean? = null
    // Field order in the JSON does not matter. For
    // {"isMature":true,"__typename":"Game","x":1,"isRestrictedForCurrentUserAndRegion":false},
    // selectName returns 1, then 0, skips x, returns 2, and finally returns -1 at the end of the
    // object, which breaks the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> isMature = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> isRestrictedForCurrentUserAndRegion = BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader,
        customScalarAdapters)
    // Each !! throws if its field never appeared, so a missing __typename or a missing flag fails
    // the whole response.
    return ChannelBroadcastInfoQuery.Game(
      __typename = __typename!!,
      isMature = isMature!!,
      isRestrictedForCurrentUserAndRegion = isRestrictedForCurrentUserAndRegion!!,
      gameModelFragment = gameModelFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.Game
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("isMature")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMature)
    writer.name("isRestrictedForCurrentUserAndRegion")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isRestrictedForCurrentUserAndRegion)
    // The fragment adapter is called without a name, so its output joins the same object, after
    // the three fields above.
    GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters,
        value.gameModelFragment)
  }

  /**
   * The indices in this list are the cases of the when in fromJson. Adding or reordering a name
   * means changing those cases to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "isMature",
      "isRestrictedForCurrentUserAndRegion")
}

/**
 * Reads and writes field for field like Game, but builds ChannelBroadcastInfoQuery.Game1.
 * BroadcastSettings uses this adapter, while LastBroadcast uses Game.
 */
public object Game1 : Adapter<ChannelBroadcastInfoQuery.Game1> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.Game1 {
    var __typename: String? = null
    var isMature: Boolean? = null
    var isRestrictedForCurrentUserAndRegion: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> isMature = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> isRestrictedForCurrentUserAndRegion = BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader,
        customScalarAdapters)
    return ChannelBroadcastInfoQuery.Game1(
      __typename = __typename!!,
      isMature = isMature!!,
      isRestrictedForCurrentUserAndRegion = isRestrictedForCurrentUserAndRegion!!,
      gameModelFragment = gameModelFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.Game1
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("isMature")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMature)
    writer.name("isRestrictedForCurrentUserAndRegion")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isRestrictedForCurrentUserAndRegion)
    GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters,
        value.gameModelFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename", "isMature",
      "isRestrictedForCurrentUserAndRegion")
}

/**
 * Reads the last broadcast. Every field here is nullable, so a missing or null id, title or game
 * simply stays null and nothing throws.
 */
public object LastBroadcast :
    Adapter<ChannelBroadcastInfoQuery.LastBroadcast> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.LastBroadcast {
    var id: String? = null
    var title: String? = null
    var game: ChannelBroadcastInfoQuery.Game? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Game needs obj(true) because its fromJson rewinds. LastBroadcast itself never rewinds,
        // which is why User wraps it with plain obj().
        2 -> game = Game.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ChannelBroadcastInfoQuery.LastBroadcast(
      id = id,
      title = title,
      game = game
    )
  }

  /**
   * All three names are written even when their values are null, because nullable() writes a JSON
   * null rather than leaving the field out.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.LastBroadcast
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("game")
    Game.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.game)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "title", "game")
}

/**
 * Only __typename is read directly, and it is required. All other data in this model comes from
 * the live-up notification fragment adapter.
 */
public object LiveUpNotificationInfo :
    Adapter<ChannelBroadcastInfoQuery.LiveUpNotificationInfo> {
  public override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.LiveUpNotificationInfo {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val liveUpNotificationFragment =
        LiveUpNotificationFragmentImpl_ResponseAdapter.LiveUpNotificationFragment.fromJson(reader,
        customScalarAdapters)
    return ChannelBroadcastInfoQuery.LiveUpNotificationInfo(
      __typename = __typename!!,
      liveUpNotificationFragment = liveUpNotificationFragment
    )
  }

  public override
      fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.LiveUpNotificationInfo
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LiveUpNotificationFragmentImpl_ResponseAdapter.LiveUpNotificationFragment.toJson(writer,
        customScalarAdapters, value.liveUpNotificationFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}

/**
 * Follows the same pattern as LiveUpNotificationInfo, with the tag-model fragment. User reads tags
 * as a list, and each element goes through obj(true), so every tag is buffered on its own.
 */
public object Tag : Adapter<ChannelBroadcastInfoQuery.Tag> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.Tag {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader,
        customScalarAdapters)
    return ChannelBroadcastInfoQuery.Tag(
      __typename = __typename!!,
      tagModelFragment = tagModelFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.Tag
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters,
        value.tagModelFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}

/**
 * Reads the user object once for its five listed fields, then makes two more passes over the same
 * buffered object, one per fragment. Only __typename is required. lastBroadcast, broadcastSettings
 * and both tag lists may each be absent or null.
 */
public object User : Adapter<ChannelBroadcastInfoQuery.User> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelBroadcastInfoQuery.User {
    var __typename: String? = null
    var lastBroadcast: ChannelBroadcastInfoQuery.LastBroadcast? = null
    var broadcastSettings: ChannelBroadcastInfoQuery.BroadcastSettings? = null
    var tags: List<ChannelBroadcastInfoQuery.Tag>? = null
    var freeformTags: List<ChannelBroadcastInfoQuery.FreeformTag>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // LastBroadcast and BroadcastSettings use obj() without buffering because neither of their
        // fromJson methods rewinds.
        1 -> lastBroadcast = LastBroadcast.obj().nullable().fromJson(reader,
            customScalarAdapters)
        2 -> broadcastSettings = BroadcastSettings.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // obj(true) wraps each element, list() reads the JSON array into a List in order, and
        // nullable() lets the whole array be null. Elements themselves may not be null, since
        // nullable() wraps the list and not the element.
        3 -> tags = Tag.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        4 -> freeformTags = FreeformTag.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Each fragment reads the same object again from its start
    reader.rewind()
    val channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader,
        customScalarAdapters)
    // Each fragment needs its own rewind. Without this second one, the ad-properties fragment
    // would start where the channel-model fragment stopped, at the end of the object, instead of
    // at its start.
    reader.rewind()
    val userAdPropertiesFragment = UserAdPropertiesFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.fromJson(reader,
        customScalarAdapters)
    return ChannelBroadcastInfoQuery.User(
      __typename = __typename!!,
      lastBroadcast = lastBroadcast,
      broadcastSettings = broadcastSettings,
      tags = tags,
      freeformTags = freeformTags,
      channelModelFragment = channelModelFragment,
      userAdPropertiesFragment = userAdPropertiesFragment
    )
  }

  /**
   * Names are written in the same order as RESPONSE_NAMES, though reading does not depend on that
   * order.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery.User
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("lastBroadcast")
    LastBroadcast.obj().nullable().toJson(writer,
        customScalarAdapters, value.lastBroadcast)
    writer.name("broadcastSettings")
    BroadcastSettings.obj().nullable().toJson(writer,
        customScalarAdapters, value.broadcastSettings)
    writer.name("tags")
    Tag.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.tags)
    writer.name("freeformTags")
    FreeformTag.obj(true).list().nullable().toJson(writer,
        customScalarAdapters, value.freeformTags)
    // Both fragments write without names into the user object, in this order and after
    // freeformTags, so their fields share one JSON object with the fields above.
    ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters,
        value.channelModelFragment)
    UserAdPropertiesFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.toJson(writer,
        customScalarAdapters, value.userAdPropertiesFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename", "lastBroadcast",
      "broadcastSettings", "tags", "freeformTags")
}

  /**
   * Entry point for the whole response. It reads the root object's user and channel, both of which
   * are optional, and any other root field is ignored.
   */
  object Data : Adapter<ChannelBroadcastInfoQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBroadcastInfoQuery.Data {
      var _user: ChannelBroadcastInfoQuery.User? = null
      var _channel: ChannelBroadcastInfoQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // User is buffered because it rewinds for its fragments. Channel reads straight through,
          // so plain obj() is enough.
          0 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelBroadcastInfoQuery.Data(
        user = _user,
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelBroadcastInfoQuery.Data) {
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Unlike most adapters here, this one requires id, title and language: fromJson throws at the !!
   * below if any of them is missing. game, liveUpNotificationInfo and both policy-property objects
   * may be absent or null.
   */
  object BroadcastSettings : Adapter<ChannelBroadcastInfoQuery.BroadcastSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "language", "game", "liveUpNotificationInfo", "contentPolicyProperties", "contentClassificationLabelBroadcasterPolicyProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBroadcastInfoQuery.BroadcastSettings {
      var _id: String? = null
      var _title: String? = null
      var _language: Language? = null
      var _game: ChannelBroadcastInfoQuery.Game1? = null
      var _liveUpNotificationInfo: ChannelBroadcastInfoQuery.LiveUpNotificationInfo? = null
      var _contentPolicyProperties: ChannelBroadcastInfoQuery.ContentPolicyProperties? = null
      var _contentClassificationLabelBroadcasterPolicyProperties: ChannelBroadcastInfoQuery.ContentClassificationLabelBroadcasterPolicyProperties? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // language goes through Language_ResponseAdapter rather than a string adapter, so the
          // model holds a Language value.
          2 -> _language = Language_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // game uses Game1, not Game, because this model's game field has the type
          // ChannelBroadcastInfoQuery.Game1.
          3 -> _game = Game1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _liveUpNotificationInfo = LiveUpNotificationInfo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _contentPolicyProperties = ContentPolicyProperties.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _contentClassificationLabelBroadcasterPolicyProperties = ContentClassificationLabelBroadcasterPolicyProperties.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The required fields are checked only here, after the loop. A missing id is therefore
      // detected only after the whole object has been consumed.
      return ChannelBroadcastInfoQuery.BroadcastSettings(
        id = _id!!,
        title = _title!!,
        language = _language!!,
        game = _game,
        liveUpNotificationInfo = _liveUpNotificationInfo,
        contentPolicyProperties = _contentPolicyProperties,
        contentClassificationLabelBroadcasterPolicyProperties = _contentClassificationLabelBroadcasterPolicyProperties
      )
    }

    /**
     * Every field name is written even when its value is null, so a written settings object always
     * carries all seven names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelBroadcastInfoQuery.BroadcastSettings) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("language")
      Language_ResponseAdapter.toJson(writer, customScalarAdapters, value.language)
      writer.name("game")
      Game1.obj(true).nullable().toJson(writer, customScalarAdapters, value.game)
      writer.name("liveUpNotificationInfo")
      LiveUpNotificationInfo.obj(true).nullable().toJson(writer, customScalarAdapters, value.liveUpNotificationInfo)
      writer.name("contentPolicyProperties")
      ContentPolicyProperties.obj().nullable().toJson(writer, customScalarAdapters, value.contentPolicyProperties)
      writer.name("contentClassificationLabelBroadcasterPolicyProperties")
      ContentClassificationLabelBroadcasterPolicyProperties.obj().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabelBroadcasterPolicyProperties)
    }
  }

  object ContentPolicyProperties : Adapter<ChannelBroadcastInfoQuery.ContentPolicyProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("hasBrandedContent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBroadcastInfoQuery.ContentPolicyProperties {
      var _hasBrandedContent: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasBrandedContent uses the nullable adapter, so a JSON null and a missing field both
          // give null. Nothing in this object is required.
          0 -> _hasBrandedContent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelBroadcastInfoQuery.ContentPolicyProperties(
        hasBrandedContent = _hasBrandedContent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelBroadcastInfoQuery.ContentPolicyProperties) {
      writer.name("hasBrandedContent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasBrandedContent)
    }
  }

  object ContentClassificationLabelBroadcasterPolicyProperties : Adapter<ChannelBroadcastInfoQuery.ContentClassificationLabelBroadcasterPolicyProperties> {
    private val RESPONSE_NAMES: List<String> = listOf("contentClassificationLabelsAllowed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBroadcastInfoQuery.ContentClassificationLabelBroadcasterPolicyProperties {
      var _contentClassificationLabelsAllowed: List<String?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, and so may each entry in it, because NullableStringAdapter is
          // the element adapter: ["a", null] reads as listOf("a", null).
          0 -> _contentClassificationLabelsAllowed = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelBroadcastInfoQuery.ContentClassificationLabelBroadcasterPolicyProperties(
        contentClassificationLabelsAllowed = _contentClassificationLabelsAllowed
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelBroadcastInfoQuery.ContentClassificationLabelBroadcasterPolicyProperties) {
      writer.name("contentClassificationLabelsAllowed")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabelsAllowed)
    }
  }

  /**
   * Reads the required __typename, then re-reads the object for the freeform-tag fragment. Because
   * of that rewind, User passes it through obj(true).
   */
  object FreeformTag : Adapter<ChannelBroadcastInfoQuery.FreeformTag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBroadcastInfoQuery.FreeformTag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the fragment adapter would begin at the end of the object that the
      // loop just finished.
      reader.rewind()
      val _freeformTagFragment = FreeformTagFragmentImpl_ResponseAdapter.FreeformTagFragment.fromJson(reader, customScalarAdapters)

      return ChannelBroadcastInfoQuery.FreeformTag(
        __typename = __typename!!,
        freeformTagFragment = _freeformTagFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelBroadcastInfoQuery.FreeformTag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      FreeformTagFragmentImpl_ResponseAdapter.FreeformTagFragment.toJson(writer, customScalarAdapters, value.freeformTagFragment)
    }
  }

  /**
   * Holds only the optional contentClassificationLabels list. Channel needs no buffering itself,
   * but each label in the list is buffered through obj(true) because ContentClassificationLabel
   * rewinds.
   */
  object Channel : Adapter<ChannelBroadcastInfoQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("contentClassificationLabels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBroadcastInfoQuery.Channel {
      var _contentClassificationLabels: List<ChannelBroadcastInfoQuery.ContentClassificationLabel>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _contentClassificationLabels = ContentClassificationLabel.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelBroadcastInfoQuery.Channel(
        contentClassificationLabels = _contentClassificationLabels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelBroadcastInfoQuery.Channel) {
      writer.name("contentClassificationLabels")
      ContentClassificationLabel.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.contentClassificationLabels)
    }
  }

  object ContentClassificationLabel : Adapter<ChannelBroadcastInfoQuery.ContentClassificationLabel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBroadcastInfoQuery.ContentClassificationLabel {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Follows the FreeformTag pattern: __typename is required, and the rest of the model comes
      // from the label fragment reading the object again after this rewind.
      reader.rewind()
      val _contentClassificationLabelFragment = ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.fromJson(reader, customScalarAdapters)

      return ChannelBroadcastInfoQuery.ContentClassificationLabel(
        __typename = __typename!!,
        contentClassificationLabelFragment = _contentClassificationLabelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelBroadcastInfoQuery.ContentClassificationLabel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ContentClassificationLabelFragmentImpl_ResponseAdapter.ContentClassificationLabelFragment.toJson(writer, customScalarAdapters, value.contentClassificationLabelFragment)
    }
  }
}
