/*
 * Describes a GraphQL query that fetches a user's profile panels, looked up by id or login, for
 * the Apollo Kotlin runtime. Apollo writes the two variables through serializeVariables and sends
 * the operation. It then decodes the JSON reply into Data through the response adapter, following
 * the compiled root selections.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ProfilePanelsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ProfilePanelsQuery_VariablesAdapter
import tv.twitch.gql.selections.ProfilePanelsQuerySelections
import tv.twitch.gql.type.PanelType

/**
 * Both variables default to Optional.Absent, which Apollo leaves out of the variables JSON, so a
 * caller sets whichever of id or login it has.
 */
data class ProfilePanelsQuery(
  val id: Optional<String> = Optional.Absent,
  val login: Optional<String> = Optional.Absent,
) : Query<ProfilePanelsQuery.Data> {
  override fun id(): String = "6c6465179c27438699128c75d6e17aba8b170dc8fe35e71bce25253680a17e68"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ProfilePanelsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProfilePanelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ProfilePanelsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ProfilePanelsQuerySelections.__root).build()

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val panels: List<Panel?>,
  )

  /**
   * onDefaultPanel is filled only when the panel's __typename is DefaultPanel, matching the inline
   * fragment in the document; other panel types leave it null.
   */
  data class Panel(
    val __typename: String,
    val id: String,
    val type: PanelType,
    val onDefaultPanel: OnDefaultPanel?,
  )

  data class OnDefaultPanel(
    val description: String?,
    val imageURL: String?,
    val linkURL: String?,
    val title: String?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query ProfilePanelsQuery(\$id: ID, \$login: String) { user(id: \$id, login: \$login) { panels { __typename id type ... on DefaultPanel { description imageURL linkURL title } } } }"
  }
}
