/*
 * Converts the createClip mutation response between JSON and CreateClipMutation models, using
 * nested Data, CreateClip, Clip and Error adapters that mirror the response tree. Each fromJson
 * gathers its listed keys in a selectName loop and then builds the model. Each toJson writes every
 * key in a fixed order, nulls included. Clip reads __typename, rewinds, and hands the same object
 * to the clip fragment adapter, which is why CreateClip reads "clip" through a buffered obj(true).
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateClipMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.CreateClipErrorCode
import tv.twitch.gql.type.adapter.CreateClipErrorCode_ResponseAdapter

object CreateClipMutation_ResponseAdapter {
  object Data : Adapter<CreateClipMutation.Data> {
    /**
     * selectName returns an index into this list, so the when branches must follow its order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("createClip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateClipMutation.Data {
      var _createClip: CreateClipMutation.CreateClip? = null
      // selectName returns the index of the next listed key and passes over other keys. It returns
      // -1 once the object has no names left, and the else branch then ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createClip = CreateClip.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing or null "createClip" leaves the field null rather than failing.
      return CreateClipMutation.Data(
        createClip = _createClip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateClipMutation.Data) {
      writer.name("createClip")
      CreateClip.obj().nullable().toJson(writer, customScalarAdapters, value.createClip)
    }
  }

  object CreateClip : Adapter<CreateClipMutation.CreateClip> {
    private val RESPONSE_NAMES: List<String> = listOf("clip", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateClipMutation.CreateClip {
      var _clip: CreateClipMutation.Clip? = null
      var _error: CreateClipMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering reads the whole clip object into memory first, so Clip.fromJson can rewind
          // to its start and parse it a second time for the fragment.
          0 -> _clip = Clip.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Error never rewinds, so an unbuffered obj() is enough here.
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateClipMutation.CreateClip(
        clip = _clip,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateClipMutation.CreateClip) {
      writer.name("clip")
      Clip.obj(true).nullable().toJson(writer, customScalarAdapters, value.clip)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Clip : Adapter<CreateClipMutation.Clip> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateClipMutation.Clip {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the first key of this clip object, so the fragment adapter sees every
      // field, __typename included.
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the response lacks __typename, even after
      // the fragment parse has succeeded.
      return CreateClipMutation.Clip(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateClipMutation.Clip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }

  object Error : Adapter<CreateClipMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateClipMutation.Error {
      var _code: CreateClipErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the raid and QnA error adapters, this code is read through nullable(), so a
          // missing or null "code" gives an Error with a null code instead of throwing.
          0 -> _code = CreateClipErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateClipMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateClipMutation.Error) {
      writer.name("code")
      CreateClipErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

