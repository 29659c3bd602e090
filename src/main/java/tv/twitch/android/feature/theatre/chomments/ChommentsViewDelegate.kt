/*
 * Builds and drives the chat-replay comment panel. A factory inflates the layout and wraps it in a
 * chat list view, and the constructor wires in two popups (resume-autoscroll and show-settings), a
 * bottom sheet for the overflow menu, a header and a watch-full-video area. Callers choose a mode
 * with prepareForClip, prepareForVod or showForVodUpload, and each of these first hides the
 * overflow menu and the resume prompt. setAdapterBinder attaches the adapter and the scroll
 * listener; until it is called, methods that need the binder skip their work. The resume prompt is
 * offered on scroll-back, on sheet collapse and on refresh, but only when every condition in
 * showResumeAutoScrollIfNeeded allows it.
 */
package tv.twitch.android.feature.theatre.chomments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior

import tv.twitch.android.core.adapters.ScrolledBackListener
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.shared.chat.messages.ChatRecyclerViewDelegate
import tv.twitch.android.shared.chat.messages.IChatListView
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * Instances come only from createChommentsViewDelegate, which passes the inflated root and a
 * ChatRecyclerViewDelegate built over that same root as the list view.
 */
class ChommentsViewDelegate private constructor(
    activity: FragmentActivity,
    private val chommentsFetcher: ChommentsFetcher,
    inflater: LayoutInflater,
    root: ViewGroup,
    private val chatListView: IChatListView,
    private val transitionHelper: TransitionHelper
) : BaseViewDelegate(activity, root) {

    private val resumeAutoScrollViewDelegate: ResumeAutoScrollViewDelegate
    private val uploadsNotSupportedView: LinearLayout
    /**
     * Null until setAdapterBinder is called; methods that depend on it check for null and skip
     * their work while it is absent.
     */
    private var chommentsAdapterBinder: ChommentsAdapterBinder? = null
    private val chommentsHeaderViewDelegate: ChommentsHeaderViewDelegate
    private val showSettingsViewDelegate: ShowSettingsViewDelegate
    /**
     * Read only when the settings popup's action button is tapped, so a listener set after
     * construction still receives the click.
     */
    private var showSettingsListener: ShowSettingsListener? = null
    private val watchFullVideoViewDelegate: WatchFullVideoViewDelegate
    private val popupsLayout: LinearLayout
    private val chommentsOverflowMenuViewDelegate: ChommentsOverflowMenuViewDelegate
    val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate
    private val watchFullVideoContainer: ViewGroup
    /**
     * Attached to each adapter in setAdapterBinder: scrolling back offers the resume prompt and
     * reaching the bottom hides it.
     */
    private val scrolledBackListener: ScrolledBackListener

    interface ShowSettingsListener {
        fun onShowSettingsClicked()
    }

    interface WatchFullVideoActionListener {
        fun onClick()
    }

    init {
        watchFullVideoContainer = root.findViewById(R.id.watch_full_video_container)
        uploadsNotSupportedView = root.findViewById(R.id.uploads_not_supported_view)
        popupsLayout = root.findViewById(R.id.chomments_list_popups)
        resumeAutoScrollViewDelegate = ResumeAutoScrollViewDelegate.create(activity)
        // Both popups go into the same LinearLayout in the order they are added, at full width and
        // content height.
        popupsLayout.addView(resumeAutoScrollViewDelegate.contentView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        showSettingsViewDelegate = ShowSettingsViewDelegate.create(activity)
        // The string resources come from the core strings module, so they are fully qualified
        // rather than taken from the imported feature R.
        showSettingsViewDelegate.setDescriptionText(tv.twitch.android.core.strings.R.string.chomment_snackbar_text)
        showSettingsViewDelegate.setActionText(tv.twitch.android.core.strings.R.string.chomment_snackbar_action)
        // The listener field is read at tap time rather than captured here.
        showSettingsViewDelegate.setActionClickedListener(View.OnClickListener {
            showSettingsListener?.onShowSettingsClicked()
        })
        popupsLayout.addView(showSettingsViewDelegate.contentView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        chommentsOverflowMenuViewDelegate = ChommentsOverflowMenuViewDelegate.create(activity, chommentsFetcher.channelCapabilitiesFetcher)
        bottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.create(root)
        // Collapse is a chance to offer the resume prompt again, since showOverflowMenu hides it
        // when the sheet opens.
        bottomSheetBehaviorViewDelegate.addBottomSheetStateChangedListener(object : BottomSheetBehaviorViewDelegate.BottomSheetStateChangedListener {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    showResumeAutoScrollIfNeeded()
                }
            }
        })
        watchFullVideoViewDelegate = WatchFullVideoViewDelegate.createAndAddToContainer(activity, watchFullVideoContainer)
        chommentsHeaderViewDelegate = ChommentsHeaderViewDelegate.createAndAddToContainer(activity,
                root.findViewById(R.id.chomments_header_container))
        scrolledBackListener = object : ScrolledBackListener {
            override fun onScrolledBack() {
                showResumeAutoScrollIfNeeded()
            }

            override fun onScrolledToBottom() {
                hideResumeAutoScroll()
            }
        }
    }

    private fun prepare() {
        hideOverflowMenu()
        hideResumeAutoScroll()
    }

    private fun showResumeAutoScrollIfNeeded() {
        // Returns early if the prompt is disabled for this mode, the adapter is not scrolled back,
        // the last item is visible, the sheet is not collapsed, or a chomment is being sought or
        // highlighted. With no binder, both binder checks evaluate to null rather than false or
        // true, so they do not block showing.
        if (!resumeAutoScrollViewDelegate.isEnabled || chommentsAdapterBinder?.adapter?.isScrolledBack() == false
                || chatListView.hasLastItemVisible() || !bottomSheetBehaviorViewDelegate.isCollapsed
                || chommentsAdapterBinder?.lookingForChommentToHighlightOrCurrentlyHighlighting() == true) {
            return
        }
        transitionHelper.beginDelayedTransition(resumeAutoScrollViewDelegate.contentView, R.string.transition_chomments_resume_autoscroll_show)
        resumeAutoScrollViewDelegate.contentView.visibility = View.VISIBLE
    }

    /**
     * Setting scrolled-back to true is the inverse of auto-scrolling, as setScrollToBottom shows.
     */
    private fun stopAutoScrolling() {
        if (chommentsAdapterBinder != null) {
            chommentsAdapterBinder?.adapter?.setScrolledBack(true)
        }
    }

    internal fun hideOverflowMenu() {
        // Hides the shared bottom sheet only when it is showing the overflow menu, so other sheet
        // content is left alone.
        if (bottomSheetBehaviorViewDelegate.isShowingView(chommentsOverflowMenuViewDelegate)) {
            bottomSheetBehaviorViewDelegate.hide()
        }
    }

    internal fun hideResumeAutoScroll() {
        transitionHelper.beginDelayedTransition(resumeAutoScrollViewDelegate.contentView, R.string.transition_chomments_resume_autoscroll_hide)
        resumeAutoScrollViewDelegate.contentView.visibility = View.GONE
    }

    /**
     * True means the bottom sheet consumed the back press and the caller should not handle it
     * further.
     */
    fun interceptBackPressIfNecessary(): Boolean {
        if (bottomSheetBehaviorViewDelegate.handleBackPress()) {
            return true
        }
        return false
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        chommentsOverflowMenuViewDelegate.onConfigurationChanged()
    }

    /**
     * Clip mode shows the watch-full-video area and disables the resume prompt, so
     * showResumeAutoScrollIfNeeded always returns early.
     */
    fun prepareForClip(watchFullVideoActionListener: WatchFullVideoActionListener) {
        prepare()
        uploadsNotSupportedView.visibility = View.GONE
        watchFullVideoContainer.visibility = View.VISIBLE
        watchFullVideoViewDelegate.setWatchFullVideoClickListener(View.OnClickListener { watchFullVideoActionListener.onClick() })
        resumeAutoScrollViewDelegate.setVisibility(View.GONE)
        resumeAutoScrollViewDelegate.isEnabled = false
    }

    /**
     * VOD mode hides both the uploads notice and the full-video area, sets up the header for chat
     * replay and re-enables the resume prompt.
     */
    fun prepareForVod() {
        prepare()
        uploadsNotSupportedView.visibility = View.GONE
        watchFullVideoContainer.visibility = View.GONE
        chommentsHeaderViewDelegate.setupForChatReplay()
        resumeAutoScrollViewDelegate.isEnabled = true
        // The tap scrolls to the bottom only once a binder is attached.
        resumeAutoScrollViewDelegate.setOnClickListener(View.OnClickListener {
            if (chommentsAdapterBinder == null) {
                return@OnClickListener
            }
            chatListView.scrollToBottom()
        })
    }

    /**
     * Clears highlighted rows first, then reconsiders the resume prompt.
     */
    internal fun refresh(adapterBinder: ChommentsAdapterBinder?) {
        ChommentsViewHelper.clearHighlightedBackground(chatListView, adapterBinder)
        showResumeAutoScrollIfNeeded()
    }

    /**
     * Replaces any earlier binder, pointing the list at the new adapter and attaching the shared
     * scrolledBackListener to it.
     */
    fun setAdapterBinder(adapterBinder: ChommentsAdapterBinder) {
        this.chommentsAdapterBinder = adapterBinder
        chatListView.setChatAdapter(adapterBinder.adapter)
        adapterBinder.adapter.setScrolledBackListener(scrolledBackListener)
    }

    internal fun setScrollToBottom(shouldAutoScroll: Boolean) {
        if (chommentsAdapterBinder != null) {
            // Inverts the flag: true means not scrolled back, so the list follows the bottom. The
            // call is ignored when no binder is set.
            chommentsAdapterBinder?.adapter?.setScrolledBack(!shouldAutoScroll)
        }
    }

    fun setShowSettingsListener(showSettingsListener: ShowSettingsListener?) {
        this.showSettingsListener = showSettingsListener
    }

    /**
     * Upload mode shows only the uploads-not-supported notice and disables the resume prompt.
     */
    fun showForVodUpload() {
        prepare()
        watchFullVideoContainer.visibility = View.GONE
        resumeAutoScrollViewDelegate.setVisibility(View.GONE)
        resumeAutoScrollViewDelegate.isEnabled = false
        uploadsNotSupportedView.visibility = View.VISIBLE
    }

    /**
     * Configures the menu for this chomment, opens it in the sheet, hides the resume prompt and
     * stops auto-scrolling so the list holds still behind the menu.
     */
    internal fun showOverflowMenu(chommentModel: ChommentModel, chommentOverflowListener: ChommentsOverflowMenuViewDelegate.ChommentOverflowListener, playbackPosition: Int) {
        chommentsOverflowMenuViewDelegate.configureForChomment(chommentModel, chommentsFetcher, chommentOverflowListener,
                playbackPosition)
        bottomSheetBehaviorViewDelegate.show(chommentsOverflowMenuViewDelegate)
        hideResumeAutoScroll()
        stopAutoScrolling()
    }

    internal fun smoothScrollToPosition(position: Int) {
        // Scrolls only to positions above zero that are off screen. For example, with items 10 to
        // 20 visible, position 15 does nothing, 5 and 25 scroll, and 0 never scrolls.
        if (position > 0 && (position < chatListView.getFirstVisibleItemIndex() || position > chatListView.getLastVisibleItemIndex())) {
            chatListView.smoothScrollToPosition(position)
        }
    }

    companion object {

        fun createChommentsViewDelegate(activity: FragmentActivity, chommentsFetcher: ChommentsFetcher,
                                        inflater: LayoutInflater, parentRoot: ViewGroup?,
                                        transitionHelper: TransitionHelper): ChommentsViewDelegate {
            // The layout is inflated without being attached; the caller adds the returned view to
            // its hierarchy.
            val root = inflater.inflate(R.layout.chomments_view, parentRoot, false) as ViewGroup
            return ChommentsViewDelegate(activity, chommentsFetcher, inflater, root,
                    ChatRecyclerViewDelegate(root), transitionHelper)
        }
    }
}
