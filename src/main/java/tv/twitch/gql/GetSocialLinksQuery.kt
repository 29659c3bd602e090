/*
 * Defines a GraphQL query that fetches a user's channel social media links by user ID, for an
 * Apollo client. The client takes the operation text, name and id from this class and calls
 * serializeVariables, which passes the userID property to the variables adapter. It reads the JSON
 * reply through adapter() into Data, then User, then Channel, with the links kept in
 * SocialMediasFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GetSocialLinksQuery_ResponseAdapter
import tv.twitch.gql.adapter.GetSocialLinksQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SocialMediasFragment
import tv.twitch.gql.selections.GetSocialLinksQuerySelections

/**
 * As a data class, two queries with the same userID are equal and share a hash code.
 */
public data class GetSocialLinksQuery(
  public val userID: String,
) : Query<GetSocialLinksQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "getSocialLinks"

  public override fun id(): String =
      "ffa62f74e709d4cfdf61125a577d2830f54f58136e36479e0a411d8ce8d0acd5"

  public override fun adapter(): Adapter<Data> = GetSocialLinksQuery_ResponseAdapter.Data.obj()

  /**
   * The document declares $userID as ID!, so a value is always needed; the non-null String type
   * ensures one is present.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetSocialLinksQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(GetSocialLinksQuerySelections.__root).build()

  /**
   * user and its channel are both nullable, so each must be checked before the fragment can be
   * reached.
   */
  public data class Data(
    public val user: User?,
  ) : Query.Data

  public data class User(
    public val channel: Channel?,
  )

  /**
   * __typename is asked for next to the fragment spread, so each Channel carries both.
   */
  public data class Channel(
    public val __typename: String,
    public val socialMediasFragment: SocialMediasFragment,
  )

  public companion object {
    /**
     * The getter builds the string on each read, and ${'$'} puts a literal dollar sign into the
     * text so Kotlin does not treat $userID as a template.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query getSocialLinks(${'$'}userID: ID!) { user(id: ${'$'}userID) { channel { __typename ...SocialMediasFragment } } }  fragment SocialMediasFragment on Channel { socialMedias { id name title url } }"
  }
}
