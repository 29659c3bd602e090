package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Cursor

object VerticalShelfFragmentImpl_ResponseAdapter {

  /**
   * Reads and writes a Broadcaster as its __typename plus the fields of a spread guest-star
   * session fragment, all taken from one JSON object.
   */
  object Broadcaster : Adapter<VerticalShelfFragment.Broadcaster> {
    private val RESPONSE_NAMES = listOf<String>(
  "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalShelfFragment.Broadcaster {
      var __typename: String? = null

         // Reading stops at the first key not in RESPONSE_NAMES; any remaining keys are left for
         // the fragment read after the rewind.
         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The __typename loop breaks at the first unlisted key, so the reader sits partway through
      // the object; rewinding returns it to the start so the spread fragment can read every field
      // it selects from the same object.
      reader.rewind()
      // The fragment adapter reads the whole object itself, including keys this adapter already
      // consumed, and returns its own value beside __typename.
      val guestStarSessionDetailsFragment = GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.fromJson(reader, customScalarAdapters)

      return VerticalShelfFragment.Broadcaster(
        __typename = __typename!!,
        guestStarSessionDetailsFragment = guestStarSessionDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalShelfFragment.Broadcaster) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, because the fragment adapter writes its own keys
      // into the same JSON object rather than nesting under a new key.
      GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.toJson(writer, customScalarAdapters, value.guestStarSessionDetailsFragment)
    }
  }

  object Content : Adapter<VerticalShelfFragment.Content> {
    private val RESPONSE_NAMES = listOf<String>(
  "edges",
  "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalShelfFragment.Content {
      var edges: List<VerticalShelfFragment.Edge>? = null
      var pageInfo: VerticalShelfFragment.PageInfo? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges may be absent or null and stays null, while pageInfo is required: if the key is
          // missing, the !! below throws NullPointerException.
          0 -> edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing pageInfo key throws here rather than producing a partial Content.
      return VerticalShelfFragment.Content(
        edges = edges,
        pageInfo = pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalShelfFragment.Content) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Holds __typename plus an optional branch per matching type condition; for any __typename other
   * than Game or Tag, both branches stay null.
   */
  object ContentContext : Adapter<VerticalShelfFragment.ContentContext> {
    private val RESPONSE_NAMES = listOf<String>(
  "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalShelfFragment.ContentContext {
      var __typename: String? = null
      var onGame: VerticalShelfFragment.OnGame1? = null
      var onTag: VerticalShelfFragment.OnTag1? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every type condition below is judged against __typename, so a response without it fails
      // here with IllegalStateException instead of silently leaving every branch null.
      check(__typename != null) { "__typename was not found" }

      // Each condition is tested on its own rather than as an else-if chain, so more than one
      // branch can be filled if the evaluation says several type sets match; for a plain "Game"
      // typename only onGame is set.
      if (
      
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("Game"),
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )) {
        // Each branch rewinds before reading, since the earlier loop or an earlier branch has
        // already moved the reader past the start of the object.
        reader.rewind()
        onGame = OnGame1.fromJson(reader, customScalarAdapters)
      }
      if (
      
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("Tag"),
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )) {
        reader.rewind()
        onTag = OnTag1.fromJson(reader, customScalarAdapters)
      }

      return VerticalShelfFragment.ContentContext(
        __typename = __typename,
        onGame = onGame,
        onTag = onTag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalShelfFragment.ContentContext) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only branches that were filled are written, and they add their fields to the same object
      // after __typename, so a value with both branches null serialises as just {"__typename":
      // ...}.
      value.onGame?.let { OnGame1.toJson(writer, customScalarAdapters, it) }
      value.onTag?.let { OnTag1.toJson(writer, customScalarAdapters, it) }
    }
  }

