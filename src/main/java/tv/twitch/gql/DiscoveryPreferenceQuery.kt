/*
 * Describes a GraphQL query with no variables that reads discoveryPreference through
 * ContentDiscoveryPreferenceFragment. The class has no properties, so it is not a data class and
 * overrides equals and hashCode itself. serializeVariables writes nothing. The response adapter
 * maps the reply into Data and DiscoveryPreference.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.DiscoveryPreferenceQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentDiscoveryPreferenceFragment
import tv.twitch.gql.selections.DiscoveryPreferenceQuerySelections

@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST", "UNUSED_VARIABLE")
class DiscoveryPreferenceQuery : Query<DiscoveryPreferenceQuery.Data> {
  /**
   * Equality rests only on the runtime class: DiscoveryPreferenceQuery() ==
   * DiscoveryPreferenceQuery() is true, while null or any other operation gives false.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == DiscoveryPreferenceQuery::class
  }

  /**
   * Returns the class's hash, so every instance shares one hash code, in keeping with equals.
   */
  override fun hashCode(): Int {
    return DiscoveryPreferenceQuery::class.hashCode()
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
  }

  override fun adapter(): Adapter<Data> = DiscoveryPreferenceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(DiscoveryPreferenceQuerySelections.__root).build()

  data class Data(
    val discoveryPreference: DiscoveryPreference?
  ) : Query.Data

  /**
   * Has the same shape as the mutation's Preference, so both results are read through the same
   * fragment.
   */
  data class DiscoveryPreference(
    val __typename: String,
    val contentDiscoveryPreferenceFragment: ContentDiscoveryPreferenceFragment
  )

  companion object {
    const val OPERATION_ID: String = "f330b17e3e33350056584736cfdf6a13dd19b4c0aae8ed8cb1b332dc9202bd8b"

    val OPERATION_DOCUMENT: String
      get() = "query DiscoveryPreferenceQuery { discoveryPreference { __typename ...ContentDiscoveryPreferenceFragment } }  fragment ContentDiscoveryPreferenceFragment on DiscoveryPreference { id options { type name isBlocked } previewBlur { name isEnabled description } }"

    const val OPERATION_NAME: String = "DiscoveryPreferenceQuery"
  }
}
