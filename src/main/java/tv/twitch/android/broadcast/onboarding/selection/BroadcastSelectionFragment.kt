/*
 * Hosts the broadcast selection screen by inflating its layout, wrapping it in a view delegate and
 * attaching that delegate to the injected presenter, which handles clicks and state. The presenter
 * is registered for lifecycle events in onCreate, before onCreateView attaches the view. The
 * toolbar is shown and titled each time the fragment resumes.
 */
package tv.twitch.android.broadcast.onboarding.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class BroadcastSelectionFragment : TwitchDaggerFragment() {
    @Inject lateinit var presenter: BroadcastSelectionPresenter
    @Inject lateinit var toolbarProvider: ToolbarProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens only when an activity is present. When it is null, the presenter
        // gets no lifecycle events from this fragment.
        activity?.let {
            registerForLifecycleEvents(presenter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val contentView = inflater.inflate(R.layout.broadcast_selection_view, container, false)
        // A new delegate is built on every onCreateView call and attached to the same presenter.
        val selectionViewDelegate = BroadcastSelectionViewDelegate(context, contentView)
        presenter.attach(selectionViewDelegate)
        return selectionViewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the toolbar is visible and titled whenever this screen comes
        // back to the foreground.
        toolbarProvider.setToolbarVisibility(true)
        toolbarProvider.toolbarTitle = getString(tv.twitch.android.core.strings.R.string.go_live)
    }

    companion object
}
