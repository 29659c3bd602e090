/*
 * Backs the analytics toolbar menu. The info item pushes a definitions event. The calendar item
 * opens a popup listing recent stream sessions by date range. The list is whatever
 * updateStreamSessions last stored, so the popup offers only a placeholder until it is given
 * sessions. Picking an entry looks up the session by the entry's id, which is its list index, and
 * pushes a StreamSelected event carrying its start and end times through the delegated dispatcher.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary

import android.view.Gravity
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher
import tv.twitch.android.core.strings.LocalizedDateUtil
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSession
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSessions
import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryPresenter.Event
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamTime
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarMenu

class CreatorAnalyticsStreamSummaryMenuPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val eventDispatcher: EventDispatcher<Event.View>,
    private val localizedDateUtil: LocalizedDateUtil
) : IEventDispatcher<Event.View> by eventDispatcher,
    CreatorModeToolbarMenu {

    /**
     * Read both when the popup opens and when an entry is picked, so a replacement in between can
     * map an index to a different session or to none.
     */
    private var streamSessions: StreamSessions? = null

    override fun inflateMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.creator_analytics_stream_settings_menu)
    }

    /**
     * Returns false for unknown items so other handlers may still process them.
     */
    override fun onItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.info_menu_item -> pushEvent(Event.View.ShowStreamSummaryDefinitionsClick)
            R.id.calendar_menu_item -> showRecentStreams(menuItem)
            else -> return false
        }
        return true
    }

    fun updateStreamSessions(streamSessions: StreamSessions?) {
        this.streamSessions = streamSessions
    }

    private fun showRecentStreams(menuItem: MenuItem) {
        val wrapper = ContextThemeWrapper(activity, tv.twitch.android.core.resources.R.style.PopupMenuItemStyle)
        // Anchors the popup at the end edge of the view whose id matches the menu item, using
        // popup styles from the core resources.
        val menu = PopupMenu(wrapper, activity.findViewById(menuItem.itemId), Gravity.END, 0, tv.twitch.android.core.resources.R.style.PopupMenuStyle)
        menu.setOnMenuItemClickListener(::onStreamDateSelected)
        menu.setForceShowIcon(true)

        // Each session's index is both its item id and its order, which onStreamDateSelected
        // relies on; for example, the third session gets id 2.
        this.streamSessions?.sessions?.forEachIndexed { index, it ->
            menu.menu.add(
                Menu.NONE, index, index,
                localizedDateUtil.localizedCompactDayDateTimeRange(it.startedAt, it.endedAt)
            )
        }
        // A title-only add gets item id 0. When no sessions are stored, getOrNull(0) finds
        // nothing, so picking the placeholder pushes no event.
        if (menu.menu.size() == 0) {
            menu.menu.add(tv.twitch.android.core.strings.R.string.analytics_no_recent_streams)
        }
        menu.show()
    }

    private fun onStreamDateSelected(menuItem: MenuItem): Boolean{
        // Out-of-range ids are skipped, and the click is still reported as handled.
        this.streamSessions?.sessions?.getOrNull(menuItem.itemId)?.let {
            pushEvent(Event.View.StreamSelected(toStreamTime(it)))
        }
        return true
    }

    private fun toStreamTime(session: StreamSession): StreamTime {
        return StreamTime(
            startTime = session.startedAt,
            endTime = session.endedAt
        )
    }
}
