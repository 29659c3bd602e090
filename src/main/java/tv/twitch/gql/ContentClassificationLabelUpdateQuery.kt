/*
 * Defines an Apollo GraphQL query that reads the content classification label policy properties of
 * a channel's stream, where the channel is picked by an optional channelId. The result nests Data,
 * User, Stream and then the properties, and each level is nullable, so a missing user, stream or
 * properties object yields null at that level. The leaf holds
 * ContentClassificationLabelPolicyPropertiesFragment, which the shared fragment adapter parses
 * into sign-post and content-gate data.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.adapter.ContentClassificationLabelUpdateQuery_ResponseAdapter
import tv.twitch.gql.adapter.ContentClassificationLabelUpdateQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ContentClassificationLabelPolicyPropertiesFragment
import tv.twitch.gql.selections.ContentClassificationLabelUpdateQuerySelections
import com.apollographql.apollo3.api.obj

/**
 * With Apollo's Optional, Absent leaves channelId out of the variables, while Present(null) sends
 * an explicit null; the document declares `$channelId` as nullable ID, so the query accepts
 * either.
 */
public data class ContentClassificationLabelUpdateQuery(
  public val channelId: Optional<String?> = Optional.Absent,
) : Query<ContentClassificationLabelUpdateQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "ContentClassificationLabelUpdateQuery"

  public override fun id(): String = "8d061d27c24d7dca4ed82d2c3935dc5437c2f97b0d2ff338ed39fda262b836fa"

  /**
   * Decoding starts at the generated Data adapter, which walks user, stream and the properties in
   * the same order as the document.
   */
  public override fun adapter(): Adapter<Data> =
      ContentClassificationLabelUpdateQuery_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only channelId is written here, and only when it is not Absent.
    ContentClassificationLabelUpdateQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(ContentClassificationLabelUpdateQuerySelections.__root)
      .build()

  public data class Data(
    public val user: User?,
  ) : Query.Data

  public data class User(
    public val stream: Stream?,
  )

  public data class Stream(
    public val contentClassificationLabelPolicyProperties: ContentClassificationLabelPolicyProperties?,
  )

  /**
   * `__typename` is requested next to the fragment spread so that the fragment adapter can read
   * the same object and fill the nested fragment field.
   */
  public data class ContentClassificationLabelPolicyProperties(
    public val __typename: String,
    public val contentClassificationLabelPolicyPropertiesFragment: ContentClassificationLabelPolicyPropertiesFragment,
  )

  public companion object {
    /**
     * `${'$'}` keeps `$channelId` literal in the string, and the fragment definition comes after
     * the operation that spreads it.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query ContentClassificationLabelUpdateQuery(${'$'}channelId: ID) { user(id: ${'$'}channelId) { stream { contentClassificationLabelPolicyProperties { __typename ...ContentClassificationLabelPolicyPropertiesFragment } } } }  fragment ContentClassificationLabelPolicyPropertiesFragment on ContentClassificationLabelPolicyProperties { signPostProperties { signPost contentClassificationLabels } contentGateProperties { contentGate contentClassificationLabels } }"
  }
}
