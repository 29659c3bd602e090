/*
 * Drives a banner for a creator-pinned chat message. Callers feed pinned message models into
 * updateMessageState, which turns an active pin into an ActivePin state and a terminated pin into
 * Unpinned. The init block combines the latest view and presenter state with the community
 * highlight state. It renders either a compact pin notice or a full expandable banner showing the
 * pinner and the message text. Taps from the attached view are paired with the latest highlight
 * state and re-emitted as presenter events, which outside code reads through eventObserver.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.presenters

import android.text.Spannable
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageState
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate.BannerActionType
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate.BannerIcon
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate.Event
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate.State
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegateFactory
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class CreatorPinnedChatMessageBannerPresenter @Inject constructor(
    private val context: FragmentActivity,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val annotationSpanHelper: AnnotationSpanHelper,
    bannerViewDelegateFactory: DefaultCommunityHighlightViewDelegateFactory,
) : RxPresenter<CreatorPinnedChatMessageBannerPresenter.BannerState, DefaultCommunityHighlightViewDelegate>() {

    private val eventDispatcher = EventDispatcher<PresenterEvent>()

    /**
     * Built from this presenter and the same view delegate factory that init registers with the
     * container.
     */
    internal val highlightProvider: CommunityHighlightViewProvider =
        CommunityHighlightViewProvider.createDefault(this, bannerViewDelegateFactory)

    init {
        registerWithContainer(bannerViewDelegateFactory)

        // combineLatest emits only after both sources have produced a value. After that, any
        // change to the view, the presenter state or the highlight state triggers a fresh render.
        directSubscribe(
            Flowable.combineLatest(
                viewAndStateObserver(),
                communityHighlightUpdater.highlightStateObserver(),
            ) { (delegate, state), highlightState -> Triple(delegate, state, highlightState) },
        ) { (viewDelegate, bannerState, highlightState) ->
            if (bannerState is BannerState.ActivePin) {
                // A Compact highlight state takes precedence. The banner then shows only the
                // generic pinned notice and the pin icon, dropping the pinner title and message
                // text. Any other highlight state falls through to the full Visible layout.
                val viewState = highlightState.takeIf { it is CommunityHighlightState.Compact }
                    ?.let {
                        State.Compact(
                            title = context.getString(StringsR.string.pinned_chat_message_notice),
                            bannerIcon = BannerIcon.DrawableWithBackground(R.drawable.ic_pin),
                        )
                    } ?: State.Visible(
                    title = bannerState.creatorPinnedChatMessageModel.setTitleTextForPinnedMessage(),
                    subtitle = bannerState.spannedPinnedMessage,
                    bannerActionType = BannerActionType.Expandable,
                    bannerIcon = BannerIcon.DrawableWithBackground(R.drawable.ic_pin),
                    annotationSpanHelper = annotationSpanHelper,
                )
                // Nothing is rendered for Unpinned, so in that case the view keeps whatever it
                // last rendered.
                viewDelegate.render(viewState)
            }
        }
    }

    fun eventObserver(): Flowable<PresenterEvent> = eventDispatcher.eventObserver()

    /**
     * Builds the title from a string resource, using the pinner's display name as the format
     * argument. The pinner's role badge is loaded as a remote image sized like a small emote and
     * placed at the "pinner-room-badge-icon" annotation.
     */
    private fun CreatorPinnedChatUiModel.setTitleTextForPinnedMessage(): Spannable =
        annotationSpanHelper.createAnnotatedSpannable(
            resId = StringsR.string.pinned_chat_message_pinned_by_text,
            annotationSpanArgTypeMap = mapOf(
                "pinner-room-badge-icon" to AnnotationSpanArgType.RemoteImage(
                    url = pinnedByUser.pinnedByRoleBadgeImageUrl,
                    type = MediaSpan.Type.SmallEmote,
                ),
            ),
            formatArgs = *arrayOf(pinnedByUser.pinnedByUserDisplayName),
        )

    fun updateMessageState(
        creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
        spannedString: CharSequence,
    ) {
        // Any other pin state pushes nothing, so the previous banner state stays in effect.
        when (creatorPinnedChatMessageModel.state) {
            PinnedChatMessageState.Active ->
                pushState(
                    BannerState.ActivePin(
                        creatorPinnedChatMessageModel,
                        spannedPinnedMessage = spannedString,
                    ),
                )
            PinnedChatMessageState.Terminated -> pushState(BannerState.Unpinned)
            else -> {}
        }
    }

    override fun attach(viewDelegate: DefaultCommunityHighlightViewDelegate) {
        super.attach(viewDelegate)
        // withLatestFrom drops view events until the highlight state has emitted at least once.
        // The subscription is disposed when the view detaches, so reattaching does not stack
        // duplicate handlers.
        directSubscribe(
            viewDelegate.eventObserver()
                .withLatestFrom(communityHighlightUpdater.highlightStateObserver()) { event, state -> event to state },
            DisposeOn.VIEW_DETACHED,
        ) { (event, state) ->
            when (event) {
                // The same tap means different things by layout. In compact mode it is reported as
                // BannerClicked, while on the full banner it is treated as a request to expand.
                Event.BannerClicked ->
                    if (state is CommunityHighlightState.Compact) {
                        eventDispatcher.pushEvent(PresenterEvent.BannerClicked)
                    }
                    else {
                        eventDispatcher.pushEvent(PresenterEvent.ExpandClicked)
                    }
                Event.ExpandClicked -> eventDispatcher.pushEvent(PresenterEvent.ExpandClicked)
                else -> {}
            }
        }
    }

    /**
     * Presenter state. ActivePin carries everything the full banner needs, while Unpinned carries
     * no data.
     */
    sealed class BannerState : PresenterState {
        data class ActivePin(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
            val spannedPinnedMessage: CharSequence,
        ) : BannerState()

        object Unpinned : BannerState()
    }

    /**
     * Events re-emitted to outside observers through eventObserver.
     */
    sealed class PresenterEvent {
        object ExpandClicked : PresenterEvent()
        object BannerClicked : PresenterEvent()
    }
}
