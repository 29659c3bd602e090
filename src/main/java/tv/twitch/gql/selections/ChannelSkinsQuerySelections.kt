/*
 * Describes the response shape of a query as a tree of compiled field selections. The query reads
 * a channel's sponsorship skin, the profile and ad-free subscription flag of the user with the
 * same login, and the current user's Turbo flag. Each private list holds the sub-fields of one
 * object and is attached to its parent through selections(), so the tree is built bottom-up with
 * __root as its only public entry point. Kotlin initializes object properties in declaration
 * order, so a child list must stay declared above every list that references it, or the parent
 * would capture null. The notNull() and list() wrappers record which fields may be null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Activation
import tv.twitch.gql.type.AdsAudiencePolicy
import tv.twitch.gql.type.Advertiser
import tv.twitch.gql.type.CampaignInstance
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSkin
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ImageAsset
import tv.twitch.gql.type.SponsorshipBackgroundType
import tv.twitch.gql.type.SponsorshipLocation
import tv.twitch.gql.type.SponsorshipPlacement
import tv.twitch.gql.type.Sponsorships
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object ChannelSkinsQuerySelections {
  /**
   * Sub-selection for channelSkin.activation, which reads only its non-null id.
   */
  private val activation: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build()
  )

  private val campaignInstance: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build()
  )

  /**
   * Two non-null flags on the skin's audience policy; the same query also fetches
   * currentUser.hasTurbo and product.hasAdFree, so all of them arrive in one response.
   */
  private val adsAudiencePolicy: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "shouldShowToTurbo",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "shouldShowToChannelSubscriber",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * Nested under advertiser.imageAsset, so this list must stay declared above advertiser.
   */
  private val imageAsset: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "lightModeURL",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "darkModeURL",
          type = GraphQLString.type.notNull()
      ).build()
  )

  private val advertiser: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "ctaMessage",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "ctaURL",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "imageAsset",
          type = ImageAsset.type.notNull()
      ).selections(imageAsset).build()
  )

  /**
   * Element selection for each entry of the placements list; colorHexCode is the only nullable
   * field here, so a placement can arrive without a color.
   */
  private val placements: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "location",
          type = SponsorshipLocation.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "backgroundType",
          type = SponsorshipBackgroundType.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "colorHexCode",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Every field of a skin is non-null, and placements is a non-null list of non-null items that
   * may still be empty. Under GraphQL null propagation, a null in any of these fields nulls the
   * nearest nullable ancestor, which is sponsorships.channelSkin.
   */
  private val channelSkin: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "activationProgression",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "activation",
          type = Activation.type.notNull()
      ).selections(activation).build(),
      CompiledField.Builder(
          name = "campaign",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "campaignInstance",
          type = CampaignInstance.type.notNull()
      ).selections(campaignInstance).build(),
      CompiledField.Builder(
          name = "adsAudiencePolicy",
          type = AdsAudiencePolicy.type.notNull()
      ).selections(adsAudiencePolicy).build(),
      CompiledField.Builder(
          name = "advertiser",
          type = Advertiser.type.notNull()
      ).selections(advertiser).build(),
      CompiledField.Builder(
          name = "placements",
          type = SponsorshipPlacement.type.notNull().list().notNull()
      ).selections(placements).build()
  )

  /**
   * channelSkin is nullable, so null here is an ordinary response value and is where null
   * propagation from the skin's non-null fields stops.
   */
  private val sponsorships: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "channelSkin",
          type = ChannelSkin.type
      ).selections(channelSkin).build()
  )

  /**
   * sponsorships is nullable, so a channel can come back with its id but without any sponsorship
   * data.
   */
  private val channel: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "sponsorships",
          type = Sponsorships.type
      ).selections(sponsorships).build()
  )

  /**
   * Selected under subscriptionBenefit.product, which is nullable, so hasAdFree is only available
   * when a product is present.
   */
  private val product: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "hasAdFree",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  private val subscriptionBenefit: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "product",
          type = SubscriptionProduct.type
      ).selections(product).build()
  )

  private val self: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "subscriptionBenefit",
          type = SubscriptionBenefit.type
      ).selections(subscriptionBenefit).build()
  )

  /**
   * The profile image width is a literal argument, not a variable, so every run of this query
   * requests the same width and changing it means editing this list. The normalized cache keys a
   * field by its arguments, so a different width would be stored as a separate entry.
   */
  private val user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "profileImageURL",
          type = GraphQLString.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "width",
              value = 70
          ).build()
      )).build(),
      CompiledField.Builder(
          name = "self",
          type = UserSelfConnection.type
      ).selections(self).build()
  )

  /**
   * currentUser takes no arguments, and both of its fields are non-null.
   */
  private val currentUser: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "hasTurbo",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * The single variable channelLogin feeds two differently named arguments, channel(name:) and
   * user(login:), so both root fields look up the same login. Renaming the variable requires
   * updating both CompiledVariable entries together.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "channel",
          type = Channel.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "name",
              value = CompiledVariable("channelLogin")
          ).build()
      )).selections(channel).build(),
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "login",
              value = CompiledVariable("channelLogin")
          ).build()
      )).selections(user).build(),
      CompiledField.Builder(
          name = "currentUser",
          type = User.type
      ).selections(currentUser).build()
  )
}
