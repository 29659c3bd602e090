/*
 * Describes, as a tree of Apollo compiled selections, which fields a community points settings
 * query reads for one user's channel, so the Apollo runtime can walk the response by its shape,
 * for example when writing it to or reading it from a normalized cache. The public __root is the
 * only entry point: it selects user by the id variable, then channel, which branches into the
 * channel's points settings and into self, whose communityPoints block is read. Every other list
 * is a private subtree that its parent attaches through selections, so each list has to be
 * declared above any property that references it. Image and emote subtrees do not list their own
 * fields; they delegate to shared fragment selections.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CommunityPointsEmoteFragmentSelections
import tv.twitch.gql.fragment.selections.CommunityPointsImageFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSelfEdge
import tv.twitch.gql.type.CommunityPointsChannelEarningSettings
import tv.twitch.gql.type.CommunityPointsChannelSettings
import tv.twitch.gql.type.CommunityPointsClaim
import tv.twitch.gql.type.CommunityPointsEmote
import tv.twitch.gql.type.CommunityPointsEmoteModification
import tv.twitch.gql.type.CommunityPointsEmoteModifier
import tv.twitch.gql.type.CommunityPointsEmoteVariant
import tv.twitch.gql.type.CommunityPointsImage
import tv.twitch.gql.type.CommunityPointsLimitedEarnings
import tv.twitch.gql.type.CommunityPointsMultiplier
import tv.twitch.gql.type.CommunityPointsMultiplierReason
import tv.twitch.gql.type.CommunityPointsProperties
import tv.twitch.gql.type.CommunityPointsWatchStreakEarningSettings
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

/**
 * Kotlin initializes these properties in declaration order when the object is first used, so a
 * child list must come before the parent that references it.
 */
