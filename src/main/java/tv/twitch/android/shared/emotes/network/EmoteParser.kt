/*
 * Turns GraphQL emote query results into the app's emote models. Each public parse method walks
 * its query's nullable path down to emote set fragments and passes them to parseEmoteSetFragment,
 * which builds a generic set when the fragment has no owner and an owner set when it does. At the
 * emote level, the token, the asset type (through EmoteAssetTypeParser), the emote type and the
 * modifier variants are resolved. The channel-prefs path instead combines subscriber score,
 * subscription tiers and prefix state. Missing data gives empty lists or null instead of throwing,
 * and nothing is kept between calls besides the two injected parsers.
 */
package tv.twitch.android.shared.emotes.network

import javax.inject.Inject
import tv.twitch.android.models.emotes.ChannelEmoteUnlockModel
import tv.twitch.android.models.emotes.ChannelPrefsEmotesModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.android.models.emotes.EmoteModelType
import tv.twitch.android.models.emotes.EmoteModifierModel
import tv.twitch.android.models.emotes.EmoteOwner
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.models.emotes.EmoteTierModel
import tv.twitch.android.models.emotes.SetEmotePrefixResponse
import tv.twitch.android.models.emotes.SubscriptionEmotePrefixErrorResponse
import tv.twitch.android.models.emotes.SubscriptionEmotePrefixState
import tv.twitch.android.models.emotes.UserEmoteSubscriptionProductsModel
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.util.EmoteUrlUtil
import tv.twitch.android.util.NullableUtils
import tv.twitch.gql.AvailableEmoteSetsQuery
import tv.twitch.gql.ChannelPrefsEmotesQuery
import tv.twitch.gql.EmoteSetsForChannelQuery
import tv.twitch.gql.FollowerEmotesForChannelQuery
import tv.twitch.gql.UserEmotesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteOwnerFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmotePrefixFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.EmoticonPrefixState

