/*
 * Hosts the profile schedule screen as a default content list and hands the view delegate to the
 * injected ProfileSchedulePresenter. The presenter is registered for lifecycle events in onCreate
 * before any view is built. It is attached to the view in onCreateView, which then marks the view
 * clickable and returns it.
 */
package tv.twitch.android.feature.profile.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class ProfileScheduleFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: ProfileSchedulePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which is where a dagger fragment usually injects, so the
        // presenter is set by this point.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = ContentListViewDelegate.createDefaultList(inflater, container)
        // The grid id is set before attach, so the presenter sees the final list view.
        viewDelegate.setGridViewId(R.id.profile_schedule_view)

        // attach the view class
        presenter.attach(viewDelegate)
        // A clickable root view consumes touches on its empty areas, so they don't pass to views
        // beneath it.
        viewDelegate.contentView.isClickable = true
        return viewDelegate.contentView
    }

    companion object {
        // Qualifiers of the schedule screen's arguments; each names its bundle key.
        const val SCHEDULE_ID_ARGUMENT = "scheduleId"
        const val GAME_ID_ARGUMENT = "gameId"
        const val GAME_NAME_ARGUMENT = "gameName"
    }
}
