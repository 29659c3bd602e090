/*
 * Reads and writes the OnsiteNotificationsForUserQuery response, following user, then
 * notifications, then a list of edges, each with a cursor and a node. Each adapter reads its own
 * fields with selectName and hands nested objects to the next adapter through obj(), nullable()
 * and list(). Node is read buffered, so it can read __typename and then rewind to let the
 * OnsiteNotificationFragment adapter read the same object. toJson writes the same path with the
 * fragment's fields merged into the node object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.OnsiteNotificationsForUserQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OnsiteNotificationFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object OnsiteNotificationsForUserQuery_ResponseAdapter {
  object Data : Adapter<OnsiteNotificationsForUserQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnsiteNotificationsForUserQuery.Data {
      var _user: OnsiteNotificationsForUserQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any selectName result other than 0 ends the loop. A missing user leaves Data.user
          // null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OnsiteNotificationsForUserQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnsiteNotificationsForUserQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<OnsiteNotificationsForUserQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("notifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnsiteNotificationsForUserQuery.User {
      var _notifications: OnsiteNotificationsForUserQuery.Notifications? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing notifications object leaves User.notifications null.
          0 -> _notifications = Notifications.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OnsiteNotificationsForUserQuery.User(
        notifications = _notifications
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnsiteNotificationsForUserQuery.User) {
      writer.name("notifications")
      Notifications.obj().nullable().toJson(writer, customScalarAdapters, value.notifications)
    }
  }

  object Notifications : Adapter<OnsiteNotificationsForUserQuery.Notifications> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnsiteNotificationsForUserQuery.Notifications {
      var _edges: List<OnsiteNotificationsForUserQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list().nullable() means the edges array itself may be null, but every entry in it must
          // be a non-null Edge.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OnsiteNotificationsForUserQuery.Notifications(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnsiteNotificationsForUserQuery.Notifications) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<OnsiteNotificationsForUserQuery.Edge> {
    /**
     * The indices follow this order: 0 is cursor and 1 is node.
     */
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnsiteNotificationsForUserQuery.Edge {
      var _cursor: String? = null
      var _node: OnsiteNotificationsForUserQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cursor is a custom scalar: its adapter is looked up in customScalarAdapters by
          // Cursor.type and wrapped in nullable(), so a null cursor is allowed.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) reads node buffered, which is what lets Node.fromJson call rewind() on the
          // same object later.
          1 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // node is required: an edge without a node field fails at the !! below with
      // NullPointerException, while a missing cursor is kept as null.
      return OnsiteNotificationsForUserQuery.Edge(
        cursor = _cursor,
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnsiteNotificationsForUserQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      // Uses obj(true) on write as well, matching the read side.
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<OnsiteNotificationsForUserQuery.Node> {
    /**
     * Only __typename is read here; every other field of the node is left to the fragment adapter
     * after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnsiteNotificationsForUserQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() moves the buffered reader back to the start of this node object. Without it, the
      // fragment adapter would start after __typename and miss the fields it needs.
      reader.rewind()
      // The fragment adapter reads the same object again and builds the onsiteNotificationFragment
      // value from it.
      val _onsiteNotificationFragment = OnsiteNotificationFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so a node with no __typename throws NullPointerException here.
      return OnsiteNotificationsForUserQuery.Node(
        __typename = __typename!!,
        onsiteNotificationFragment = _onsiteNotificationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnsiteNotificationsForUserQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name() call comes before this: the fragment's fields are written straight into the node
      // object after __typename.
      OnsiteNotificationFragmentImpl_ResponseAdapter.OnsiteNotificationFragment.toJson(writer, customScalarAdapters, value.onsiteNotificationFragment)
    }
  }
}

