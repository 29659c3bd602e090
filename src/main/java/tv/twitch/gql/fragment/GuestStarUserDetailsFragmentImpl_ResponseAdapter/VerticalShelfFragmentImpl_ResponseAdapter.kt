/*
 * Converts a vertical shelf, and everything nested in it, between JSON and the
 * VerticalShelfFragment model family. VerticalShelfFragment is the entry point: it reads content,
 * a list of content contexts, titles and the shelf type, and Content in turn reads edges whose
 * node and metadata adapters go deeper. Polymorphic objects (Node, ContentContext) first read
 * __typename, then rewind the same object and let each matching type-condition adapter read it
 * again. The On* and title adapters likewise rewind and hand the whole object to a spread-fragment
 * adapter. Writing mirrors this by emitting __typename and then the fragment's fields flat in the
 * same object, which is why adapters that rewind are wrapped with obj(true).
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.VerticalShelfType
import tv.twitch.gql.type.adapter.VerticalShelfType_ResponseAdapter

/**
 * Groups one adapter per nested model of the shelf. The adapters hold no mutable state, so one
 * instance of each serves every call.
 */
object VerticalShelfFragmentImpl_ResponseAdapter {

  /**
   * Reads and writes a Broadcaster as its __typename plus the fields of a spread guest-star
   * session fragment, all taken from one JSON object.
   */
  object Broadcaster : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Broadcaster> {
    /**
     * Only __typename is selected by name; every other field of a Broadcaster belongs to the
     * spread fragment.
     */
    private val RESPONSE_NAMES = listOf<String>(
  "__typename")

    /**
     * The fragment is read even when __typename was missing, and the failure only surfaces at the
     * !! in the return. It is a NullPointerException rather than the IllegalStateException that
     * the On* adapters raise through check().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Broadcaster {
      var __typename: String? = null

         // Reading stops at the first key not in RESPONSE_NAMES; any remaining keys are left for
         // the fragment read after the rewind.
         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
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

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Broadcaster(
        __typename = __typename!!,
        guestStarSessionDetailsFragment = guestStarSessionDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Broadcaster) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, because the fragment adapter writes its own keys
      // into the same JSON object rather than nesting under a new key.
      GuestStarSessionDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.toJson(writer, customScalarAdapters, value.guestStarSessionDetailsFragment)
    }
  }

  object Content : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Content> {
    /**
     * "edges" is index 0 and "pageInfo" index 1 in the when below, so the list order must match
     * those branches.
     */
    private val RESPONSE_NAMES = listOf<String>(
  "edges",
  "pageInfo")

    /**
     * Reads a paginated connection. Each element of edges goes through Edge, and pageInfo goes
     * through PageInfo, whose hasNextPage is itself required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Content {
      var edges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Edge>? = null
      var pageInfo: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.PageInfo? = null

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
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Content(
        edges = edges,
        pageInfo = pageInfo!!
      )
    }

    /**
     * A null edges list is written as a JSON null, and otherwise as an array of objects. pageInfo
     * is always written as an object because it is not wrapped in nullable().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Content) {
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
  object ContentContext : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.ContentContext> {
    /**
     * Only __typename is named here; the Game and Tag branch adapters read the object again for
     * their own fields.
     */
    private val RESPONSE_NAMES = listOf<String>(
  "__typename")

    /**
     * The rewinds below depend on the object being buffered, which is why VerticalShelfFragment
     * wraps ContentContext with obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.ContentContext {
      var __typename: String? = null
      var onGame: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame1? = null
      var onTag: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag1? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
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
      
      possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null)) {
        // Each branch rewinds before reading, since the earlier loop or an earlier branch has
        // already moved the reader past the start of the object.
        reader.rewind()
        // The Game branch of a content context is read by OnGame1, which produces its own model
        // type, distinct from Node's OnGame.
        onGame = OnGame1.fromJson(reader, customScalarAdapters)
      }
      if (
      
      possibleTypes("Tag").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null)) {
        reader.rewind()
        onTag = OnTag1.fromJson(reader, customScalarAdapters)
      }

      // check() has already made __typename non-null, so it is passed without !!. For example, an
      // object typed "Tag" returns ContentContext("Tag", onGame = null, onTag = OnTag1(...)).
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.ContentContext(
        __typename = __typename,
        onGame = onGame,
        onTag = onTag
      )
    }

    /**
     * Writing does not consult __typename to pick a branch; it relies only on which branch fields
     * are non-null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.ContentContext) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only branches that were filled are written, and they add their fields to the same object
      // after __typename, so a value with both branches null serialises as just {"__typename":
      // ...}.
      value.onGame?.let { OnGame1.toJson(writer, customScalarAdapters, it) }
      value.onTag?.let { OnTag1.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads one edge of the content connection. node is polymorphic and metadata's title and
   * subtitle carry spread fragments, which is why those nested adapters are buffered.
   */
  object Edge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Edge> {
    /**
     * Indexes 0 to 3 select cursor, trackingID, node and metadata in the branches below.
     */
    private val RESPONSE_NAMES = listOf<String>(
  "cursor",
  "trackingID",
  "node",
  "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Edge {
      var cursor: String? = null
      var trackingID: String? = null
      var node: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Node? = null
      var metadata: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Metadata? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursor goes through whatever adapter is registered for the Cursor scalar type and
          // must come back as a String.
          0 -> cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          1 -> trackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) marks the nested adapter as buffered, which it needs because Node rewinds
          // and re-reads its object for each type condition.
          2 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> metadata = Metadata.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // cursor and trackingID are required; a missing or null value for either makes the !! throw,
      // while node and metadata may be null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Edge(
        cursor = cursor!!,
        trackingID = trackingID!!,
        node = node,
        metadata = metadata
      )
    }

