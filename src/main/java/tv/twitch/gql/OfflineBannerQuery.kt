/*
 * Fetches offlineImageURL for the user found by id through the optional channelId variable. The
 * document declares $channelId as a nullable ID, so the query is still valid when no value is
 * given.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.OfflineBannerQuery_ResponseAdapter
import tv.twitch.gql.adapter.OfflineBannerQuery_VariablesAdapter
import tv.twitch.gql.selections.OfflineBannerQuerySelections
import com.apollographql.apollo3.api.obj

/**
 * The default is Absent. By Apollo convention an Absent variable is left out of the request, while
 * Optional.Present(null) sends an explicit null.
 */
data class OfflineBannerQuery(
  val channelId: Optional<String?> = Optional.Absent
) : Query<OfflineBannerQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "OfflineBannerQuery"

  override fun id(): String = "139a12af156f4b2fffbb62edfa7a243955f444d3d12910e7d472f607db2e9a98"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OfflineBannerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = OfflineBannerQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  )
    .selections(OfflineBannerQuerySelections.__root)
    .build()

  /**
   * Both user and offlineImageURL are nullable, so a missing user and a missing URL both reach a
   * caller as null through data.user?.offlineImageURL.
   */
  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val offlineImageURL: String?
  )

  companion object {
    /**
     * ${'$'} writes a literal dollar sign, so the variable appears as $channelId in the GraphQL
     * text.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query OfflineBannerQuery(${'$'}channelId: ID) { user(id: ${'$'}channelId) { offlineImageURL } }"
  }
}
