/*
 * Converts the JSON of a clip object into the ClipModelFragment model and back again, using one
 * adapter object for each nested type. ClipModelFragment.fromJson reads each known key into a
 * local variable and hands nested objects to the Game, Broadcaster, Broadcast, Video,
 * PlaybackAccessToken, Asset and PreviewThumbnailProperties adapters, and Broadcaster in turn
 * passes work to Roles and Stream. Asset and PreviewThumbnailProperties first read __typename,
 * then rewind the reader so a separate fragment adapter can read the same object again. That
 * rewind works because their callers wrap them with obj(true). Each toJson writes its keys in the
 * same order as its RESPONSE_NAMES list.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Groups the adapters together. Apart from its constant RESPONSE_NAMES list, none of them holds
 * fields, so each object can be reused from one parse to the next.
 */
object ClipModelFragmentImpl_ResponseAdapter {
  object ClipModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment> {
    /**
     * The position of each name is the number selectName returns for it, and the when in fromJson
     * matches on that number, so any change to this list needs the same change to the branches:
     * "url" is 0, "viewCount" is 5 and "assets" is 13.
     */
    val RESPONSE_NAMES: List<String> = listOf("url", "slug", "title", "id", "durationSeconds", "viewCount", "game", "broadcaster", "broadcast", "video", "playbackAccessToken", "videoOffsetSeconds", "isFeatured", "assets", "previewThumbnailProperties")

