/*
 * Passes game fragments straight to CoreGameModelParser, so null handling and results are whatever
 * that parser produces.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment

class GameModelParser @Inject constructor(
    private val coreGameModelParser: CoreGameModelParser
) {
    fun parseGameModel(fragment: GameModelFragment?) = coreGameModelParser.parseGameModel(fragment)
}
