/*
 * Converts the JSON response of GuestStarSessionQuery to and from its Kotlin model, with one
 * adapter object per selected object type. Decoding starts at Data, which passes the currentUser,
 * user and guestStarSession objects to CurrentUser, User and GuestStarSession. GuestStarSession in
 * turn reaches Host (then BroadcastSettings, Game and Stream), each Guest (then User1, Audio and
 * Video) and Self. Each fromJson gathers fields into local nullable variables while the reader
 * walks one object, then builds the model, using !! for required fields. CurrentUser, User1 and
 * Self also rewind to read a fragment from the same object, which is why their callers wrap them
 * with obj(true), and each toJson writes fields in the order of its RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GuestStarSessionQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragmentImpl_ResponseAdapter
object GuestStarSessionQuery_ResponseAdapter {
/**
 * Audio flags of one guest slot, read from a single object in one pass; all three booleans are
 * required.
 */
object Audio : Adapter<GuestStarSessionQuery.Audio> {
  /**
   * The position of a name in this list is the index selectName returns and the branch taken in
   * the when below, so reordering it means renumbering those cases.
   */
  private val RESPONSE_NAMES: List<String> = listOf("isHostEnabled", "isGuestEnabled",
      "isAvailable")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery.Audio {
    var _isHostEnabled: Boolean? = null
    var _isGuestEnabled: Boolean? = null
    var _isAvailable: Boolean? = null
    // selectName yields the index of the next listed field; any other result, including -1 once
    // the object has no more listed fields, leaves the loop, and fields not in the list are never
    // stored. A key that appears twice overwrites the earlier value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isHostEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _isGuestEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing key leaves its variable null, so !! throws a NullPointerException here; for
    // example, {"isHostEnabled":true,"isGuestEnabled":false} fails on isAvailable.
    return GuestStarSessionQuery.Audio(
      isHostEnabled = _isHostEnabled!!,
      isGuestEnabled = _isGuestEnabled!!,
      isAvailable = _isAvailable!!
    )
  }

  /**
   * Writes only names and values; the surrounding braces come from the obj() wrapper that callers
   * such as Guest put around this adapter.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionQuery.Audio
  ) {
    writer.name("isHostEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isHostEnabled)
    writer.name("isGuestEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isGuestEnabled)
    writer.name("isAvailable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isAvailable)
  }
}

/**
 * title is required, while game may be missing or JSON null, and in both cases the model's game is
 * null.
 */
object BroadcastSettings : Adapter<GuestStarSessionQuery.BroadcastSettings> {
  private val RESPONSE_NAMES: List<String> = listOf("title", "game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.BroadcastSettings {
    var _title: String? = null
    var _game: GuestStarSessionQuery.Game? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null into a null game instead of handing it to Game, and obj()
        // opens and closes the object around Game.fromJson.
        1 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return GuestStarSessionQuery.BroadcastSettings(
      title = _title!!,
      game = _game
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.BroadcastSettings) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("game")
    // A null game is written as an explicit JSON null, not left out.
    Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
  }
}

/**
 * Reads __typename itself and passes the remaining user fields to GuestStarUserFragment, which
 * reads the same JSON object a second time.
 */
object CurrentUser : Adapter<GuestStarSessionQuery.CurrentUser> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.CurrentUser {
    var _typename: String? = null
    // This first pass keeps only __typename; the fragment's fields are passed over here and picked
    // up after the rewind.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewinding needs a buffered object, which Data arranges by reading currentUser through
    // CurrentUser.obj(true).
    var _guestStarUserFragment: GuestStarUserFragment? = null
    // The fragment reads its fields from the same object, so start over from its beginning
    reader.rewind()
    _guestStarUserFragment = GuestStarUserFragmentImpl_ResponseAdapter.GuestStarUserFragment.fromJson(reader, customScalarAdapters)

    return GuestStarSessionQuery.CurrentUser(
      __typename = _typename!!,
      guestStarUserFragment = _guestStarUserFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.CurrentUser) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields straight into the current object with no name of its own, so
    // the output is one flat object with __typename beside the user fields.
    GuestStarUserFragmentImpl_ResponseAdapter.GuestStarUserFragment.toJson(writer, customScalarAdapters, value.guestStarUserFragment)
  }
}

