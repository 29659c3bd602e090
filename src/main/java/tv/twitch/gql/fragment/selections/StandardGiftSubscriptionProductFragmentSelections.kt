/*
 * Describes a standard gift subscription product: its id, tier, emote ids, and a gifting branch
 * that leads through the standard gifting options to a preview offer. The standard field takes its
 * recipient arguments from operation variables, so any operation that uses these selections has to
 * define userId and login. The private lists are declared before the lists that nest them,
 * matching the object's initialization order.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Emote
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Offer
import tv.twitch.gql.type.SubscriptionGifting
import tv.twitch.gql.type.SubscriptionStandardGifting

object StandardGiftSubscriptionProductFragmentSelections {
  /**
   * Only the emote id is read, and here it is nullable.
   */
  private val __emotes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build()
  )

  /**
   * The offer is read through the shared PreviewOffer selections, which are applied when
   * __typename is Offer.
   */
  private val __offer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Offer",
      possibleTypes = listOf("Offer")
    ).selections(PreviewOfferFragmentSelections.__root).build()
  )

  private val __standard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offer",
      type = Offer.type
    ).selections(__offer).build()
  )

  /**
   * recipientID is bound to the variable userId and recipientLogin to the variable login. Their
   * values are supplied with each request rather than fixed here.
   */
  private val __gifting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "standard",
      type = SubscriptionStandardGifting.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder("recipientID", CompiledVariable("userId")).build(),
      CompiledArgument.Builder("recipientLogin", CompiledVariable("login")).build()
    )).selections(__standard).build()
  )

  /**
   * gifting is non-null, but the standard list below it, and each option's offer, may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tier",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "emotes",
      type = Emote.type.notNull().list()
    ).selections(__emotes).build(),
    CompiledField.Builder(
      name = "gifting",
      type = SubscriptionGifting.type.notNull()
    ).selections(__gifting).build()
  )
}
