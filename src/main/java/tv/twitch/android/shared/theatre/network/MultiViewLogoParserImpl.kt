/*
 * Declares an injectable class with an empty constructor and no members.
 */
package tv.twitch.android.shared.theatre.network

import javax.inject.Inject

class MultiViewLogoParserImpl @Inject constructor()
