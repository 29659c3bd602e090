/*
 * Hosts the message bubbles settings screen. It registers the injected presenter for lifecycle
 * events when created, inflates the layout and attaches the presenter to a view delegate built on
 * it, and sets the page title each time it resumes.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.strings.R as StringsR

class MessageBubblesSettingsFragment : Hilt_MessageBubblesSettingsFragment() {
    @Inject lateinit var presenter: MessageBubblesSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before onCreateView attaches the view.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_message_bubbles_settings, container, false)
        val viewDelegate = MessageBubbleSettingsViewDelegate(view)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Setting the title in onResume restores it whenever the fragment returns to the
        // foreground.
        setPageTitle(StringsR.string.message_bubbles_option_title)
    }

    companion object
}
