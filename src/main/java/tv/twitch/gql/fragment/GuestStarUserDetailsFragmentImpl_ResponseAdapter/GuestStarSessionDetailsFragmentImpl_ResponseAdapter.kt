/*
 * Converts the guest-star session details tree between JSON and Kotlin: a nullable channel holds a
 * nullable session call, whose required id, host and guest list lead down to user records. Each
 * nested adapter reads only its own keys and leaves the braces to obj(). nullable() marks the
 * optional levels, and list() reads the guests array. Host and User read their __typename first,
 * then rewind the reader and pass the whole object to the imported
 * GuestStarUserDetailsFragmentAdapter, so each result pairs the type name with a fragment parsed
 * from the same fields. The rewind works only because their parents wrap them with obj(true).
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserDetailsFragment as GuestStarUserDetailsFragmentAdapter

object GuestStarSessionDetailsFragmentImpl_ResponseAdapter {
  // tv/twitch/gql/fragment/tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Channel
  object Channel: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Channel> {
      private val RESPONSE_NAMES = listOf("guestStarSessionCall")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Channel {
          var _guestStarSessionCall: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.GuestStarSessionCall? = null

          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  // A channel with no session call, or with an explicit null for it, yields a
                  // Channel whose call is null.
                  0 -> _guestStarSessionCall = GuestStarSessionCall.obj().nullable().fromJson(reader, customScalarAdapters)
                  else -> break
              }
          }
          return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Channel(_guestStarSessionCall)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Channel) {
          writer.name("guestStarSessionCall")
          // Writing goes through the same wrapper chain, so a null call becomes a JSON null under
          // its name.
          GuestStarSessionCall.obj().nullable().toJson(writer, customScalarAdapters, value.guestStarSessionCall)
      }
  }

  // tv/twitch/gql/fragment/tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Guest
  object Guest: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Guest> {
      private val RESPONSE_NAMES = listOf("user")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Guest {
          var _user: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.User? = null

          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  // obj(true) buffers the user object in memory so that User.fromJson can rewind
                  // over it and read it twice.
                  0 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
                  else -> break
              }
          }
          // A guest must carry a user, so a missing user key throws at the !!.
          return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Guest(_user!!)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Guest) {
          writer.name("user")
          User.obj(true).toJson(writer, customScalarAdapters, value.user)
      }
  }

  // tv/twitch/gql/fragment/tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.GuestStarSessionCall
  object GuestStarSessionCall: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.GuestStarSessionCall> {
      private val RESPONSE_NAMES = listOf("id", "host", "guests")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.GuestStarSessionCall {
          var _id: String? = null
          var _host: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Host? = null
          var _guests: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Guest>? = null

          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                  // The host is also read with obj(true) because Host.fromJson rewinds to parse
                  // the same object a second time.
                  1 -> _host = Host.obj(true).fromJson(reader, customScalarAdapters)
                  // Each array element is read as one guest object; the guests themselves are not
                  // buffered here, only the user inside each one is.
                  2 -> _guests = Guest.obj().list().fromJson(reader, customScalarAdapters)
                  else -> break
              }
          }
          // All three fields are required, so a session call missing id, host or guests throws
          // instead of being built with gaps; an empty guests array still passes and gives an
          // empty list.
          return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.GuestStarSessionCall(                 _id!!,
  _host!!,
  _guests!!
  )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.GuestStarSessionCall) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("host")
          Host.obj(true).toJson(writer, customScalarAdapters, value.host)
          writer.name("guests")
          // Writing mirrors the read path, and the list wrapper emits one object per guest in list
          // order.
          Guest.obj().list().toJson(writer, customScalarAdapters, value.guests)
      }
  }

  // tv/twitch/gql/fragment/tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
  object GuestStarSessionDetailsFragment: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment> {
      /**
       * Entry point for the whole tree: it reads only the channel key at its own level and
       * delegates everything below it to the nested adapters.
       */
      private val RESPONSE_NAMES = listOf("channel")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment {
          var _channel: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Channel? = null

          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  // The channel may be absent or null, and then the fragment holds a null channel
                  // and nothing beneath it is read.
                  0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
                  else -> break
              }
          }
          return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment(_channel)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment) {
          writer.name("channel")
          Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      }
  }

  // tv/twitch/gql/fragment/tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Host
  object Host: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Host> {
      private val RESPONSE_NAMES = listOf("__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Host {
          var __typename: String? = null

          // The first pass keeps only __typename, and the loop ends on the first selectName result
          // other than 0.
          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
              }
          }
          // Rewinding returns the reader to the start of this object, so the fragment adapter sees
          // every field, including those the first pass went past; it relies on the buffered
          // reader that obj(true) in GuestStarSessionCall supplies.
          reader.rewind()
          val guestStarUserDetailsFragment = GuestStarUserDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)
          // A host object without __typename throws here, after the fragment has already been
          // parsed.
          return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Host(                 __typename!!,
  guestStarUserDetailsFragment
  )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Host) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The fragment adapter is called without obj(), so its output goes into the same object
          // that obj(true) opened, right after __typename.
          GuestStarUserDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.guestStarUserDetailsFragment)
      }
  }

  // tv/twitch/gql/fragment/tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.User
  object User: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.User> {
      private val RESPONSE_NAMES = listOf("__typename")

      /**
       * Parses a user the same way Host does: __typename first, then a rewind and a full pass by
       * the fragment adapter, which needs the buffered reader that Guest supplies through
       * obj(true).
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.User {
          var __typename: String? = null

          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
              }
          }
          // Without this rewind, the fragment adapter would start after the fields the first pass
          // already consumed.
          reader.rewind()
          val guestStarUserDetailsFragment = GuestStarUserDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)
          return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.User(                 __typename!!,
  guestStarUserDetailsFragment
  )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.User) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // As in Host, the fragment's fields are written into the object already opened for this
          // user, following __typename.
          GuestStarUserDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.guestStarUserDetailsFragment)
      }
  }
}