class EmoteParser @Inject constructor(
    private val emoteAssetTypeParser: EmoteAssetTypeParser,
    private val emoteModelModifierParser: EmoteModelModifierParser
) {
    /**
     * Each modifier yields its own WithOwner variant whose id and token get "_" plus the modifier
     * code appended, so id "123" with code "BW" becomes "123_BW". The variants carry an empty
     * modifier list, so they never nest. A null modifier list gives an empty list.
     */
    private fun createModifiedEmotes(
        id: String,
        token: String,
        assetType: EmoteModelAssetType,
        number: Int,
        modifiers: List<EmoteSetFragment.Modifier>?,
        emoteType: EmoteModelType
    ) = modifiers?.map { modifier ->
        val emoteModifier = EmoteModel.WithOwner(id + "_${modifier.code}", token + "_${modifier.code}", number, assetType, listOf(), emoteType)
        emoteModifier
    } ?: listOf()

    /**
     * Both UNKNOWN__ (the fallback for values the client enum doesn't know) and UNKNOWN collapse
     * to the app's UNKNOWN state.
     */
    private fun fromGql(state: EmoticonPrefixState) = when (state) {
        EmoticonPrefixState.UNKNOWN__, EmoticonPrefixState.UNKNOWN -> SubscriptionEmotePrefixState.UNKNOWN
        EmoticonPrefixState.ACTIVE -> SubscriptionEmotePrefixState.ACTIVE
        EmoticonPrefixState.UNSET -> SubscriptionEmotePrefixState.UNSET
        EmoticonPrefixState.REJECTED -> SubscriptionEmotePrefixState.REJECTED
        EmoticonPrefixState.PENDING -> SubscriptionEmotePrefixState.PENDING
    }

    /**
     * Any type other than these three, including a value the client doesn't recognise, becomes
     * OTHER.
     */
    private fun parseEmoteFragmentType(fragment: EmoteFragment) = when (fragment.type) {
        EmoteType.FOLLOWER -> EmoteModelType.FOLLOWER
        EmoteType.SUBSCRIPTIONS -> EmoteModelType.SUBSCRIPTIONS
        EmoteType.BITS_BADGE_TIERS -> EmoteModelType.BITS_BADGE_TIERS
        else -> EmoteModelType.OTHER
    }

    /**
     * A null modifier list gives an empty list. Each modifier keeps its server code, and its name
     * is mapped by the injected modifier parser.
     */
    private fun parseEmoteModifiers(modifiers: List<ChannelPrefsEmotesQuery.EmoteModifier>?): List<EmoteModifierModel> {
        return modifiers?.map { emoteModifier ->
            EmoteModifierModel(emoteModifier.code, emoteModelModifierParser.parseEmoteModifier(emoteModifier.name))
        } ?: listOf()
    }

    /**
     * An owner id that isn't a decimal integer makes toIntOrNull return null, so no owner is
     * built. parseOwnerEmoteSet then drops the whole set.
     */
    private fun parseEmoteOwnerFragment(fragment: EmoteOwnerFragment): EmoteOwner? {
        return fragment.id.toIntOrNull()?.let { ownerId ->
            EmoteOwner(
                ownerId,
                fragment.login,
                fragment.displayName,
                fragment.profileImageURL
            )
        }
    }

    private fun parseEmotePrefixInformation(fragment: EmotePrefixFragment?): SetEmotePrefixResponse {
        // A missing prefix fragment is reported as a fetching error rather than as an absent
        // value, so callers always get a response object.
        if (fragment == null) {
            return SetEmotePrefixResponse.ErrorResponse(SubscriptionEmotePrefixErrorResponse.FETCHING_ERROR)
        }

        val subPrefix = SetEmotePrefixResponse.EmotePrefixModel(
            isEditable = fragment.isEditable,
            name = fragment.name,
            state = fromGql(fragment.state)
        )
        return subPrefix
    }

    /**
     * A null set id becomes an empty string instead of dropping the set.
     */
    private fun parseEmoteSetFragment(fragment: EmoteSetFragment): EmoteSet? {
        val owner = fragment.owner
        val setId = fragment.id ?: ""

        return if (owner == null) {
            // emotes aren't associated with an owner
            val emotes = fragment.emotes?.mapNotNull { emote ->
                parseGenericEmoteFragment(emote?.emoteFragment)
            }
            // An ownerless set is kept only if at least one emote parsed. A null or fully
            // unparseable emote list makes the set null, and the public callers filter it out with
            // mapNotNull.
            if (emotes != null && emotes.isNotEmpty()) {
                EmoteSet.GenericEmoteSet(setId, emotes)
            } else {
                null
            }
        } else {
            // emotes are associated with an owner
            parseOwnerEmoteSet(fragment.emotes, owner.emoteOwnerFragment, setId)
        }
    }

    /**
     * Products with a null emote list still produce a tier, with no emotes in it.
     */
    private fun parseEmoteTiers(products: List<ChannelPrefsEmotesQuery.SubscriptionProduct>): List<EmoteTierModel> {
        return products.map { subProduct ->
            val tier = SubscriptionProductTier.from(subProduct.tier)
            val emotes = subProduct.emotes?.mapNotNull { parseGenericEmoteFragment(it?.emoteFragment) } ?: listOf()
            val modifiers = parseEmoteModifiers(subProduct.emoteModifiers)
            EmoteTierModel(tier, emotes, modifiers)
        }
    }

    /**
     * A token found in EmoteUrlUtil.smileyMap under the emote id takes precedence over the
     * fragment's own token. The owner id arrives as a string and is converted here for each emote,
     * so a non-numeric id gives toIntOrNull null and no model is built. The emote's own id, token
     * and asset type are reused to build its modifier variants.
     */
    private fun parseEmoteWithOwnerFragment(fragment: EmoteFragment?, ownerId: String, modifiers: List<EmoteSetFragment.Modifier>?): EmoteModel.WithOwner? {
        val id = fragment?.id
        val token = EmoteUrlUtil.smileyMap[fragment?.id] ?: fragment?.token

        return NullableUtils.ifNotNull(fragment, id, token, ownerId.toIntOrNull()) { emoteFragment, emoteId, emoteToken, ownerIdInt ->
            val emoteAssetType = emoteAssetTypeParser.parseEmoteAssetType(emoteFragment.assetType)
            EmoteModel.WithOwner(emoteId, emoteToken, ownerIdInt, emoteAssetType, createModifiedEmotes(emoteId, emoteToken, emoteAssetType, ownerIdInt, modifiers, parseEmoteFragmentType(emoteFragment)), parseEmoteFragmentType(emoteFragment))
        }
    }

    /**
     * Uses the same token lookup as the owner variant but needs no owner id, so only the fragment,
     * id and token have to be present.
     */
    private fun parseGenericEmoteFragment(fragment: EmoteFragment?): EmoteModel.Generic? {
        val id = fragment?.id
        val token = EmoteUrlUtil.smileyMap[fragment?.id] ?: fragment?.token

        return NullableUtils.ifNotNull(fragment, id, token) { emoteFragment, emoteId, emoteToken ->
            val emoteAssetType = emoteAssetTypeParser.parseEmoteAssetType(emoteFragment.assetType)
            EmoteModel.Generic(emoteId, emoteToken, emoteAssetType, parseEmoteFragmentType(emoteFragment))
        }
    }

    /**
     * Copies the four score fields one to one. A null score gives null, not a zero-filled model.
     */
    private fun parseUserEmoteUnlockStatus(score: ChannelPrefsEmotesQuery.SubscriberScore?): ChannelEmoteUnlockModel? {
        if (score == null) {
            return null
        }
        return ChannelEmoteUnlockModel(
            currentSubscriberPoints = score.current,
            scoreNeededForNextUnlock = score.next,
            currentEmotesUnlocked = score.currentEmoteLimit,
            emoteLimitAfterNextUnlock = score.nextEmoteLimit
        )
    }

    /**
     * When there is no current user, the tiers are empty and affiliate, partner and good-standing
     * status all default to false.
     */
    private fun parseUserSubscriptionEmotes(data: ChannelPrefsEmotesQuery.Data): UserEmoteSubscriptionProductsModel {
        val user = data.currentUser
        val products = user?.subscriptionProducts?.filterNotNull()
        val roles = user?.roles
        val isInGoodStanding = user?.isInGoodStanding
        return UserEmoteSubscriptionProductsModel(
            parseEmoteTiers(products ?: listOf()),
            roles?.isAffiliate ?: false,
            roles?.isPartner ?: false,
            isInGoodStanding ?: false
        )
    }

    /**
     * Sets that parse to null are dropped, and a null anywhere along the user, channel, self path
     * gives an empty list.
     */
    fun parseAvailableEmoteSets(availableEmoteSets: AvailableEmoteSetsQuery.Data): List<EmoteSet> {
        return availableEmoteSets.user?.channel?.self?.availableEmoteSets?.mapNotNull { fragment ->
            parseEmoteSetFragment(fragment.emoteSetFragment)
        } ?: emptyList()
    }

    /**
     * Channel-local sets come first, followed by the emote groups of every subscription product,
     * flattened in product order. Null products, null groups and unparseable sets are skipped.
     */
    fun parseChannelEmoteSets(channelEmoteSets: EmoteSetsForChannelQuery.Data): List<EmoteSet> {
        val localEmoteSets = channelEmoteSets.user?.channel?.localEmoteSets?.mapNotNull { fragment ->
            fragment?.let { parseEmoteSetFragment(it.emoteSetFragment) }
        } ?: listOf()
        val subscriptionEmoteSets = channelEmoteSets.user?.subscriptionProducts?.mapNotNull {
            it?.emoteGroups
        }?.flatten()?.mapNotNull { fragment ->
            fragment?.let { parseEmoteSetFragment(it.emoteSetFragment) }
        } ?: listOf()
        return localEmoteSets + subscriptionEmoteSets
    }

    fun parseFollowerEmoteSet(data: FollowerEmotesForChannelQuery.Data): EmoteSet.OwnerEmoteSet? {
        // The first local set in which every emote has type FOLLOWER is picked. A set whose emote
        // list is null is skipped, because all is never called and null == true is false. An empty
        // list passes all, but parseOwnerEmoteSet then returns null for it.
        val localEmoteSet = data.user?.channel?.localEmoteSets?.firstOrNull {
            it.emoteSetFragment.emotes?.all { emote ->
                emote?.emoteFragment?.type == EmoteType.FOLLOWER
            } == true
        }?.emoteSetFragment
        // Only the first matching set is checked. If it has no owner, the result is null even when
        // a later set would qualify.
        val owner = localEmoteSet?.owner ?: return null
        val setId = localEmoteSet.id ?: ""
        return parseOwnerEmoteSet(localEmoteSet.emotes, owner.emoteOwnerFragment, setId)
    }

    fun parseFollowerEmotes(data: FollowerEmotesForChannelQuery.Data): List<EmoteModel.WithOwner> {
        // When no follower set is found, the result is an empty list.
        return parseFollowerEmoteSet(data)?.emotes.orEmpty()
    }

    /**
     * The modifier list is stripped of nulls before each emote is parsed. The set is returned only
     * when at least one emote parsed and the owner id is numeric. Otherwise the result is null.
     */
    fun parseOwnerEmoteSet(emotes: List<EmoteSetFragment.Emote?>?, emoteOwnerFragment: EmoteOwnerFragment, setId: String): EmoteSet.OwnerEmoteSet? {
        val emotesWithOwners = emotes?.mapNotNull { fragment ->
            parseEmoteWithOwnerFragment(fragment?.emoteFragment, emoteOwnerFragment.id, fragment?.modifiers?.filterNotNull())
        }
        val owner = parseEmoteOwnerFragment(emoteOwnerFragment)
        return if (emotesWithOwners != null && emotesWithOwners.isNotEmpty() && owner != null) {
            EmoteSet.OwnerEmoteSet(owner, setId, emotesWithOwners)
        } else {
            null
        }
    }

    /**
     * Behaves like parseAvailableEmoteSets, but reads the current user's emote sets.
     */
    fun parseUserEmoteSets(userEmotes: UserEmotesQuery.Data): List<EmoteSet> {
        return userEmotes.currentUser?.emoteSets?.mapNotNull { emoteSet ->
            parseEmoteSetFragment(emoteSet.emoteSetFragment)
        } ?: emptyList()
    }

    /**
     * Combines three independent parts. The unlock status may be null, the subscription model is
     * always built (empty when there is no user), and the prefix becomes an error response when it
     * is missing.
     */
    fun parseUserSubscriptionData(userChannelData: ChannelPrefsEmotesQuery.Data): ChannelPrefsEmotesModel {
        val currentUser = userChannelData.currentUser
        val userUnlockStatus = parseUserEmoteUnlockStatus(currentUser?.subscriberScore)

        val userSubEmotes = parseUserSubscriptionEmotes(userChannelData)

        val genericEmoticonPrefix = currentUser?.emoticonPrefix?.emotePrefixFragment
        val prefixResponse = parseEmotePrefixInformation(genericEmoticonPrefix)

        val unlockedEmotesModel = ChannelPrefsEmotesModel(userUnlockStatus, userSubEmotes, prefixResponse)

        return unlockedEmotesModel
    }
}
