/*
 * Defines one Apollo GraphQL query that takes a single ID variable and reads a user's channel
 * community-points settings together with the per-viewer points state, and it also defines the
 * typed tree the response is parsed into. The query object gives Apollo the operation text, its
 * fixed id, the response adapter that turns JSON into Data, and the writer that emits the id
 * variable. Parsed results nest from Data to User to Channel. Channel then splits into
 * CommunityPointsSettings (images, emote variants, earning rules) and Self (balance, claim,
 * multipliers, limits). Every data class overrides equals, hashCode and toString by hand over all
 * of its properties, so results compare by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CommunityPointsSettingsQuery_ResponseAdapter
import tv.twitch.gql.adapter.CommunityPointsSettingsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.selections.CommunityPointsSettingsQuerySelections
import tv.twitch.gql.type.CommunityPointsMultiplierReason

/**
 * The only input is id, and it is sent as the $id variable. The document declares it ID!, which
 * matches the non-null String type. The class holds no other state, so equality, hashing and
 * printing depend on id alone.
 */
class CommunityPointsSettingsQuery(val id: String) : Query<CommunityPointsSettingsQuery.Data> {

    /**
     * Apollo calls this to parse a response. obj() wraps the Data response adapter as an object
     * adapter, so a JSON object under "data" becomes a Data instance with all the nested classes
     * below filled in.
     */
    override fun adapter(): Adapter<Data> = CommunityPointsSettingsQuery_ResponseAdapter.Data.obj()

    /**
     * A fixed operation identifier that Apollo can send in place of the document text. It has to
     * stay paired with OPERATION_DOCUMENT: changing the document without replacing this value
     * leaves the two describing different operations.
     */
    override fun id(): String = "144a7f34c431ade7fd07004fc56495fa69015379555d62bc647cc020758d387c"

    /**
     * Must equal the operation name written after "query" in OPERATION_DOCUMENT, which is the same
     * text.
     */
    override fun name(): String = "CommunityPointsSettingsQuery"

    /**
     * Returns the companion's full text, which is the query followed by the two fragment
     * definitions it spreads.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Describes the selection tree starting at the response's "data" field, typed as the schema
     * Query type. The child selections come from CommunityPointsSettingsQuerySelections.__root, so
     * that object must mirror the fields requested in OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
            .selections(selections = CommunityPointsSettingsQuerySelections.__root)
            .build()

    /**
     * Writes the variables object, here only id, through the variables adapter. The adapter reads
     * the property straight from this instance, so renaming id affects both sides.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CommunityPointsSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Two queries are equal exactly when their id strings are equal. For example, two instances
     * built with the same id compare equal even though they are separate objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunityPointsSettingsQuery) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Uses the id's hash unchanged, which keeps it consistent with equals: equal ids always give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        return result
    }

    override fun toString(): String = 
        "CommunityPointsSettingsQuery(id=$id)"

    /**
     * Root of the parsed result. user is nullable, so a response with no user still parses as
     * Data(user=null), and callers must null-check each nullable level down to the settings or the
     * points state.
     */
    data class Data(
        val user: User?
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (user != other.user) return false
            return true
        }

        /**
         * A null user hashes to 0, so Data(null) hashes as 0.
         */
        override fun hashCode(): Int {
            var result = user?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = 
            "Data(user=$user)"
    }

    /**
     * Holds only the user's channel. A null channel stops both the settings branch and the viewer
     * branch from being reached.
     */
    data class User(
        val channel: Channel?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false
            if (channel != other.channel) return false
            return true
        }

        override fun hashCode(): Int {
            var result = channel?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = 
            "User(channel=$channel)"
    }

