/*
 * Defines one GraphQL mutation that, in a single request, updates broadcast settings, the live-up
 * notification, content tags, freeform tags and content policy properties, plus typed classes for
 * the reply. The five constructor inputs are written out as request variables through
 * serializeVariables, next to the operation text from OPERATION_DOCUMENT. The response adapter
 * returned by adapter() reads the reply into Data, which holds one nullable object per root field,
 * some with further nested classes. Every class compares by value over all its properties, and all
 * properties are read-only vals, so instances hold no changing state.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UpdateBroadcastSettingsMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateBroadcastSettingsMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment
import tv.twitch.gql.selections.UpdateBroadcastSettingsMutationSelections
import tv.twitch.gql.type.SetContentPolicyPropertiesErrorCode
import tv.twitch.gql.type.SetContentPolicyPropertiesInput
import tv.twitch.gql.type.SetContentTagsInput
import tv.twitch.gql.type.SetFreeformTagsErrorCode
import tv.twitch.gql.type.SetFreeformTagsInput
import tv.twitch.gql.type.UpdateBroadcastSettingsInput
import tv.twitch.gql.type.UpdateLiveUpNotificationInput

/**
 * Each constructor property matches by name a non-null variable (marked with !) declared in
 * OPERATION_DOCUMENT, so none of the five can be left out of a request.
 */
