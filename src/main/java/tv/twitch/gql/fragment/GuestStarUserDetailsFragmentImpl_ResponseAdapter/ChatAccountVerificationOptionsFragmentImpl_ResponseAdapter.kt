/*
 * Converts the chat account verification options fragment, and its two partial-config sub-objects,
 * between JSON and model classes. The fragment adapter reads seven fields, and every one is
 * required: two ChatVerificationMode enum values through their own adapter, two config objects and
 * three exemption flags. Each config adapter first reads __typename, then rewinds and passes the
 * same object to the partial verification config fragment adapter. That is why the fragment
 * adapter reads both configs through obj(true). PartialEmailVerificationConfig and
 * PartialPhoneVerificationConfig run the same steps and differ only in the model class they build.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.ChatVerificationMode
import tv.twitch.gql.type.adapter.ChatVerificationMode_ResponseAdapter

object ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter {
  object ChatAccountVerificationOptionsFragment :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment> {
    /**
     * The index in this list is the branch number in fromJson's when: 0 and 1 are the modes, 2 and
     * 3 the configs, and 4 to 6 the exemption flags.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "emailVerificationMode",
      "phoneVerificationMode",
      "partialEmailVerificationConfig",
      "partialPhoneVerificationConfig",
      "isModeratorExempt",
      "isSubscriberExempt",
      "isVIPExempt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment {
      var _emailVerificationMode: ChatVerificationMode? = null
      var _phoneVerificationMode: ChatVerificationMode? = null
      var _partialEmailVerificationConfig: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig? = null
      var _partialPhoneVerificationConfig: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig? = null
      var _isModeratorExempt: Boolean? = null
      var _isSubscriberExempt: Boolean? = null
      var _isVIPExempt: Boolean? = null
      // Keys can arrive in any order. Each match overwrites its local, so a key repeated in the
      // input keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _emailVerificationMode =
              ChatVerificationMode_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _phoneVerificationMode =
              ChatVerificationMode_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the config object so that PartialEmailVerificationConfig.fromJson
          // can rewind it and read it twice.
          2 -> _partialEmailVerificationConfig =
              PartialEmailVerificationConfig.obj(true).fromJson(reader,
              customScalarAdapters)
          // The phone config is read the same buffered way, for the same rewind in
          // PartialPhoneVerificationConfig.fromJson.
          3 -> _partialPhoneVerificationConfig =
              PartialPhoneVerificationConfig.obj(true).fromJson(reader,
              customScalarAdapters)
          4 -> _isModeratorExempt = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isSubscriberExempt = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isVIPExempt = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // None of the seven fields is nullable. A missing key leaves its local null and the matching
      // !! throws NullPointerException, so an object lacking isVIPExempt fails even when the other
      // six are present.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment(
        emailVerificationMode = _emailVerificationMode!!,
        phoneVerificationMode = _phoneVerificationMode!!,
        partialEmailVerificationConfig = _partialEmailVerificationConfig!!,
        partialPhoneVerificationConfig = _partialPhoneVerificationConfig!!,
        isModeratorExempt = _isModeratorExempt!!,
        isSubscriberExempt = _isSubscriberExempt!!,
        isVIPExempt = _isVIPExempt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, and the configs go through the same
      // buffered obj(true) adapters used when reading.
      writer.name("emailVerificationMode")
      ChatVerificationMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.emailVerificationMode)
      writer.name("phoneVerificationMode")
      ChatVerificationMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.phoneVerificationMode)
      writer.name("partialEmailVerificationConfig")
      PartialEmailVerificationConfig.obj(true).toJson(writer, customScalarAdapters, value.partialEmailVerificationConfig)
      writer.name("partialPhoneVerificationConfig")
      PartialPhoneVerificationConfig.obj(true).toJson(writer, customScalarAdapters, value.partialPhoneVerificationConfig)
      writer.name("isModeratorExempt")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isModeratorExempt)
      writer.name("isSubscriberExempt")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriberExempt)
      writer.name("isVIPExempt")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVIPExempt)
    }
  }

  /**
   * Reads one partial email verification config object. The object must arrive rewindable, because
   * fromJson reads it twice: once for __typename and once for the fragment.
   */
  object PartialEmailVerificationConfig :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of this object so the fragment adapter sees every field, since the
      // loop above has already consumed the object while looking for __typename.
      reader.rewind()
      val partialVerificationConfigFragment =
          PartialVerificationConfigFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment.fromJson(reader,
          customScalarAdapters)
      // __typename must be present or the !! throws NullPointerException; the fragment value is
      // passed through unchanged.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig(
        __typename = __typename!!,
        partialVerificationConfigFragment = partialVerificationConfigFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the current object directly after __typename, giving one
      // flat object that this adapter's fromJson can read back.
      PartialVerificationConfigFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment.toJson(writer,
          customScalarAdapters, value.partialVerificationConfigFragment)
    }
  }

  /**
   * Runs the same steps as PartialEmailVerificationConfig, including the rewind before the
   * fragment read, but builds the phone config model.
   */
  object PartialPhoneVerificationConfig :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in the email config, the rewind lets the fragment adapter read this object from its
      // first key.
      reader.rewind()
      val partialVerificationConfigFragment =
          PartialVerificationConfigFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig(
        __typename = __typename!!,
        partialVerificationConfigFragment = partialVerificationConfigFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartialVerificationConfigFragmentImpl_ResponseAdapter.PartialVerificationConfigFragment.toJson(writer,
          customScalarAdapters, value.partialVerificationConfigFragment)
    }
  }
}
