/*
 * Builds the logged-out chooser's view delegate under Robolectric, renders its initialized state,
 * and checks the text of its first pair of category lines and the events its two buttons emit.
 */
package tv.twitch.android.login.welcomeexp

import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.app.core.Experience
import tv.twitch.android.login.LoggedOutViewEvent
import tv.twitch.android.login.LoggedOutViewState
import tv.twitch.android.login.R

/**
 * The logged-out chooser, the login activity's first screen: its category lines come from the
 * string arrays, and its two buttons report which form to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryTextLoggedOutViewDelegateTest {

    @Test
    fun chooserShowsCategoryLinesAndReportsTheChosenForm() {
        val context = RuntimeEnvironment.getApplication()
        // Gives the process-wide ApplicationContext singleton the Robolectric application before
        // the delegate is built; the singleton outlives this test, so later tests in the same
        // process see this context too.
        ApplicationContext.getInstance().setContext(context)
        // Inflated with no parent view group and a default-constructed Experience, so the layout
        // chosen depends only on those defaults and Robolectric's default device.
        val viewDelegate = CategoryTextLoggedOutViewDelegate(LayoutInflater.from(context), null, Experience())

        // Text is read only after this render, so the assertions check what rendering the
        // Initialized state left in the views.
        viewDelegate.render(LoggedOutViewState.Initialized)

        // Portrait phone: one phrase a line, each highlighted word followed by its partner.
        val left = viewDelegate.contentView.findViewById<TextView>(R.id.category_text_left_1)
        val right = viewDelegate.contentView.findViewById<TextView>(R.id.category_text_right_1)
        val leftWords = context.resources.getStringArray(tv.twitch.android.core.strings.R.array.welcome_exp_text_left_updated)
        val highlighted = context.resources.getStringArray(tv.twitch.android.core.strings.R.array.welcome_exp_text_highlighted)
        val partners = context.resources.getStringArray(tv.twitch.android.core.strings.R.array.welcome_exp_text_right)
        // The left line is element 0 of the left array plus one trailing space, which separates it
        // from the right line; the right line joins element 0 of the highlighted and partner
        // arrays with a single space.
        assertEquals("${leftWords[0]} ", left.text.toString())
        assertEquals("${highlighted[0]} ${partners[0]}", right.text.toString())

        // The test observer subscribes before the clicks, and assertValues needs exactly these two
        // events in tap order, login first, with nothing extra.
        val events = viewDelegate.eventObserver().test()
        viewDelegate.contentView.findViewById<android.view.View>(R.id.login_button).performClick()
        viewDelegate.contentView.findViewById<android.view.View>(R.id.sign_up_button).performClick()
        events.assertValues(LoggedOutViewEvent.LoginButtonClicked, LoggedOutViewEvent.SignUpButtonClicked)
    }
}
