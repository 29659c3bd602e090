/*
 * Settings screen for the stream manager: it inflates the layout, then sets up a static
 * activity-feed header, a list of activity-feed settings, and a toggle row for the stream stats
 * bar. Presenter state flows in through render, which only sets the toggle. Presenter events flow
 * out through eventObserver, which merges the base delegate's events with toggle flips.
 */
package tv.twitch.android.feature.stream.manager.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.menus.infomenu.InfoMenuViewDelegate
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.activity.feed.settings.R as ActivityFeedSettingsR

class StreamManagerSettingsViewDelegate(inflater: LayoutInflater, container: ViewGroup?) : RxViewDelegate<StreamManagerSettingsPresenter.State, StreamManagerSettingsPresenter.UpdateEvent.ViewEvent>(inflater.inflate(R.layout.stream_manager_settings, container, false)) {

    private val activityFeedHeaderViewDelegate: InfoMenuViewDelegate
    private val activityFeedSettingsContainer = findView<ViewGroup>(R.id.activity_feed_settings_list)
    /**
     * The toggle's state is set from render, and its flips leave through eventObserver; it is the
     * only control on this screen tied to presenter state.
     */
    private val seeStreamStatsHeaderToggle = ToggleRowViewDelegate(findView(R.id.see_stream_stats), StringsR.string.stats_bar, StringsR.string.view_stream_stats, toggleId = R.id.see_stream_stats_toggle)
    /**
     * This is public, unlike the other delegates. It is assigned in init because it needs the
     * already-found activityFeedSettingsContainer.
     */
    val activityFeedSettingsViewDelegate : ContentListViewDelegate

    override fun eventObserver(): Flowable<StreamManagerSettingsPresenter.UpdateEvent.ViewEvent> {
        // Each toggle emission becomes SeeStreamStatsEnabledToggled carrying the row's new
        // isToggled value. A flip to on emits true, and it is interleaved with whatever
        // super.eventObserver emits.
        return Flowable.merge(super.eventObserver(), seeStreamStatsHeaderToggle.eventObserver().map {
            event -> StreamManagerSettingsPresenter.UpdateEvent.ViewEvent.SeeStreamStatsEnabledToggled(event.isToggled)
        })
    }

    override fun render(state: StreamManagerSettingsPresenter.State) {
        // Only isStreamStatsEnabled is read here. The header and the settings list are left as
        // init configured them.
        seeStreamStatsHeaderToggle.render(ToggleRowViewDelegate.ToggleState(state.isStreamStatsEnabled))
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the activityFeedSettingsContainer field, or the container would still be unset when
     * used here.
     */
    init {
        val activityFeedHeaderView = findView<View>(R.id.activity_feed_header)
        activityFeedHeaderViewDelegate = InfoMenuViewDelegate(activityFeedHeaderView)
        activityFeedSettingsViewDelegate = ContentListViewDelegate.createCustom(
            LayoutInflater.from(context),
            activityFeedSettingsContainer,
            ListViewDelegateConfig.rowsWithDefaultDivider(context),
            NoContentConfig.createDefaultErrorConfig(context, true),
            customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
                ActivityFeedSettingsR.layout.activity_feed_settings,
                ActivityFeedSettingsR.id.activity_feed_settings_recycler
            )
        ).apply {
            // The list delegate is built against activityFeedSettingsContainer and then moved into
            // it, so the recycler from ActivityFeedSettingsR.layout.activity_feed_settings shows
            // inside that container.
            removeFromParentAndAddTo(activityFeedSettingsContainer)
        }
        // The header text is set once, with null for the middle field, and is never re-rendered
        // from state.
        activityFeedHeaderViewDelegate.render(
            InfoMenuViewDelegate.State(
                context.getString(StringsR.string.activity_feed),
                null,
                context.getString(StringsR.string.view_activity_feed)
            )
        )

    }
}
