/*
 * Builds and shows the bottom sheets of a clips feed: a moderation panel with a report option, and
 * a sort panel that lists an optional featured-clips toggle followed by timespan options. Both
 * panels are shown inside one bottom sheet delegate, which is inflated when the helper is created.
 * The moderation view and the sort list are inflated lazily on first use. Each showSortPanel call
 * rebuilds the sort rows, and a timespan row's click goes through the listener stored by the
 * latest such call. The helper also builds the empty-state config for the clips list.
 */
package tv.twitch.android.shared.clips.list

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsTypeFilter
import tv.twitch.android.models.clips.TopClipFilterOptionsViewModel
import tv.twitch.android.models.clips.TopClipsSort
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.moderation.BottomSheetModerationViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.menus.SettingActionListener
import tv.twitch.android.shared.ui.menus.SimpleSectionHeaderRecyclerItem
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuModel
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleMenuRecyclerItem

class ClipsFeedBottomSheetHelper @Inject constructor(private val context: FragmentActivity) {

    private val bottomSheetModerationViewDelegate by lazy {
        BottomSheetModerationViewDelegate.create(LayoutInflater.from(context))
    }

    /**
     * Created eagerly in the constructor; it hosts whichever panel is being shown and answers back
     * presses.
     */
    val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate =
            BottomSheetBehaviorViewDelegate.inflate(LayoutInflater.from(context))

    private val sortAdapter by lazy { TwitchAdapter() }

    /**
     * Inflated on first use with the clips_criteria layout, and its recycler gets the sort adapter
     * only here; later calls only change the adapter's items.
     */
    private val sortViewDelegate: ContentListViewDelegate by lazy {
        ContentListViewDelegate.createCustom(
                LayoutInflater.from(context),
                null,
                listViewConfig = ListViewDelegateConfig.rowsWithCustomDivider(null),
                emptyStateConfig = NoContentConfig.createDefaultConfig(context),
                customRecyclerIdConfig = ContentListViewDelegate.CustomRecyclerIdConfig(
                        R.layout.clips_criteria,
                        R.id.clips_criteria_recycler
                )
        ).apply {
            setAdapter(sortAdapter)
        }
    }

    /**
     * Each timespan row reads this field when it is clicked rather than capturing it when it is
     * built, so rows report to the listener from the most recent showSortPanel call; while it is
     * null a click is dropped.
     */
    private var clipsCriteriaSelectedLister: ClipsCriteriaModelRecyclerItem.ClipsCriteriaSelectedListener? =
            null

    fun showModerationPanel(
            clipModel: ClipModel,
            listener: BottomSheetModerationViewDelegate.ModerationOptionClickListener
    ) {
        // The report option's label is formatted with the broadcaster's display name.
        bottomSheetModerationViewDelegate.configureModerationView(
                BottomSheetModerationViewDelegate.ModerationOption.REPORT,
                context.getString(string.report_username, clipModel.broadcasterDisplayName)
        )
        bottomSheetModerationViewDelegate.setModerationOptionClickListener(listener)
        bottomSheetViewDelegate.show(bottomSheetModerationViewDelegate)
    }

    fun showSortPanel(
            filterOptions: TopClipFilterOptionsViewModel,
            clipsCriteriaSelectedListener: ClipsCriteriaModelRecyclerItem.ClipsCriteriaSelectedListener,
            selectionListener: SettingActionListener?
    ) {
        clipsCriteriaSelectedLister = clipsCriteriaSelectedListener
        // Clearing first stops rows from an earlier opening piling up; rows are then added as
        // toggle, header, then timespan options.
        sortAdapter.clear()

        // Without a selection listener neither the toggle nor its section header is added, leaving
        // only the timespan options.
        if (selectionListener != null) {
            addIsFeaturedToggle(filterOptions.clipsType, selectionListener)
        }

        addFilterTimespanOptions(filterOptions)
        bottomSheetViewDelegate.show(sortViewDelegate)
    }

    fun hideSortPanel() {
        bottomSheetViewDelegate.hide()
    }

    fun handleBackPress(): Boolean {
        return bottomSheetViewDelegate.handleBackPress()
    }

    private fun addIsFeaturedToggle(filter: ClipsTypeFilter, listener: SettingActionListener) {
        val text = context.getString(string.clips_filter_featured)
        // The toggle starts on only for FeaturedClipsOnly; AllClips shows it off.
        val enabled =  filter == ClipsTypeFilter.FeaturedClipsOnly
        val menuModel = ToggleMenuModel(text, toggleState = enabled)

        sortAdapter.addItem(ToggleMenuRecyclerItem(menuModel, listener))

        // This header sits between the toggle and the timespan options, so it appears only when
        // the toggle does.
        val headerText = context.getString(string.filter_by_text)
        sortAdapter.addItem(SimpleSectionHeaderRecyclerItem(headerText))
    }

    private fun addFilterTimespanOptions(model: TopClipFilterOptionsViewModel) {
        val options = model.options
        val adapterItems = mutableListOf<ClipsCriteriaModelRecyclerItem>()
        // One row per option in the model's order, added to the adapter in a single batch after
        // the loop.
        options.forEach {
            adapterItems.add(
                    ClipsCriteriaModelRecyclerItem(context, it) { sortOption ->
                        clipsCriteriaSelectedLister?.onClipsCriteriaSelected(sortOption)
                    }
            )
        }
        sortAdapter.addItems(adapterItems)
    }

    /**
     * Every choice depends on whether channelName is null. When it is null, the message comes from
     * emptyChannelResId, is top-aligned and gets default_margin_double padding on the left, right
     * and bottom, with clips_empty_state_margin on top. When it is any other value, including an
     * empty string, the message uses emptyGameResId, is centered and gets no padding.
     */
    fun createNoContentConfig(channelName: String?, sortOption: TopClipsSort): NoContentConfig {
        // centered label is used for the emptiness message on the game clips page and top alignment is used
        // for the channel clips page
        val messageResId = if (channelName == null) {
            sortOption.emptyChannelResId
        } else {
            sortOption.emptyGameResId
        }
        val message = context.getString(messageResId)

        val gravity = if (channelName == null) {
            Gravity.TOP
        } else {
            Gravity.CENTER
        }

        val margins = if (channelName == null) {
            Rect(
                    context.resources.getDimension(dimen.default_margin_double).toInt(),
                    context.resources.getDimension(dimen.clips_empty_state_margin).toInt(),
                    context.resources.getDimension(dimen.default_margin_double).toInt(),
                    context.resources.getDimension(dimen.default_margin_double).toInt()
            )
        } else {
            null
        }

        return NoContentConfig(
                drawableRes = drawable.spot_clips_muted,
                title = message,
                padding = margins,
                gravity = gravity
        )
    }
}
