/*
 * Converts the activity-feed history response between JSON and models, walking data → channel →
 * activity feed → events → edges, where each edge pairs a cursor with a node describing one feed
 * event. A node carries two custom scalars, an enum, an optional user and four optional rich-text
 * parts; each part is a list of pieces whose fields come from the shared text-content fragment
 * adapter. Reading those pieces needs each list element buffered with obj(true): the piece
 * adapters first read __typename, then rewind the reader and hand the whole object to the fragment
 * adapter. Writing mirrors reading name by name.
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
import tv.twitch.gql.ActivityFeedHistoryQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.ActivityFeedEventType
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.ActivityFeedEventType_ResponseAdapter

object ActivityFeedHistoryQuery_ResponseAdapter {
  object Data : Adapter<ActivityFeedHistoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Data {
      // Like the other nullable fields here, channel stays null if its name never appears, and
      // Data is still returned.
      var _channel: ActivityFeedHistoryQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Channel.fromJson in beginObject and endObject, so Channel only reads
          // names; the same holds for each obj() further down.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedHistoryQuery.Data(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<ActivityFeedHistoryQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("activityFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Channel {
      var _activityFeed: ActivityFeedHistoryQuery.ActivityFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activityFeed = ActivityFeed.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedHistoryQuery.Channel(
        activityFeed = _activityFeed
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Channel) {
      writer.name("activityFeed")
      ActivityFeed.obj().nullable().toJson(writer, customScalarAdapters, value.activityFeed)
    }
  }

  object ActivityFeed : Adapter<ActivityFeedHistoryQuery.ActivityFeed> {
    private val RESPONSE_NAMES: List<String> = listOf("events")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.ActivityFeed {
      var _events: ActivityFeedHistoryQuery.Events? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // events is optional at this level: an absent name and a JSON null both give a null
          // events.
          0 -> _events = Events.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedHistoryQuery.ActivityFeed(
        events = _events
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.ActivityFeed) {
      writer.name("events")
      Events.obj().nullable().toJson(writer, customScalarAdapters, value.events)
    }
  }

  object Events : Adapter<ActivityFeedHistoryQuery.Events> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Events {
      var _edges: List<ActivityFeedHistoryQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the levels above, edges has no nullable() wrapper, so a JSON null is not
          // accepted and the list is required.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if the edges name never appeared; an empty array gives an
      // empty list, which is allowed.
      return ActivityFeedHistoryQuery.Events(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Events) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ActivityFeedHistoryQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Edge {
      var _cursor: String? = null
      var _node: ActivityFeedHistoryQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cursor is a custom scalar: the adapter registered for Cursor in customScalarAdapters
          // is looked up on each call, and its result is taken as a String.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          // node uses the unbuffered obj(), since Node reads its names in one pass and never
          // rewinds.
          1 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing cursor or node makes !! throw, so every edge that is read has both.
      return ActivityFeedHistoryQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Edge) {
      writer.name("cursor")
      // Writing goes through the same registered Cursor adapter as reading, so both directions
      // change together if that registration changes.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ActivityFeedHistoryQuery.Node> {
    /**
     * The index returned by selectName is the position in this list, so the when branches 0 to 7
     * must keep this order; adding a field means adding both a name here and a matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("timestamp", "type", "user", "title", "content", "contentBody", "userContent", "filterCategoryID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Node {
      var _timestamp: String? = null
      var _type: ActivityFeedEventType? = null
      var _user: ActivityFeedHistoryQuery.User? = null
      var _title: ActivityFeedHistoryQuery.Title? = null
      var _content: ActivityFeedHistoryQuery.Content? = null
      var _contentBody: ActivityFeedHistoryQuery.ContentBody? = null
      var _userContent: ActivityFeedHistoryQuery.UserContent? = null
      var _filterCategoryID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // timestamp is the Time custom scalar, held as a String and read through whatever
          // adapter is registered for Time.
          0 -> _timestamp = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          // type goes through the generated enum adapter rather than StringAdapter, so the JSON
          // value becomes an ActivityFeedEventType.
          1 -> _type = ActivityFeedEventType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The five object fields from user to userContent are each optional: obj() opens and
          // closes the nested object, and nullable() turns a JSON null into null.
          2 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _title = Title.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _content = Content.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _contentBody = ContentBody.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _userContent = UserContent.obj().nullable().fromJson(reader, customScalarAdapters)
          // filterCategoryID is a plain String, unlike timestamp, and has no nullable() wrapper;
          // the model requires it, as the !! below enforces.
          7 -> _filterCategoryID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only timestamp, type and filterCategoryID are required. For example, a node with those
      // three and no user or text parts yields a Node whose other five fields are null, while a
      // node without filterCategoryID throws at its !!.
      return ActivityFeedHistoryQuery.Node(
        timestamp = _timestamp!!,
        type = _type!!,
        user = _user,
        title = _title,
        content = _content,
        contentBody = _contentBody,
        userContent = _userContent,
        filterCategoryID = _filterCategoryID!!
      )
    }

    /**
     * All eight names are written every time, with null object fields written as JSON null, so the
     * output always has the full set of keys in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Node) {
      writer.name("timestamp")
      // timestamp is written back through the same registered Time adapter used for reading.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.timestamp)
      writer.name("type")
      ActivityFeedEventType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("title")
      Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("content")
      Content.obj().nullable().toJson(writer, customScalarAdapters, value.content)
      writer.name("contentBody")
      ContentBody.obj().nullable().toJson(writer, customScalarAdapters, value.contentBody)
      writer.name("userContent")
      UserContent.obj().nullable().toJson(writer, customScalarAdapters, value.userContent)
      writer.name("filterCategoryID")
      StringAdapter.toJson(writer, customScalarAdapters, value.filterCategoryID)
    }
  }

  object User : Adapter<ActivityFeedHistoryQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.User {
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

      // id, displayName and login are all required inside a user, even though the user itself is
      // optional on Node.
      return ActivityFeedHistoryQuery.User(
        id = _id!!,
        displayName = _displayName!!,
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }

  /**
   * Title, Content, ContentBody and UserContent share one shape: a required list under fragments,
   * with each element read by that part's own piece adapter.
   */
  object Title : Adapter<ActivityFeedHistoryQuery.Title> {
    private val RESPONSE_NAMES: List<String> = listOf("fragments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Title {
      var _fragments: List<ActivityFeedHistoryQuery.Fragment>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list element, because the rewind in Fragment needs a buffered
          // reader to return to the start of the element.
          0 -> _fragments = Fragment.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws if fragments never appeared; an empty array is read as an empty list.
      return ActivityFeedHistoryQuery.Title(
        fragments = _fragments!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Title) {
      writer.name("fragments")
      Fragment.obj(true).list().toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  object Fragment : Adapter<ActivityFeedHistoryQuery.Fragment> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Fragment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop may have moved past other fields while looking for __typename, so the reader goes
      // back to the start of the buffered object before the fragment adapter reads it in full.
      reader.rewind()
      // The fragment data is not optional: the fragment adapter is called for every piece,
      // whatever its __typename is.
      val _activityFeedTextContentFragment = ActivityFeedTextContentFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.fromJson(reader, customScalarAdapters)

      // A piece without __typename throws here, after its fragment has already been read.
      return ActivityFeedHistoryQuery.Fragment(
        __typename = __typename!!,
        activityFeedTextContentFragment = _activityFeedTextContentFragment
      )
    }

    /**
     * There is no beginObject or endObject here: __typename and the fragment's fields go into the
     * one object that obj(true) opens around this call.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Fragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivityFeedTextContentFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.toJson(writer, customScalarAdapters, value.activityFeedTextContentFragment)
    }
  }

  /**
   * Same shape as Title, but its elements are read by Fragment1, a separate adapter that produces
   * a separate model type.
   */
  object Content : Adapter<ActivityFeedHistoryQuery.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("fragments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Content {
      var _fragments: List<ActivityFeedHistoryQuery.Fragment1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fragments = Fragment1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedHistoryQuery.Content(
        fragments = _fragments!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Content) {
      writer.name("fragments")
      Fragment1.obj(true).list().toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  /**
   * Fragment1 matches Fragment step for step, rewind included, and differs only in building
   * ActivityFeedHistoryQuery.Fragment1. A change to how pieces are read has to be repeated in
   * Fragment, Fragment1, Fragment2 and Fragment3 to keep the four parts alike.
   */
  object Fragment1 : Adapter<ActivityFeedHistoryQuery.Fragment1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Fragment1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in Fragment, this rewind relies on Content reading each element with obj(true).
      reader.rewind()
      val _activityFeedTextContentFragment = ActivityFeedTextContentFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.fromJson(reader, customScalarAdapters)

      return ActivityFeedHistoryQuery.Fragment1(
        __typename = __typename!!,
        activityFeedTextContentFragment = _activityFeedTextContentFragment
      )
    }

    /**
     * Writing mirrors Fragment: __typename goes first, then the fragment's fields, all into the
     * same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Fragment1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivityFeedTextContentFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.toJson(writer, customScalarAdapters, value.activityFeedTextContentFragment)
    }
  }

  /**
   * Uses Fragment2 for its pieces; otherwise it is read and written exactly as Title is.
   */
  object ContentBody : Adapter<ActivityFeedHistoryQuery.ContentBody> {
    private val RESPONSE_NAMES: List<String> = listOf("fragments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.ContentBody {
      var _fragments: List<ActivityFeedHistoryQuery.Fragment2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same buffered list chain as Title, with Fragment2 as the element adapter.
          0 -> _fragments = Fragment2.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedHistoryQuery.ContentBody(
        fragments = _fragments!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.ContentBody) {
      writer.name("fragments")
      Fragment2.obj(true).list().toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  object Fragment2 : Adapter<ActivityFeedHistoryQuery.Fragment2> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Fragment2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the buffered element from ContentBody's obj(true) chain, as in the other piece
      // adapters.
      reader.rewind()
      val _activityFeedTextContentFragment = ActivityFeedTextContentFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.fromJson(reader, customScalarAdapters)

      return ActivityFeedHistoryQuery.Fragment2(
        __typename = __typename!!,
        activityFeedTextContentFragment = _activityFeedTextContentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Fragment2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivityFeedTextContentFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.toJson(writer, customScalarAdapters, value.activityFeedTextContentFragment)
    }
  }

  /**
   * Uses Fragment3 for its pieces; when userContent on Node is null, this adapter is never called
   * for that node.
   */
  object UserContent : Adapter<ActivityFeedHistoryQuery.UserContent> {
    private val RESPONSE_NAMES: List<String> = listOf("fragments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.UserContent {
      var _fragments: List<ActivityFeedHistoryQuery.Fragment3>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fragments = Fragment3.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ActivityFeedHistoryQuery.UserContent(
        fragments = _fragments!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.UserContent) {
      writer.name("fragments")
      Fragment3.obj(true).list().toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  object Fragment3 : Adapter<ActivityFeedHistoryQuery.Fragment3> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedHistoryQuery.Fragment3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds within the buffered element from UserContent's obj(true) chain before the fragment
      // adapter reads it.
      reader.rewind()
      val _activityFeedTextContentFragment = ActivityFeedTextContentFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.fromJson(reader, customScalarAdapters)

      // As with the other pieces, a missing __typename throws here.
      return ActivityFeedHistoryQuery.Fragment3(
        __typename = __typename!!,
        activityFeedTextContentFragment = _activityFeedTextContentFragment
      )
    }

    /**
     * Writes into the object opened by the enclosing obj(true): __typename first, then the
     * fragment's fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedHistoryQuery.Fragment3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivityFeedTextContentFragmentImpl_ResponseAdapter.ActivityFeedTextContentFragment.toJson(writer, customScalarAdapters, value.activityFeedTextContentFragment)
    }
  }
}

