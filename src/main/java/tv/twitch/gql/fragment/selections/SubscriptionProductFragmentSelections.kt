/*
 * Describes what is read for a subscription product: its id, tier, name and ad-free flag, its
 * emote sets and modifiers, the owning user, its offers, community gifting offers, and the self
 * benefit. Nested objects are built bottom-up as private selection lists that __root attaches
 * through selections(). Polymorphic entries (emote sets, badges, offers) carry __typename, so the
 * EmoteSet, UserBadge and PreviewOffer fragment selections apply only to matching types. Each
 * private list must be declared above the list that uses it, since object properties initialize
 * top to bottom and a later one would still be null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.EmoteModifier
import tv.twitch.gql.type.EmoteSet
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Offer
import tv.twitch.gql.type.PermanentEmoteModifier
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.SubscriptionCommunityGifting
import tv.twitch.gql.type.SubscriptionGift
import tv.twitch.gql.type.SubscriptionGifting
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.SubscriptionProductSelfConnection
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object SubscriptionProductFragmentSelections {
  /**
   * Used for the emoteGroups list, where each non-null EmoteSet item gets __typename plus the
   * shared EmoteSet fragment fields.
   */
  private val __emoteGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EmoteSet",
      possibleTypes = listOf("EmoteSet")
    ).selections(EmoteSetFragmentSelections.__root).build()
  )

  /**
   * Plain fields with no fragment, so no __typename is needed; name is typed by
   * PermanentEmoteModifier and is non-null.
   */
  private val __emoteModifiers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = PermanentEmoteModifier.type.notNull()
    ).build()
  )

  /**
   * Badge entries match the Badge fragment by __typename, and the Badge.type.list() type lets both
   * the list and its items be null.
   */
  private val __broadcastBadges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Badge",
      possibleTypes = listOf("Badge")
    ).selections(UserBadgeFragmentSelections.__root).build()
  )

  /**
   * profileImageURL is requested with width 300, and Apollo keys the cached value by field name
   * plus arguments, so the same field fetched with another width is stored separately; the URL
   * itself may be null.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "broadcastBadges",
      type = Badge.type.list()
    ).selections(__broadcastBadges).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "width",
        value = 300
      ).build()
    )).build()
  )

  /**
   * Offer fields for the product's own offers list, taken from the shared preview offer fragment.
   */
  private val __offers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Offer",
      possibleTypes = listOf("Offer")
    ).selections(PreviewOfferFragmentSelections.__root).build()
  )

  /**
   * Same contents as __offers, but attached to the single nullable offer inside each community
   * gifting entry.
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

  private val __community: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offer",
      type = Offer.type
    ).selections(__offer).build()
  )

  /**
   * community is a nullable list of non-null SubscriptionCommunityGifting items, while __root
   * marks gifting itself as non-null.
   */
  private val __gifting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "community",
      type = SubscriptionCommunityGifting.type.notNull().list()
    ).selections(__community).build()
  )

  private val __gift: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isGift",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The product the benefit belongs to is read with only its id and ad-free flag, not the full
   * product fields.
   */
  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasAdFree",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * endsAt, renewsAt, originID, gift and product may be null; id, platform and purchasedWithPrime
   * are non-null.
   */
  private val __benefit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originID",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "platform",
      type = SubscriptionPlatform.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "renewsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "purchasedWithPrime",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gift",
      type = SubscriptionGift.type
    ).selections(__gift).build(),
    CompiledField.Builder(
      name = "product",
      type = SubscriptionProduct.type
    ).selections(__product).build()
  )

  /**
   * Both self and its benefit are nullable, so a response with no benefit still parses.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "benefit",
      type = SubscriptionBenefit.type
    ).selections(__benefit).build()
  )

  /**
   * Root selection used by callers, declared last so every nested list above is initialized; of
   * its object-valued fields only gifting is non-null, while owner and self may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tier",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasAdFree",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "emoteGroups",
      type = EmoteSet.type.notNull().list()
    ).selections(__emoteGroups).build(),
    CompiledField.Builder(
      name = "emoteModifiers",
      type = EmoteModifier.type.notNull().list()
    ).selections(__emoteModifiers).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build(),
    CompiledField.Builder(
      name = "offers",
      type = Offer.type.notNull().list()
    ).selections(__offers).build(),
    CompiledField.Builder(
      name = "gifting",
      type = SubscriptionGifting.type.notNull()
    ).selections(__gifting).build(),
    CompiledField.Builder(
      name = "self",
      type = SubscriptionProductSelfConnection.type
    ).selections(__self).build()
  )
}