    /**
     * Uses the same Cursor-scalar adapter and the same obj/nullable wrappers as fromJson, so
     * reading and writing treat each key alike. A null node or metadata is written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("trackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("node")
      // obj(true) matches the read side. Node's writer emits __typename followed only by the
      // branches that are set.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
      writer.name("metadata")
      Metadata.obj().nullable().toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  /**
   * Reads shelf-item metadata: a required hasLive flag, a required title and an optional subtitle.
   * Title and subtitle each carry a ShelfTitleFragment.
   */
  object Metadata : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Metadata> {
    private val RESPONSE_NAMES = listOf<String>(
  "hasLive",
  "title",
  "subtitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Metadata {
      var hasLive: Boolean? = null
      var title: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title? = null
      var subtitle: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasLive = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // title is required and buffered in the same way as node; subtitle may be null. A
          // missing hasLive or title throws at the !! below.
          1 -> title = Title.obj(true).fromJson(reader, customScalarAdapters)
          2 -> subtitle = Subtitle.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"hasLive": true, "title": {...}} yields Metadata(true, Title(...), null).
      // Dropping "hasLive" makes the first !! throw before title is checked.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Metadata(
        hasLive = hasLive!!,
        title = title!!,
        subtitle = subtitle
      )
    }

    /**
     * A null subtitle is written as a JSON null under "subtitle", not left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Metadata) {
      writer.name("hasLive")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasLive)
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
  object Node : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Node> {
    /**
     * As in ContentContext, __typename is the only named key; the five On* adapters read the
     * object again for their fields.
     */
    private val RESPONSE_NAMES = listOf<String>(
  "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Node {
      var __typename: String? = null
      var onStream: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnStream? = null
      var onVideo: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnVideo? = null
      var onClip: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnClip? = null
      var onGame: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame? = null
      var onTag: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag? = null

         while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check() throws IllegalStateException with "__typename was not found". It also smart-casts
      // __typename to String for the evaluate calls below.
      check(__typename != null) { "__typename was not found" }

      // The five checks run in a fixed order over one buffered object; each one rewinds, so adding
      // or reordering branches does not change what the others read.
      if (
      
      possibleTypes("Stream").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null)) {
        reader.rewind()
        onStream = OnStream.fromJson(reader, customScalarAdapters)
      }
      if (
      
      possibleTypes("Video").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null)) {
        reader.rewind()
        onVideo = OnVideo.fromJson(reader, customScalarAdapters)
      }
      if (
      
      possibleTypes("Clip").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null)) {
        reader.rewind()
        onClip = OnClip.fromJson(reader, customScalarAdapters)
      }
      if (
      
      possibleTypes("Game").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null)) {
        reader.rewind()
        onGame = OnGame.fromJson(reader, customScalarAdapters)
      }
      if (
      
      possibleTypes("Tag").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename,
        customScalarAdapters.adapterContext,
        null)) {
        reader.rewind()
        onTag = OnTag.fromJson(reader, customScalarAdapters)
      }

      // For example, a node whose __typename is "Video" returns Node("Video", onVideo =
      // OnVideo(...)) with the other four branches null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Node(
        __typename = __typename,
        onStream = onStream,
        onVideo = onVideo,
        onClip = onClip,
        onGame = onGame,
        onTag = onTag
      )
    }

    /**
     * Branches are written in the same Stream, Video, Clip, Game, Tag order in which fromJson
     * tests them. Each filled branch appends its own keys to the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onStream?.let { OnStream.toJson(writer, customScalarAdapters, it) }
      value.onVideo?.let { OnVideo.toJson(writer, customScalarAdapters, it) }
      value.onClip?.let { OnClip.toJson(writer, customScalarAdapters, it) }
      value.onGame?.let { OnGame.toJson(writer, customScalarAdapters, it) }
      value.onTag?.let { OnTag.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Parses and writes the vertical shelf object; the result type is the tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment
   * model nested under GuestStarUserDetailsFragmentImpl_ResponseAdapter.
   */
  public object VerticalShelfFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment> {
    /**
     * Position in this list is the index selectName returns. For example, "type" is 6 and is
     * decoded with VerticalShelfType_ResponseAdapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("content", "contentContext", "id",
        "trackingID", "title", "subtitle", "type")

    /**
     * Fields may arrive in any order, and a repeated key overwrites the earlier value. Missing
     * "content", "id", "trackingID" or "type" throws at the non-null assertions; "contentContext",
     * "title" and "subtitle" may stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment {
      // Locals start null so the return in the else branch can tell a missing key from a present
      // one.
      var content: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Content? = null
      var contentContext: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.ContentContext>? = null
      var id: String? = null
      var trackingID: String? = null
      var title: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1? = null
      var subtitle: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1? = null
      var type: VerticalShelfType? = null

      while (true) {
        // selectName returns the index of the key in RESPONSE_NAMES; any other value, including
        // the end of the object, falls through to the else branch that builds the result.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Not wrapped in nullable(), so a JSON null here fails instead of being stored.
          0 -> content =
              VerticalShelfFragmentImpl_ResponseAdapter.Content.obj().fromJson(reader,
              customScalarAdapters)
          // Wrapped as nullable list of non-null objects: a JSON null yields null, while each
          // element must be an object.
          1 -> contentContext =
              VerticalShelfFragmentImpl_ResponseAdapter.ContentContext.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // id and trackingID are read with StringAdapter and asserted non-null in the return, so
          // both must appear.
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> trackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title =
              VerticalShelfFragmentImpl_ResponseAdapter.Title1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> subtitle =
              VerticalShelfFragmentImpl_ResponseAdapter.Subtitle1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // The shelf type is decoded into a VerticalShelfType by its own response adapter rather
          // than kept as a plain string.
          6 -> type = VerticalShelfType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment(content = content!!, contentContext =
                contentContext, id = id!!, trackingID = trackingID!!, title = title, subtitle =
                subtitle, type = type!!)
        }
      }
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES, so output read back by fromJson maps
     * each key to the same index.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment,
    ) {
      // content goes through obj() without nullable(), matching the read side, which requires it.
      writer.name("content")
      VerticalShelfFragmentImpl_ResponseAdapter.Content.obj().toJson(writer,
          customScalarAdapters, value.content)
      writer.name("contentContext")
      VerticalShelfFragmentImpl_ResponseAdapter.ContentContext.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.contentContext)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("trackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("title")
      VerticalShelfFragmentImpl_ResponseAdapter.Title1.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.title)
      writer.name("subtitle")
      VerticalShelfFragmentImpl_ResponseAdapter.Subtitle1.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.subtitle)
      writer.name("type")
      // type is written with the same adapter used to read it.
      VerticalShelfType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Reads "__typename" first, then re-reads the whole object as a ShelfTitleFragment; the result
   * holds both.
   */
  public object Title : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title> {
    /**
     * Only __typename is read by name; the title's other fields belong to ShelfTitleFragment.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above consumed the object up to the first unknown key, so the reader is rewound
      // to the object's start; the fragment adapter then reads the same fields again from the
      // beginning.
      reader.rewind()
      // The fragment result is kept whole beside __typename rather than merged field by field into
      // Title.
      val shelfTitleFragment =
          ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader,
          customScalarAdapters)
      // Throws if the object carried no "__typename" key, since the loop leaves it null in that
      // case.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title(__typename!!, shelfTitleFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object after "__typename", with no nested
      // key, so fromJson can recover them by rewinding over one flat object.
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters,
          value.shelfTitleFragment)
    }
  }

  /**
   * Same two-pass reading as Title, producing the Subtitle1 model used for the "subtitle" field.
   */
  public object Subtitle1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1> {
    /**
     * Uses the same single-key selection as Title; index 0 is __typename.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind ShelfTitleFragment would start wherever the __typename loop stopped
      // instead of at the object's start.
      reader.rewind()
      val shelfTitleFragment =
          ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! throws only after the fragment has been read if the key was absent. There is
      // no check() call as there is in the On* adapters.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1(__typename!!, shelfTitleFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters,
          value.shelfTitleFragment)
    }
  }

  /**
   * Same two-pass reading as Title, producing the Title1 model used for the "title" field.
   */
  public object Title1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds for the same reason as Subtitle1 before the fragment reads the object from its
      // start.
      reader.rewind()
      val shelfTitleFragment =
          ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader,
          customScalarAdapters)
      // As in Subtitle1, a missing __typename surfaces here as a NullPointerException after the
      // fragment read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1(__typename!!, shelfTitleFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters,
          value.shelfTitleFragment)
    }
  }

  /**
   * Builds the Clip branch of Node: __typename plus a ClipModelFragment read from the same object
   * after a rewind.
   */
  object OnClip : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnClip> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnClip {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException before the fragment is read when __typename is absent.
      check(___typename != null) { "__typename was not found" }

      // Node rewound before calling this adapter, but the loop above has moved the reader again,
      // so it must rewind once more.
      reader.rewind()
      // The fragment adapter gets the reader at the object's start and returns a separate model,
      // stored as clipModelFragment.
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnClip(
        __typename = ___typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnClip
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys are written straight after __typename with no name() call, so they
      // land in the same JSON object.
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }

  /**
   * Game branch of Node; it reads in the same order as OnClip but with GameModelFragment.
   */
  object OnGame : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame(
        __typename = ___typename!!,
        gameModelFragment = _gameModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }

  /**
   * Game branch of ContentContext; it reads and writes exactly like OnGame, and only the result
   * type differs.
   */
  object OnGame1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame1 {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _gameModelFragment = GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame1(
        __typename = ___typename!!,
        gameModelFragment = _gameModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnGame1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
    }
  }

  /**
   * Stream branch of Node. Unlike the other On* adapters, it also selects "broadcaster" by name
   * beside its fragment.
   */
  object OnStream : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnStream> {
    /**
     * Index 0 is __typename and index 1 is broadcaster, matching the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "broadcaster")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnStream {
      var ___typename: String? = null
      var _broadcaster: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Broadcaster? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Broadcaster rewinds internally, so it is wrapped with obj(true). A JSON null
          // broadcaster yields null.
          1 -> _broadcaster = Broadcaster.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      // The fragment read starts again from the object's beginning, separately from the
      // broadcaster value already captured.
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      // For example, {"__typename": "Stream", ..., "broadcaster": null} returns an OnStream with
      // broadcaster = null and the fragment built from the same object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnStream(
        __typename = ___typename!!,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment,
        broadcaster = _broadcaster
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnStream
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys are written flat between __typename and "broadcaster".
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
      writer.name("broadcaster")
      // A null broadcaster is written as a JSON null, and a present one as an object holding its
      // __typename and its session-fragment keys.
      Broadcaster.obj(true).nullable().toJson(writer, customScalarAdapters, value.broadcaster)
    }
  }

  /**
   * Tag branch of Node; it reads the object again as a TagModelFragment.
   */
  object OnTag : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag(
        __typename = ___typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }

  /**
   * Tag branch of ContentContext; it is identical to OnTag except for the result type.
   */
  object OnTag1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag1 {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag1(
        __typename = ___typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnTag1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }

  /**
   * Video branch of Node; it reads the object again as a VodModelFragment.
   */
  object OnVideo : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnVideo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnVideo {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _vodModelFragment = VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnVideo(
        __typename = ___typename!!,
        vodModelFragment = _vodModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.OnVideo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters, value.vodModelFragment)
    }
  }

  /**
   * Reads the connection's page info, where only hasNextPage is selected.
   */
  object PageInfo : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.PageInfo {
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage is required: a missing key throws at !!, and BooleanAdapter is not wrapped in
      // nullable().
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Adapter for Metadata's optional subtitle. It reads like Title but, as in the On* adapters,
   * checks __typename before the fragment read.
   */
  object Subtitle : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException before any fragment read. In Title, a missing __typename
      // instead surfaces later as a NullPointerException.
      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _shelfTitleFragment = ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle(
        __typename = ___typename!!,
        shelfTitleFragment = _shelfTitleFragment
      )
    }

    /**
     * Writes __typename followed by ShelfTitleFragment's keys flat in the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters, value.shelfTitleFragment)
    }
  }
}
