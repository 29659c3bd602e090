/*
 * Declares an injectable class with no members, which the injector can create through its empty
 * constructor.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject

class CreatorGoalsParser @Inject constructor()
