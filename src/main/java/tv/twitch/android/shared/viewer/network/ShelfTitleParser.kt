/*
 * Turns a shelf title fragment into a list of display tokens. Each localized token becomes a text,
 * category, user, date or integer token. The Kotlin `return null` inside the inline mapNotNull
 * lambda returns from parseLocalizedTitleTokens itself. So a single null, unrecognised or
 * unparseable token throws away the whole list, and parseTitleTokens then falls back to one plain
 * token.
 */
package tv.twitch.android.shared.viewer.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreGameModelParser
import tv.twitch.android.models.DiscoveryShelfTitleToken
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment
import tv.twitch.gql.type.LinkType

class ShelfTitleParser @Inject constructor(
    private val gameModelParser: CoreGameModelParser,
) {

    fun parseTitleTokens(
        shelfTitleFragment: ShelfTitleFragment,
    ): List<DiscoveryShelfTitleToken> {
        // Used when the localized list is empty or has any bad token. The fallback is a single
        // text token without emphasis or a link, holding fallbackLocalizedTitle.
        return parseLocalizedTitleTokens(
            localizedTitleTokens = shelfTitleFragment.localizedTitleTokens
        ) ?: listOf(
            DiscoveryShelfTitleToken.TextToken(
                hasEmphasis = false,
                location = DiscoveryShelfTitleToken.TokenLocation.NO_LINK,
                text = shelfTitleFragment.fallbackLocalizedTitle
            )
        )
    }

    private fun parseLocalizedTitleTokens(
        localizedTitleTokens: List<ShelfTitleFragment.LocalizedTitleToken?>
    ): List<DiscoveryShelfTitleToken>? {
        // An empty list is treated like a failure, so the fallback title is shown instead of an
        // empty title.
        if (localizedTitleTokens.isEmpty()) return null

        // For each token, the branches are tried in the order text, game, user, date, integer, and
        // the first that is non-null is used. If none matches, the whole list is abandoned rather
        // than that one token being skipped.
        return localizedTitleTokens.mapNotNull { token ->
            val titleToken = token?.node
            titleToken?.onTextToken?.let { onTextToken ->
                DiscoveryShelfTitleToken.TextToken(
                    hasEmphasis = onTextToken.hasEmphasis,
                    location = convertTitleTokenLocation(onTextToken.location),
                    text = onTextToken.text
                )
            } ?: titleToken?.onGame?.let { onGame ->
                val gameModel = gameModelParser.parseGameModel(onGame.gameModelFragment)
                    ?: return null
                // Reached only when the game parser returns a model. Otherwise the `return null`
                // above abandons the whole list.
                DiscoveryShelfTitleToken.CategoryToken(gameModel)
            } ?: titleToken?.onUser?.let { onUser ->
                try {
                    // The user id must parse as an Int. "12345" works, but "abc" or "3000000000"
                    // (above 2147483647) throws NumberFormatException, which abandons the whole
                    // list.
                    DiscoveryShelfTitleToken.UserToken(
                        onUser.id.toInt(),
                        onUser.login,
                        onUser.nameForDisplay
                    )
                } catch (e: NumberFormatException) {
                    return null
                }
            } ?: titleToken?.onDateToken?.let { onDateToken ->
                DiscoveryShelfTitleToken.DateToken(onDateToken.time)
            } ?: titleToken?.onIntegerToken?.let { onIntegerToken ->
                DiscoveryShelfTitleToken.IntegerToken(onIntegerToken.value)
            } ?: return null
        }
    }

    /**
     * The when over the enum must be exhaustive. UNKNOWN__ maps to UNKNOWN.
     */
    private fun convertTitleTokenLocation(type: LinkType): DiscoveryShelfTitleToken.TokenLocation {
        return when (type) {
            LinkType.NO_LINK -> DiscoveryShelfTitleToken.TokenLocation.NO_LINK
            LinkType.CATEGORIES_DIRECTORY -> DiscoveryShelfTitleToken.TokenLocation.CATEGORIES_DIRECTORY
            LinkType.STREAMS_DIRECTORY -> DiscoveryShelfTitleToken.TokenLocation.STREAMS_DIRECTORY
            LinkType.RECAP -> DiscoveryShelfTitleToken.TokenLocation.RECAP
            LinkType.UNKNOWN__ -> DiscoveryShelfTitleToken.TokenLocation.UNKNOWN
        }
    }

}
