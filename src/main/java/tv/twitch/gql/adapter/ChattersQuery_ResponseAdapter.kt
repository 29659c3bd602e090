/*
 * Maps the JSON response of a chatters query to its Kotlin model and back. Data reads an optional
 * channel, Channel reads an optional chatters object, and Chatters reads five lists of people plus
 * a count. Each list element is decoded by a one-field adapter holding only a login. Every nested
 * object passes through obj(), which handles the surrounding braces, so each adapter deals only
 * with the fields inside. No adapter here rewinds, so obj() is used unbuffered throughout.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChattersQuery

object ChattersQuery_ResponseAdapter {
/**
 * Reads one broadcaster entry, a JSON object whose required login becomes the model's only field;
 * Moderator, Staff, Viewer and Vip read the same shape.
 */
object Broadcaster : Adapter<ChattersQuery.Broadcaster> {
  private val RESPONSE_NAMES: List<String> = listOf("login")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Broadcaster {
    var login: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing login makes !! throw, and the exception propagates out of the list being read.
    return ChattersQuery.Broadcaster(
      login = login!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Broadcaster
  ) {
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
  }
}

object Channel : Adapter<ChattersQuery.Channel> {
  private val RESPONSE_NAMES: List<String> = listOf("chatters")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Channel {
    var chatters: ChattersQuery.Chatters? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here leaves Channel holding null rather than an empty Chatters.
        0 -> chatters = Chatters.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChattersQuery.Channel(
      chatters = chatters
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Channel
  ) {
    writer.name("chatters")
    Chatters.obj().nullable().toJson(writer, customScalarAdapters, value.chatters)
    
  }
}

object Chatters : Adapter<ChattersQuery.Chatters> {
  private val RESPONSE_NAMES: List<String> = listOf("staff", "moderators", "viewers", "broadcasters", "vips", "count")

  /**
   * All six fields are required. Each list must be present, and an empty array gives an empty
   * list. count is read on its own, and nothing here checks it against the list sizes. Example:
   * {"staff":[],"moderators":[{"login":"m1"}],"viewers":[],"broadcasters":[],"vips":[],"count":1}
   * gives one Moderator with login m1 and count 1.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Chatters {
    var staff: List<ChattersQuery.Staff>? = null
    var moderators: List<ChattersQuery.Moderator>? = null
    var viewers: List<ChattersQuery.Viewer>? = null
    var broadcasters: List<ChattersQuery.Broadcaster>? = null
    var vips: List<ChattersQuery.Vip>? = null
    var count: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array and applies the element adapter to each entry, so every entry
        // must itself be an object carrying a login.
        0 -> staff = Staff.obj().list().fromJson(reader, customScalarAdapters)
        1 -> moderators = Moderator.obj().list().fromJson(reader, customScalarAdapters)
        2 -> viewers = Viewer.obj().list().fromJson(reader, customScalarAdapters)
        3 -> broadcasters = Broadcaster.obj().list().fromJson(reader, customScalarAdapters)
        4 -> vips = Vip.obj().list().fromJson(reader, customScalarAdapters)
        5 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of the six keys never appeared, the matching !! throws a NullPointerException, so no
    // partial Chatters is ever built.
    return ChattersQuery.Chatters(
      staff = staff!!,
      moderators = moderators!!,
      viewers = viewers!!,
      broadcasters = broadcasters!!,
      vips = vips!!,
      count = count!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Chatters
  ) {
    // Writes in the fixed order staff, moderators, viewers, broadcasters, vips, then count,
    // regardless of the order in which the fields were read.
    writer.name("staff")
    Staff.obj().list().toJson(writer, customScalarAdapters, value.staff)
    
    writer.name("moderators")
    Moderator.obj().list().toJson(writer, customScalarAdapters, value.moderators)
    
    writer.name("viewers")
    Viewer.obj().list().toJson(writer, customScalarAdapters, value.viewers)
    
    writer.name("broadcasters")
    Broadcaster.obj().list().toJson(writer, customScalarAdapters, value.broadcasters)
    
    writer.name("vips")
    Vip.obj().list().toJson(writer, customScalarAdapters, value.vips)
    
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    
  }
}

object Data : Adapter<ChattersQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Data {
    var channel: ChattersQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or absent channel is kept as null, so callers get Data with channel = null rather
        // than an error.
        0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChattersQuery.Data(
      channel = channel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Data
  ) {
    writer.name("channel")
    Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    
  }
}

/**
 * Reads exactly like Broadcaster but returns its own model type, ChattersQuery.Moderator.
 */
object Moderator : Adapter<ChattersQuery.Moderator> {
  private val RESPONSE_NAMES: List<String> = listOf("login")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Moderator {
    var login: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChattersQuery.Moderator(
      login = login!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Moderator
  ) {
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
  }
}

/**
 * Same login-only read as Broadcaster, producing ChattersQuery.Staff entries for the staff list.
 */
object Staff : Adapter<ChattersQuery.Staff> {
  private val RESPONSE_NAMES: List<String> = listOf("login")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Staff {
    var login: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChattersQuery.Staff(
      login = login!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Staff
  ) {
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
  }
}

/**
 * Same login-only read as Broadcaster, producing ChattersQuery.Viewer entries for the viewers
 * list.
 */
object Viewer : Adapter<ChattersQuery.Viewer> {
  private val RESPONSE_NAMES: List<String> = listOf("login")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Viewer {
    var login: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChattersQuery.Viewer(
      login = login!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Viewer
  ) {
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
  }
}

/**
 * Same login-only read as Broadcaster, producing ChattersQuery.Vip entries for the vips list.
 */
object Vip : Adapter<ChattersQuery.Vip> {
  private val RESPONSE_NAMES: List<String> = listOf("login")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Vip {
    var login: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ChattersQuery.Vip(
      login = login!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChattersQuery.Vip
  ) {
    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)
  }
}
}
