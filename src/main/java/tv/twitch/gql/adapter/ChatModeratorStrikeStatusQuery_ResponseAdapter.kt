/*
 * Converts the JSON response of the chat moderator strike status query into
 * ChatModeratorStrikeStatusQuery model objects, and writes those objects back as JSON. Each nested
 * object in the response has its own adapter object here. A parent calls its child through
 * obj().nullable(), which opens and closes the JSON object and turns a JSON null into a Kotlin
 * null. Data is the entry point: it reads chatModeratorStrikeStatus, whose adapter fans out to the
 * user, ban, timeout and warning adapters, and those reach BannedBy, TimedOutBy and WarnedBy. The
 * adapters hold no state beyond their fixed RESPONSE_NAMES lists, so they can be reused for any
 * number of responses.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatModeratorStrikeStatusQuery
import tv.twitch.gql.type.Time

/**
 * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery]
 */
object ChatModeratorStrikeStatusQuery_ResponseAdapter {

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.Data]
   */
  object Data : Adapter<ChatModeratorStrikeStatusQuery.Data> {
    /**
     * Reads the fields of the data object from a reader already positioned inside it, since the
     * caller opens and closes the object. The loop keeps asking selectName for the next known key
     * and stops at the first result that the when has no branch for.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.Data {
      // Starts as null, so a response without the chatModeratorStrikeStatus key, or with it set to
      // null, yields a Data with a null status rather than an error.
      var _chatModeratorStrikeStatus: ChatModeratorStrikeStatusQuery.ChatModeratorStrikeStatus? = null
      while (true) {
        // selectName returns the position of the key in RESPONSE_NAMES, so 0 means
        // chatModeratorStrikeStatus.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _chatModeratorStrikeStatus = 
          ChatModeratorStrikeStatus.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChatModeratorStrikeStatusQuery.Data(chatModeratorStrikeStatus = _chatModeratorStrikeStatus)
    }

    /**
     * Writes only the field name and value, because the enclosing braces come from the caller,
     * mirroring fromJson. The nullable() wrapper writes a null status as JSON null, so the key is
     * always present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.Data) {
      writer.name("chatModeratorStrikeStatus")
      ChatModeratorStrikeStatus.obj().nullable().toJson(writer, customScalarAdapters, value.chatModeratorStrikeStatus)
    }

    /**
     * Each position in this list is the number that selectName returns and the when branches match
     * on. Adding a field means appending a name here and a branch with the same index.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "chatModeratorStrikeStatus"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.ChatModeratorStrikeStatus]
   */
  object ChatModeratorStrikeStatus : Adapter<ChatModeratorStrikeStatusQuery.ChatModeratorStrikeStatus> {
    /**
     * All five children are optional: each local stays null unless its key appears with a non-null
     * object. If a key appears twice, the later value overwrites the earlier one, because each
     * branch simply reassigns. For example, {"roomOwner":{...}} alone yields a status with only
     * roomOwner set.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.ChatModeratorStrikeStatus {
      var _moderatedUser: ChatModeratorStrikeStatusQuery.ModeratedUser? = null
      var _roomOwner: ChatModeratorStrikeStatusQuery.RoomOwner? = null
      var _banDetails: ChatModeratorStrikeStatusQuery.BanDetails? = null
      var _timeoutDetails: ChatModeratorStrikeStatusQuery.TimeoutDetails? = null
      var _warningDetails: ChatModeratorStrikeStatusQuery.WarningDetails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around the child's fromJson. nullable()
          // returns null for a JSON null without calling the child.
          0 -> _moderatedUser = 
          ModeratedUser.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _roomOwner = 
          RoomOwner.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _banDetails = 
          BanDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _timeoutDetails = 
          TimeoutDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _warningDetails = 
          WarningDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChatModeratorStrikeStatusQuery.ChatModeratorStrikeStatus(
        moderatedUser = _moderatedUser,
        roomOwner = _roomOwner,
        banDetails = _banDetails,
        timeoutDetails = _timeoutDetails,
        warningDetails = _warningDetails
      )
    }

    /**
     * Emits all five keys in the same order as RESPONSE_NAMES and writes JSON null for absent
     * children, so the output always carries every key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.ChatModeratorStrikeStatus) {
      writer.name("moderatedUser")
      ModeratedUser.obj().nullable().toJson(writer, customScalarAdapters, value.moderatedUser)
      writer.name("roomOwner")
      RoomOwner.obj().nullable().toJson(writer, customScalarAdapters, value.roomOwner)
      writer.name("banDetails")
      BanDetails.obj().nullable().toJson(writer, customScalarAdapters, value.banDetails)
      writer.name("timeoutDetails")
      TimeoutDetails.obj().nullable().toJson(writer, customScalarAdapters, value.timeoutDetails)
      writer.name("warningDetails")
      WarningDetails.obj().nullable().toJson(writer, customScalarAdapters, value.warningDetails)
    }

    /**
     * Indices 0 to 4 line up with the when branches in fromJson, so reordering this list without
     * reordering the branches would store each child in the wrong field.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "moderatedUser",
      "roomOwner",
      "banDetails",
      "timeoutDetails",
      "warningDetails"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.ModeratedUser]
   */
  object ModeratedUser : Adapter<ChatModeratorStrikeStatusQuery.ModeratedUser> {
    /**
     * Unlike its parents, this adapter treats every field as required. A missing key leaves its
     * local null, and the !! in the constructor call then throws a NullPointerException. Reading
     * {"id":"1","login":"a"} fails at displayName.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.ModeratedUser {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is not wrapped in nullable(), so each of these values must be a JSON
          // string, not JSON null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks run in argument order, so with several keys missing the failure is raised
      // for id first, then login, then displayName.
      return ChatModeratorStrikeStatusQuery.ModeratedUser(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!
      )
    }

    /**
     * Writes the three strings directly. StringAdapter.toJson takes a non-null String, so no null
     * branch is needed.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.ModeratedUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "login",
      "displayName"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.RoomOwner]
   */
  object RoomOwner : Adapter<ChatModeratorStrikeStatusQuery.RoomOwner> {
    /**
     * Follows the same rules as ModeratedUser: id, login and displayName are all required non-null
     * strings, and any missing one makes the constructor call below throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.RoomOwner {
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
      return ChatModeratorStrikeStatusQuery.RoomOwner(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.RoomOwner) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "login",
      "displayName"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.BanDetails]
   */
  object BanDetails : Adapter<ChatModeratorStrikeStatusQuery.BanDetails> {
    /**
     * The ban record itself has only optional fields, so an empty object {} yields a BanDetails
     * with bannedBy, createdAt and reason all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.BanDetails {
      var _bannedBy: ChatModeratorStrikeStatusQuery.BannedBy? = null
      var _createdAt: String? = null
      var _reason: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bannedBy = 
          BannedBy.obj().nullable().fromJson(reader, customScalarAdapters)
          // createdAt is a Time custom scalar. Its adapter is looked up in customScalarAdapters on
          // every call and is typed as producing a String, so whatever is registered for Time must
          // yield a String.
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          // NullableStringAdapter already accepts JSON null, so unlike the Time field it needs no
          // nullable() wrapper.
          2 -> _reason = 
          NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChatModeratorStrikeStatusQuery.BanDetails(
        bannedBy = _bannedBy,
        createdAt = _createdAt,
        reason = _reason
      )
    }

    /**
     * Uses the same Time adapter lookup as fromJson, so createdAt is written in the form that
     * adapter reads back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.BanDetails) {
      writer.name("bannedBy")
      BannedBy.obj().nullable().toJson(writer, customScalarAdapters, value.bannedBy)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "bannedBy",
      "createdAt",
      "reason"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.BannedBy]
   */
  object BannedBy : Adapter<ChatModeratorStrikeStatusQuery.BannedBy> {
    /**
     * Fields are required, as in the other user adapters, but the list order is id, displayName,
     * login. That order only fixes the index numbers, because selectName matches keys by name
     * rather than by their position in the JSON.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.BannedBy {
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
      return ChatModeratorStrikeStatusQuery.BannedBy(
        id = _id!!,
        displayName = _displayName!!,
        login = _login!!
      )
    }

    /**
     * Writes displayName before login, matching RESPONSE_NAMES for this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.BannedBy) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "displayName",
      "login"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.TimeoutDetails]
   */
  object TimeoutDetails : Adapter<ChatModeratorStrikeStatusQuery.TimeoutDetails> {
    /**
     * Has two Time fields, createdAt and expiresAt, each read through its own lookup of the Time
     * adapter. Every field may be null, so {"expiresAt":null} yields a TimeoutDetails whose four
     * fields are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.TimeoutDetails {
      var _timedOutBy: ChatModeratorStrikeStatusQuery.TimedOutBy? = null
      var _createdAt: String? = null
      var _expiresAt: String? = null
      var _reason: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _timedOutBy = 
          TimedOutBy.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _expiresAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _reason = 
          NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChatModeratorStrikeStatusQuery.TimeoutDetails(
        timedOutBy = _timedOutBy,
        createdAt = _createdAt,
        expiresAt = _expiresAt,
        reason = _reason
      )
    }

    /**
     * Writes all four keys in order, and a null timedOutBy, time or reason becomes JSON null
     * rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.TimeoutDetails) {
      writer.name("timedOutBy")
      TimedOutBy.obj().nullable().toJson(writer, customScalarAdapters, value.timedOutBy)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("expiresAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.expiresAt)
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }

    /**
     * Indices 1 and 2 both go through the Time adapter, so swapping them here without swapping the
     * branches would silently store createdAt as expiresAt.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "timedOutBy",
      "createdAt",
      "expiresAt",
      "reason"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.TimedOutBy]
   */
  object TimedOutBy : Adapter<ChatModeratorStrikeStatusQuery.TimedOutBy> {
    /**
     * Applies the same required-field checks as BannedBy: a missing login, for example, makes the
     * constructor call below throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.TimedOutBy {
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
      return ChatModeratorStrikeStatusQuery.TimedOutBy(
        id = _id!!,
        displayName = _displayName!!,
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.TimedOutBy) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "displayName",
      "login"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.WarningDetails]
   */
  object WarningDetails : Adapter<ChatModeratorStrikeStatusQuery.WarningDetails> {
    /**
     * Mixes the two rules: id is required and checked by !! when the result is built, while
     * warnedBy, createdAt, reason and chatRulesCited may be missing or null. {"id":"w1"} is enough
     * to build a WarningDetails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.WarningDetails {
      var _id: String? = null
      var _warnedBy: ChatModeratorStrikeStatusQuery.WarnedBy? = null
      var _createdAt: String? = null
      var _reason: String? = null
      var _chatRulesCited: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _warnedBy = 
          WarnedBy.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _reason = 
          NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Only the list as a whole may be null, because each element goes straight through
          // StringAdapter without a nullable() wrapper. ["rule a","rule b"] becomes a two-element
          // list, and null becomes a null list.
          4 -> _chatRulesCited = 
          StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ChatModeratorStrikeStatusQuery.WarningDetails(
        id = _id!!,
        warnedBy = _warnedBy,
        createdAt = _createdAt,
        reason = _reason,
        chatRulesCited = _chatRulesCited
      )
    }

    /**
     * Writes id first, then the optional fields, each as JSON null when absent, and chatRulesCited
     * as an array of strings.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.WarningDetails) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("warnedBy")
      WarnedBy.obj().nullable().toJson(writer, customScalarAdapters, value.warnedBy)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
      writer.name("chatRulesCited")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.chatRulesCited)
    }

    /**
     * Index 0, id, is the only name here whose value must be present for fromJson to succeed.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "warnedBy",
      "createdAt",
      "reason",
      "chatRulesCited"
    )
  }

  /**
   * @see [tv.twitch.gql.ChatModeratorStrikeStatusQuery.WarnedBy]
   */
  object WarnedBy : Adapter<ChatModeratorStrikeStatusQuery.WarnedBy> {
    /**
     * Reads the third user-shaped object, with the id, displayName, login order. All three strings
     * are required, and any missing one throws at the !! checks below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModeratorStrikeStatusQuery.WarnedBy {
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
      return ChatModeratorStrikeStatusQuery.WarnedBy(
        id = _id!!,
        displayName = _displayName!!,
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatModeratorStrikeStatusQuery.WarnedBy) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "displayName",
      "login"
    )
  }
}
