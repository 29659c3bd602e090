/*
 * Describes a GraphQL query, with no variables, that reads the current user's autohost settings.
 * The response adapter parses the reply into Data, then CurrentUser, then AutohostSettings, and
 * any of these can be null. The settings fields come through the same AutohostSettingsFragment
 * that the update mutation selects.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AutohostSettingsQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostSettingsFragment
import tv.twitch.gql.selections.AutohostSettingsQuerySelections

class AutohostSettingsQuery : Query<AutohostSettingsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = AutohostSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(AutohostSettingsQuerySelections.__root)
    .build()

  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  data class CurrentUser(
    val autohostSettings: AutohostSettings?
  )

  /**
   * The document asks for __typename together with the fragment spread on this object, so both are
   * filled from one JSON object.
   */
  data class AutohostSettings(
    val __typename: String,
    val autohostSettingsFragment: AutohostSettingsFragment
  )

  /**
   * The class has no properties, so every instance equals every other instance.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Hashing the class keeps hashCode consistent with equals, so all instances share one hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String = "32dbed2fff8d6d2ae057b2adc83631a96aa4efbd27ffc2e87a47c544dce8e3ec"

    // This text must stay in step with OPERATION_ID.
    val OPERATION_DOCUMENT: String = "query AutohostSettingsQuery { currentUser { autohostSettings { __typename ...AutohostSettingsFragment } } }  fragment AutohostSettingsFragment on AutohostSettings { enabled teamHost deprioritizeVodcast strategy }"

    const val OPERATION_NAME: String = "AutohostSettingsQuery"
  }
}
