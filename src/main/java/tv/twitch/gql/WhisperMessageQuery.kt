/*
 * Describes one GraphQL query for Apollo. The constructor holds three optional variables, and the
 * overrides give Apollo the query text, a name, a fixed id, a variables writer, the compiled
 * selection tree and a response adapter. A client writes the variables through serializeVariables,
 * sends the request, and parses the returned JSON with adapter() into the nested Data,
 * WhisperThread, Messages, Edge and Node classes. Those classes mirror the selection sets in
 * OPERATION_DOCUMENT, so the two must change together.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.WhisperMessageQuery_ResponseAdapter
import tv.twitch.gql.adapter.WhisperMessageQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment
import tv.twitch.gql.selections.WhisperMessageQuerySelections

@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "ConvertSecondaryConstructorToPrimary", "RedundantSuspendModifier",
     "CanBeVal", "CanBeParameter")
/**
 * Each variable defaults to Optional.Absent, which Apollo keeps apart from Optional.Present(null).
 * thread feeds whisperThread(id:), while numMessages and cursor become the first and after
 * arguments of messages.
 */
public class WhisperMessageQuery(
  public val thread: Optional<String?> = Optional.Absent,
  public val cursor: Optional<String?> = Optional.Absent,
  public val numMessages: Optional<Int?> = Optional.Absent,
) : Query<WhisperMessageQuery.Data> {
  public override fun id(): String =
      "cdc3025acd021e4b873a7c308ea6bcf5f83c93b3eea0160b10e742aa5a6ad7f4"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "WhisperMessageQuery"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters:
      CustomScalarAdapters) {
    WhisperMessageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Wraps the precomputed WhisperMessageQuerySelections tree in a root field named data, typed as
   * the schema's Query type.
   */
  public override fun rootField(): CompiledField {
    val __root = WhisperMessageQuerySelections.__root
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
        .selections(__root)
        .build()
  }

  public override fun adapter(): Adapter<Data> = WhisperMessageQuery_ResponseAdapter.Data.obj()

  public data class Data(
    public val whisperThread: WhisperThread?,
  ) : Query.Data

  public data class WhisperThread(
    public val messages: Messages?,
    public val userLastMessageRead: UserLastMessageRead?,
  )

  /**
   * Paging works through these fields: edges are the messages in this page, and
   * pageInfo.hasNextPage says whether more follow. To fetch the next page, pass the last Edge's
   * cursor back as the cursor variable, for example numMessages = Optional.Present(20) and cursor
   * = Optional.Present(edges.last().cursor).
   */
  public data class Messages(
    public val edges: List<Edge>,
    public val pageInfo: PageInfo,
  )

  public data class Edge(
    public val node: Node,
    public val cursor: String,
  )

  /**
   * __typename is requested next to the fragment spread, and the fragment's fields are held
   * together as one WhisperMessageFragment value; UserLastMessageRead has the same shape.
   */
  public data class Node(
    public val __typename: String,
    public val whisperMessageFragment: WhisperMessageFragment,
  )

  public data class PageInfo(
    public val hasNextPage: Boolean,
  )

  public data class UserLastMessageRead(
    public val __typename: String,
    public val whisperMessageFragment: WhisperMessageFragment,
  )

  public companion object {
    /**
     * The query text is followed by the WhisperMessageFragment definition. Its variable names and
     * nesting must match the adapters and the data classes above.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query WhisperMessageQuery(\$thread: ID, \$cursor: Cursor, \$numMessages: Int) { whisperThread(id: \$thread) { messages(first: \$numMessages, after: \$cursor) { edges { node { __typename ...WhisperMessageFragment } cursor } pageInfo { hasNextPage } } userLastMessageRead { __typename ...WhisperMessageFragment } } }  fragment WhisperMessageFragment on WhisperMessage { id from { login displayName id chatColor displayBadges { setID version } } sentAt content { content emotes { emoteID from id setID to } } }"
  }
}
