/*
 * Reads and writes the DeleteVideoCommentMutation response in three levels: Data holds an optional
 * deleteVideoComment, which must contain a comment, which must contain an id. Each fromJson loops
 * over field names into nullable locals and applies !! to the required ones after the loop, so a
 * present but incomplete object fails the whole parse.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteVideoCommentMutation

object DeleteVideoCommentMutation_ResponseAdapter {
  object Data : Adapter<DeleteVideoCommentMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteVideoComment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideoCommentMutation.Data {
      var _deleteVideoComment: DeleteVideoCommentMutation.DeleteVideoComment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null or missing deleteVideoComment and leaves the field
          // null.
          0 -> _deleteVideoComment = DeleteVideoComment.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeleteVideoCommentMutation.Data(
        deleteVideoComment = _deleteVideoComment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideoCommentMutation.Data) {
      writer.name("deleteVideoComment")
      DeleteVideoComment.obj().nullable().toJson(writer, customScalarAdapters, value.deleteVideoComment)
    }
  }

  object DeleteVideoComment : Adapter<DeleteVideoCommentMutation.DeleteVideoComment> {
    private val RESPONSE_NAMES: List<String> = listOf("comment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideoCommentMutation.DeleteVideoComment {
      var _comment: DeleteVideoCommentMutation.Comment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here, so a null comment is not accepted as null the way
          // deleteVideoComment is.
          0 -> _comment = Comment.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the JSON has no comment field, _comment is still null and !! throws
      // NullPointerException.
      return DeleteVideoCommentMutation.DeleteVideoComment(
        comment = _comment!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideoCommentMutation.DeleteVideoComment) {
      writer.name("comment")
      // Written without nullable(), which matches the non-null comment field.
      Comment.obj().toJson(writer, customScalarAdapters, value.comment)
    }
  }

  object Comment : Adapter<DeleteVideoCommentMutation.Comment> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideoCommentMutation.Comment {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The id is required; a comment object without it fails here.
      return DeleteVideoCommentMutation.Comment(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideoCommentMutation.Comment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

