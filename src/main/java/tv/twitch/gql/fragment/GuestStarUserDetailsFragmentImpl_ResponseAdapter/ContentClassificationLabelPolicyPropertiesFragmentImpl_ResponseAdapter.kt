/*
 * Converts the policy-properties fragment between JSON and its data classes, with one adapter
 * object per class. The outer ContentClassificationLabelPolicyPropertiesFragment adapter reads or
 * writes its two fields and passes each nested object to the SignPostProperties or
 * ContentGateProperties adapter through obj(), which wraps them in object braces. The enum fields
 * go to the generated type adapters and the label lists go to StringAdapter. No adapter holds
 * mutable state: each fromJson keeps its partial values in locals until the object is fully read.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.ContentClassificationLabelContentGateType
import tv.twitch.gql.type.ContentClassificationLabelSignPostType
import tv.twitch.gql.type.adapter.ContentClassificationLabelContentGateType_ResponseAdapter
import tv.twitch.gql.type.adapter.ContentClassificationLabelSignPostType_ResponseAdapter

/**
 * Adapter for serializing/deserializing [tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment] to/from JSON.
 */
public object ContentClassificationLabelPolicyPropertiesFragmentImpl_ResponseAdapter {
  /**
   * Adapter for serializing/deserializing [tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.SignPostProperties] to/from JSON.
   */
  public object SignPostProperties : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.SignPostProperties> {
    /**
     * Order matters here: selectName returns a position in this list, and fromJson maps position 0
     * to signPost and 1 to contentClassificationLabels, so reordering entries without changing the
     * when branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "signPost",
      "contentClassificationLabels"
    )

    /**
     * Reads the fields of an object the caller has already opened, since no beginObject is called
     * here. Keys may come in any order, so labels first and then signPost still fills both fields,
     * and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.SignPostProperties {
      var signPost: ContentClassificationLabelSignPostType? = null
      var contentClassificationLabels: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> signPost = ContentClassificationLabelSignPostType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Stays null both when the key is absent and when the response sends JSON null; a
          // present array becomes a List of strings.
          1 -> contentClassificationLabels = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without signPost leaves it null, and the !! then throws NullPointerException
      // instead of building a partial object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.SignPostProperties(
        signPost = signPost!!,
        contentClassificationLabels = contentClassificationLabels
      )
    }

    /**
     * Writes both keys in fixed order with no braces of its own, and emits
     * contentClassificationLabels even when the list is null, as a JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.SignPostProperties,
    ) {
      writer.name("signPost")
      ContentClassificationLabelSignPostType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.signPost)
      writer.name("contentClassificationLabels")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.contentClassificationLabels)
    }
  }

  /**
   * Adapter for serializing/deserializing [tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.ContentGateProperties] to/from JSON.
   */
  public object ContentGateProperties : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.ContentGateProperties> {
    /**
     * Same index contract as in SignPostProperties: 0 is contentGate and 1 is
     * contentClassificationLabels.
     */
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "contentGate",
      "contentClassificationLabels"
    )

    /**
     * Mirrors SignPostProperties.fromJson, using the content-gate enum adapter in place of the
     * sign-post one; contentGate is required and the label list is optional.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.ContentGateProperties {
      var contentGate: ContentClassificationLabelContentGateType? = null
      var contentClassificationLabels: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> contentGate = ContentClassificationLabelContentGateType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> contentClassificationLabels = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing contentGate makes the !! throw NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.ContentGateProperties(
        contentGate = contentGate!!,
        contentClassificationLabels = contentClassificationLabels
      )
    }

    /**
     * Writes contentGate and then contentClassificationLabels, the latter as JSON null when the
     * list is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.ContentGateProperties,
    ) {
      writer.name("contentGate")
      ContentClassificationLabelContentGateType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.contentGate)
      writer.name("contentClassificationLabels")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.contentClassificationLabels)
    }
  }

  /**
   * Adapter for serializing/deserializing [tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment] to/from JSON.
   */
  public object ContentClassificationLabelPolicyPropertiesFragment :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment> {
    /**
     * Indices 0 and 1 select the sign-post and content-gate sub-objects.
     */
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "signPostProperties",
      "contentGateProperties"
    )

    /**
     * Entry point for the whole fragment; like the nested adapters, it expects the reader to be
     * inside the fragment's object already.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment {
      var signPostProperties: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.SignPostProperties?
          = null
      var contentGateProperties: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment.ContentGateProperties?
          = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around SignPostProperties.fromJson,
          // which itself only reads fields.
          0 -> signPostProperties = SignPostProperties.obj().fromJson(reader, customScalarAdapters)
          1 -> contentGateProperties = ContentGateProperties.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both sub-objects are required: if either key was absent, its !! throws
      // NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment(
        signPostProperties = signPostProperties!!,
        contentGateProperties = contentGateProperties!!
      )
    }

    /**
     * Passes each sub-object to its adapter through obj(), so the nested values are written as
     * JSON objects while this method writes only the two keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment,
    ) {
      writer.name("signPostProperties")
      SignPostProperties.obj().toJson(writer, customScalarAdapters, value.signPostProperties)
      writer.name("contentGateProperties")
      ContentGateProperties.obj().toJson(writer, customScalarAdapters,
          value.contentGateProperties)
    }
  }
}
