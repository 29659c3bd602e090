/*
 * Checks the account manager's sign-in rules and its shared account state, which is why every test
 * starts signed out. It also checks that the under-age signup lock follows its set duration and
 * survives sign-out.
 */
package tv.twitch.android.core.user

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.twitch.android.models.UserModel

@RunWith(RobolectricTestRunner::class)
class TwitchAccountManagerTest {
    private val user = UserModel(id = 42, name = "viewer", displayName = "Viewer", email = "v@example.com", isPartner = true)

    @Before
    fun signedOut() {
        TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()
    }

    @Test
    fun signedInOnlyWithTokenAndUser() {
        // The no-argument constructor sees the same shared account as one built with the
        // application.
        val accountManager = TwitchAccountManager()
        accountManager.authToken = "token"
        // A token without a user model does not count as signed in.
        assertFalse(accountManager.isLoggedIn)

        accountManager.updateWithUserModel(user)
        assertTrue(accountManager.isLoggedIn)
        assertTrue(accountManager.isLoggedInUserId(42))
        assertTrue(accountManager.isCurrentLoginUser("42"))
        assertFalse(accountManager.isLoggedInUserId(7))
        // The user model's partner flag makes the account a paid creator.
        assertTrue(accountManager.isPaidCreator)
    }

    @Test
    fun everyInstanceSeesTheSameAccountAndSignOutForgetsIt() {
        TwitchAccountManager().apply {
            authToken = "token"
            updateWithUserModel(user)
        }
        val other = TwitchAccountManager(RuntimeEnvironment.getApplication())
        assertEquals("viewer", other.username)
        assertEquals(42, other.userModel.id)

        // This signs the account out but keeps the username until clear() runs.
        other.invalidUserForLogout()
        assertFalse(TwitchAccountManager().isLoggedIn)
        assertEquals("viewer", other.username)

        other.clear()
        assertNull(TwitchAccountManager().username)
    }

    @Test
    fun underAgeLockLastsTheSetDurationAndOutlivesSignOut() {
        val accountManager = TwitchAccountManager()
        // With a duration of 0, the unlock time is now, so signup is not locked.
        accountManager.underAgeSignupLockOutDurationSeconds = 0
        accountManager.updateUnderAgeSignupUnlockTime()
        assertFalse(accountManager.isSignupLockedByUnderAgeTimeout)

        accountManager.underAgeSignupLockOutDurationSeconds = 3600
        accountManager.updateUnderAgeSignupUnlockTime()
        // clear() leaves both the lock and its 3600-second duration in place.
        accountManager.clear()
        assertTrue(accountManager.isSignupLockedByUnderAgeTimeout)
        assertEquals(3600L, accountManager.underAgeSignupLockOutDurationSeconds)
    }
}
