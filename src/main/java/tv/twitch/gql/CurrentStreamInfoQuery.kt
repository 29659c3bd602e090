/*
 * Builds a query for the signed-in user's current stream id and, optionally, the id of that
 * stream's archive video. The single Boolean variable drives an @include directive in the
 * document. When it is false, the server leaves archiveVideo out of the reply. The variables
 * adapter writes the flag, and the response adapter parses the reply down the chain Data,
 * CurrentUser, Stream, ArchiveVideo.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CurrentStreamInfoQuery_ResponseAdapter
import tv.twitch.gql.adapter.CurrentStreamInfoQuery_VariablesAdapter
import tv.twitch.gql.selections.CurrentStreamInfoQuerySelections

/**
 * With true, archiveVideo is requested. With false, the field is skipped, so Stream.archiveVideo
 * comes back null even if an archive exists.
 */
public data class CurrentStreamInfoQuery(
  public val includesArchiveVideoId: Boolean,
) : Query<CurrentStreamInfoQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "CurrentStreamInfoQuery"

  public override fun adapter(): Adapter<Data> = CurrentStreamInfoQuery_ResponseAdapter.Data.obj()

  public override fun id(): String = "8b8127019b3559b673ca15d838079db37a3ec293afe6d264648f9b098d8f81e4"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CurrentStreamInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(CurrentStreamInfoQuerySelections.__root).build()

  public data class Data(
    /**
     * Information about the currently authenticated user.
     */
    public val currentUser: CurrentUser?,
  ) : Query.Data

  public data class CurrentUser(
    /**
     * Get the currently authenticated user stream
     */
    public val stream: Stream?,
  )

  /**
   * A null archiveVideo can mean either that the flag was false or that the server returned none,
   * and the two cases cannot be told apart here.
   */
  public data class Stream(
    public val id: String,
    public val archiveVideo: ArchiveVideo?,
  )

  public data class ArchiveVideo(
    public val id: String,
  )

  public companion object {
    /**
     * Each \$ keeps Kotlin from reading $includesArchiveVideoId as a string template, so the
     * GraphQL variable reaches the server as written.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query CurrentStreamInfoQuery(\$includesArchiveVideoId: Boolean!) { currentUser { stream { id archiveVideo @include(if: \$includesArchiveVideoId) { id } } } }"
  }
}
