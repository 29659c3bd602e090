/*
 * Hosts the sign-up screen while SignUpPresenter does the work. onCreate registers the presenter
 * for lifecycle events. onCreateView builds the sign-up view delegate and a date-picker delegate,
 * attaches both to the presenter, and returns the sign-up delegate's root view. Back presses are
 * also forwarded to the presenter. Both lateinit fields must be injected before onCreate runs, or
 * reading them throws.
 */
package tv.twitch.android.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.shared.ui.elements.input.DatePickerViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import javax.inject.Inject

class SignUpFragment : TwitchDaggerFragment(), BackPressListener {

    companion object

    @Inject lateinit var presenter: SignUpPresenter
    @Inject lateinit var spanHelper: ISpanHelper

    override fun onBackPressed(): Boolean = presenter.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // spanHelper is passed in so the delegate can process link spans in its text.
        val viewDelegate = SignUpViewDelegate.create(inflater, container, spanHelper)
        presenter.attachViewDelegates(viewDelegate, DatePickerViewDelegate.inflate(layoutInflater))
        return viewDelegate.contentView
    }
}
