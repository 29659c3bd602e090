/*
 * Hosts the schedule detail screen: once the fragment is created, the injected presenter is
 * registered for lifecycle events, and each onCreateView builds a new view delegate, attaches it
 * to the presenter and returns the delegate's content view.
 */
package tv.twitch.android.feature.profile.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment

class ScheduleDetailFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: ScheduleDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is injected as a lateinit field and must be set by this point, or the
        // access throws.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = ScheduleDetailViewDelegate(inflater.context, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object {
        // Qualifier of the schedule segment id, named after its bundle key.
        const val SCHEDULE_ID_ARGUMENT = "scheduleId"
    }
}
