/*
 * Converts the GraphQL response JSON for UpdateSocialLinkMutation into its nested Kotlin models
 * and back, with one adapter object per level. Data reads the top-level "updateSocialMedia" object
 * through UpdateSocialMedia. UpdateSocialMedia reads "channel" through Channel and "error" through
 * the generated error adapter. Channel reads its own "__typename", then rewinds the reader and
 * passes the same JSON object to the SocialMediasFragment adapter, so channel objects must arrive
 * buffered. Writing mirrors reading, emitting each field name and then its value in a fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateSocialLinkMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.UpdateSocialMediaError
import tv.twitch.gql.type.adapter.UpdateSocialMediaError_ResponseAdapter

object UpdateSocialLinkMutation_ResponseAdapter {

  object Data: Adapter<UpdateSocialLinkMutation.Data> {
    /**
     * The list position is the contract with the when below: selectName returns 0 for
     * "updateSocialMedia", and the loop stops at the first result that is not a listed index.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateSocialMedia")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSocialLinkMutation.Data {
      var _updateSocialMedia: UpdateSocialLinkMutation.UpdateSocialMedia? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps UpdateSocialMedia.fromJson in the nested object's begin and end, and
          // nullable() turns a JSON null into null without calling it; if the key never appears,
          // the variable keeps its initial null.
          0 -> _updateSocialMedia = UpdateSocialMedia.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateSocialLinkMutation.Data(
        updateSocialMedia = _updateSocialMedia
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSocialLinkMutation.Data) {
      writer.name("updateSocialMedia")
      UpdateSocialMedia.obj().nullable().toJson(writer, customScalarAdapters, value.updateSocialMedia)
    }
  }

  object UpdateSocialMedia: Adapter<UpdateSocialLinkMutation.UpdateSocialMedia> {
    private val RESPONSE_NAMES: List<String> = listOf("channel", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSocialLinkMutation.UpdateSocialMedia {
      var _channel: UpdateSocialLinkMutation.Channel? = null
      var _error: UpdateSocialMediaError? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole channel object before Channel.fromJson runs, so Channel
          // can rewind and read it a second time for the fragment.
          0 -> _channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // For example, selectName returns 1 when the next key is "error", so the error enum is
          // parsed here and may be null.
          1 -> _error = UpdateSocialMediaError_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateSocialLinkMutation.UpdateSocialMedia(
        channel = _channel,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSocialLinkMutation.UpdateSocialMedia) {
      writer.name("channel")
      Channel.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("error")
      UpdateSocialMediaError_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * Holds the typed "__typename" and the fields of SocialMediasFragment, and both are read from
   * one JSON object.
   */
  object Channel: Adapter<UpdateSocialLinkMutation.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSocialLinkMutation.Channel {
      var __typename: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // After the rewind, the fragment adapter starts again from the first key and picks out the
      // fields it needs, and its result is stored whole as one value.
      val socialMediasFragment = SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws NullPointerException when the object had no "__typename" key, so that
      // channel fails the whole parse.
      return UpdateSocialLinkMutation.Channel(
        __typename = __typename!!,
        socialMediasFragment = socialMediasFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSocialLinkMutation.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object that obj() opened around this call,
      // directly after "__typename".
      SocialMediasFragmentImpl_ResponseAdapter.SocialMediasFragment.toJson(writer, customScalarAdapters, value.socialMediasFragment)
    }
  }
}
