/*
 * Converts a notification fragment between Apollo JSON and its model classes.
 * OnsiteNotificationFragment reads twelve top-level fields and delegates three of them: Action
 * reads the list of actions, Creator reads the list of nullable creators, and Extra reads an
 * optional polymorphic extra object. Extra reads __typename first. For each of eight type names
 * that matches it, Extra rewinds the reader and lets the matching On-prefixed adapter read that
 * same object, which is why Extra is read through obj(true). The remaining adapters are flat
 * readers for those inline fragments and their nested objects. Each fromJson collects values in
 * any key order and rejects missing required values only after its loop ends.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object OnsiteNotificationFragmentImpl_ResponseAdapter {
  object OnsiteNotificationFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment> {
    /**
     * The index of each name is its branch number in fromJson, from 0 for actions through 11 for
     * updatedAt. Reordering this list without renumbering the branches would put values into the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("actions", "body", "category", "createdAt", "creators", "destinationType", "extra", "id", "isRead", "thumbnailURL", "type", "updatedAt")

    /**
     * Values are held in nullable locals until the loop ends, so a key that appears twice keeps
     * the last value read for it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment {
      var _actions: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Action>? = null
      var _body: String? = null
      var _category: String? = null
      var _createdAt: String? = null
      var _creators: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator?>? = null
      var _destinationType: String? = null
      var _extra: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Extra? = null
      var _id: String? = null
      var _isRead: Boolean? = null
      var _thumbnailURL: String? = null
      var _type: String? = null
      var _updatedAt: String? = null

      // Keys outside this list are passed over by selectName, and the loop stops once it returns
      // an index that no branch covers.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // actions must be a JSON array of non-null objects, because neither the list nor its
          // elements have a nullable wrapper.
          0 -> _actions = Action.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _body = StringAdapter.fromJson(reader, customScalarAdapters)
          // category and destinationType accept JSON null and stay null when their keys are
          // missing.
          2 -> _category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _createdAt = StringAdapter.fromJson(reader, customScalarAdapters)
          // The order of wrappers matters here: nullable() sits inside list(), so single creators
          // may be null while the array itself is required. For example, [null, {…}] gives a
          // two-element list whose first entry is null.
          4 -> _creators = Creator.obj().nullable().list().fromJson(reader, customScalarAdapters)
          5 -> _destinationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // extra is buffered with obj(true) because Extra.fromJson rewinds the reader to re-read
          // the object for each matching inline fragment.
          6 -> _extra = Extra.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _isRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _thumbnailURL = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _updatedAt = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nine fields are required and throw at !! when absent; only category, destinationType and
      // extra may be null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment(
        actions = _actions!!,
        body = _body!!,
        category = _category,
        createdAt = _createdAt!!,
        creators = _creators!!,
        destinationType = _destinationType,
        extra = _extra,
        id = _id!!,
        isRead = _isRead!!,
        thumbnailURL = _thumbnailURL!!,
        type = _type!!,
        updatedAt = _updatedAt!!
      )
    }

    /**
     * Writes every field in RESPONSE_NAMES order, including null optional ones, and opens no
     * enclosing object of its own.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment
    ) {
      writer.name("actions")
      Action.obj().list().toJson(writer, customScalarAdapters, value.actions)
      writer.name("body")
      StringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("category")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("createdAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("creators")
      // This uses the same wrapper chain as the reader, so null creators are written as JSON null
      // inside the array.
      Creator.obj().nullable().list().toJson(writer, customScalarAdapters, value.creators)
      writer.name("destinationType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.destinationType)
      writer.name("extra")
      // A null extra is written as JSON null rather than left out, matching the nullable wrapper
      // used when reading.
      Extra.obj(true).nullable().toJson(writer, customScalarAdapters, value.extra)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isRead")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isRead)
      writer.name("thumbnailURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.thumbnailURL)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("updatedAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * Reads one entry of the actions array, in which body, type and url are all required strings.
   */
  object Action : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Action> {
    val RESPONSE_NAMES: List<String> = listOf("body", "type", "url")

    /**
     * If body, type or url is missing, the matching !! throws after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Action {
      var _body: String? = null
      var _type: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _body = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Action(
        body = _body!!,
        type = _type!!,
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Action
    ) {
      writer.name("body")
      StringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads one non-null element of creators; profileImageURL may be null, while id and displayName
   * are required.
   */
  object Creator : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator> {
    val RESPONSE_NAMES: List<String> = listOf("profileImageURL", "id", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator {
      var _profileImageURL: String? = null
      var _id: String? = null
      var _displayName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // profileImageURL is passed without !! because the model allows null for it.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator(
        profileImageURL = _profileImageURL,
        id = _id!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator
    ) {
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Reads a polymorphic object whose fields depend on __typename. The result carries __typename
   * plus one field for each possible inline fragment, and only the fields whose type condition
   * matched are non-null.
   */
  object Extra : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Extra> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Extra {
      var ___typename: String? = null

      // This first pass looks only for __typename and skips every other key until selectName
      // reports no more listed names.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException here, since it decides which inline
      // fragments are parsed.
      check(___typename != null) { "__typename was not found" }

      // Each of the eight checks below compares __typename with one type name and, on a match,
      // reads this same object again with the fragment adapter. For example, __typename "Video"
      // fills only onVideo, with id, offsetSeconds and title read from this object, and the other
      // seven fields stay null.
      var _onClip: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnClip? = null
      // evaluate receives the operation's variables and adapter context along with __typename; the
      // condition here is a possible-types check against Clip.
      if (possibleTypes("Clip").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // The __typename pass has already moved through this object's keys, so the reader is
        // rewound before OnClip reads slug from it.
        reader.rewind()
        _onClip = OnClip.fromJson(reader, customScalarAdapters)
      }

      // The checks run one after another and independently, and each match rewinds again instead
      // of depending on where the previous fragment left the reader.
      var _onVideo: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideo? = null
      if (possibleTypes("Video").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onVideo = OnVideo.fromJson(reader, customScalarAdapters)
      }

      var _onVideoComment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideoComment? = null
      if (possibleTypes("VideoComment").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onVideoComment = OnVideoComment.fromJson(reader, customScalarAdapters)
      }

      var _onUser: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnUser? = null
      if (possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onUser = OnUser.fromJson(reader, customScalarAdapters)
      }

      var _onGame: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnGame? = null
      if (possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onGame = OnGame.fromJson(reader, customScalarAdapters)
      }

      var _onOnsiteNotificationExternalLink: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationExternalLink? = null
      if (possibleTypes("OnsiteNotificationExternalLink").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onOnsiteNotificationExternalLink = OnOnsiteNotificationExternalLink.fromJson(reader, customScalarAdapters)
      }

      var _onOnsiteNotificationGuestStar: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationGuestStar? = null
      if (possibleTypes("OnsiteNotificationGuestStar").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onOnsiteNotificationGuestStar = OnOnsiteNotificationGuestStar.fromJson(reader, customScalarAdapters)
      }

      var _onStory: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnStory? = null
      if (possibleTypes("Story").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onStory = OnStory.fromJson(reader, customScalarAdapters)
      }

      // A __typename that matches none of the eight names still yields an Extra, holding only
      // __typename with every fragment field null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Extra(
        __typename = ___typename!!,
        onClip = _onClip,
        onVideo = _onVideo,
        onVideoComment = _onVideoComment,
        onUser = _onUser,
        onGame = _onGame,
        onOnsiteNotificationExternalLink = _onOnsiteNotificationExternalLink,
        onOnsiteNotificationGuestStar = _onOnsiteNotificationGuestStar,
        onStory = _onStory
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Extra
    ) {
      // __typename is written first. The non-null fragment fields then add their keys to this same
      // object, because none of the On-prefixed toJson methods writes a name for itself or opens
      // an object of its own.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Null fragment fields are skipped, so an Extra that matched no type is written as an object
      // holding only __typename.
      if (value.onClip != null) {
        OnClip.toJson(writer, customScalarAdapters, value.onClip)
      }
      if (value.onVideo != null) {
        OnVideo.toJson(writer, customScalarAdapters, value.onVideo)
      }
      if (value.onVideoComment != null) {
        OnVideoComment.toJson(writer, customScalarAdapters, value.onVideoComment)
      }
      if (value.onUser != null) {
        OnUser.toJson(writer, customScalarAdapters, value.onUser)
      }
      if (value.onGame != null) {
        OnGame.toJson(writer, customScalarAdapters, value.onGame)
      }
      if (value.onOnsiteNotificationExternalLink != null) {
        OnOnsiteNotificationExternalLink.toJson(writer, customScalarAdapters, value.onOnsiteNotificationExternalLink)
      }
      if (value.onOnsiteNotificationGuestStar != null) {
        OnOnsiteNotificationGuestStar.toJson(writer, customScalarAdapters, value.onOnsiteNotificationGuestStar)
      }
      if (value.onStory != null) {
        OnStory.toJson(writer, customScalarAdapters, value.onStory)
      }
    }
  }

  /**
   * Reads the fields selected for a Clip directly from the Extra object after its rewind; slug is
   * required.
   */
  object OnClip : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnClip> {
    val RESPONSE_NAMES: List<String> = listOf("slug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnClip {
      var _slug: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slug = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnClip(
        slug = _slug!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnClip
    ) {
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }

  object OnVideo : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideo> {
    /**
     * id is required, while offsetSeconds and title use nullable adapters and stay null when
     * missing or JSON null.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "offsetSeconds", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideo {
      var _id: String? = null
      var _offsetSeconds: Int? = null
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _offsetSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // offsetSeconds and title are passed as read, so a null value carries through into the
      // model.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideo(
        id = _id!!,
        offsetSeconds = _offsetSeconds,
        title = _title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideo
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("offsetSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.offsetSeconds)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Unlike OnVideo, the offset here is required: contentOffsetSeconds goes through IntAdapter and
   * is checked with !!.
   */
  object OnVideoComment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideoComment> {
    val RESPONSE_NAMES: List<String> = listOf("id", "contentOffsetSeconds", "video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideoComment {
      var _id: String? = null
      var _contentOffsetSeconds: Int? = null
      var _video: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Video? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _contentOffsetSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          // video is a nested object rather than part of the Extra object. It is read with an
          // unbuffered obj() because Video never rewinds, and a JSON null leaves it null.
          2 -> _video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id or contentOffsetSeconds makes !! throw, while video may be null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideoComment(
        id = _id!!,
        contentOffsetSeconds = _contentOffsetSeconds!!,
        video = _video
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnVideoComment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("contentOffsetSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.contentOffsetSeconds)
      writer.name("video")
      // This uses the same obj().nullable() chain as the reader, so a null video is written as
      // JSON null.
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  /**
   * Reads the nested video object of a comment; only its id is selected, and that id is required.
   */
  object Video : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Video> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Video {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Video(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Video
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * For a User, only login is read from the Extra object, and it must be present.
   */
  object OnUser : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnUser> {
    val RESPONSE_NAMES: List<String> = listOf("login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnUser {
      var _login: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnUser(
        login = _login!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnUser
    ) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }

  /**
   * For a Game, only id is read; it comes from the same object as __typename.
   */
  object OnGame : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnGame> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnGame {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnGame(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnGame
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads url for the external-link type; a missing url throws at !!.
   */
  object OnOnsiteNotificationExternalLink : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationExternalLink> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationExternalLink {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationExternalLink(
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationExternalLink
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * channelID and channelName are both required for the guest-star type.
   */
  object OnOnsiteNotificationGuestStar : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationGuestStar> {
    val RESPONSE_NAMES: List<String> = listOf("channelID", "channelName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationGuestStar {
      var _channelID: String? = null
      var _channelName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channelID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _channelName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationGuestStar(
        channelID = _channelID!!,
        channelName = _channelName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnOnsiteNotificationGuestStar
    ) {
      writer.name("channelID")
      StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
      writer.name("channelName")
      StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
    }
  }

  /**
   * Reads the story id and its creator; creator is a nested object read with Creator1, which is
   * separate from the Creator adapter used for the creators list.
   */
  object OnStory : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnStory> {
    val RESPONSE_NAMES: List<String> = listOf("id", "creator")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnStory {
      var _id: String? = null
      var _creator: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Without nullable, a JSON null creator is not accepted, and a missing creator makes !!
          // throw below.
          1 -> _creator = Creator1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnStory(
        id = _id!!,
        creator = _creator!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.OnStory
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("creator")
      Creator1.obj().toJson(writer, customScalarAdapters, value.creator)
    }
  }

  /**
   * Selects only id from the creator of a story, unlike Creator, which also reads profileImageURL
   * and displayName.
   */
  object Creator1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator1> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator1 {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator1(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.Creator1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