object CommunityPointsSettingsQuerySelections {
    /**
     * __typename is requested next to the fragment so the runtime can compare the object's
     * concrete type with possibleTypes before applying
     * CommunityPointsImageFragmentSelections.__root; here the type condition and the single
     * possible type are the same name.
     */
    private val __defaultImage = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "CommunityPointsImage",
        possibleTypes = listOf("CommunityPointsImage")
      ).selections(CommunityPointsImageFragmentSelections.__root).build()
    )

    /**
     * Same content as __defaultImage, but a separate list for the nullable image field, so a
     * change to one image subtree does not carry over to the other.
     */
    private val __image = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "CommunityPointsImage",
        possibleTypes = listOf("CommunityPointsImage")
      ).selections(CommunityPointsImageFragmentSelections.__root).build()
    )

    /**
     * Base emote of an emote variant; its fields come from CommunityPointsEmoteFragmentSelections,
     * gated on __typename like the image lists.
     */
    private val __emote = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "CommunityPointsEmote",
        possibleTypes = listOf("CommunityPointsEmote")
      ).selections(CommunityPointsEmoteFragmentSelections.__root).build()
    )

    /**
     * Identical to __emote but used under modifications, where the field is also named emote; the
     * suffix keeps the two property names apart.
     */
    private val __emote1 = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "CommunityPointsEmote",
        possibleTypes = listOf("CommunityPointsEmote")
      ).selections(CommunityPointsEmoteFragmentSelections.__root).build()
    )

    /**
     * Image subtree for a modifier's iconLight field, with the same shape as the other image
     * lists.
     */
    private val __iconLight = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "CommunityPointsImage",
        possibleTypes = listOf("CommunityPointsImage")
      ).selections(CommunityPointsImageFragmentSelections.__root).build()
    )

    /**
     * Same shape again, for iconDark.
     */
    private val __iconDark = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "CommunityPointsImage",
        possibleTypes = listOf("CommunityPointsImage")
      ).selections(CommunityPointsImageFragmentSelections.__root).build()
    )

    /**
     * All three modifier fields are declared non-null, and the two icons reuse the shared image
     * fragment.
     */
    private val __modifier = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "iconLight",
        type = CommunityPointsImage.type.notNull()
      ).selections(__iconLight).build(),
      CompiledField.Builder(
        name = "iconDark",
        type = CommunityPointsImage.type.notNull()
      ).selections(__iconDark).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.type.notNull()
      ).build()
    )

    /**
     * Applied to each element of a variant's modifications list: the modified emote, its id and
     * the modifier that describes it.
     */
    private val __modifications = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "emote",
        type = CommunityPointsEmote.type.notNull()
      ).selections(__emote1).build(),
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "modifier",
        type = CommunityPointsEmoteModifier.type.notNull()
      ).selections(__modifier).build()
    )

    /**
     * modifications is a non-null list of non-null items, so a variant without modifications has
     * an empty list rather than null; emoteVariants itself, in __communityPointsSettings, is a
     * nullable list.
     */
    private val __emoteVariants = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "emote",
        type = CommunityPointsEmote.type.notNull()
      ).selections(__emote).build(),
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "isUnlockable",
        type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "modifications",
        type =
            CommunityPointsEmoteModification.type.notNull().list().notNull()
      ).selections(__modifications).build()
    )

    /**
     * Both fields are non-null ints, so every entry of the non-null watchStreakPoints list carries
     * a complete points and streakLength pair.
     */
    private val __watchStreakPoints = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "points",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "streakLength",
        type = GraphQLInt.type.notNull()
      ).build()
    )

    /**
     * Multiplier entries under earning settings, with factor as a float and reasonCode typed by
     * CommunityPointsMultiplierReason; __multipliers1 and __activeMultipliers repeat the same two
     * fields as separate lists.
     */
    private val __multipliers = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "factor",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "reasonCode",
        type = CommunityPointsMultiplierReason.type.notNull()
      ).build()
    )

    /**
     * Every scalar here is a non-null int and both nested lists are non-null lists of non-null
     * items, yet the parent earning field is nullable, so the whole block can be absent even
     * though its members cannot.
     */
    private val __earning = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "averagePointsPerHour",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "cheerPoints",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "claimPeriodMinutes",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "claimPoints",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "followPoints",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "passiveWatchPeriodMinutes",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "passiveWatchPoints",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "raidPoints",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "subscriptionGiftPoints",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "watchStreakPoints",
        type =
            CommunityPointsWatchStreakEarningSettings.type.notNull().list().notNull()
      ).selections(__watchStreakPoints).build(),
      CompiledField.Builder(
        name = "multipliers",
        type = CommunityPointsMultiplier.type.notNull().list().notNull()
      ).selections(__multipliers).build()
    )

    /**
     * Nullability differs by field: isEnabled, isAvailable and defaultImage are required, while
     * name, image, emoteVariants and earning may each be null.
     */
    private val __communityPointsSettings = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "isEnabled",
        type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "isAvailable",
        type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "name",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "defaultImage",
        type = CommunityPointsImage.type.notNull()
      ).selections(__defaultImage).build(),
      CompiledField.Builder(
        name = "image",
        type = CommunityPointsImage.type
      ).selections(__image).build(),
      CompiledField.Builder(
        name = "emoteVariants",
        type = CommunityPointsEmoteVariant.type.notNull().list()
      ).selections(__emoteVariants).build(),
      CompiledField.Builder(
        name = "earning",
        type = CommunityPointsChannelEarningSettings.type
      ).selections(__earning).build()
    )

    /**
     * Same factor and reasonCode pair, used for a claim's multipliers; the suffix separates it
     * from __multipliers under earning settings.
     */
    private val __multipliers1 = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "factor",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "reasonCode",
        type = CommunityPointsMultiplierReason.type.notNull()
      ).build()
    )

    /**
     * A claim carries its id, two point totals and a non-null multipliers list; the enclosing
     * availableClaim field is nullable, so a null there means no claim object is returned.
     */
    private val __availableClaim = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "pointsEarnedTotal",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "pointsEarnedBaseline",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "multipliers",
        type = CommunityPointsMultiplier.type.notNull().list().notNull()
      ).selections(__multipliers1).build()
    )

    /**
     * Same pair of fields for activeMultipliers, which, unlike the other multiplier lists, is
     * itself nullable while its items are not.
     */
    private val __activeMultipliers = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "factor",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "reasonCode",
        type = CommunityPointsMultiplierReason.type.notNull()
      ).build()
    )

    /**
     * The two Time fields are nullable while their matching availability flags are not, so each
     * ...At value can be missing on its own.
     */
    private val __limitedEarnings = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "isCheerAvailable",
        type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "cheerAvailableAt",
        type = Time.type
      ).build(),
      CompiledField.Builder(
        name = "isSubscriptionGiftAvailable",
        type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "subscriptionGiftAvailableAt",
        type = Time.type
      ).build()
    )

    /**
     * balance and canRedeemRewardsForFree are required; availableClaim, activeMultipliers and
     * limitedEarnings may each be null independently.
     */
    private val __communityPoints = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "balance",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "availableClaim",
        type = CommunityPointsClaim.type
      ).selections(__availableClaim).build(),
      CompiledField.Builder(
        name = "activeMultipliers",
        type = CommunityPointsMultiplier.type.notNull().list()
      ).selections(__activeMultipliers).build(),
      CompiledField.Builder(
        name = "limitedEarnings",
        type = CommunityPointsLimitedEarnings.type
      ).selections(__limitedEarnings).build(),
      CompiledField.Builder(
        name = "canRedeemRewardsForFree",
        type = GraphQLBoolean.type.notNull()
      ).build()
    )

    /**
     * Only communityPoints is read from the self edge, and that field is nullable.
     */
    private val __self = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "communityPoints",
        type = CommunityPointsProperties.type
      ).selections(__communityPoints).build()
    )

    /**
     * channel splits into two nullable branches, communityPointsSettings and self, read side by
     * side.
     */
    private val __channel = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "communityPointsSettings",
        type = CommunityPointsChannelSettings.type
      ).selections(__communityPointsSettings).build(),
      CompiledField.Builder(
        name = "self",
        type = ChannelSelfEdge.type
      ).selections(__self).build()
    )

    /**
     * channel is nullable, so a null here leaves both branches below it absent.
     */
    private val __user = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "channel",
        type = Channel.type
      ).selections(__channel).build()
    )

    /**
     * user takes its id argument from the operation variable named id, so the variables sent with
     * the query must contain that key; the value is resolved at execution, not fixed here.
     */
    val __root = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "user",
        type = User.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("id")
        ).build()
      )).selections(__user).build()
    )
}
