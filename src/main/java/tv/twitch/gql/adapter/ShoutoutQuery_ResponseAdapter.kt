/*
 * Converts the shout-out query's response between JSON and the ShoutoutQuery models. Data holds
 * two independent optional roots: channel, with just id and name, and user. The user's channel,
 * typed Channel1, leads through home, shelves and categoryShelf to a list of edges whose nodes are
 * categories, and separately through schedule to an optional nextSegment with its own category
 * list. Each fromJson gathers fields by selectName index in any order and builds its model, and !!
 * turns a missing required field into a NullPointerException. Each toJson writes every field in
 * RESPONSE_NAMES order, nulls included.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ShoutoutQuery
import tv.twitch.gql.type.Time

object ShoutoutQuery_ResponseAdapter {
  object Data : Adapter<ShoutoutQuery.Data> {
    /**
     * The order here sets the selectName indexes: 0 is channel and 1 is user, matching the when
     * branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Data {
      var _channel: ShoutoutQuery.Channel? = null
      var _user: ShoutoutQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both roots are nullable, so a null channel or user yields a null property rather than
          // an error.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShoutoutQuery.Data(
        channel = _channel,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Channel : Adapter<ShoutoutQuery.Channel> {
    /**
     * Channel is the top-level channel; Channel1 below is a separate type for the user's channel
     * and also carries home and schedule.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Channel {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and name are required. If either is missing, !! throws NullPointerException, and the
      // exception escapes the whole Data parse.
      return ShoutoutQuery.Channel(
        id = _id!!,
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object User : Adapter<ShoutoutQuery.User> {
    /**
     * Indexes 0 to 4: id and displayName are required strings, while profileImageURL,
     * primaryColorHex and channel may be null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "profileImageURL", "primaryColorHex", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.User {
      var _id: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      var _primaryColorHex: String? = null
      var _channel: ShoutoutQuery.Channel1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null here, unlike the StringAdapter used for id and
          // displayName.
          2 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _primaryColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The user's channel is read with Channel1, not Channel, because it needs home and
          // schedule as well as id and name.
          4 -> _channel = Channel1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShoutoutQuery.User(
        id = _id!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL,
        primaryColorHex = _primaryColorHex,
        channel = _channel
      )
    }

    /**
     * Fields are written in a fixed order regardless of how they arrived; null optional fields are
     * still written, as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("primaryColorHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColorHex)
      writer.name("channel")
      Channel1.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel1 : Adapter<ShoutoutQuery.Channel1> {
    /**
     * Indexes 0 to 3: id and name are required, while home and schedule are optional.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "home", "schedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Channel1 {
      var _id: String? = null
      var _name: String? = null
      var _home: ShoutoutQuery.Home? = null
      var _schedule: ShoutoutQuery.Schedule? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _home = Home.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _schedule = Schedule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Worked case: a channel with id and name but no home or schedule builds with both of those
      // null. A channel missing name throws on !!.
      return ShoutoutQuery.Channel1(
        id = _id!!,
        name = _name!!,
        home = _home,
        schedule = _schedule
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Channel1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("home")
      Home.obj().nullable().toJson(writer, customScalarAdapters, value.home)
      writer.name("schedule")
      Schedule.obj().nullable().toJson(writer, customScalarAdapters, value.schedule)
    }
  }

  /**
   * Home, Shelves and Edge each wrap a single optional link, so a null at any of them ends the
   * path to the category nodes.
   */
  object Home : Adapter<ShoutoutQuery.Home> {
    private val RESPONSE_NAMES: List<String> = listOf("shelves")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Home {
      var _shelves: ShoutoutQuery.Shelves? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shelves = Shelves.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShoutoutQuery.Home(
        shelves = _shelves
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Home) {
      writer.name("shelves")
      Shelves.obj().nullable().toJson(writer, customScalarAdapters, value.shelves)
    }
  }

  object Shelves : Adapter<ShoutoutQuery.Shelves> {
    private val RESPONSE_NAMES: List<String> = listOf("categoryShelf")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Shelves {
      var _categoryShelf: ShoutoutQuery.CategoryShelf? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _categoryShelf = CategoryShelf.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShoutoutQuery.Shelves(
        categoryShelf = _categoryShelf
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Shelves) {
      writer.name("categoryShelf")
      CategoryShelf.obj().nullable().toJson(writer, customScalarAdapters, value.categoryShelf)
    }
  }

  object CategoryShelf : Adapter<ShoutoutQuery.CategoryShelf> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.CategoryShelf {
      var _edges: List<ShoutoutQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges uses list() without nullable() on either the list or its elements, unlike
          // categories in NextSegment. An empty array gives an empty list.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A categoryShelf object without an edges field makes this !! throw NullPointerException.
      return ShoutoutQuery.CategoryShelf(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.CategoryShelf) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ShoutoutQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Edge {
      var _node: ShoutoutQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each edge's node may be null, so an edge can exist without a category node.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShoutoutQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ShoutoutQuery.Node> {
    /**
     * Indexes 0 to 2: boxArtURL is the only optional field; id and displayName are required.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "boxArtURL", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Node {
      var _id: String? = null
      var _boxArtURL: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _boxArtURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShoutoutQuery.Node(
        id = _id!!,
        boxArtURL = _boxArtURL,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("boxArtURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtURL)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  object Schedule : Adapter<ShoutoutQuery.Schedule> {
    /**
     * Index 0 is the required schedule id, which must be present even when nextSegment is null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "nextSegment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Schedule {
      var _id: String? = null
      var _nextSegment: ShoutoutQuery.NextSegment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nextSegment = NextSegment.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShoutoutQuery.Schedule(
        id = _id!!,
        nextSegment = _nextSegment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Schedule) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("nextSegment")
      NextSegment.obj().nullable().toJson(writer, customScalarAdapters, value.nextSegment)
    }
  }

  object NextSegment : Adapter<ShoutoutQuery.NextSegment> {
    /**
     * Seven names map to indexes 0 to 6, and the when branches below follow the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "categories", "hasReminder", "startAt", "endAt", "isCancelled", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.NextSegment {
      var _id: String? = null
      var _categories: List<ShoutoutQuery.Category>? = null
      var _hasReminder: Boolean? = null
      var _startAt: String? = null
      var _endAt: String? = null
      var _isCancelled: Boolean? = null
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null or absent, but once present each element must be a
          // Category object.
          1 -> _categories = Category.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _hasReminder = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // startAt is read with the adapter that customScalarAdapters holds for the Time scalar,
          // typed as String, and is required.
          3 -> _startAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          // endAt uses the same Time adapter wrapped in nullable(), so a JSON null becomes a null
          // endAt.
          4 -> _endAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> _isCancelled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Worked case: a segment whose endAt is null and whose categories are absent still builds.
      // One lacking id, hasReminder, startAt, isCancelled or title throws on !!.
      return ShoutoutQuery.NextSegment(
        id = _id!!,
        categories = _categories,
        hasReminder = _hasReminder!!,
        startAt = _startAt!!,
        endAt = _endAt,
        isCancelled = _isCancelled!!,
        title = _title!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.NextSegment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("categories")
      Category.obj().list().nullable().toJson(writer, customScalarAdapters, value.categories)
      writer.name("hasReminder")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasReminder)
      writer.name("startAt")
      // Uses the same Time adapter lookup as fromJson, so startAt and endAt are written in the
      // form that adapter produces.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startAt)
      writer.name("endAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endAt)
      writer.name("isCancelled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCancelled)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  object Category : Adapter<ShoutoutQuery.Category> {
    /**
     * Both fields are required; one category missing either field makes the whole categories list
     * fail to parse.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery.Category {
      var _id: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShoutoutQuery.Category(
        id = _id!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery.Category) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}

