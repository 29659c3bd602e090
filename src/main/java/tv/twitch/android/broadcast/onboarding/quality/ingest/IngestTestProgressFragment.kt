/*
 * Hosts the ingest test progress screen: the presenter is registered for lifecycle events in
 * onCreate, attached to a new view delegate in onCreateView, and the page title is set on each
 * onResume. The lateinit presenter must be injected before onCreate, which reads it.
 */
package tv.twitch.android.broadcast.onboarding.quality.ingest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R

/**
 * Shows the progress of the ingest test, driven by the [IngestTestProgressPresenter].
 */
class IngestTestProgressFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: IngestTestProgressPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Each onCreateView builds a new delegate, so a recreated view is attached to the
        // presenter again.
        val viewDelegate =
                IngestTestProgressViewDelegate(inflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.stream_quality)
    }

    companion object
}
