/*
 * Describes a GraphQL operation with no variables that fetches the global list of badges, each
 * read through a shared badge fragment. Apollo's runtime sends the document or its id, then parses
 * the reply with the response adapter into Data. The query carries no state, so equality is
 * defined by class alone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.GlobalBadgesQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragment
import tv.twitch.gql.selections.GlobalBadgesQuerySelections

class GlobalBadgesQuery : Query<GlobalBadgesQuery.Data> {
  override fun id(): String = "a5e3f2d41b6a1444821e046d043127782d1cb2a537f13d40ef9f7b5e365d8d91"

  override fun name(): String = "GlobalBadges"

  override fun document(): String = OPERATION_DOCUMENT

  // This query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = GlobalBadgesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
      )
          .selections(GlobalBadgesQuerySelections.__root)
          .build()
  }

  /**
   * The list may be null as a whole, and any entry may be null on its own, so callers must check
   * both levels.
   */
  data class Data(
    val badges: List<Badge?>?,
  ) : Query.Data

  data class Badge(
    val __typename: String,
    val userBadgeFragment: UserBadgeFragment,
  )

  /**
   * Matches any object of exactly this runtime class, so a subclass instance is never equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java ==
      GlobalBadgesQuery::class.java

  /**
   * Every instance shares the class's hash, keeping hashCode consistent with the class-only
   * equals.
   */
  override fun hashCode(): Int = GlobalBadgesQuery::class.hashCode()

  companion object {
    // The fragment requests imageURL three times under different aliases, one per size, so a
    // single response carries all three image sizes.
    val OPERATION_DOCUMENT: String
      get() =
        """query GlobalBadges { badges { __typename ...UserBadgeFragment } }  fragment UserBadgeFragment on Badge { setID imageUrlNormal: imageURL(size: NORMAL) imageUrlDouble: imageURL(size: DOUBLE) imageUrlQuadruple: imageURL(size: QUADRUPLE) version title }"""
  }
}
