/*
 * Converts the JSON response of GuestStarSessionViewerQuery to and from its model. Decoding runs
 * from Data to Channel to GuestStarSessionCall to each Guest to User; User reads __typename,
 * rewinds, and passes the same object to GuestStarUserFragment. Channel and the session call may
 * each be null, which ends the chain early with a null property. Below them, id, guests, each user
 * and __typename are required, and a missing one throws from !!. The @Throws annotations declare
 * IOException for Java callers.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.GuestStarSessionViewerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragmentImpl_ResponseAdapter
object GuestStarSessionViewerQuery_ResponseAdapter {
/**
 * Holds only the optional session call; a channel with no call, or with a null one, yields
 * guestStarSessionCall = null.
 */
object Channel : Adapter<GuestStarSessionViewerQuery.Channel> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "guestStarSessionCall"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionViewerQuery.Channel {
    var guestStarSessionCall: GuestStarSessionViewerQuery.GuestStarSessionCall? = null
    // Leaves the loop once selectName finds no further listed name; keys outside RESPONSE_NAMES
    // are never stored.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guestStarSessionCall = GuestStarSessionCall.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GuestStarSessionViewerQuery.Channel(
      guestStarSessionCall = guestStarSessionCall
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionViewerQuery.Channel,
  ) {
    writer.name("guestStarSessionCall")
    GuestStarSessionCall.obj().nullable().toJson(writer, customScalarAdapters, value.guestStarSessionCall)
  }
}

/**
 * Root of the response; a null or missing channel gives Data(channel = null) without calling the
 * lower adapters.
 */
object Data : Adapter<GuestStarSessionViewerQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "channel"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionViewerQuery.Data {
    var channel: GuestStarSessionViewerQuery.Channel? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GuestStarSessionViewerQuery.Data(
      channel = channel
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionViewerQuery.Data,
  ) {
    writer.name("channel")
    Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}

object Guest : Adapter<GuestStarSessionViewerQuery.Guest> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "user"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionViewerQuery.Guest {
    var user: GuestStarSessionViewerQuery.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) passes the reader through so GuestStarSessionViewerQuery.User can rewind and re-read the same object for
        // its fragment.
        0 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A guest with no user key fails here with a NullPointerException, and a JSON null user is not
    // accepted either because User.obj(true) is not wrapped in nullable().
    return GuestStarSessionViewerQuery.Guest(
      user = user!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionViewerQuery.Guest,
  ) {
    writer.name("user")
    User.obj(true).toJson(writer, customScalarAdapters, value.user)
  }
}

object GuestStarSessionCall : Adapter<GuestStarSessionViewerQuery.GuestStarSessionCall> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guests"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionViewerQuery.GuestStarSessionCall {
    var id: String? = null
    var guests: List<GuestStarSessionViewerQuery.Guest>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each list element is decoded by the GuestStarSessionViewerQuery.Guest adapter, so a guest without a user fails the
        // whole list.
        1 -> guests = Guest.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; a call object with an id but no guests key throws on guests!!.
    return GuestStarSessionViewerQuery.GuestStarSessionCall(
      id = id!!,
      guests = guests!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionViewerQuery.GuestStarSessionCall,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guests")
    Guest.obj().list().toJson(writer, customScalarAdapters, value.guests)
  }
}

/**
 * Reads __typename in one pass, then rewinds so GuestStarUserFragment can read the user fields
 * from the same object. This depends on Guest reading the user through obj(true).
 */
object User : Adapter<GuestStarSessionViewerQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionViewerQuery.User {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind the reader would sit at the end of the object and the fragment would
    // find none of its fields.
    reader.rewind()
    val guestStarUserFragment = GuestStarUserFragmentImpl_ResponseAdapter.GuestStarUserFragment.fromJson(reader, customScalarAdapters)
    return GuestStarSessionViewerQuery.User(
      __typename = __typename!!,
      guestStarUserFragment = guestStarUserFragment
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionViewerQuery.User,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No writer.name call comes before the fragment, so its fields join the user object beside
    // __typename.
    GuestStarUserFragmentImpl_ResponseAdapter.GuestStarUserFragment.toJson(writer, customScalarAdapters, value.guestStarUserFragment)
  }
}
}
