/*
 * Builds anonymous users with id 0, no OAuth token, and one random name used as both display name
 * and username.
 */
package tv.twitch.chat.library.internal

import kotlin.random.Random
import kotlin.random.nextULong

import tv.twitch.chat.library.LoggedInUser

class UserRepositoryImpl : UserRepository {

    /**
     * Create an anonymous username from a random number.
     */
    private fun createAnonymousUsername(): String {
        val random = Random.nextULong()

        // Reversing keeps the last nine decimal digits in reverse order, and small values give
        // fewer digits.
        return "justinfan" + random.toString()
            .reversed().take(n = 9)
    }

    override fun getAnonymousUser(): LoggedInUser {
        val name = createAnonymousUsername()
        return LoggedInUser(
            userId = 0,
            displayName = name,
            username = name,
            oauthToken = null
        )
    }
}
