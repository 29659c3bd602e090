/*
 * Supplies a logged-in user value representing an anonymous session.
 */
package tv.twitch.chat.library.internal

import tv.twitch.chat.library.LoggedInUser

interface UserRepository {
    fun getAnonymousUser(): LoggedInUser
}