class UpdateBroadcastSettingsMutation(
  val broadcastInput: UpdateBroadcastSettingsInput,
  val updateLiveUpNotificationInput: UpdateLiveUpNotificationInput,
  val tagsInput: SetContentTagsInput,
  val freeformTagsInput: SetFreeformTagsInput,
  val contentPolicyInput: SetContentPolicyPropertiesInput,
) : Mutation<UpdateBroadcastSettingsMutation.Data> {
  /**
   * obj() wraps the generated Data adapter as an object adapter, which is what turns the reply's
   * data object into a Data instance.
   */
  override fun adapter(): Adapter<Data> = UpdateBroadcastSettingsMutation_ResponseAdapter.Data.obj()

  /**
   * Hands back the full operation text, which includes the three fragment definitions the
   * operation spreads, so the server needs nothing else to resolve them.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A fixed string that does not depend on the inputs, so every instance of this mutation reports
   * the same value.
   */
  override fun id(): String = "44a6a301b758724cd806c3d8b02a3a3dd6827d99d73ac58a8028b6e322c36316"

  /**
   * Matches the operation name written right after "mutation" in OPERATION_DOCUMENT.
   */
  override fun name(): String = "UpdateBroadcastSettingsMutation"

  /**
   * The type is written as a fully qualified, backticked name because the bare name Mutation here
   * means the imported Apollo interface, not the schema's root Mutation type. The selection tree
   * comes from the generated selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      `tv`.`twitch`.`gql`.`type`.`Mutation`.`type`)
      .selections(UpdateBroadcastSettingsMutationSelections.__root).build()

  /**
   * Passes this whole object to the variables adapter, which writes the five inputs as the
   * variables JSON. The custom scalar adapters are passed along for any custom scalar inside those
   * inputs.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateBroadcastSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * Identity returns true at once. Otherwise the five inputs are compared in declaration order,
   * returning false at the first one that differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UpdateBroadcastSettingsMutation) {
      return false
    }
    if (broadcastInput != other.broadcastInput) {
      return false
    }
    if (updateLiveUpNotificationInput != other.updateLiveUpNotificationInput) {
      return false
    }
    if (tagsInput != other.tagsInput) {
      return false
    }
    if (freeformTagsInput != other.freeformTagsInput) {
      return false
    }
    if (contentPolicyInput != other.contentPolicyInput) {
      return false
    }
    return true
  }

  /**
   * Folds the five input hashes with multiplier 31. For hashes a, b, c, d, e the result is
   * (((a*31+b)*31+c)*31+d)*31+e, wrapping on Int overflow. It uses the same fields as equals, so
   * equal mutations hash alike.
   */
  override fun hashCode(): Int {
    var result = broadcastInput.hashCode()
    result = 31 * result + updateLiveUpNotificationInput.hashCode()
    result = 31 * result + tagsInput.hashCode()
    result = 31 * result + freeformTagsInput.hashCode()
    result = 31 * result + contentPolicyInput.hashCode()
    return result
  }

  /**
   * Prints every input value, so logging an instance shows all data sent with the request.
   */
  override fun toString(): String = "UpdateBroadcastSettingsMutation(broadcastInput=$broadcastInput, updateLiveUpNotificationInput=$updateLiveUpNotificationInput, tagsInput=$tagsInput, freeformTagsInput=$freeformTagsInput, contentPolicyInput=$contentPolicyInput)"

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the text, since a bare $ would start a Kotlin string
     * template. LiveUpNotificationFragment is defined because UpdateLiveUpNotificationFragment
     * spreads it. setContentTags asks only for __typename, and setContentPolicyProperties asks for
     * __typename plus a scalar error.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateBroadcastSettingsMutation(${'$'}broadcastInput: UpdateBroadcastSettingsInput!, ${'$'}updateLiveUpNotificationInput: UpdateLiveUpNotificationInput!, ${'$'}tagsInput: SetContentTagsInput!, ${'$'}freeformTagsInput: SetFreeformTagsInput!, ${'$'}contentPolicyInput: SetContentPolicyPropertiesInput!) { updateBroadcastSettings(input: ${'$'}broadcastInput) { __typename ...UpdateBroadcastSettingsFragment } updateLiveUpNotification(input: ${'$'}updateLiveUpNotificationInput) { __typename ...UpdateLiveUpNotificationFragment } setContentTags(input: ${'$'}tagsInput) { __typename } setFreeformTags(input: ${'$'}freeformTagsInput) { content { __typename ... on User { freeformTags { name } } } error { code failedFreeformTagNames } } setContentPolicyProperties(input: ${'$'}contentPolicyInput) { __typename error } }  fragment UpdateBroadcastSettingsFragment on UpdateBroadcastSettingsPayload { broadcastSettings { title game { name } } error }  fragment LiveUpNotificationFragment on LiveUpNotificationInfo { isDefault liveUpNotification }  fragment UpdateLiveUpNotificationFragment on UpdateLiveUpNotificationPayload { broadcastSettings { liveUpNotificationInfo { __typename ...LiveUpNotificationFragment } } error { code } }"
  }

  /**
   * Each root field's result is nullable on its own, so callers must check each operation's result
   * separately; a null in one says nothing about the others.
   */
  class Data(
    val updateBroadcastSettings: UpdateBroadcastSettings?,
    val updateLiveUpNotification: UpdateLiveUpNotification?,
    val setContentTags: SetContentTags?,
    val setFreeformTags: SetFreeformTags?,
    val setContentPolicyProperties: SetContentPolicyProperties?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (updateBroadcastSettings != other.updateBroadcastSettings) {
        return false
      }
      if (updateLiveUpNotification != other.updateLiveUpNotification) {
        return false
      }
      if (setContentTags != other.setContentTags) {
        return false
      }
      if (setFreeformTags != other.setFreeformTags) {
        return false
      }
      if (setContentPolicyProperties != other.setContentPolicyProperties) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      // A null field adds 0 before the next multiply by 31. If every field is null, the hash is 0.
      var result = updateBroadcastSettings?.hashCode() ?: 0
      result = 31 * result + (updateLiveUpNotification?.hashCode() ?: 0)
      result = 31 * result + (setContentTags?.hashCode() ?: 0)
      result = 31 * result + (setFreeformTags?.hashCode() ?: 0)
      result = 31 * result + (setContentPolicyProperties?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Data(updateBroadcastSettings=$updateBroadcastSettings, updateLiveUpNotification=$updateLiveUpNotification, setContentTags=$setContentTags, setFreeformTags=$setFreeformTags, setContentPolicyProperties=$setContentPolicyProperties)"
  }

  /**
   * __typename together with the fields gathered through UpdateBroadcastSettingsFragment, that is,
   * the saved title, the game name and an error field.
   */
  class UpdateBroadcastSettings(
    val __typename: String,
    val updateBroadcastSettingsFragment: UpdateBroadcastSettingsFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UpdateBroadcastSettings) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (updateBroadcastSettingsFragment != other.updateBroadcastSettingsFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + updateBroadcastSettingsFragment.hashCode()
      return result
    }

    override fun toString(): String = "UpdateBroadcastSettings(__typename=$__typename, updateBroadcastSettingsFragment=$updateBroadcastSettingsFragment)"
  }

  /**
   * __typename plus the fragment data, which carries the live-up notification info and an error
   * code.
   */
  class UpdateLiveUpNotification(
    val __typename: String,
    val updateLiveUpNotificationFragment: UpdateLiveUpNotificationFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is UpdateLiveUpNotification) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (updateLiveUpNotificationFragment != other.updateLiveUpNotificationFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + updateLiveUpNotificationFragment.hashCode()
      return result
    }

    override fun toString(): String = "UpdateLiveUpNotification(__typename=$__typename, updateLiveUpNotificationFragment=$updateLiveUpNotificationFragment)"
  }

  /**
   * Only __typename is selected for this field, so the result shows that an object came back but
   * holds no tag data or error.
   */
  class SetContentTags(
    val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SetContentTags) {
        return false
      }
      return __typename == other.__typename
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String = "SetContentTags(__typename=$__typename)"
  }

  /**
   * content and error are each nullable and filled independently from the reply, so code reading
   * this must handle either, both or neither being present.
   */
  class SetFreeformTags(
    val content: Content?,
    val error: Error?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SetFreeformTags) {
        return false
      }
      if (content != other.content) {
        return false
      }
      if (error != other.error) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = content?.hashCode() ?: 0
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "SetFreeformTags(content=$content, error=$error)"
  }

  /**
   * onUser holds the freeformTags selected under "... on User". For any other concrete type named
   * by __typename it is null.
   */
  class Content(
    val __typename: String,
    val onUser: OnUser?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Content) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (onUser != other.onUser) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onUser?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Content(__typename=$__typename, onUser=$onUser)"
  }

  /**
   * The list is nullable and keeps the order in which the tags appear in the reply. Equality
   * compares the lists element by element, in order.
   */
  class OnUser(
    val freeformTags: List<FreeformTag>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnUser) {
        return false
      }
      if (freeformTags != other.freeformTags) {
        return false
      }
      return true
    }

    /**
     * A null list hashes to 0, the same as the null branch used in the other classes.
     */
    override fun hashCode(): Int = freeformTags?.hashCode() ?: 0

    override fun toString(): String = "OnUser(freeformTags=$freeformTags)"
  }

  /**
   * Only the tag name is selected, so two tags with the same name are equal.
   */
  class FreeformTag(
    val name: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is FreeformTag) {
        return false
      }
      if (name != other.name) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "FreeformTag(name=$name)"
  }

  /**
   * code is non-null whenever an error object exists. failedFreeformTagNames may be null even when
   * code is set.
   */
  class Error(
    val code: SetFreeformTagsErrorCode,
    val failedFreeformTagNames: List<String>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Error) {
        return false
      }
      if (code != other.code) {
        return false
      }
      if (failedFreeformTagNames != other.failedFreeformTagNames) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = code.hashCode()
      // A null failedFreeformTagNames adds 0, so the result then equals code's hash times 31.
      result = 31 * result + (failedFreeformTagNames?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Error(code=$code, failedFreeformTagNames=$failedFreeformTagNames)"
  }

  /**
   * error is selected as a plain field and read straight into the error-code enum, not as a nested
   * object. A null error leaves only __typename.
   */
  class SetContentPolicyProperties(
    val __typename: String,
    val error: SetContentPolicyPropertiesErrorCode?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SetContentPolicyProperties) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (error != other.error) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "SetContentPolicyProperties(__typename=$__typename, error=$error)"
  }
}
