/*
 * Converts the search-suggestions query response between JSON and the SearchSuggestionsQuery model
 * classes, with one Adapter object per model type. Reading starts at Data and goes down through
 * SearchSuggestions, its Edge list and each Node to Content, which picks the channel or category
 * branch by __typename. Game and User also hand their JSON object to an imported fragment adapter.
 * Content, Game and User call rewind(), so their callers wrap them with obj(true), which buffers
 * the object first. Writing follows the same path, puts keys in a fixed order and merges fragment
 * fields into the parent object without a key of their own.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.SearchSuggestionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.SearchSuggestionsQuery.SearchSuggestions
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.list
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
object SearchSuggestionsQuery_ResponseAdapter {
/**
 * Reads a suggestion's content object, whose shape depends on its __typename.
 */
object Content : Adapter<SearchSuggestionsQuery.Content> {
  /**
   * Only __typename is listed; selectName skips keys that are not in the list, so the first pass
   * ignores every other field.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Example: for {"__typename":"SearchSuggestionCategory","id":"1",...} the channel check fails,
   * so onSearchSuggestionChannel is null, and the category check passes, so the object is rewound
   * and read again as OnSearchSuggestionCategory. Each possibleTypes set holds one name, so a
   * typename can match at most one of the two branches.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.Content {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The else branch runs once selectName signals the end of the object; it throws
        // IllegalStateException if __typename never appeared.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each matching inline fragment re-reads the same object from the start.
        else -> return SearchSuggestionsQuery.Content(
          __typename = __typename ?: throw IllegalStateException("__typename was not found"),
          onSearchSuggestionChannel = if (possibleTypes("SearchSuggestionChannel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) { reader.rewind(); OnSearchSuggestionChannel.fromJson(reader, customScalarAdapters) } else null,
          onSearchSuggestionCategory = if (possibleTypes("SearchSuggestionCategory").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) { reader.rewind(); OnSearchSuggestionCategory.fromJson(reader, customScalarAdapters) } else null
        )
      }
    }
  }

  /**
   * The matched branch's fields are written straight into this object after __typename, not under
   * a nested key; if both branches are null, only __typename is written.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.Content) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onSearchSuggestionChannel != null) {
      OnSearchSuggestionChannel.toJson(writer, customScalarAdapters, value.onSearchSuggestionChannel)
    }
    if (value.onSearchSuggestionCategory != null) {
      OnSearchSuggestionCategory.toJson(writer, customScalarAdapters, value.onSearchSuggestionCategory)
    }
  }
}

/**
 * Adapter for the response root.
 */
object Data : Adapter<SearchSuggestionsQuery.Data> {
  private val RESPONSE_NAMES = listOf("searchSuggestions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.Data {
    var searchSuggestions: SearchSuggestionsQuery.SearchSuggestions? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The obj() wrapper is unbuffered, which is enough because SearchSuggestions never
        // rewinds; nullable() accepts a JSON null.
        0 -> searchSuggestions = SearchSuggestions.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing searchSuggestions key gives the same null result as an explicit JSON null.
    return SearchSuggestionsQuery.Data(searchSuggestions)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.Data) {
    writer.name("searchSuggestions")
    SearchSuggestions.obj().nullable().toJson(writer, customScalarAdapters, value.searchSuggestions)
  }
}

/**
 * Wraps one node of the suggestion list.
 */
object Edge : Adapter<SearchSuggestionsQuery.Edge> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.Edge {
    var node: SearchSuggestionsQuery.Node? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() wrapper here, so a JSON null for node is not accepted.
        0 -> node = Node.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent node key fails here with a NullPointerException from !!.
    return SearchSuggestionsQuery.Edge(
      node = node!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.Edge) {
    writer.name("node")
    Node.obj().toJson(writer, customScalarAdapters, value.node)
  }
}

/**
 * Reads a category's game object: __typename on the first pass, then the fields of the imported
 * fragment.
 */
object Game : Adapter<SearchSuggestionsQuery.Game> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.Game {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the same object again.
    reader.rewind()
    // The rewind only works because OnSearchSuggestionCategory wraps Game with obj(true), which
    // buffers the object; the fragment adapter's own field list decides which keys it takes.
    val gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)
    // A missing __typename fails here with a NullPointerException.
    return SearchSuggestionsQuery.Game(
      __typename = __typename!!,
      gameModelFragment = gameModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.Game) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are merged into the same JSON object after __typename.
    GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
  }
}

