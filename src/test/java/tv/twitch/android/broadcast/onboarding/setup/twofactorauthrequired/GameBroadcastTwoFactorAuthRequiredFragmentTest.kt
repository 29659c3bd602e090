/*
 * Builds the broadcast activity with a signed-in account, adds the two-factor-required fragment
 * through the app's fragment routing helper, and checks that the fragment's presenter turns active
 * once the paused main looper runs the transaction.
 */
package tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired

import launcher.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.broadcast.activity.BroadcastActivity
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.UserModel

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GameBroadcastTwoFactorAuthRequiredFragmentTest {
    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    fun signOut() = TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()

    /** Shown in the broadcast activity, the screen's presenter becomes active, which tracks the page view. */
    @Test
    fun theShownScreenActivatesItsPresenter() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        // Both the token and the user model are set, because the account counts as signed in only
        // with both.
        TwitchAccountManager(app).apply {
            authToken = "token"
            updateWithUserModel(UserModel(id = 1, name = "viewer", displayName = "Viewer"))
        }
        val activity = Robolectric.buildActivity(BroadcastActivity::class.java).setup().get()
        val fragment = GameBroadcastTwoFactorAuthRequiredFragment()
        FragmentUtilWrapper().addOrRecreateFragment(activity, fragment, "GameBroadcastTwoFactorAuthRequiredFragment", null)
        // The fragment transaction is queued on the paused looper, so the presenter is not active
        // until the looper is idled.
        ShadowLooper.idleMainLooper()

        assertTrue(fragment.presenter.isActive())
    }
}
