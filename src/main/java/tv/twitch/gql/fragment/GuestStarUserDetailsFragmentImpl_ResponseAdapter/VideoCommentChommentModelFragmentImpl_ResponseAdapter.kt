/*
 * Converts the video comment fragment and every nested object between JSON and its Kotlin classes,
 * with one Adapter object per class. The top-level fromJson sends each key to a scalar adapter or
 * to a nested adapter wrapped by obj(). obj() opens and closes the JSON object around that nested
 * reader, and nullable() or list() is added where the schema allows null or arrays. The nesting
 * runs from comment to commenter, message and video, from message to fragments and badges, from
 * fragment to emote, and from video to owner. Each toJson mirrors its fromJson and writes keys in
 * RESPONSE_NAMES order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object VideoCommentChommentModelFragmentImpl_ResponseAdapter {
  object VideoCommentChommentModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment> {
    /**
     * selectName returns a position in this list and the when below switches on it, so 0 is
     * commenter through 5 video. Adding a key needs a new branch with the matching index.
     */
    val RESPONSE_NAMES: List<String> = listOf("commenter", "contentOffsetSeconds", "createdAt", "id", "message", "video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment {
      var _commenter: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Commenter? = null
      var _contentOffsetSeconds: Int? = null
      var _createdAt: String? = null
      var _id: String? = null
      var _message: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Message? = null
      var _video: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Video? = null

      // The loop ends when selectName gives an index outside 0..5. Nullable fields that are never
      // assigned stay null, and a repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() is outermost, so a JSON null gives a null commenter without entering
          // Commenter.fromJson. Otherwise obj() opens the object and hands the reader to that
          // adapter.
          0 -> _commenter = Commenter.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _contentOffsetSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is the Time custom scalar, read through whatever adapter
          // customScalarAdapters registers for it. There is no nullable() here, so a JSON null is
          // passed to that adapter.
          2 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _message = Message.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The three !! fields make contentOffsetSeconds, createdAt and id mandatory. If the object
      // ended without one of them, construction throws a NullPointerException; for example,
      // {"id":"c1","createdAt":"t"} fails on contentOffsetSeconds.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment(
        commenter = _commenter,
        contentOffsetSeconds = _contentOffsetSeconds!!,
        createdAt = _createdAt!!,
        id = _id!!,
        message = _message,
        video = _video
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment
    ) {
      // Writes each key and then its value without opening an object, so the caller must have
      // begun one. Null nested objects are written as JSON null through nullable().
      writer.name("commenter")
      Commenter.obj().nullable().toJson(writer, customScalarAdapters, value.commenter)
      writer.name("contentOffsetSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.contentOffsetSeconds)
      writer.name("createdAt")
      // Uses the same Time adapter lookup as fromJson, so createdAt is written in whatever form
      // that adapter produces.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("message")
      Message.obj().nullable().toJson(writer, customScalarAdapters, value.message)
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  /**
   * All Commenter fields are required, so a commenter object must carry id, displayName and login,
   * even though the commenter itself may be null.
   */
  object Commenter : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Commenter> {
    val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Commenter {
      var _id: String? = null
      var _displayName: String? = null
      var _login: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing key throws a NullPointerException here. That aborts the whole enclosing comment
      // parse rather than giving a null commenter.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Commenter(
        id = _id!!,
        displayName = _displayName!!,
        login = _login!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Commenter
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }

  /**
   * Message has no required fields, so an empty JSON object gives a Message whose fragments,
   * userBadges and userColor are all null.
   */
  object Message : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Message> {
    val RESPONSE_NAMES: List<String> = listOf("fragments", "userBadges", "userColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Message {
      var _fragments: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Fragment>? = null
      var _userBadges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.UserBadge?>? = null
      var _userColor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but its elements are read without nullable(), unlike userBadges
          // on the next line.
          0 -> _fragments = Fragment.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Here nullable() wraps both the element and the list. So [null,
          // {"setID":"s","version":"1"}] gives a two-element list whose first entry is null.
          1 -> _userBadges = UserBadge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _userColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Message(
        fragments = _fragments,
        userBadges = _userBadges,
        userColor = _userColor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Message
    ) {
      writer.name("fragments")
      // The same wrapper chains as in fromJson are built again for writing, so list shape and
      // nullability match on both paths.
      Fragment.obj().list().nullable().toJson(writer, customScalarAdapters, value.fragments)
      writer.name("userBadges")
      UserBadge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.userBadges)
      writer.name("userColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.userColor)
    }
  }

  /**
   * Adapter for one piece of message text, which may carry an emote.
   */
  object Fragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Fragment> {
    val RESPONSE_NAMES: List<String> = listOf("emote", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Fragment {
      var _emote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Emote? = null
      var _text: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _emote = Emote.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // text is required while emote is optional. {"text":"hi"} gives emote null, while a piece
      // without text throws here.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Fragment(
        emote = _emote,
        text = _text!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Fragment
    ) {
      writer.name("emote")
      Emote.obj().nullable().toJson(writer, customScalarAdapters, value.emote)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object Emote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Emote> {
    /**
     * Every Emote field is nullable, so this adapter never throws for a missing key. from and to
     * stay null when absent.
     */
    val RESPONSE_NAMES: List<String> = listOf("from", "emoteID", "to")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Emote {
      var _from: Int? = null
      var _emoteID: String? = null
      var _to: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _from = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _emoteID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _to = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Emote(
        from = _from,
        emoteID = _emoteID,
        to = _to
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Emote
    ) {
      // Writes from, emoteID and to in that order, null values included.
      writer.name("from")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.from)
      writer.name("emoteID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.emoteID)
      writer.name("to")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.to)
    }
  }

  /**
   * Both badge fields are required. A null badge is handled by the nullable() that wraps this
   * adapter in Message, not here.
   */
  object UserBadge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.UserBadge> {
    val RESPONSE_NAMES: List<String> = listOf("setID", "version")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.UserBadge {
      var _setID: String? = null
      var _version: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws a NullPointerException if setID or version was absent, which fails the whole
      // message parse.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.UserBadge(
        setID = _setID!!,
        version = _version!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.UserBadge
    ) {
      writer.name("setID")
      StringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)
    }
  }

  /**
   * Video needs an id, but owner may be null. Owner.obj().nullable() reads the nested owner the
   * same way the top level reads commenter.
   */
  object Video : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Video> {
    val RESPONSE_NAMES: List<String> = listOf("id", "owner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Video {
      var _id: String? = null
      var _owner: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Owner? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _owner = Owner.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Video(
        id = _id!!,
        owner = _owner
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Video
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("owner")
      Owner.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    }
  }

  /**
   * Reads the single id key. RESPONSE_NAMES has one entry, so any selectName index other than 0
   * ends the loop.
   */
  object Owner : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Owner> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Owner {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An owner object without id throws here, which fails the Video and in turn the whole
      // comment parse.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Owner(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.Owner
    ) {
      // Writes only the id pair; as with the other adapters, the object braces come from the obj()
      // wrapper in Video.toJson.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
