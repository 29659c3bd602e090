/*
 * Converts the deleteSocialMedia mutation response between JSON and DeleteSocialLinkMutation
 * models, nesting Data, DeleteSocialMedia and Channel. Channel reads its own __typename and then
 * lets SocialMediasFragmentImpl_ResponseAdapter parse the fragment fields from the same JSON
 * object, so that object must be readable twice. For that reason Channel is wrapped with
 * obj(true), which buffers the object so the reader can rewind. The outer levels stream with
 * obj(false). On output, the fragment fields are written into the same object right after
 * __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteSocialLinkMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragmentImpl_ResponseAdapter
object DeleteSocialLinkMutation_ResponseAdapter {

  object Data : Adapter<DeleteSocialLinkMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSocialLinkMutation.Data {
      var _deleteSocialMedia: DeleteSocialLinkMutation.DeleteSocialMedia? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the nested object without buffering it, and nullable() returns null
          // for a JSON null, so a null deleteSocialMedia never reaches DeleteSocialMedia.fromJson.
          0 -> _deleteSocialMedia = DeleteSocialMedia.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteSocialLinkMutation.Data(_deleteSocialMedia)
    }

    val RESPONSE_NAMES: List<String>  = listOf(
    "deleteSocialMedia"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeleteSocialLinkMutation.Data) {
      writer.name("deleteSocialMedia")
      DeleteSocialMedia.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.deleteSocialMedia)
      
    }
  }

  object DeleteSocialMedia : Adapter<DeleteSocialLinkMutation.DeleteSocialMedia> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSocialLinkMutation.DeleteSocialMedia {
      var _channel: DeleteSocialLinkMutation.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is needed at this level because Channel.fromJson rewinds the reader, and
          // obj(true) supplies a reader that holds the whole object.
          0 -> _channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteSocialLinkMutation.DeleteSocialMedia(_channel)
    }

    val RESPONSE_NAMES: List<String>  = listOf(
    "channel"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeleteSocialLinkMutation.DeleteSocialMedia) {
      writer.name("channel")
      Channel.obj(true).nullable()
      .toJson(writer, customScalarAdapters, value.channel)
      
    }
  }

  object Channel : Adapter<DeleteSocialLinkMutation.Channel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteSocialLinkMutation.Channel {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is picked out in this pass. The fragment's own fields are read again
          // after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      val socialMediasFragment: SocialMediasFragment = SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.fromJson(reader, customScalarAdapters)
      // The !! throws a NullPointerException when the object lacks __typename, so that field is
      // required even though the reading loop tolerates its absence.
      return DeleteSocialLinkMutation.Channel(__typename!!, socialMediasFragment)
    }

    val RESPONSE_NAMES: List<String>  = listOf(
    "__typename"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DeleteSocialLinkMutation.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened for the fragment. Its fields sit beside __typename in the Channel
      // object, which matches how fromJson reads both from that one object.
      SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.toJson(writer, customScalarAdapters, value.socialMediasFragment)
    }
  }
}