object MatchingCharacters : Adapter<SearchSuggestionsQuery.MatchingCharacters> {
  /**
   * Each name's index in this list is the branch number used below: start is 0 and end is 1.
   */
  private val RESPONSE_NAMES = listOf("start", "end")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.MatchingCharacters {
    var start: Int? = null
    var end: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> start = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> end = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys are matched by name, not by position, so {"end":5,"start":2} still gives start 2 and
    // end 5; if either key is absent, !! throws.
    return SearchSuggestionsQuery.MatchingCharacters(
      start = start!!,
      end = end!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.MatchingCharacters) {
    writer.name("start")
    IntAdapter.toJson(writer, customScalarAdapters, value.start)
    writer.name("end")
    IntAdapter.toJson(writer, customScalarAdapters, value.end)
  }
}

object Node : Adapter<SearchSuggestionsQuery.Node> {
  /**
   * The order of these names fixes the branch numbers 0 to 3 in fromJson.
   */
  private val RESPONSE_NAMES = listOf("content", "matchingCharacters", "id", "text")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.Node {
    var content: SearchSuggestionsQuery.Content? = null
    var matchingCharacters: SearchSuggestionsQuery.MatchingCharacters? = null
    var id: String? = null
    var text: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The obj(true) wrapper buffers content, because Content.fromJson rewinds the reader.
        0 -> content = Content.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> matchingCharacters = MatchingCharacters.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // content and matchingCharacters may be null, but a missing id or text throws a
    // NullPointerException.
    return SearchSuggestionsQuery.Node(
      content = content,
      matchingCharacters = matchingCharacters,
      id = id!!,
      text = text!!
    )
  }

  /**
   * All four keys are always written in this order, and null values are written as JSON null
   * through nullable().
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.Node) {
    writer.name("content")
    Content.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
    writer.name("matchingCharacters")
    MatchingCharacters.obj().nullable().toJson(writer, customScalarAdapters, value.matchingCharacters)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}

/**
 * Fields read when the content's __typename is SearchSuggestionCategory.
 */
object OnSearchSuggestionCategory : Adapter<SearchSuggestionsQuery.OnSearchSuggestionCategory> {
  private val RESPONSE_NAMES = listOf("id", "boxArtURL", "game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.OnSearchSuggestionCategory {
    var id: String? = null
    var boxArtURL: String? = null
    var game: SearchSuggestionsQuery.Game? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> boxArtURL = StringAdapter.fromJson(reader, customScalarAdapters)
        // Buffered with obj(true) because Game.fromJson rewinds the reader.
        2 -> game = Game.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and boxArtURL are required; game may be null.
    return SearchSuggestionsQuery.OnSearchSuggestionCategory(
      id = id!!,
      boxArtURL = boxArtURL!!,
      game = game
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.OnSearchSuggestionCategory) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("boxArtURL")
    StringAdapter.toJson(writer, customScalarAdapters, value.boxArtURL)
    writer.name("game")
    Game.obj(true).nullable().toJson(writer, customScalarAdapters, value.game)
  }
}

  /**
   * Holds the suggestion edges and the tracking data.
   */
  object SearchSuggestions : Adapter<SearchSuggestionsQuery.SearchSuggestions> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "tracking")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.SearchSuggestions {
      var _edges: List<SearchSuggestionsQuery.Edge>? = null
      var _tracking: SearchSuggestionsQuery.Tracking? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list as a whole may be null, but each element goes through Edge.obj() without
          // nullable(), so a null entry is not accepted.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _tracking = Tracking.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields stay null when their keys are absent.
      return SearchSuggestionsQuery.SearchSuggestions(
        edges = _edges,
        tracking = _tracking
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.SearchSuggestions) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("tracking")
      Tracking.obj().nullable().toJson(writer, customScalarAdapters, value.tracking)
    }
  }

  /**
   * Fields read when the content's __typename is SearchSuggestionChannel.
   */
  object OnSearchSuggestionChannel : Adapter<SearchSuggestionsQuery.OnSearchSuggestionChannel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.OnSearchSuggestionChannel {
      var _id: String? = null
      var _user: SearchSuggestionsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because User.fromJson rewinds the reader.
          1 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required and throws if absent; user may be null.
      return SearchSuggestionsQuery.OnSearchSuggestionChannel(
        id = _id!!,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.OnSearchSuggestionChannel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Reads a channel's user: __typename and stream directly, then the imported channel fragment
   * from the same object.
   */
  object User : Adapter<SearchSuggestionsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.User {
      var __typename: String? = null
      var _stream: SearchSuggestionsQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Restarts the buffered object, so the fragment adapter can read its own fields from the
      // beginning.
      reader.rewind()
      val _channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader, customScalarAdapters)

      // __typename is required; stream stays null if it is absent or JSON null.
      return SearchSuggestionsQuery.User(
        __typename = __typename!!,
        stream = _stream,
        channelModelFragment = _channelModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
      // The fragment's fields are written into the same object after stream.
      ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters, value.channelModelFragment)
    }
  }

  /**
   * Holds only the stream's id.
   */
  object Stream : Adapter<SearchSuggestionsQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.Stream {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id throws a NullPointerException.
      return SearchSuggestionsQuery.Stream(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.Stream) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Holds the two tracking identifiers that come with the suggestions.
   */
  object Tracking : Adapter<SearchSuggestionsQuery.Tracking> {
    private val RESPONSE_NAMES: List<String> = listOf("modelTrackingID", "responseID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSuggestionsQuery.Tracking {
      var _modelTrackingID: String? = null
      var _responseID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _modelTrackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _responseID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both identifiers are required; if either key is absent, !! throws.
      return SearchSuggestionsQuery.Tracking(
        modelTrackingID = _modelTrackingID!!,
        responseID = _responseID!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchSuggestionsQuery.Tracking) {
      writer.name("modelTrackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.modelTrackingID)
      writer.name("responseID")
      StringAdapter.toJson(writer, customScalarAdapters, value.responseID)
    }
  }
}
