/*
 * Defines a GraphQL query for Apollo Kotlin that fetches the caller's own edge in a guest-star
 * session, selected by a GuestStarSessionOptions variable. Apollo serializes options through the
 * variables adapter and sends the document or id. It parses the reply through adapter() into the
 * chain Data, GuestStarSession, Self. Self keeps the returned __typename next to the data parsed
 * by the GuestStarSelfEdgeFragment adapter. The query's identity, meaning equals and hashCode,
 * rests on options alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.GuestStarSelfConnectionQuery_ResponseAdapter
import tv.twitch.gql.adapter.GuestStarSelfConnectionQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment
import tv.twitch.gql.selections.GuestStarSelfConnectionQuerySelections
import tv.twitch.gql.type.GuestStarSessionOptions

class GuestStarSelfConnectionQuery(
  val options: GuestStarSessionOptions,
) : Query<GuestStarSelfConnectionQuery.Data> {
  /**
   * obj() wraps the generated Data adapter so that the nested guestStarSession and self objects
   * are parsed as objects.
   */
  override fun adapter(): Adapter<Data> = GuestStarSelfConnectionQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    other as? GuestStarSelfConnectionQuery ?: return false
    if (options != other.options) return false
    return true
  }

  override fun hashCode(): Int = options.hashCode()

  override fun id(): String = "8cf7390038def9844d7f9a01ed0b72540645e43aea89d44834876cc02b0add8b"

  override fun name(): String = "GuestStarSelfConnectionQuery"

  /**
   * The type is fully qualified because the imported Query is Apollo's interface, while the root
   * "data" field needs the schema's Query type.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(GuestStarSelfConnectionQuerySelections.__root)
      .build()

  /**
   * The adapter receives this and writes options as the operation's variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GuestStarSelfConnectionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "GuestStarSelfConnectionQuery(options=$options)"

  class Data(
    val guestStarSession: GuestStarSession?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      other as? Data ?: return false
      if (guestStarSession != other.guestStarSession) return false
      return true
    }

    /**
     * A null guestStarSession hashes to 0 through Kotlin's nullable hashCode().
     */
    override fun hashCode(): Int = guestStarSession.hashCode()

    override fun toString(): String = "Data(guestStarSession=$guestStarSession)"
  }

  class GuestStarSession(
    val self: Self?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      other as? GuestStarSession ?: return false
      if (self != other.self) return false
      return true
    }

    /**
     * A null self hashes to 0 in the same way.
     */
    override fun hashCode(): Int = self.hashCode()

    override fun toString(): String = "GuestStarSession(self=$self)"
  }

  /**
   * Both fields are non-null: __typename is requested next to the fragment spread, and the
   * fragment's fields are held as one value.
   */
  class Self(
    val __typename: String,
    val guestStarSelfEdgeFragment: GuestStarSelfEdgeFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      other as? Self ?: return false
      if (__typename != other.__typename) return false
      if (guestStarSelfEdgeFragment != other.guestStarSelfEdgeFragment) return false
      return true
    }

    /**
     * The result is 31 times the __typename hash plus the fragment hash, so two Self values with
     * equal fragments but different typenames hash differently.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + guestStarSelfEdgeFragment.hashCode()
      return result
    }

    override fun toString(): String = "Self(__typename=$__typename, guestStarSelfEdgeFragment=$guestStarSelfEdgeFragment)"
  }

  companion object {
    /**
     * The string holds the query followed by the GuestStarSelfEdgeFragment definition, which
     * selects guest participantID, token and guestState. Without that trailing definition, the
     * ...GuestStarSelfEdgeFragment spread inside self would be undefined.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GuestStarSelfConnectionQuery(${'$'}options: GuestStarSessionOptions!) { guestStarSession(options: ${'$'}options) { self { __typename ...GuestStarSelfEdgeFragment } } }  fragment GuestStarSelfEdgeFragment on GuestStarSessionSelfEdge { guest { participantID token } guestState }"
  }
}
