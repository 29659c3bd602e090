/*
 * Describes a GraphQL mutation that sends an UpdateUserSubscriptionSettingsInput as $input to
 * updateUserSubscriptionSettings and reads back the resulting giftsToFollowedChannelsOnly and
 * isGiftCountHidden values. serializeVariables writes input for the request, and adapter() decodes
 * the reply into Data, then UpdateUserSubscriptionSettings, then SubscriptionSettings. The outer
 * two levels are nullable while the two Boolean settings are not. Equality and hashing of the
 * mutation follow input's own equals and hashCode.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserGiftedSubSettingsMutation_ResponseAdapter
import tv.twitch.gql.adapter.UserGiftedSubSettingsMutation_VariablesAdapter
import tv.twitch.gql.selections.UserGiftedSubSettingsMutationSelections
import tv.twitch.gql.type.UpdateUserSubscriptionSettingsInput

class UserGiftedSubSettingsMutation(
  val input: UpdateUserSubscriptionSettingsInput
) : Mutation<UserGiftedSubSettingsMutation.Data> {

  companion object {
    /**
     * The returned fields are limited to the two gift settings that SubscriptionSettings holds;
     * ${'$'} again yields a literal $ in the variable name.
     */
    val OPERATION_DOCUMENT: String = "mutation UserGiftedSubSettingsMutation(${'$'}input: UpdateUserSubscriptionSettingsInput!) { updateUserSubscriptionSettings(input: ${'$'}input) { subscriptionSettings { giftsToFollowedChannelsOnly isGiftCountHidden } } }"
  }

  override fun adapter(): Adapter<UserGiftedSubSettingsMutation.Data> {
    return UserGiftedSubSettingsMutation_ResponseAdapter.Data.obj()
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String {
    return "78ba8197220ba319c4bc871f389e058f7019b62a2a5a827202030204ac8df491"
  }

  override fun name(): String = "UserGiftedSubSettingsMutation"

  /**
   * The root field here is typed with the schema's Mutation type rather than Query, because the
   * selections start at the mutation root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  )
      .selections(UserGiftedSubSettingsMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = UserGiftedSubSettingsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserGiftedSubSettingsMutation) return false
    // Compares the whole input object, so equality rests on how
    // UpdateUserSubscriptionSettingsInput defines equals.
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String {
    return "UserGiftedSubSettingsMutation(input=$input)"
  }

  /**
   * updateUserSubscriptionSettings is null when the server returns null for the mutation field.
   */
  class Data(
    val updateUserSubscriptionSettings: UpdateUserSubscriptionSettings?
  ) : Mutation.Data {
    

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateUserSubscriptionSettings != other.updateUserSubscriptionSettings) return false
      return true
    }

    override fun hashCode(): Int {
      var result = updateUserSubscriptionSettings.hashCode()
      return result
    }

    override fun toString(): String {
      return "Data(updateUserSubscriptionSettings=$updateUserSubscriptionSettings)"
    }

  }

  /**
   * subscriptionSettings may still be null even when this wrapper object is present.
   */
  class UpdateUserSubscriptionSettings(
    val subscriptionSettings: SubscriptionSettings?
  ) {
    

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateUserSubscriptionSettings) return false
      if (subscriptionSettings != other.subscriptionSettings) return false
      return true
    }

    override fun hashCode(): Int {
      var result = subscriptionSettings.hashCode()
      return result
    }

    override fun toString(): String {
      return "UpdateUserSubscriptionSettings(subscriptionSettings=$subscriptionSettings)"
    }

  }

  /**
   * Both settings are non-null Booleans, unlike the nullable wrappers above.
   */
  class SubscriptionSettings(
    val giftsToFollowedChannelsOnly: Boolean,
    val isGiftCountHidden: Boolean
  ) {
    

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriptionSettings) return false
      if (giftsToFollowedChannelsOnly != other.giftsToFollowedChannelsOnly) return false
      if (isGiftCountHidden != other.isGiftCountHidden) return false
      return true
    }

    override fun hashCode(): Int {
      // Example: giftsToFollowedChannelsOnly = true and isGiftCountHidden = false give 31 * 1231 +
      // 1237 = 39398, using the JVM Boolean hashes 1231 for true and 1237 for false.
      var result = giftsToFollowedChannelsOnly.hashCode()
      result = 31 * result + isGiftCountHidden.hashCode()
      return result
    }

    override fun toString(): String {
      return "SubscriptionSettings(giftsToFollowedChannelsOnly=$giftsToFollowedChannelsOnly, isGiftCountHidden=$isGiftCountHidden)"
    }

  }
}
