/*
 * Describes a GraphQL query that, in one request, reads a user's whisper send and receive
 * permissions and the whitelistedUntil value of a whisper thread. Apollo gets the text, name,
 * fixed id, variables writer, compiled selections and response adapter from the overrides.
 * adapter() then parses the reply into Data, whose nested classes follow the user, self,
 * whisperPermissions nesting in OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.WhisperPermissionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.WhisperPermissionsQuery_VariablesAdapter
import tv.twitch.gql.selections.WhisperPermissionsQuerySelections
import tv.twitch.gql.type.WhisperPermissionType

@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "ConvertSecondaryConstructorToPrimary", "RedundantSuspendModifier",
     "CanBeVal", "CanBeParameter")
/**
 * All three variables default to Optional.Absent. id and login both go to the user field, so a
 * caller can pick a user by either one; threadId goes only to whisperThread.
 */
public class WhisperPermissionsQuery(
  public val id: Optional<String?> = Optional.Absent,
  public val login: Optional<String?> = Optional.Absent,
  public val threadId: Optional<String?> = Optional.Absent,
) : Query<WhisperPermissionsQuery.Data> {
  public override fun id(): String =
      "4d399d1175c0fd7903c7947ba4508c3c02e6972846c615798759e34d41ca4b56"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "WhisperPermissionsQuery"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    WhisperPermissionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField {
    val __root = WhisperPermissionsQuerySelections.__root
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
        .selections(__root)
        .build()
  }

  public override fun adapter(): Adapter<Data> = WhisperPermissionsQuery_ResponseAdapter.Data.obj()

  /**
   * Both root fields are nullable, so callers must handle a missing user and a missing thread
   * separately from each other.
   */
  public data class Data(
    public val user: User?,
    public val whisperThread: WhisperThread?,
  ) : Query.Data

  public data class User(
    public val self: Self?,
  )

  public data class Self(
    public val whisperPermissions: WhisperPermissions?,
  )

  /**
   * receive and send are WhisperPermissionType enum values, and either one can be null.
   */
  public data class WhisperPermissions(
    public val receive: WhisperPermissionType?,
    public val send: WhisperPermissionType?,
  )

  /**
   * whitelistedUntil stays a plain nullable String; nothing here parses it.
   */
  public data class WhisperThread(
    public val whitelistedUntil: String?,
  )

  public companion object {
    /**
     * This text must stay in step with WhisperPermissionsQuerySelections and the adapters, which
     * read and write the same field and variable names.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query WhisperPermissionsQuery(\$id: ID, \$login: String, \$threadId: ID) { user(id: \$id, login: \$login) { self { whisperPermissions { receive send } } } whisperThread(id: \$threadId) { whitelistedUntil } }"
  }
}