    /**
     * Fills fifteen nullable locals as keys arrive, in whatever order the JSON gives them, then
     * builds the model. Each branch assigns only its own local, so a key that appears twice
     * overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment {
      // Every local starts as null, so a key that never appears stays null. Required fields then
      // fail at the !! when the model is built.
      var _url: String? = null
      var _slug: String? = null
      var _title: String? = null
      var _id: String? = null
      var _durationSeconds: Int? = null
      var _viewCount: Int? = null
      var _game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Game? = null
      var _broadcaster: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcaster? = null
      var _broadcast: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcast? = null
      var _video: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Video? = null
      var _playbackAccessToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PlaybackAccessToken? = null
      var _videoOffsetSeconds: Int? = null
      var _isFeatured: Boolean? = null
      var _assets: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Asset>? = null
      var _previewThumbnailProperties: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PreviewThumbnailProperties? = null

      // Each pass handles one key and its value. Any result from selectName other than 0 to 14,
      // such as the -1 returned at the end of the object, falls through to else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Required strings go through StringAdapter, which rejects a JSON null. The optional
          // scalars videoOffsetSeconds and isFeatured use the Nullable adapters instead.
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _slug = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _durationSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _viewCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads the nested object with Game's own fromJson. nullable() turns a JSON null
          // into a null value without trying to read an object.
          6 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _broadcaster = Broadcaster.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _broadcast = Broadcast.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> _playbackAccessToken = PlaybackAccessToken.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> _videoOffsetSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _isFeatured = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // assets is a list with no nullable() around it, so it must be a JSON array. obj(true)
          // buffers each element so that Asset.fromJson can rewind inside it.
          13 -> _assets = Asset.obj(true).list().fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) for the same reason as assets, because
          // PreviewThumbnailProperties also rewinds. Here nullable() allows the whole value to be
          // null.
          14 -> _previewThumbnailProperties = PreviewThumbnailProperties.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on url, slug, title, id, durationSeconds, viewCount and assets throws
      // NullPointerException if that key never appeared, so a response missing any one of them
      // fails the whole parse. The other eight fields may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment(
        url = _url!!,
        slug = _slug!!,
        title = _title!!,
        id = _id!!,
        durationSeconds = _durationSeconds!!,
        viewCount = _viewCount!!,
        game = _game,
        broadcaster = _broadcaster,
        broadcast = _broadcast,
        video = _video,
        playbackAccessToken = _playbackAccessToken,
        videoOffsetSeconds = _videoOffsetSeconds,
        isFeatured = _isFeatured,
        assets = _assets!!,
        previewThumbnailProperties = _previewThumbnailProperties
      )
    }

    /**
     * Writes the fields as name and value pairs into an object the caller has already opened. All
     * fifteen keys are emitted every time, in RESPONSE_NAMES order, and an absent optional value
     * is written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("durationSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationSeconds)
      writer.name("viewCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.viewCount)
      writer.name("game")
      // Uses the same composed adapters as fromJson, so the output can be read back by it. A null
      // game is written as JSON null.
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
      writer.name("broadcaster")
      Broadcaster.obj().nullable().toJson(writer, customScalarAdapters, value.broadcaster)
      writer.name("broadcast")
      Broadcast.obj().nullable().toJson(writer, customScalarAdapters, value.broadcast)
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
      writer.name("playbackAccessToken")
      PlaybackAccessToken.obj().nullable().toJson(writer, customScalarAdapters, value.playbackAccessToken)
      writer.name("videoOffsetSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.videoOffsetSeconds)
      writer.name("isFeatured")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFeatured)
      writer.name("assets")
      // Each element is written through Asset.toJson, which adds its fragment's fields after
      // __typename inside that element's object.
      Asset.obj(true).list().toJson(writer, customScalarAdapters, value.assets)
      writer.name("previewThumbnailProperties")
      PreviewThumbnailProperties.obj(true).nullable().toJson(writer, customScalarAdapters, value.previewThumbnailProperties)
    }
  }

  /**
   * Reads the three required strings id, name and displayName. If any of them is missing,
   * constructing the model throws NullPointerException at its !!.
   */
  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Game> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Game {
      var _id: String? = null
      var _name: String? = null
      var _displayName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Game(
        id = _id!!,
        name = _name!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Game
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Three strings are required, while the profile image URL, roles and stream are optional. Roles
   * and Stream are parsed by their own adapters without obj(true), because neither of them
   * rewinds.
   */
  object Broadcaster : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcaster> {
    val RESPONSE_NAMES: List<String> = listOf("displayName", "login", "id", "clipBroadcasterProfileImageUrl", "roles", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcaster {
      var _displayName: String? = null
      var _login: String? = null
      var _id: String? = null
      var _clipBroadcasterProfileImageUrl: String? = null
      var _roles: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Roles? = null
      var _stream: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Stream? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _clipBroadcasterProfileImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _roles = Roles.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcaster(
        displayName = _displayName!!,
        login = _login!!,
        id = _id!!,
        clipBroadcasterProfileImageUrl = _clipBroadcasterProfileImageUrl,
        roles = _roles,
        stream = _stream
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcaster
    ) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("clipBroadcasterProfileImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clipBroadcasterProfileImageUrl)
      writer.name("roles")
      Roles.obj().nullable().toJson(writer, customScalarAdapters, value.roles)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  /**
   * Holds one optional flag, so both an empty object and a null isPartner give a Roles with
   * isPartner set to null.
   */
  object Roles : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Roles> {
    val RESPONSE_NAMES: List<String> = listOf("isPartner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Roles {
      var _isPartner: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isPartner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Roles(
        isPartner = _isPartner
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Roles
    ) {
      writer.name("isPartner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPartner)
    }
  }

  /**
   * id is required and viewersCount is optional, so an object that carries only id gives a Stream
   * with viewersCount null.
   */
  object Stream : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Stream> {
    val RESPONSE_NAMES: List<String> = listOf("id", "viewersCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Stream {
      var _id: String? = null
      var _viewersCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _viewersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Stream(
        id = _id!!,
        viewersCount = _viewersCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Stream
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("viewersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewersCount)
    }
  }

  /**
   * Unlike Video, this adapter reads id with NullableStringAdapter, so a broadcast object whose id
   * is missing or null still parses.
   */
  object Broadcast : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcast> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcast {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcast(
        id = _id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Broadcast
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * id is required here, so a video object without it fails at the !! below.
   */
  object Video : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Video> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Video {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Video(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Video
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Both value and signature are required strings. The adapter copies them as they are and does
   * not check them.
   */
  object PlaybackAccessToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PlaybackAccessToken> {
    val RESPONSE_NAMES: List<String> = listOf("value", "signature")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PlaybackAccessToken {
      var _value: String? = null
      var _signature: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _signature = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PlaybackAccessToken(
        value = _value!!,
        signature = _signature!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PlaybackAccessToken
    ) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("signature")
      StringAdapter.toJson(writer, customScalarAdapters, value.signature)
    }
  }

  /**
   * Reads each element in two passes. The first pass only finds __typename. The second goes
   * through ClipAssetFragment's adapter after rewinding to the start of the object, which works
   * only because ClipModelFragment wraps this adapter with obj(true).
   */
  object Asset : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Asset> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Asset {
      var ___typename: String? = null

      // This pass looks for __typename alone. The fragment adapter reads the remaining keys after
      // the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message when the key is absent, before the fragment
      // adapter runs.
      check(___typename != null) { "__typename was not found" }

      // Moves the reader back to the start of this object, so the fragment adapter sees every key,
      // including any the loop above has already consumed.
      reader.rewind()
      val _clipAssetFragment = ClipAssetFragmentImpl_ResponseAdapter.ClipAssetFragment.fromJson(reader, customScalarAdapters)

      // The !! never throws here, because check above has already rejected null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Asset(
        __typename = ___typename!!,
        clipAssetFragment = _clipAssetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.Asset
    ) {
      // Writes __typename, and then the fragment adapter adds its fields to the same open object.
      // The output is one flat object, not an object nested inside another.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClipAssetFragmentImpl_ResponseAdapter.ClipAssetFragment.toJson(writer, customScalarAdapters, value.clipAssetFragment)
    }
  }

  /**
   * Follows the same two-pass pattern as Asset but hands off to
   * PreviewThumbnailPropertiesFragment. Its obj(true) wrapper in ClipModelFragment makes the
   * rewind possible.
   */
  object PreviewThumbnailProperties : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PreviewThumbnailProperties> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PreviewThumbnailProperties {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when __typename is missing, before any rewind happens.
      check(___typename != null) { "__typename was not found" }

      // Returns to the start of the object, so the fragment adapter reads all of its keys,
      // __typename included.
      reader.rewind()
      val _previewThumbnailPropertiesFragment = PreviewThumbnailPropertiesFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PreviewThumbnailProperties(
        __typename = ___typename!!,
        previewThumbnailPropertiesFragment = _previewThumbnailPropertiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment.PreviewThumbnailProperties
    ) {
      // The fragment's fields follow __typename in the same object rather than under a key of
      // their own.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PreviewThumbnailPropertiesFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment.toJson(writer, customScalarAdapters, value.previewThumbnailPropertiesFragment)
    }
  }
}
