/*
 * Parses the video comments query response down a chain of adapters, from Data to Video to
 * Comments to Edge to Node, and writes the same tree back. Each level reads its named fields in
 * any order and leaves absent nullable ones null. Edge buffers each node with obj(true) so that
 * Node can read __typename, rewind, and let the comment fragment adapter read the same object
 * again. On writing, the fragment's fields go into the node object right after __typename.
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
import tv.twitch.gql.VideoCommentsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object VideoCommentsQuery_ResponseAdapter {
  object Data : Adapter<VideoCommentsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoCommentsQuery.Data {
      var _video: VideoCommentsQuery.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VideoCommentsQuery.Data(
        video = _video
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoCommentsQuery.Data) {
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  object Video : Adapter<VideoCommentsQuery.Video> {
    private val RESPONSE_NAMES: List<String> = listOf("comments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoCommentsQuery.Video {
      var _comments: VideoCommentsQuery.Comments? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _comments = Comments.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VideoCommentsQuery.Video(
        comments = _comments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoCommentsQuery.Video) {
      writer.name("comments")
      Comments.obj().nullable().toJson(writer, customScalarAdapters, value.comments)
    }
  }

  object Comments : Adapter<VideoCommentsQuery.Comments> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoCommentsQuery.Comments {
      // Starts as null, so a response without edges still yields a Comments object.
      var _edges: List<VideoCommentsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each entry may be null. A body of [null, {...}] yields a two-item
          // list whose first item is null, while a JSON null for edges makes the whole property
          // null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VideoCommentsQuery.Comments(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoCommentsQuery.Comments) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<VideoCommentsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoCommentsQuery.Edge {
      var _cursor: String? = null
      var _node: VideoCommentsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Cursor is a custom scalar, so its adapter is looked up in the customScalarAdapters
          // registry by the schema type rather than being fixed here. The value is exposed as a
          // String.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) reads the whole node into memory first. Node needs this because it rewinds
          // the reader to parse the object a second time.
          1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VideoCommentsQuery.Edge(
        cursor = _cursor,
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoCommentsQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<VideoCommentsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoCommentsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The field loop has already consumed the node's fields. rewind moves back to the start of
      // the buffered object so that the fragment adapter reads it from the beginning.
      reader.rewind()
      val _videoCommentChommentModelFragment = VideoCommentChommentModelFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.fromJson(reader, customScalarAdapters)

      // __typename is mandatory: a node without it makes the !! throw even if the fragment parsed
      // successfully.
      return VideoCommentsQuery.Node(
        __typename = __typename!!,
        videoCommentChommentModelFragment = _videoCommentChommentModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoCommentsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its own fields straight into the node object, with no key of
      // its own. They sit beside __typename, mirroring how fromJson read them from the same
      // object.
      VideoCommentChommentModelFragmentImpl_ResponseAdapter.VideoCommentChommentModelFragment.toJson(writer, customScalarAdapters, value.videoCommentChommentModelFragment)
    }
  }
}