/**
 * Root of the response. All three fields are nullable, so a missing or null key gives a null
 * property instead of an error.
 */
object Data : Adapter<GuestStarSessionQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("currentUser", "user", "guestStarSession")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.Data {
    var _currentUser: GuestStarSessionQuery.CurrentUser? = null
    var _user: GuestStarSessionQuery.User? = null
    var _guestStarSession: GuestStarSessionQuery.GuestStarSession? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the currentUser object so CurrentUser can rewind over it; user and
        // guestStarSession are read with plain obj() because their own adapters do not rewind.
        0 -> _currentUser = CurrentUser.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> _guestStarSession =
            GuestStarSession.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return GuestStarSessionQuery.Data(
      currentUser = _currentUser,
      user = _user,
      guestStarSession = _guestStarSession
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.Data) {
    writer.name("currentUser")
    // Every key is written, so a null property becomes an explicit JSON null rather than a missing
    // key.
    CurrentUser.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentUser)
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("guestStarSession")
    GuestStarSession.obj().nullable().toJson(writer, customScalarAdapters, value.guestStarSession)
  }
}

/**
 * displayName is the only field and it is required, so a game object without it fails at the !!
 * below.
 */
object Game : Adapter<GuestStarSessionQuery.Game> {
  private val RESPONSE_NAMES: List<String> = listOf("displayName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.Game {
    var _displayName: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return GuestStarSessionQuery.Game(
      displayName = _displayName!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.Game) {
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}

/**
 * One entry of the session's guests list. Every field is required: the three scalars, plus user,
 * audio and video, which must be objects because none is wrapped in nullable().
 */
object Guest : Adapter<GuestStarSessionQuery.Guest> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "participantID", "isSlotLive", "user",
      "audio", "video")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.Guest {
    var _id: String? = null
    var _participantID: String? = null
    var _isSlotLive: Boolean? = null
    var _user: GuestStarSessionQuery.User1? = null
    var _audio: GuestStarSessionQuery.Audio? = null
    var _video: GuestStarSessionQuery.Video? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _participantID = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isSlotLive = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the user object because User1 rewinds it to read its fragment; audio
        // and video are read in a single pass.
        3 -> _user = User1.obj(true).fromJson(reader, customScalarAdapters)
        4 -> _audio = Audio.obj().fromJson(reader, customScalarAdapters)
        5 -> _video = Video.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Any missing key throws here; for example, a guest with no video key leaves _video null and
    // !! raises a NullPointerException.
    return GuestStarSessionQuery.Guest(
      id = _id!!,
      participantID = _participantID!!,
      isSlotLive = _isSlotLive!!,
      user = _user!!,
      audio = _audio!!,
      video = _video!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.Guest) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("participantID")
    StringAdapter.toJson(writer, customScalarAdapters, value.participantID)
    writer.name("isSlotLive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSlotLive)
    writer.name("user")
    User1.obj(true).toJson(writer, customScalarAdapters, value.user)
    writer.name("audio")
    Audio.obj().toJson(writer, customScalarAdapters, value.audio)
    writer.name("video")
    Video.obj().toJson(writer, customScalarAdapters, value.video)
  }
}

/**
 * id, host and guests are required, and self may be missing or null.
 */
object GuestStarSession :
    Adapter<GuestStarSessionQuery.GuestStarSession> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "host", "guests", "self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.GuestStarSession {
    var _id: String? = null
    var _host: GuestStarSessionQuery.Host? = null
    var _guests: List<GuestStarSessionQuery.Guest>? = null
    var _self: GuestStarSessionQuery.Self? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _host = Host.obj().fromJson(reader, customScalarAdapters)
        // list() reads a JSON array and decodes each element with Guest. Elements are not wrapped
        // in nullable(), so each must be an object, and an empty array gives an empty list.
        2 -> _guests =
            Guest.obj().list().fromJson(reader, customScalarAdapters)
        // self is buffered like the other objects that carry a fragment, so Self can rewind it.
        3 -> _self = Self.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return GuestStarSessionQuery.GuestStarSession(
      id = _id!!,
      host = _host!!,
      guests = _guests!!,
      self = _self
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.GuestStarSession) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("host")
    Host.obj().toJson(writer, customScalarAdapters, value.host)
    writer.name("guests")
    Guest.obj().list().toJson(writer, customScalarAdapters, value.guests)
    writer.name("self")
    Self.obj(true).nullable().toJson(writer, customScalarAdapters, value.self)
  }
}

  /**
   * Top-level user field of Data, read in one pass; id, login and displayName are all required
   * strings.
   */
  object User : Adapter<GuestStarSessionQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery.User {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GuestStarSessionQuery.User(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Only id is required; broadcastSettings and stream use nullable(), so either may come back null
   * without failing the host.
   */
  object Host : Adapter<GuestStarSessionQuery.Host> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "broadcastSettings", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery.Host {
      var _id: String? = null
      var _broadcastSettings: GuestStarSessionQuery.BroadcastSettings? = null
      var _stream: GuestStarSessionQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _broadcastSettings = BroadcastSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GuestStarSessionQuery.Host(
        id = _id!!,
        broadcastSettings = _broadcastSettings,
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionQuery.Host) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("broadcastSettings")
      BroadcastSettings.obj().nullable().toJson(writer, customScalarAdapters, value.broadcastSettings)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  /**
   * Reads only the stream id, which is required; a null stream never reaches this adapter because
   * Host wraps it in nullable().
   */
  object Stream : Adapter<GuestStarSessionQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery.Stream {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GuestStarSessionQuery.Stream(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionQuery.Stream) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * User object of a guest. Like CurrentUser, it keeps __typename from a first pass and then
   * rewinds for GuestStarUserFragment, which relies on Guest reading it through User1.obj(true).
   */
  object User1 : Adapter<GuestStarSessionQuery.User1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery.User1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of the object so the fragment sees the fields the loop
      // above passed over.
      reader.rewind()
      val _guestStarUserFragment = GuestStarUserFragmentImpl_ResponseAdapter.GuestStarUserFragment.fromJson(reader, customScalarAdapters)

      return GuestStarSessionQuery.User1(
        __typename = __typename!!,
        guestStarUserFragment = _guestStarUserFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionQuery.User1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GuestStarUserFragmentImpl_ResponseAdapter.GuestStarUserFragment.toJson(writer, customScalarAdapters, value.guestStarUserFragment)
    }
  }

  /**
   * Same three required flags as Audio, decoded into the separate Video type.
   */
  object Video : Adapter<GuestStarSessionQuery.Video> {
    private val RESPONSE_NAMES: List<String> = listOf("isHostEnabled", "isGuestEnabled", "isAvailable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery.Video {
      var _isHostEnabled: Boolean? = null
      var _isGuestEnabled: Boolean? = null
      var _isAvailable: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isHostEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isGuestEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GuestStarSessionQuery.Video(
        isHostEnabled = _isHostEnabled!!,
        isGuestEnabled = _isGuestEnabled!!,
        isAvailable = _isAvailable!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionQuery.Video) {
      writer.name("isHostEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isHostEnabled)
      writer.name("isGuestEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isGuestEnabled)
      writer.name("isAvailable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAvailable)
    }
  }

  /**
   * Like User1, but the rewound object is decoded as GuestStarSelfEdgeFragment; GuestStarSession
   * reads self through Self.obj(true), so the rewind has a buffer to return to.
   */
  object Self : Adapter<GuestStarSessionQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionQuery.Self {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _guestStarSelfEdgeFragment = GuestStarSelfEdgeFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.fromJson(reader, customScalarAdapters)

      return GuestStarSessionQuery.Self(
        __typename = __typename!!,
        guestStarSelfEdgeFragment = _guestStarSelfEdgeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionQuery.Self) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object after __typename, so reading them back needs
      // the same rewind.
      GuestStarSelfEdgeFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.toJson(writer, customScalarAdapters, value.guestStarSelfEdgeFragment)
    }
  }
}
