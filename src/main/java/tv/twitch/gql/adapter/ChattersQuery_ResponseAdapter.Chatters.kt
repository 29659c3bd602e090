package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChattersQuery

/**
 * Reads and writes the chatter groups. Every group and the count are required.
 */
object Chatters : Adapter<ChattersQuery.Chatters> {
  /**
   * A branch index in fromJson is the position of its name in this list, so reordering the list
   * means renumbering the branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("staff", "moderators", "viewers", "broadcasters", "vips", "count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery.Chatters {
    var staff: List<ChattersQuery.Staff>? = null
    var moderators: List<ChattersQuery.Moderator>? = null
    var viewers: List<ChattersQuery.Viewer>? = null
    var broadcasters: List<ChattersQuery.Broadcaster>? = null
    var vips: List<ChattersQuery.Vip>? = null
    var count: Int? = null

    while (true) {
      // Keys may arrive in any order, and selectName maps each to its index, for example "vips" to
      // 4.
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each list element is an object read by that role's own adapter.
        0 -> staff = Staff.obj().list().fromJson(reader, customScalarAdapters)
        1 -> moderators = Moderator.obj().list().fromJson(reader, customScalarAdapters)
        2 -> viewers = Viewer.obj().list().fromJson(reader, customScalarAdapters)
        3 -> broadcasters = Broadcaster.obj().list().fromJson(reader, customScalarAdapters)
        4 -> vips = Vip.obj().list().fromJson(reader, customScalarAdapters)
        5 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any of the six keys missing makes the matching !! throw NullPointerException. An empty list
    // is still accepted.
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
    // Fields are written in the same order as RESPONSE_NAMES.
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
