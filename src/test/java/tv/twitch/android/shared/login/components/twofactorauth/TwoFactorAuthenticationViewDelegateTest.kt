package tv.twitch.android.shared.login.components.twofactorauth

import android.app.Application
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.shared.login.components.R

/**
 * The 2FA prompt reports which mode it shows, so taps run the matching flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwoFactorAuthenticationViewDelegateTest {

    @Test
    fun guardPromptStillReportsGuardModeAfterAnError() {
        val context = RuntimeEnvironment.getApplication()
        val viewDelegate = TwoFactorAuthenticationViewDelegate(context)
        viewDelegate.render(TwoFactorAuthState.InitializedForTwitchGuard("viewer", null))

        // A wrong guard code shows the error over the same prompt.
        viewDelegate.render(TwoFactorAuthState.Error)

        val events = viewDelegate.eventObserver().test()
        viewDelegate.contentView.findViewById<View>(R.id.request_new_authy).performClick()
        viewDelegate.contentView.findViewById<View>(R.id.need_help).performClick()
        events.assertValues(
            TwoFactorAuthEvent.RequestAuthenticationClicked(true),
            TwoFactorAuthEvent.NeedHelpClicked(true)
        )
    }
}
