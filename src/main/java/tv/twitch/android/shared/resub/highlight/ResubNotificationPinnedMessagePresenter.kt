/*
 * Polls the resub notification API for the current channel and shows the result as a
 * ResubAnniversary community highlight pinned in chat. Channel changes from the chat properties
 * provider set channelId, remove any current highlight and force a new fetch, while
 * attachViewDelegate and onActive start a fetch only when none is in flight. Fetch results go into
 * a BehaviorSubject, and the subscription made in attachViewDelegate renders a present value and
 * adds the highlight, or removes the highlight when the value is empty. Nothing is fetched until
 * attachViewDelegate has supplied a view delegate with shouldShowComposeBar true, the injected
 * flag is on, a channel is known and the presenter is active.
 */
package tv.twitch.android.shared.resub.highlight

import android.content.Context
import android.view.View
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.network.repeatWithInterval
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.api.ResubNotificationApi
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class ResubNotificationPinnedMessagePresenter @Inject constructor(
    private val context: Context,
    chatPropertiesProvider: IChatPropertiesProvider,
    private val resubNotificationApi: ResubNotificationApi,
    @Named("shouldShowResubNotificationPinnedMessage")
    private val shouldShowResubNotificationPinnedMessage: Boolean,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val debugPreferences: CommerceDebugSharedPreferenceFile,
    private val buildConfigUtil: BuildConfigUtil,
    private val transitionHelper: TransitionHelper
) : BasePresenter() {

    /**
     * Null until the first chat broadcaster emission; setChannelInfo compares against it to detect
     * a channel switch.
     */
    private var channelId: Int? = null

    private var viewDelegate: PinnedChatMessageViewDelegate? = null
    /**
     * Stays null until attachViewDelegate runs, and refreshResubNotification requires it to be
     * exactly true, so no fetch happens before attaching.
     */
    private var shouldShowComposeBar: Boolean? = null
    private var transitionView: View? = null
    /**
     * Non-null means a fetch is running; doFinally resets it to null so a later non-forced refresh
     * can start again.
     */
    private var fetchResubNotificationDisposable: Disposable? = null
    private var viewEventsDisposable: Disposable? = null

    /**
     * As a BehaviorSubject it replays its latest value, so a subscription made in
     * attachViewDelegate after a fetch has finished still receives that notification.
     */
    internal var resubNotificationOptionalSubject = BehaviorSubject.create<Optional<ResubNotification>>()
        private set

    private var listener: ResubNotificationPinnedMessageListener? = null

    init {
        // This can fire before any view delegate is attached; the forced refresh then returns
        // without fetching, and attachViewDelegate later starts the fetch.
        chatPropertiesProvider.chatBroadcaster().asyncSubscribe { setChannelInfo(it.channelInfo) }
    }

    private fun bindResubNotificationToViewDelegate(
        resubNotification: ResubNotification,
        viewDelegate: PinnedChatMessageViewDelegate
    ) {
        val pinnedTitle = context.getString(R.string.resub_notification_title)
        // A count of 3 picks the plural form for quantity 3 and formats it with 3; zero or any
        // negative count uses the fixed zero-months string.
        val pinnedSubtitle = if (resubNotification.monthCount > 0) {
            val months = resubNotification.monthCount
            context.resources.getQuantityString(
                R.plurals.resub_notification_pinned_subtitle_nonzero_months,
                months,
                months
            )
        } else {
            context.getString(R.string.resub_notification_pinned_subtitle_zero_months)
        }

        viewDelegate.render(
            PinnedChatMessageViewDelegate.State.Visible(pinnedTitle, pinnedSubtitle)
        )
        // The subscription to the view delegate's events is replaced on every bind. The close button
        // only removes the highlight; the notification value held in the subject is left
        // unchanged.
        viewEventsDisposable?.dispose()
        viewEventsDisposable = viewDelegate.eventObserver()
            .subscribe {
                when (it) {
                    is PinnedChatMessageViewDelegate.Event.ActionButtonClicked -> {
                        // The notification captured at bind time is passed on, not whatever the
                        // subject currently holds.
                        handleResubNotificationPinnedMessageAction(resubNotification)
                    }
                    PinnedChatMessageViewDelegate.Event.CountdownFinished -> {
                        // No-op
                    }
                    is PinnedChatMessageViewDelegate.Event.CloseButtonClicked -> {
                        removeNotification()
                    }
                }
            }
            .also { it.autoDispose() }
    }

    private fun handleResubNotificationPinnedMessageAction(notification: ResubNotification) {
        this.listener?.onResubPinnedMessageClicked(notification)
    }

    private fun refreshResubNotification(force: Boolean = false) {
        // A forced refresh cancels any running fetch, so a result for the previous channel cannot
        // arrive after a switch.
        if (force) {
            fetchResubNotificationDisposable?.dispose()
            fetchResubNotificationDisposable = null
        } else if (fetchResubNotificationDisposable != null) {
            // Resub notification request is already in flight; no need to force a new one.
            return
        }

        val channelId = this.channelId
        if (shouldShowComposeBar == true &&
            shouldShowResubNotificationPinnedMessage &&
            channelId != null &&
            viewDelegate != null) {
            // Checked after the other conditions, so an inactive presenter skips the fetch, and
            // onActive retries it later.
            if (!isActive()) {
                return
            }

            val resubNotificationObservable = resubNotificationApi.fetchResubNotification(
                channelId,
                shouldShowFakeResub()
            ).toObservable().repeatWithInterval(2, 3000L /* 3 seconds */)

            fetchResubNotificationDisposable = resubNotificationObservable
                // Poll the backend until we get a notification object back
                .takeUntil { it.get() != null }
                .async()
                .doFinally { fetchResubNotificationDisposable = null }
                .safeSubscribe { push -> resubNotificationOptionalSubject.onNext(push) }
                .also { it.autoDispose() }
        }
    }

    private fun removeNotification() {
        // Only the highlight is removed; the subject keeps its value, so distinctUntilChanged will
        // not rebind an equal notification later.
        communityHighlightUpdater.pushEvent(
            CommunityHighlightUpdate.RemoveCommunityHighlight(
                CommunityHighlightType.ResubAnniversary
            )
        )
    }

    private fun setChannelInfo(channelInfo: ChannelInfo) {
        val oldChannelId = channelId
        val newChannelId = channelInfo.id
        // Channel 5 followed by channel 5 does nothing; 5 followed by 7 removes the highlight and
        // refetches for 7.
        if (oldChannelId == null || oldChannelId != newChannelId) {
            channelId = channelInfo.id
            removeNotification()
            refreshResubNotification(force = true)
        }
    }

    /**
     * True only when the debug build config is enabled and the commerce debug preference for resub
     * anniversaries is set; the result is passed to the API call.
     */
    private fun shouldShowFakeResub(): Boolean {
        return buildConfigUtil.isDebugConfigEnabled() &&
            debugPreferences.isDebugResubAnniversaryEnabled
    }

    fun attachViewDelegate(
        viewDelegate: PinnedChatMessageViewDelegate,
        shouldShowComposeBar: Boolean,
        transitionView: View?
    ) {
        this.viewDelegate = viewDelegate
        this.shouldShowComposeBar = shouldShowComposeBar
        this.transitionView = transitionView

        // distinctUntilChanged drops consecutive equal Optionals, so a repeated equal result does
        // not re-render or re-add the highlight.
        resubNotificationOptionalSubject
            .distinctUntilChanged()
            .asyncSubscribe { resubNotification ->
                val unwrappedResubNotification = resubNotification.get()
                if (unwrappedResubNotification != null) {
                    bindResubNotificationToViewDelegate(unwrappedResubNotification, viewDelegate)
                    communityHighlightUpdater.pushEvent(
                        CommunityHighlightUpdate.AddCommunityHighlight(
                            CommunityHighlightViewModel(
                                unwrappedResubNotification.token,
                                CommunityHighlightType.ResubAnniversary,
                                CommunityHighlightView.HighlightViewDelegate(viewDelegate)
                            )
                        )
                    )
                } else {
                    removeNotification()
                }
            }

        // Not forced, so a fetch already in flight, such as one started by a channel change, is
        // kept.
        refreshResubNotification()
    }

    fun clearResubNotificationPinnedMessage() {
        // The transition is started only when a transition view was attached; the highlight is
        // removed either way.
        transitionView?.let {
            transitionHelper.beginDelayedTransition(
                it,
                tv.twitch.android.shared.resub.R.string.transition_pinned_message_clear_resub
            )
        }

        removeNotification()
    }

    override fun onActive() {
        super.onActive()
        // Restarts polling when the presenter becomes active, for example after an earlier fetch
        // was skipped while inactive.
        refreshResubNotification()
    }

    fun setListener(listener: ResubNotificationPinnedMessageListener?) {
        this.listener = listener
    }

    companion object
}