  object Edge : Adapter<VerticalShelfFragment.Edge> {
    private val RESPONSE_NAMES = listOf<String>(
  "cursor",
  "trackingID",
  "node",
  "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalShelfFragment.Edge {
      var cursor: String? = null
      var trackingID: String? = null
      var node: VerticalShelfFragment.Node? = null
      var metadata: VerticalShelfFragment.Metadata? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursor goes through whatever adapter is registered for the Cursor scalar type and
          // must come back as a String.
          0 -> cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          1 -> trackingID = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) marks the nested adapter as buffered, which it needs because Node rewinds
          // and re-reads its object for each type condition.
          2 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> metadata = Metadata.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // cursor and trackingID are required; a missing or null value for either makes the !! throw,
      // while node and metadata may be null.
      return VerticalShelfFragment.Edge(
        cursor = cursor!!,
        trackingID = trackingID!!,
        node = node,
        metadata = metadata
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalShelfFragment.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("trackingID")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("metadata")
      Metadata.obj().nullable().toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  object Metadata : Adapter<VerticalShelfFragment.Metadata> {
    private val RESPONSE_NAMES = listOf<String>(
  "hasLive",
  "title",
  "subtitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalShelfFragment.Metadata {
      var hasLive: Boolean? = null
      var title: VerticalShelfFragment.Title? = null
      var subtitle: VerticalShelfFragment.Subtitle? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasLive = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          // title is required and buffered in the same way as node; subtitle may be null. A
          // missing hasLive or title throws at the !! below.
          1 -> title = Title.obj(true).fromJson(reader, customScalarAdapters)
          2 -> subtitle = Subtitle.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VerticalShelfFragment.Metadata(
        hasLive = hasLive!!,
        title = title!!,
        subtitle = subtitle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalShelfFragment.Metadata) {
      writer.name("hasLive")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasLive)
      writer.name("title")
      Title.obj(true).toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      Subtitle.obj(true).nullable().toJson(writer, customScalarAdapters, value.subtitle)
    }
  }

  /**
   * Same pattern as ContentContext, over Stream, Video, Clip, Game and Tag; a __typename matching
   * none of them gives a Node with only __typename set.
   */
  object Node : Adapter<VerticalShelfFragment.Node> {
    private val RESPONSE_NAMES = listOf<String>(
  "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerticalShelfFragment.Node {
      var __typename: String? = null
      var onStream: VerticalShelfFragment.OnStream? = null
      var onVideo: VerticalShelfFragment.OnVideo? = null
      var onClip: VerticalShelfFragment.OnClip? = null
      var onGame: VerticalShelfFragment.OnGame? = null
      var onTag: VerticalShelfFragment.OnTag? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) { "__typename was not found" }

      // The five checks run in a fixed order over one buffered object; each one rewinds, so adding
      // or reordering branches does not change what the others read.
      if (
      
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("Stream"),
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )) {
        reader.rewind()
        onStream = OnStream.fromJson(reader, customScalarAdapters)
      }
      if (
      
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("Video"),
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )) {
        reader.rewind()
        onVideo = OnVideo.fromJson(reader, customScalarAdapters)
      }
      if (
      
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("Clip"),
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )) {
        reader.rewind()
        onClip = OnClip.fromJson(reader, customScalarAdapters)
      }
      if (
      
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("Game"),
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )) {
        reader.rewind()
        onGame = OnGame.fromJson(reader, customScalarAdapters)
      }
      if (
      
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("Tag"),
        customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null
      )) {
        reader.rewind()
        onTag = OnTag.fromJson(reader, customScalarAdapters)
      }

      return VerticalShelfFragment.Node(
        __typename = __typename,
        onStream = onStream,
        onVideo = onVideo,
        onClip = onClip,
        onGame = onGame,
        onTag = onTag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerticalShelfFragment.Node) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onStream?.let { OnStream.toJson(writer, customScalarAdapters, it) }
      value.onVideo?.let { OnVideo.toJson(writer, customScalarAdapters, it) }
      value.onClip?.let { OnClip.toJson(writer, customScalarAdapters, it) }
      value.onGame?.let { OnGame.toJson(writer, customScalarAdapters, it) }
      value.onTag?.let { OnTag.toJson(writer, customScalarAdapters, it) }
    }
  }
}
