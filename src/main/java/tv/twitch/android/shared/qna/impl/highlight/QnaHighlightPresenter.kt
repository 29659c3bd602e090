/*
 * Drives a community highlight banner for a Q&A session. Highlight state from the updater and
 * session state from the data provider are merged into a State and pushed, and each distinct
 * pairing of view and state is rendered into a delegate view state. View clicks are paired with
 * the latest state. Collapse, expand and remove requests go out as PresenterEvents on
 * eventObserver, while CTA and menu clicks go to the submission tray or overflow menu routers.
 * When there is no session or the highlight is hidden, nothing is rendered, so the delegate keeps
 * whatever it last showed.
 */
package tv.twitch.android.shared.qna.impl.highlight

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import kotlin.collections.emptySet
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.chat.messagefactory.TextStyle
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanFactory
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegateFactory
import tv.twitch.android.shared.qna.impl.highlight.overflow.QnaHighlightOverflowMenuRouter
import tv.twitch.android.shared.qna.pub.models.QnaSessionState

/**
 * The viewDelegateFactory argument is not stored; it is only used during construction, to build
 * highlightProvider and to register with the container.
 */
class QnaHighlightPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val chatMessageSpanFactory: ChatMessageSpanFactory,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val experience: Experience,
    private val qnaHighlightOverflowMenuRouter: QnaHighlightOverflowMenuRouter,
    private val qnaSessionStateProvider: DataProvider<QnaSessionState>,
    private val qnaSubmissionTrayRouter: QnaSubmissionTrayRouter,
    viewDelegateFactory: DefaultCommunityHighlightViewDelegateFactory
) : RxPresenter<QnaHighlightPresenter.State, DefaultCommunityHighlightViewDelegate>() {

    /**
     * Kept private so that only this presenter can push events; outside code reads them through
     * eventObserver.
     */
    private val presenterEventDispatcher = EventDispatcher<PresenterEvent>()
    /**
     * Built from this presenter and the same factory that is registered in init.
     */
    internal val highlightProvider: CommunityHighlightViewProvider =
        CommunityHighlightViewProvider.createDefault(this, viewDelegateFactory)

    /**
     * Emits only what observeViewEvents pushes: collapse and expand on the matching clicks, and
     * remove once the overflow menu calls back.
     */
    val eventObserver: Flowable<PresenterEvent> = presenterEventDispatcher.eventObserver()

    /**
     * As a data class it compares by value, so the distinctUntilChanged in init skips re-rendering
     * when an equal pair of states arrives again.
     */
    data class State(
        val communityHighlightState: CommunityHighlightState,
        val sessionState: QnaSessionState
    ) : PresenterState

    sealed class PresenterEvent {
        object CollapseHighlight : PresenterEvent()
        object ExpandHighlight : PresenterEvent()
        object RemoveHighlight : PresenterEvent()
    }

    init {
        registerWithContainer(viewDelegateFactory)
        // Renders again only when the view delegate or the State differs from the previous pair.
        directSubscribe(viewAndStateObserver().distinctUntilChanged()) { (viewDelegate, state) ->
            renderViewState(viewDelegate, state)
        }

        // Both subscriptions start in init, so events and state updates are handled from
        // construction onward.
        observeViewEvents()
        observeQnaAndHighlightUpdates()
    }

    /**
     * With a spotlight, the subtitle is the spotlighted message parsed into spans, with links on
     * and mentions off. If parsing returns null, it falls back to the prompt. Without a spotlight,
     * it is the prompt alone, which may itself be null.
     */
    private fun getHighlightSubtitle(session: QnaSessionState.ActiveSession): CharSequence? {
        val currentSpotlight = session.session.currentSpotlight
        return if (currentSpotlight != null) {
            val subtitle = chatMessageSpanFactory.parseChatMessageTokens(
                context = activity,
                chatMessageInterface = currentSpotlight.messageContent,
                mentionEnabled = false,
                linksEnabled = true,
                webViewSource = WebViewSource.Other,
                usernameClickListener = null,
                dismissUrl = null,
                textStyle = TextStyle.ChatMessage,
                videoId = currentSpotlight.id,
                containsPotentialFollowerEmotes = emptySet(),
                cachedCheermotesHelper = null
            )
            subtitle ?: session.session.prompt
        } else {
            session.session.prompt
        }
    }

    /**
     * Title and subtitle trade places around the prompt. With a spotlight, the prompt becomes the
     * title, or the channel title if the prompt is null, and the spotlight text is the subtitle.
     * Without a spotlight, the title is always the channel-name string, and the prompt moves to
     * the subtitle.
     */
    private fun getHighlightTitle(session: QnaSessionState.ActiveSession): CharSequence {
        return if (session.session.currentSpotlight != null) {
            session.session.prompt ?: activity.getString(
                R.string.qna_highlight_title,
                DisplayNameFormatter.internationalizedDisplayName(
                    activity,
                    session.channel.displayName,
                    session.channel.name
                )
            )
        } else {
            // Uses the display name made ready for the locale from the channel's display name and
            // login name.
            activity.getString(
                R.string.qna_highlight_title,
                DisplayNameFormatter.internationalizedDisplayName(
                    activity,
                    session.channel.displayName,
                    session.channel.name
                )
            )
        }
    }

    private fun observeQnaAndHighlightUpdates() {
        // combineLatest waits until both sources have emitted once, then emits a new State
        // whenever either one changes.
        directSubscribe(
            Flowable.combineLatest(
                communityHighlightUpdater.highlightStateObserver(),
                qnaSessionStateProvider.dataObserver(),
                { communityHighlightState, qnaSessionState ->
                    State(communityHighlightState, qnaSessionState)
                }
            )
        ) { pushState(it) }
    }

    private fun observeViewEvents() {
        // Each view event arrives paired with the latest State, so the CTA branch can read the
        // current session.
        directSubscribe(viewEventObserver().withLatestFromStateObserver()) {
            if (it.first is DefaultCommunityHighlightViewDelegate.Event.CollapseClicked) {
                presenterEventDispatcher.pushEvent(PresenterEvent.CollapseHighlight)
            } else if (it.first is DefaultCommunityHighlightViewDelegate.Event.CTAClicked) {
                // The tray opens only when the session state carries a session; otherwise the CTA
                // click does nothing.
                it.second.sessionState.session?.let {
                    qnaSubmissionTrayRouter.setupQnaSubmissionTray(it.id, it.prompt)
                }
            } else if (it.first is DefaultCommunityHighlightViewDelegate.Event.ExpandClicked) {
                presenterEventDispatcher.pushEvent(PresenterEvent.ExpandHighlight)
            } else if (it.first is DefaultCommunityHighlightViewDelegate.Event.MenuOptionsClicked) {
                // RemoveHighlight is pushed only when the router invokes this callback, not on the
                // menu click itself.
                qnaHighlightOverflowMenuRouter.openOverflowMenu {
                    presenterEventDispatcher.pushEvent(PresenterEvent.RemoveHighlight)
                }
            }
        }
    }

    private fun renderViewState(
        delegate: DefaultCommunityHighlightViewDelegate,
        state: State
    ) {
        // A null view state comes from NoSession or from the Hidden highlight state.
        val viewState = when (val sessionState = state.sessionState) {
            is QnaSessionState.ActiveSession -> {
                val title = getHighlightTitle(sessionState)
                val subtitle = getHighlightSubtitle(sessionState)
                // Once questions exist, the banner offers expansion instead of the submit CTA
                val hasSubmissions =
                    sessionState.hasQnaSubmissions || sessionState.session.currentSpotlight != null

                // Default and Expanded differ only in the banner action, Expandable versus
                // Collapsable, and in Default limiting the subtitle to one line. Compact drops the
                // subtitle and shows an edit icon in place of the text CTA. In all three, having
                // submissions removes the CTA.
                when (state.communityHighlightState) {
                    is CommunityHighlightState.Default ->
                        DefaultCommunityHighlightViewDelegate.State.Visible(
                            title = title,
                            subtitle = subtitle,
                            ctaText = if (hasSubmissions)
                                DefaultCommunityHighlightViewDelegate.CtaType.None
                            else
                                DefaultCommunityHighlightViewDelegate.CtaType.Text(
                                    StringResource.fromStringId(R.string.qna_highlight_button_label)
                                ),
                            bannerActionType = if (hasSubmissions)
                                DefaultCommunityHighlightViewDelegate.BannerActionType.Expandable
                            else
                                DefaultCommunityHighlightViewDelegate.BannerActionType.None,
                            subtitleLineLimit = 1
                        )
                    is CommunityHighlightState.Expanded ->
                        DefaultCommunityHighlightViewDelegate.State.Visible(
                            title = title,
                            subtitle = subtitle,
                            ctaText = if (hasSubmissions)
                                DefaultCommunityHighlightViewDelegate.CtaType.None
                            else
                                DefaultCommunityHighlightViewDelegate.CtaType.Text(
                                    StringResource.fromStringId(R.string.qna_highlight_button_label)
                                ),
                            bannerActionType = if (hasSubmissions)
                                DefaultCommunityHighlightViewDelegate.BannerActionType.Collapsable
                            else
                                DefaultCommunityHighlightViewDelegate.BannerActionType.None
                        )
                    is CommunityHighlightState.Compact ->
                        DefaultCommunityHighlightViewDelegate.State.Compact(
                            title = title,
                            ctaText = if (hasSubmissions)
                                DefaultCommunityHighlightViewDelegate.CtaType.None
                            else
                                DefaultCommunityHighlightViewDelegate.CtaType.Icon(UiKitR.drawable.edit)
                        )
                    is CommunityHighlightState.Hidden -> null
                }
            }
            is QnaSessionState.NoSession -> null
        }

        // When the view state is null, render is not called.
        viewState?.let { delegate.render(viewState) }
    }
}