    /**
     * Splits into the channel-wide settings and the viewer's own points state. Either side can be
     * null independently of the other.
     */
    data class Channel(
        val communityPointsSettings: CommunityPointsSettings?,
        val self: Self?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Channel) return false
            if (communityPointsSettings != other.communityPointsSettings) return false
            if (self != other.self) return false
            return true
        }

        /**
         * Standard 31-multiplier fold with 0 for null. With both parts null the result is 31*0+0 =
         * 0; with settings null and self hashing to h, the result is h.
         */
        override fun hashCode(): Int {
            var result = communityPointsSettings?.hashCode() ?: 0
            result = 31 * result + (self?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = 
            "Channel(communityPointsSettings=$communityPointsSettings, self=$self)"
    }

    /**
     * Channel-wide points configuration. defaultImage is non-null while image may be null, so a
     * consumer can fall back to defaultImage when image is absent.
     */
    data class CommunityPointsSettings(
        val isEnabled: Boolean,
        val isAvailable: Boolean,
        val name: String?,
        val defaultImage: DefaultImage,
        val image: Image?,
        val emoteVariants: List<EmoteVariant>?,
        val earning: Earning?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommunityPointsSettings) return false
            if (isEnabled != other.isEnabled) return false
            if (isAvailable != other.isAvailable) return false
            if (name != other.name) return false
            if (defaultImage != other.defaultImage) return false
            if (image != other.image) return false
            // A null emoteVariants and an empty list are not equal here, because null !=
            // emptyList() in Kotlin.
            if (emoteVariants != other.emoteVariants) return false
            if (earning != other.earning) return false
            return true
        }

        /**
         * Boolean hashes follow the JVM values 1231 for true and 1237 for false. For example,
         * isEnabled=true and isAvailable=false give 31*1231+1237 = 39398 before the remaining
         * fields are folded in.
         */
        override fun hashCode(): Int {
            var result = isEnabled.hashCode()
            result = 31 * result + isAvailable.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + defaultImage.hashCode()
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (emoteVariants?.hashCode() ?: 0)
            result = 31 * result + (earning?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = 
            "CommunityPointsSettings(isEnabled=$isEnabled, isAvailable=$isAvailable, name=$name, defaultImage=$defaultImage, image=$image, emoteVariants=$emoteVariants, earning=$earning)"
    }

    /**
     * Pairs the response __typename with the CommunityPointsImageFragment data, whose fields the
     * document selects as url, url2x and url4x.
     */
    data class DefaultImage(
        val __typename: String,
        val communityPointsImageFragment: CommunityPointsImageFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DefaultImage) return false
            if (__typename != other.__typename) return false
            if (communityPointsImageFragment != other.communityPointsImageFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + communityPointsImageFragment.hashCode()
            return result
        }

        override fun toString(): String = 
            "DefaultImage(__typename=$__typename, communityPointsImageFragment=$communityPointsImageFragment)"
    }

    /**
     * Same shape as DefaultImage but a separate type. The is-check in equals means an Image and a
     * DefaultImage with identical contents are never equal.
     */
    data class Image(
        val __typename: String,
        val communityPointsImageFragment: CommunityPointsImageFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Image) return false
            if (__typename != other.__typename) return false
            if (communityPointsImageFragment != other.communityPointsImageFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + communityPointsImageFragment.hashCode()
            return result
        }

        override fun toString(): String = 
            "Image(__typename=$__typename, communityPointsImageFragment=$communityPointsImageFragment)"
    }

    /**
     * One emote variant: its base emote, its own id, an unlock flag and a non-null list of
     * modifications. An empty modifications list is a valid value.
     */
    data class EmoteVariant(
        val emote: Emote,
        val id: String,
        val isUnlockable: Boolean,
        val modifications: List<Modification>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmoteVariant) return false
            if (emote != other.emote) return false
            if (id != other.id) return false
            if (isUnlockable != other.isUnlockable) return false
            if (modifications != other.modifications) return false
            return true
        }

        override fun hashCode(): Int {
            var result = emote.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + isUnlockable.hashCode()
            // List hashCode depends on element order, so the same modifications in a different
            // order usually hash differently and, through equals, compare unequal.
            result = 31 * result + modifications.hashCode()
            return result
        }

        override fun toString(): String = 
            "EmoteVariant(emote=$emote, id=$id, isUnlockable=$isUnlockable, modifications=$modifications)"
    }

    /**
     * The base emote of a variant, carrying the CommunityPointsEmoteFragment data, which the
     * document selects as id and token.
     */
    data class Emote(
        val __typename: String,
        val communityPointsEmoteFragment: CommunityPointsEmoteFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Emote) return false
            if (__typename != other.__typename) return false
            if (communityPointsEmoteFragment != other.communityPointsEmoteFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + communityPointsEmoteFragment.hashCode()
            return result
        }

        override fun toString(): String = 
            "Emote(__typename=$__typename, communityPointsEmoteFragment=$communityPointsEmoteFragment)"
    }

    /**
     * One modification of a variant. It holds its own emote (type Emote1), its id, and the
     * Modifier with its icons and title.
     */
    data class Modification(
        val emote: Emote1,
        val id: String,
        val modifier: Modifier
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Modification) return false
            if (emote != other.emote) return false
            if (id != other.id) return false
            if (modifier != other.modifier) return false
            return true
        }

        override fun hashCode(): Int {
            var result = emote.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + modifier.hashCode()
            return result
        }

        override fun toString(): String = 
            "Modification(emote=$emote, id=$id, modifier=$modifier)"
    }

    /**
     * Has the same fields as Emote but is a distinct class, so Emote and Emote1 values are never
     * equal to each other even when their contents match.
     */
    data class Emote1(
        val __typename: String,
        val communityPointsEmoteFragment: CommunityPointsEmoteFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Emote1) return false
            if (__typename != other.__typename) return false
            if (communityPointsEmoteFragment != other.communityPointsEmoteFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + communityPointsEmoteFragment.hashCode()
            return result
        }

        override fun toString(): String = 
            "Emote1(__typename=$__typename, communityPointsEmoteFragment=$communityPointsEmoteFragment)"
    }

    /**
     * Carries two separately typed icons and a non-null title. All three take part in equality.
     */
    data class Modifier(
        val iconLight: IconLight,
        val iconDark: IconDark,
        val title: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Modifier) return false
            if (iconLight != other.iconLight) return false
            if (iconDark != other.iconDark) return false
            if (title != other.title) return false
            return true
        }

        override fun hashCode(): Int {
            var result = iconLight.hashCode()
            result = 31 * result + iconDark.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String = 
            "Modifier(iconLight=$iconLight, iconDark=$iconDark, title=$title)"
    }

    /**
     * Light icon of a Modifier, built on the CommunityPointsImageFragment data, like the other
     * image holders here.
     */
    data class IconLight(
        val __typename: String,
        val communityPointsImageFragment: CommunityPointsImageFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconLight) return false
            if (__typename != other.__typename) return false
            if (communityPointsImageFragment != other.communityPointsImageFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + communityPointsImageFragment.hashCode()
            return result
        }

        override fun toString(): String = 
            "IconLight(__typename=$__typename, communityPointsImageFragment=$communityPointsImageFragment)"
    }

    /**
     * Dark icon of a Modifier. It is structurally the same as IconLight, but the is-check in
     * equals keeps the two types from being equal.
     */
    data class IconDark(
        val __typename: String,
        val communityPointsImageFragment: CommunityPointsImageFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconDark) return false
            if (__typename != other.__typename) return false
            if (communityPointsImageFragment != other.communityPointsImageFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + communityPointsImageFragment.hashCode()
            return result
        }

        override fun toString(): String = 
            "IconDark(__typename=$__typename, communityPointsImageFragment=$communityPointsImageFragment)"
    }

    /**
     * Earning rules as plain non-null Ints plus two non-null lists. A response missing any of
     * these fields cannot fill this class, since none of them has a default.
     */
    data class Earning(
        val averagePointsPerHour: Int,
        val cheerPoints: Int,
        val claimPeriodMinutes: Int,
        val claimPoints: Int,
        val followPoints: Int,
        val passiveWatchPeriodMinutes: Int,
        val passiveWatchPoints: Int,
        val raidPoints: Int,
        val subscriptionGiftPoints: Int,
        val watchStreakPoints: List<WatchStreakPoint>,
        val multipliers: List<Multiplier>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Earning) return false
            if (averagePointsPerHour != other.averagePointsPerHour) return false
            if (cheerPoints != other.cheerPoints) return false
            if (claimPeriodMinutes != other.claimPeriodMinutes) return false
            if (claimPoints != other.claimPoints) return false
            if (followPoints != other.followPoints) return false
            if (passiveWatchPeriodMinutes != other.passiveWatchPeriodMinutes) return false
            if (passiveWatchPoints != other.passiveWatchPoints) return false
            if (raidPoints != other.raidPoints) return false
            if (subscriptionGiftPoints != other.subscriptionGiftPoints) return false
            if (watchStreakPoints != other.watchStreakPoints) return false
            if (multipliers != other.multipliers) return false
            return true
        }

        override fun hashCode(): Int {
            // Int fields go into the fold directly, without calling hashCode. The multiplication
            // by 31 overflows and wraps silently, which only changes the hash value and never
            // throws.
            var result = averagePointsPerHour
            result = 31 * result + cheerPoints
            result = 31 * result + claimPeriodMinutes
            result = 31 * result + claimPoints
            result = 31 * result + followPoints
            result = 31 * result + passiveWatchPeriodMinutes
            result = 31 * result + passiveWatchPoints
            result = 31 * result + raidPoints
            result = 31 * result + subscriptionGiftPoints
            result = 31 * result + watchStreakPoints.hashCode()
            result = 31 * result + multipliers.hashCode()
            return result
        }

        override fun toString(): String = 
            "Earning(averagePointsPerHour=$averagePointsPerHour, cheerPoints=$cheerPoints, claimPeriodMinutes=$claimPeriodMinutes, claimPoints=$claimPoints, followPoints=$followPoints, passiveWatchPeriodMinutes=$passiveWatchPeriodMinutes, passiveWatchPoints=$passiveWatchPoints, raidPoints=$raidPoints, subscriptionGiftPoints=$subscriptionGiftPoints, watchStreakPoints=$watchStreakPoints, multipliers=$multipliers)"
    }

    /**
     * One entry of watchStreakPoints, pairing a points value with a streakLength.
     */
    data class WatchStreakPoint(
        val points: Int,
        val streakLength: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WatchStreakPoint) return false
            if (points != other.points) return false
            if (streakLength != other.streakLength) return false
            return true
        }

        /**
         * Example: points=10 and streakLength=2 give 31*10+2 = 312.
         */
        override fun hashCode(): Int {
            var result = points
            result = 31 * result + streakLength
            return result
        }

        override fun toString(): String = 
            "WatchStreakPoint(points=$points, streakLength=$streakLength)"
    }

    /**
     * A factor and a reason code, as listed under the channel's earning settings.
     */
    data class Multiplier(
        val factor: Double,
        val reasonCode: CommunityPointsMultiplierReason
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Multiplier) return false
            if (factor.compareTo(other.factor) != 0) return false
            if (reasonCode != other.reasonCode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = factor.hashCode()
            result = 31 * result + reasonCode.hashCode()
            return result
        }

        override fun toString(): String = 
            "Multiplier(factor=$factor, reasonCode=$reasonCode)"
    }

    /**
     * The viewer-specific branch of the channel. communityPoints may be null even when Self itself
     * is present.
     */
    data class Self(
        val communityPoints: CommunityPoints?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Self) return false
            if (communityPoints != other.communityPoints) return false
            return true
        }

        override fun hashCode(): Int {
            var result = communityPoints?.hashCode() ?: 0
            return result
        }

        override fun toString(): String = 
            "Self(communityPoints=$communityPoints)"
    }

    /**
     * The viewer's points state. balance and canRedeemRewardsForFree are always present, while
     * availableClaim, activeMultipliers and limitedEarnings may each be null.
     */
    data class CommunityPoints(
        val balance: Int,
        val availableClaim: AvailableClaim?,
        val activeMultipliers: List<ActiveMultiplier>?,
        val limitedEarnings: LimitedEarnings?,
        val canRedeemRewardsForFree: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommunityPoints) return false
            if (balance != other.balance) return false
            if (availableClaim != other.availableClaim) return false
            if (activeMultipliers != other.activeMultipliers) return false
            if (limitedEarnings != other.limitedEarnings) return false
            if (canRedeemRewardsForFree != other.canRedeemRewardsForFree) return false
            return true
        }

        override fun hashCode(): Int {
            // Starts from the raw balance Int, so a balance of 0 with every nullable part null and
            // the flag false gives ((0*31+0)*31+0)*31+1237 = 1237.
            var result = balance
            result = 31 * result + (availableClaim?.hashCode() ?: 0)
            result = 31 * result + (activeMultipliers?.hashCode() ?: 0)
            result = 31 * result + (limitedEarnings?.hashCode() ?: 0)
            result = 31 * result + canRedeemRewardsForFree.hashCode()
            return result
        }

        override fun toString(): String = 
            "CommunityPoints(balance=$balance, availableClaim=$availableClaim, activeMultipliers=$activeMultipliers, limitedEarnings=$limitedEarnings, canRedeemRewardsForFree=$canRedeemRewardsForFree)"
    }

    /**
     * A pending claim with its id, two point totals and a non-null list of Multiplier1 entries.
     * The list may be empty but is never null.
     */
    data class AvailableClaim(
        val id: String,
        val pointsEarnedTotal: Int,
        val pointsEarnedBaseline: Int,
        val multipliers: List<Multiplier1>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AvailableClaim) return false
            if (id != other.id) return false
            if (pointsEarnedTotal != other.pointsEarnedTotal) return false
            if (pointsEarnedBaseline != other.pointsEarnedBaseline) return false
            if (multipliers != other.multipliers) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + pointsEarnedTotal
            result = 31 * result + pointsEarnedBaseline
            result = 31 * result + multipliers.hashCode()
            return result
        }

        override fun toString(): String = 
            "AvailableClaim(id=$id, pointsEarnedTotal=$pointsEarnedTotal, pointsEarnedBaseline=$pointsEarnedBaseline, multipliers=$multipliers)"
    }

    /**
     * Same fields and the same compareTo-based factor equality as Multiplier. It is a separate
     * type, so values of the two classes never compare equal.
     */
    data class Multiplier1(
        val factor: Double,
        val reasonCode: CommunityPointsMultiplierReason
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Multiplier1) return false
            if (factor.compareTo(other.factor) != 0) return false
            if (reasonCode != other.reasonCode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = factor.hashCode()
            result = 31 * result + reasonCode.hashCode()
            return result
        }

        override fun toString(): String = 
            "Multiplier1(factor=$factor, reasonCode=$reasonCode)"
    }

    /**
     * Third factor/reason pair type, used for the viewer's currently active multipliers. Equality
     * and hashing follow the same rules as Multiplier.
     */
    data class ActiveMultiplier(
        val factor: Double,
        val reasonCode: CommunityPointsMultiplierReason
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActiveMultiplier) return false
            if (factor.compareTo(other.factor) != 0) return false
            if (reasonCode != other.reasonCode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = factor.hashCode()
            result = 31 * result + reasonCode.hashCode()
            return result
        }

        override fun toString(): String = 
            "ActiveMultiplier(factor=$factor, reasonCode=$reasonCode)"
    }

    /**
     * Availability flags with optional timestamps kept as raw strings. The timestamps are compared
     * as text, not as parsed times.
     */
    data class LimitedEarnings(
        val isCheerAvailable: Boolean,
        val cheerAvailableAt: String?,
        val isSubscriptionGiftAvailable: Boolean,
        val subscriptionGiftAvailableAt: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LimitedEarnings) return false
            if (isCheerAvailable != other.isCheerAvailable) return false
            if (cheerAvailableAt != other.cheerAvailableAt) return false
            if (isSubscriptionGiftAvailable != other.isSubscriptionGiftAvailable) return false
            if (subscriptionGiftAvailableAt != other.subscriptionGiftAvailableAt) return false
            return true
        }

        override fun hashCode(): Int {
            var result = isCheerAvailable.hashCode()
            result = 31 * result + (cheerAvailableAt?.hashCode() ?: 0)
            result = 31 * result + isSubscriptionGiftAvailable.hashCode()
            result = 31 * result + (subscriptionGiftAvailableAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = 
            "LimitedEarnings(isCheerAvailable=$isCheerAvailable, cheerAvailableAt=$cheerAvailableAt, isSubscriptionGiftAvailable=$isSubscriptionGiftAvailable, subscriptionGiftAvailableAt=$subscriptionGiftAvailableAt)"
    }

    /**
     * Holds only the operation text, so the query class needs no instance state beyond id.
     */
    companion object {
        /**
         * ${'$'} inserts a literal dollar sign so that "$id" reaches the server as a GraphQL
         * variable instead of being treated as a Kotlin string template. The getter returns the
         * same literal on every access. The fragment definitions at the end must match the names
         * spread in the selections, or the document is rejected.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query CommunityPointsSettingsQuery(${'$'}id: ID!) { user(id: ${'$'}id) { channel { communityPointsSettings { isEnabled isAvailable name defaultImage { __typename ...CommunityPointsImageFragment } image { __typename ...CommunityPointsImageFragment } emoteVariants { emote { __typename ...CommunityPointsEmoteFragment } id isUnlockable modifications { emote { __typename ...CommunityPointsEmoteFragment } id modifier { iconLight { __typename ...CommunityPointsImageFragment } iconDark { __typename ...CommunityPointsImageFragment } title } } } earning { averagePointsPerHour cheerPoints claimPeriodMinutes claimPoints followPoints passiveWatchPeriodMinutes passiveWatchPoints raidPoints subscriptionGiftPoints watchStreakPoints { points streakLength } multipliers { factor reasonCode } } } self { communityPoints { balance availableClaim { id pointsEarnedTotal pointsEarnedBaseline multipliers { factor reasonCode } } activeMultipliers { factor reasonCode } limitedEarnings { isCheerAvailable cheerAvailableAt isSubscriptionGiftAvailable subscriptionGiftAvailableAt } canRedeemRewardsForFree } } } } }  fragment CommunityPointsImageFragment on CommunityPointsImage { url url2x url4x }  fragment CommunityPointsEmoteFragment on CommunityPointsEmote { id token }"
    }
}
