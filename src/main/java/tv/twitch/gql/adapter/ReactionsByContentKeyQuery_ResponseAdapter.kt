/*
 * Converts the JSON data of ReactionsByContentKeyQuery to Kotlin objects and back, with one
 * adapter per response type nested as Data, connection, Edge and Node, then Viewer and Reaction,
 * with PageInfo and Error beside the edges. Each fromJson loops on selectName until it returns an
 * index outside RESPONSE_NAMES. It then enforces required fields with !!, so a missing required
 * key throws NullPointerException while nullable fields stay null. Reaction rewinds the reader to
 * hand the same object to the asset-metadata fragment adapter, which works only because Node reads
 * it through a buffering obj(true). Each toJson writes keys in RESPONSE_NAMES order.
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
import tv.twitch.gql.ReactionsByContentKeyQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.ReactionType
import tv.twitch.gql.type.adapter.ReactionByContentKeyErrorCode_ResponseAdapter
import tv.twitch.gql.type.adapter.ReactionType_ResponseAdapter

object ReactionsByContentKeyQuery_ResponseAdapter {
  /**
   * The root key reactionsByContentKey is nullable, so a JSON null or an absent key yields a Data
   * whose connection is null instead of failing.
   */
  object Data : Adapter<ReactionsByContentKeyQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("reactionsByContentKey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery.Data {
      var _reactionsByContentKey: ReactionsByContentKeyQuery.ReactionsByContentKey? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _reactionsByContentKey = ReactionsByContentKey.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReactionsByContentKeyQuery.Data(
        reactionsByContentKey = _reactionsByContentKey
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery.Data) {
      writer.name("reactionsByContentKey")
      ReactionsByContentKey.obj().nullable().toJson(writer, customScalarAdapters, value.reactionsByContentKey)
    }
  }

  /**
   * edges and pageInfo are required and error is optional, so a response that reports only an
   * error still needs both other keys to parse.
   */
  object ReactionsByContentKey : Adapter<ReactionsByContentKeyQuery.ReactionsByContentKey> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery.ReactionsByContentKey {
      var _edges: List<ReactionsByContentKeyQuery.Edge>? = null
      var _pageInfo: ReactionsByContentKeyQuery.PageInfo? = null
      var _error: ReactionsByContentKeyQuery.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() without nullable() rejects a JSON null for the whole list, and each element
          // goes through Edge.obj() with no nullable(), so null elements are not accepted either.
          // An empty array gives an empty list.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // Example: with no "error" key, selectName never returns 2, so _error stays null and the
          // object is still built.
          2 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReactionsByContentKeyQuery.ReactionsByContentKey(
        edges = _edges!!,
        pageInfo = _pageInfo!!,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery.ReactionsByContentKey) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * Each edge pairs a cursor with a required node, and both keys must be present or the !! checks
   * below throw.
   */
  object Edge : Adapter<ReactionsByContentKeyQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery.Edge {
      var _cursor: String? = null
      var _node: ReactionsByContentKeyQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Cursor custom scalar is decoded by whatever adapter customScalarAdapters returns
          // for Cursor.type, looked up on every call and typed here as a String.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          1 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReactionsByContentKeyQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ReactionsByContentKeyQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("viewer", "reaction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery.Node {
      var _viewer: ReactionsByContentKeyQuery.Viewer? = null
      var _reaction: ReactionsByContentKeyQuery.Reaction? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _viewer = Viewer.obj().fromJson(reader, customScalarAdapters)
          // Reaction is the only child read through obj(true). Buffering its whole object is what
          // lets Reaction.fromJson call reader.rewind() and read the object a second time for the
          // fragment; dropping the flag would break that rewind.
          1 -> _reaction = Reaction.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReactionsByContentKeyQuery.Node(
        viewer = _viewer!!,
        reaction = _reaction!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery.Node) {
      writer.name("viewer")
      Viewer.obj().toJson(writer, customScalarAdapters, value.viewer)
      writer.name("reaction")
      Reaction.obj(true).toJson(writer, customScalarAdapters, value.reaction)
    }
  }

  object Viewer : Adapter<ReactionsByContentKeyQuery.Viewer> {
    private val RESPONSE_NAMES: List<String> = listOf("profileImageURL", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery.Viewer {
      var _profileImageURL: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // profileImageURL may be absent or JSON null and then stays null, while displayName is
          // read with the non-null StringAdapter and enforced by displayName!!.
          0 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReactionsByContentKeyQuery.Viewer(
        profileImageURL = _profileImageURL,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery.Viewer) {
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Only __typename and type are taken in the loop below; the fragment's own fields are read in a
   * second pass after the rewind.
   */
  object Reaction : Adapter<ReactionsByContentKeyQuery.Reaction> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery.Reaction {
      var __typename: String? = null
      var _type: ReactionType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = ReactionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the buffered Reaction object, so the fragment adapter
      // sees __typename, type and its own fields wherever the first loop stopped. This relies on
      // the obj(true) buffering set up in Node.
      reader.rewind()
      val _reactionAssetMetadataFragment = ReactionAssetMetadataFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.fromJson(reader, customScalarAdapters)

      // Both __typename and type are required: type has no nullable() wrapper and is enforced by
      // type!!, just like __typename.
      return ReactionsByContentKeyQuery.Reaction(
        __typename = __typename!!,
        type = _type!!,
        reactionAssetMetadataFragment = _reactionAssetMetadataFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery.Reaction) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("type")
      ReactionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      // The fragment's fields are written straight into the current Reaction object after type,
      // with no key of their own, matching how the rewind read them from that same object.
      ReactionAssetMetadataFragmentImpl_ResponseAdapter.ReactionAssetMetadataFragment.toJson(writer, customScalarAdapters, value.reactionAssetMetadataFragment)
    }
  }

  /**
   * hasNextPage is required and read as a JSON boolean, while endCursor may be null. For example,
   * {"hasNextPage":false,"endCursor":null} parses to hasNextPage false and endCursor null.
   */
  object PageInfo : Adapter<ReactionsByContentKeyQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the cursor in Edge, endCursor wraps the Cursor scalar adapter in nullable(), so
          // the same custom scalar is optional here.
          1 -> _endCursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReactionsByContentKeyQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        endCursor = _endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /**
   * The error object carries one required code. An error present without "code" makes code!!
   * throw, while a null error is handled one level up by nullable().
   */
  object Error : Adapter<ReactionsByContentKeyQuery.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery.Error {
      var _code: ReactionByContentKeyErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = ReactionByContentKeyErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ReactionsByContentKeyQuery.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery.Error) {
      writer.name("code")
      ReactionByContentKeyErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

