/*
 * Shows a channel's profile card and handles everything the user can do from it. Five streams are
 * merged into one state and rendered on every change: live status, follow and notification state,
 * subscribe-button state, bio, and the stories avatar model. Live status is fed into a shared
 * BehaviorSubject by a one-shot stream fetch and by pub/sub stream events. The creator-briefs
 * preview and the results returned from the stories theatre feed the avatar model. Taps lead to
 * login prompts, subscription dialogs, theatre screens, the browser, or one of three lazily built
 * bottom sheets (follow, notifications and overflow), which share a single bottom-sheet container.
 */
package tv.twitch.android.feature.profile.profilecard

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator
import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicatorType
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStoryStatus
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.Profile
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.models.profile.ProfileResponseModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.models.subscriptions.toSubscriptionChannelModel
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityTopNavProvider
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.routing.routers.ReferralLinkRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreview
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.creator.briefs.theatre.data.model.SeenCreatorBriefsTheatreResult
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsAvatarImpressionTracker
import tv.twitch.android.shared.creator.briefs.tracking.StoriesLatencyTracker
import tv.twitch.android.shared.follow.button.ChannelFollowButtonPresenter
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegateProvider
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.HtmlUtil
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

/**
 * Built through the assisted Factory below, so only the profile response is given per instance and
 * every other dependency is injected. The view delegate arrives later, through attach. The
 * lifecycle callbacks then add and remove the bottom-sheet view and the stream subscriptions.
 */
class NewProfileCardPresenter @AssistedInject constructor(
    internal val activity: FragmentActivity,
    internal val accountManager: TwitchAccountManager,
    @Assisted private val profileResponseModel: ProfileResponseModel,
    internal val profileCardTracker: ProfileCardTracker,
    private val experience: Experience,
    private val hasCollapsibleActionBar: HasCollapsibleActionBar?,
    @Named("isForceCollapseActionBar") private var forceCollapseActionBar: Boolean,
    @Named("safetyReport") private var safetyReport: Boolean,
    private val extraViewContainer: ExtraViewContainer?,
    internal val loginRouter: LoginRouter,
    private val referralLinkRouter: ReferralLinkRouter,
    private val theatreRouter: TheatreRouter,
    private val subscriptionRouter: SubscriptionRouter,
    internal val whisperRouter: WhisperRouter,
    private val streamApi: IStreamApi,
    private val coreDateUtil: CoreDateUtil,
    internal val channelFollowButtonPresenter: ChannelFollowButtonPresenter,
    private val subscribeButtonPresenter: ISubscribeButtonPresenter,
    private val toolbarPresenter: PrimaryFragmentActivityTopNavProvider,
    private val settingsRouter: SettingsRouter,
    private val loggedInUserInfoProvider: LoggedInUserInfoProvider,
    internal val shareUtil: ShareUtil,
    private val browserRouter: BrowserRouter,
    private val bottomSheetBehaviorViewDelegateProvider: BottomSheetBehaviorViewDelegateProvider,
    private val htmlUtil: HtmlUtil,
    private val reportDialogRouter: ReportDialogRouter,
    private val streamUpdatePubSubClient: StreamUpdatePubSubClient,
    private val videoPlayArgBundle: VideoPlayArgBundle?,
    internal val creatorBriefsEligibility: CreatorBriefsEligibilityProvider,
    private val creatorBriefsApi: CreatorBriefsApi,
    private val creatorBriefsAvatarImpressionTracker: CreatorBriefsAvatarImpressionTracker,
    private val briefsTheatreRouter: StoriesTheatreRouter,
    @Named("ScreenName") private val screenName: String,
    @Named("backButtonEnabled") private val backButtonEnabled: Boolean,
    private val meowSubsExperiment: MeowSubsExperiment,
    private val storiesLatencyTracker: StoriesLatencyTracker,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
) : RxPresenter<PresenterState, NewProfileCardViewDelegate>() {
    // Holds the last stream fetched by getStream. It is null until a fetch succeeds. The live
    // description reads its game name, and routeToLiveTheatre reuses it so that it can skip a
    // second fetch.
    private var streamModel: StreamModel? = null
    // The channel that every route, tracker call and view model in this presenter refers to. It is
    // fixed for the presenter's lifetime.
    internal val model = profileResponseModel.channelModel
    // Computed once, at construction. It decides between the own-profile and user-profile render
    // states, and it is passed to the toolbar setup.
    internal val isSelfProfile = accountManager.isLoggedInUserId(model.id)

    // Assigning a new subscription through this delegated property hands it to
    // AutoDisposeProperty, declared with DisposeOn.INACTIVE. connectToStreamUpdates therefore
    // reassigns it on every activation.
    private var streamUpdatesDisposable: Disposable? by AutoDisposeProperty(
        disposeOn = DisposeOn.INACTIVE
    )

    // One random id per presenter instance. The avatar display events and the avatar click events
    // carry the same id, so they can be matched to each other.
    private val avatarItemImpressionTrackingId = UUID.randomUUID().toString()

    // Starts with story status NONE and no starting brief. It stays that way until the briefs
    // preview fetch or a theatre result pushes a new model. The render pipeline and the
    // theatre-result handler both read from this observer.
    private val storiesAvatarViewModelObserver = StateObserver(
        ProfileAvatarModel.Stories(
            profileImageUrl = model.profileImageUrl,
            storyStatus = AvatarStoryStatus.NONE,
            itemImpressionTrackingId = avatarItemImpressionTrackingId
        )
    )

    // Dagger implements this interface. Callers supply only the profile response, and the
    // @Assisted parameter receives it.
    @AssistedFactory
    interface Factory {
        fun create(profileResponseModel: ProfileResponseModel): NewProfileCardPresenter
    }

    // Carries theatre results from the fragment-result listener to
    // observeCreatorBriefsTheatreResultEvent, so the listener callback never touches the avatar
    // state directly.
    private val briefsTheatreResultEventDispatcher = EventDispatcher<SeenCreatorBriefsTheatreResult>()
    // The pair is (isLive, viewerCount), and a null count means the number is not known. It starts
    // as (false, null), and a BehaviorSubject hands that latest value to each new subscriber. The
    // render pipeline therefore always gets a live status at once, before any fetch or pub/sub
    // event arrives.
    private val streamLiveObservable: BehaviorSubject<Pair<Boolean, Int?>> =
        BehaviorSubject.createDefault(Pair(false, null))

    // Lazily provided, so every bottom sheet shares this one container. onActive adds its content
    // view to the extra view container, and onInactive removes it.
    internal val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate by lazy {
        bottomSheetBehaviorViewDelegateProvider.provide()
    }

    // Built on first use. The view is inflated, rendered once with the channel name, and
    // subscribed to its events only at that moment. Later shows reuse the same instance and do not
    // subscribe again.
    private val followBottomActionViewDelegate: ProfileFollowBottomActionViewDelegate by lazy {
        ProfileFollowBottomActionViewDelegate.create(activity.layoutInflater).also { followViewDelegate ->
            followViewDelegate.render(
                ProfileFollowBottomActionViewDelegate.State.Initialized(model.displayName)
            )

            // The attach handler shows this sheet only while the channel is followed. A
            // follow-button click from here therefore acts on a channel that is already followed.
            directSubscribe(followViewDelegate.eventObserver()) { event ->
                if (event == ProfileFollowBottomActionViewDelegate.Event.UnfollowClicked) {
                    channelFollowButtonPresenter.followButtonClicked(
                        showConfirmation = false,
                    )
                    // Hidden after the click, so the sheet does not stay open over the updated
                    // follow state.
                    bottomSheetBehaviorViewDelegate.hide()
                }
            }
        }
    }

    // Built on first use, like the follow sheet. It re-renders on every follow-state emission, so
    // the toggles stay in step with the follow presenter while the sheet is open.
    private val notificationBottomActionViewDelegate: ProfileNotificationBottomActionViewDelegate by lazy {
        // A null briefs setting is shown as ALWAYS. The stories eligibility is checked again on
        // each emission.
        ProfileNotificationBottomActionViewDelegate.create(activity.layoutInflater).also { notificationsViewDelegate ->
            directSubscribe(channelFollowButtonPresenter.stateObserver()) { followAndNotificationStatus ->
                notificationsViewDelegate.render(
                    ProfileNotificationBottomActionViewDelegate.State.Initialized(
                        notificationsEnabled = followAndNotificationStatus.notificationsOn,
                        channelName = model.displayName,
                        briefsEnabled = creatorBriefsEligibility.canViewBriefs(),
                        briefsSettingState = followAndNotificationStatus.briefsSettingState
                            ?: ChannelFollowButtonPresenter.BriefsSettingState.ALWAYS
                    )
                )
            }

            // Each event is forwarded to the follow presenter or to the bottom sheet. The sheet
            // stays open after a toggle and closes only on a dismiss event.
            directSubscribe(
                notificationsViewDelegate.eventObserver()
            ) { event ->
                when (event) {
                    is ProfileNotificationBottomActionViewDelegate.Event.NotificationToggleClicked -> {
                        // The notification change itself is left to the follow presenter. The
                        // tracker then records the notificationsOn value carried by the event.
                        channelFollowButtonPresenter.notificationButtonClicked()
                        profileCardTracker.trackTapNotifications(model.id, event.notificationsOn)
                    }
                    is ProfileNotificationBottomActionViewDelegate.Event.StoriesNotificationSelected ->
                        channelFollowButtonPresenter.briefNotificationSettingSelected(event.newValue)
                    is ProfileNotificationBottomActionViewDelegate.Event.DismissClicked ->
                        bottomSheetBehaviorViewDelegate.hide()
                }
            }
        }
    }

    // Built on first use, when the toolbar's overflow action first shows it. It renders the
    // channel name once and subscribes to its events once.
    private val moreOptionsBottomActionViewDelegate: ProfileOverflowBottomActionViewDelegate by lazy {
        ProfileOverflowBottomActionViewDelegate.create(activity.layoutInflater).also { overflowViewDelegate ->
            overflowViewDelegate.render(ProfileOverflowBottomActionViewDelegate.State(channelName = model.displayName))
            directSubscribe(overflowViewDelegate.eventObserver()) { event ->
                when (event) {
                    // This goes through the same login-gated report flow that onActive uses for a
                    // safety report.
                    ProfileOverflowBottomActionViewDelegate.Event.ReportClicked -> handleReport()
                    ProfileOverflowBottomActionViewDelegate.Event.WhisperClicked -> {
                        // Logged-out users get a login prompt tagged with the whisper source. The
                        // thread opens only when an account is signed in.
                        if (!accountManager.isLoggedIn()) {
                            loginRouter.showLoginPromptDialog(
                                activity,
                                LoginSource.WhisperUser,
                                Bundle()
                            )
                        } else {
                            profileCardTracker.trackTapWhisper(model.id)
                            // The thread is opened by login name, not by display name.
                            whisperRouter.showPendingThread(activity, model.name)
                        }
                    }
                    ProfileOverflowBottomActionViewDelegate.Event.ShareClicked -> {
                        // The localized display name goes into the share text, and the login name
                        // is passed next to it.
                        val shareTextHolder = shareUtil.getShareTextForChannel(
                            overflowViewDelegate.context,
                            model.internationalDisplayName(overflowViewDelegate.context),
                            model.name
                        )

                        // Only the body of the share text is sent, and the third argument is
                        // passed as null.
                        shareUtil.shareText(
                            overflowViewDelegate.context,
                            shareTextHolder.body,
                            null
                        )
                    }
                    ProfileOverflowBottomActionViewDelegate.Event.DismissClicked -> {
                        bottomSheetBehaviorViewDelegate.hide()
                    }
                }
            }
        }
    }

    // Holds one snapshot of the latest value from each of the five streams that attach combines.
    // It is a data class, so attach can destructure it in declaration order.
    data class StateModel(
        val streamLiveStatus: Pair<Boolean, Int?>,
        val followAndNotificationStatus: ChannelFollowButtonPresenter.FollowAndNotificationStatus,
        val subButtonState: ISubscribeButtonPresenter.ButtonState,
        val loggedInUserBio: String,
        val storiesAvatarModel: ProfileAvatarModel.Stories
    )

    // Runs at construction, before any view is attached. The creator-avatar fetch can therefore
    // complete before the first render, and its result is kept in the state observer.
    init {

        /**
         * Registered here, the subscribe-button presenter and the follow presenter receive this
         * presenter's lifecycle events, so their state streams run while the card is active.
         */
        registerInternalObjectForLifecycleEvents(subscribeButtonPresenter)
        registerSubPresenterForLifecycleEvents(channelFollowButtonPresenter)
        observeCreatorAvatar()
        /**
         * The follow presenter gets the channel and a Profile location before any view event can
         * reach followButtonClicked.
         */
        channelFollowButtonPresenter.setInfo(model, FollowLocation.Profile)
        subscribeButtonPresenter.bind(model.id)
    }

    // Each event type maps to a fixed pair. StreamUp gives (true, null) and StreamDown gives
    // (false, null). A viewer-count change gives (true, count), because a count only makes sense
    // while live. Example: an up event followed by a count of 42 renders live with no number
    // first, then live with 42.
    private fun connectToStreamUpdates(channelId: String) {
        streamUpdatesDisposable = streamUpdatePubSubClient
            .streamUpdates(channelId)
            .safeSubscribe { event ->
                when (event) {
                    is StreamUpdatePubSubEvent.StreamUpEvent -> {
                        streamLiveObservable.onNext(Pair(true, null))
                    }
                    is StreamUpdatePubSubEvent.StreamDownEvent -> {
                        streamLiveObservable.onNext(Pair(false, null))
                    }
                    is StreamUpdatePubSubEvent.StreamViewerCountChangedEvent -> {
                        streamLiveObservable.onNext(Pair(true, event.viewerCount))
                    }
                    // Other stream updates, such as commercials, leave the live state as it is.
                    else -> {}
                }
            }
    }

    // Creates a standalone live indicator sized to its own content, so it can be drawn into a
    // bitmap. drawToBitmap needs a laid-out view, so the view is measured with UNSPECIFIED specs
    // and then laid out at (0, 0, measuredWidth, measuredHeight).
    private fun createLiveIndicatorView(): ChannelStatusTextIndicator {
        return ChannelStatusTextIndicator(activity).apply {
            indicatorType = ChannelStatusTextIndicatorType.LIVE
            val measureWith = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            measure(measureWith, measureHeight)
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    // Used for the status line on every render. The live text depends on the briefs eligibility,
    // and the offline text depends on the last broadcast time.
    private fun generateChannelStatusDescriptionText(
        isLive: Boolean,
        viewerCount: Int?
    ): CharSequence {
        return if (isLive) {
            generateLiveChannelStatusDescription(viewerCount)
        } else {
            generateOfflineChannelStatusDescription()
        }
    }

    // Avatar-stories eligibility decides the format. When the avatar shows story rings, an inline
    // live indicator takes the place of the avatar's live badge. Otherwise the text itself says
    // the channel is streaming.
    private fun generateLiveChannelStatusDescription(
        viewerCount: Int?
    ): CharSequence {
        return if (creatorBriefsEligibility.canViewBriefsFromAvatarEntrypoint()) {
            generateLiveChannelStatusDescriptionWithIndicator(viewerCount)
        } else {
            generateLiveChannelStatusDescriptionWithoutIndicator(viewerCount)
        }
    }

    // Needs both the game name of the cached stream and a viewer count. Example: game "Chess" with
    // 1300000 viewers selects the plural form for 1300000 and passes the abbreviated count. A
    // stream-up event carries a null count, so it leaves only the indicator.
    private fun generateLiveChannelStatusDescriptionWithIndicator(
        viewerCount: Int?
    ): Spannable {
        val gameNameAndViewerCount = NullableUtils.ifNotNull(
            streamModel?.gameDisplayName, viewerCount
        ) { gameDisplayName, numViewers ->
            activity.resources.getQuantityString(
                R.plurals.game_with_viewers,
                numViewers,
                gameDisplayName,
                // Formatted number ex. 1.3M games
                NumberFormatUtil.api24PlusLocalizedAbbreviation(numViewers)
            )
        }
        // When the game name or the viewer count is null, only the live indicator is shown,
        // because the HTML text is then empty.
        val spanText = htmlUtil.toHtmlSpanned(gameNameAndViewerCount ?: "")
        // The first character is replaced by the live indicator image
        val statusText = SpannableStringBuilder("* ")
            .apply {
                // Covers only index 0, the "*" placeholder. The space at index 1 separates the
                // image from the appended HTML text.
                setSpan(
                    CenteredImageSpan(activity, createLiveIndicatorView().drawToBitmap()),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            .append(spanText)

        // trim() drops any trailing whitespace; the leading placeholder is not whitespace and
        // keeps its indicator span.
        return SpannableString(statusText.trim())
    }

    // Falls back to the online resource string when the game name or the viewer count is missing.
    // Example: right after a stream-up event the count is null, so the fallback text is shown
    // until a count arrives.
    private fun generateLiveChannelStatusDescriptionWithoutIndicator(
        viewerCount: Int?
    ): Spanned {
        val gameNameAndViewerCount = NullableUtils.ifNotNull(
            streamModel?.gameDisplayName, viewerCount
        ) { gameDisplayName, numViewers ->
            activity.resources.getQuantityString(
                R.plurals.streaming_game_with_viewers,
                numViewers,
                gameDisplayName,
                // Formatted number ex. 1.3M games
                NumberFormatUtil.api24PlusLocalizedAbbreviation(numViewers)
            )
        } ?: activity.getString(R.string.online_bold)
        // The plural and the fallback text both pass through the HTML converter, so markup in the
        // resources is rendered as spans.
        val spanText = htmlUtil.toHtmlSpanned(gameNameAndViewerCount)
        return SpannableString(spanText)
    }

    // When the last broadcast time is null, or DateUtil yields no string for it, the offline
    // resource string is shown instead. Otherwise the parsed time is passed to DateUtil with true
    // as its third argument.
    private fun generateOfflineChannelStatusDescription(): Spanned {
        val lastBroadcastTimeString = model.lastBroadcastTimeString
        val statusText = if (lastBroadcastTimeString != null) {
            val lastOnline = coreDateUtil.parseStandardizeDate(lastBroadcastTimeString)
            DateUtil.getLastLiveDateString(activity, lastOnline, true)
                ?: activity.getString(R.string.offline_bold)
        } else {
            activity.getString(R.string.offline_bold)
        }
        return htmlUtil.toHtmlSpanned(statusText)
    }

    // Not eligible for avatar stories: a Default avatar built from isLive, carrying the live badge
    // string. Eligible: the stories model is passed through unchanged and isLive is not used here.
    private fun generateProfileAvatarViewModel(
        isLive: Boolean,
        storiesAvatarModel: ProfileAvatarModel.Stories
    ): ProfileAvatarModel {
        return if (!creatorBriefsEligibility.canViewBriefsFromAvatarEntrypoint()) {
            ProfileAvatarModel.Default(
                profileImageUrl = model.profileImageUrl,
                isLive = isLive,
                streamBadgeTextResId = R.string.channel_badge_live
            )
        } else {
            storiesAvatarModel
        }
    }

    // Builds a fresh view model on each render. The channel fields come from model, the links,
    // hero preset and creator colour come from the profile card response, and the avatar and
    // status text are derived from the live state passed in.
    internal fun generateViewModel(
        viewerCount: Int?,
        isLive: Boolean,
        hasReferralLink: Boolean,
        loggedInUserBio: String?,
        storiesAvatarModel: ProfileAvatarModel.Stories
    ): ProfileCardViewModel {
        // Only the media links, hero preset and creator colour are read from this part of the
        // response.
        val profileCardResponse = profileResponseModel.profileCardResponse
        return ProfileCardViewModel(
            bannerImageUrl = model.profileBanner,
            profileAvatarModel = generateProfileAvatarViewModel(
                isLive = isLive,
                storiesAvatarModel = storiesAvatarModel
            ),
            channelName = model.displayName,
            showVerifiedPartnerView = model.isPartner,
            showParticipatingDJView = model.isParticipatingDJ,
            followerCount = model.followers,
            bioText = loggedInUserBio,
            channelStatusDescriptionText = generateChannelStatusDescriptionText(isLive, viewerCount),
            showReferralLinkButton = hasReferralLink,
            socialMediaLinks = profileCardResponse.mediaLinks,
            heroPreset = profileCardResponse.heroPreset,
            creatorColor = profileCardResponse.creatorColorInt,
        )
    }

    // Example: hasUnseenBrief true gives UNSEEN and false gives SEEN. A null preview makes the
    // whole expression null, which falls to NONE.
    private fun getAvatarStoryStatus(previewModel: CreatorBriefPreview?): AvatarStoryStatus {
        return when (previewModel?.hasUnseenBrief) {
            true -> AvatarStoryStatus.UNSEEN
            false -> AvatarStoryStatus.SEEN
            else -> AvatarStoryStatus.NONE
        }
    }

    // Success caches the stream and reports it as live with its viewer count, and only then calls
    // onSuccess. An error reports the channel as not live and leaves streamModel as it was.
    // DisposeOn.INACTIVE is passed as the dispose point.
    private fun getStream(
        onSuccess: ((stream: StreamModel) -> Unit)? = null
    ) {
        asyncSubscribe(
            streamApi.getStream(model.id),
            { stream ->
                streamModel = stream
                streamLiveObservable.onNext(Pair(true, stream.viewerCount))
                onSuccess?.invoke(stream)
            },
            {
                streamLiveObservable.onNext(Pair(false, null))
            },
            DisposeOn.INACTIVE
        )
    }

    // Logged-out users only see a login prompt tagged ReportAbuse. Logged-in users get a tracked
    // tap and a user report for this channel, stamped with the screen name.
    internal fun handleReport() {
        if (!accountManager.isLoggedIn()) {
            loginRouter.showLoginPromptDialog(activity, LoginSource.ReportAbuse, Bundle())
        } else {
            profileCardTracker.trackTapReportUser(model.id)
            reportDialogRouter.showReportFragment(
                activity,
                UserReportModel(
                    ReportContentType.USER_REPORT,
                    "",
                    model.id.toString(),
                    model.name,
                    model.displayName,
                    screenName
                )
            )
        }
    }

    // Stories support is decided once, at construction. If it is not eligible, none of the preview
    // fetch, the result stream or the fragment-result listener is set up.
    private fun observeCreatorAvatar() {
        if (creatorBriefsEligibility.canViewBriefsFromAvatarEntrypoint()) {
            observeInitialCreatorBriefsAvatar()
            observeCreatorBriefsTheatreResultEvent()
            setCreatorBriefsTheatreFragmentResultListener()
        }
    }

    // Ignores theatre results unless the avatar is currently UNSEEN. Watching everything turns the
    // avatar SEEN. A partial watch keeps it UNSEEN but moves the starting brief to the one the
    // theatre returned. withLatestFrom drops results that arrive before the avatar observer has
    // emitted.
    private fun observeCreatorBriefsTheatreResultEvent() {
        directSubscribe(
            briefsTheatreResultEventDispatcher
                .eventObserver()
                .withLatestFrom(storiesAvatarViewModelObserver.stateObserver()) { theatreResult, avatarViewState ->
                    Pair(theatreResult, avatarViewState)
                }
        ) { pair ->
            val theatreResult = pair.first
            val avatarViewState = pair.second

            // SEEN and NONE avatars are never changed by a theatre result.
            if (avatarViewState.storyStatus == AvatarStoryStatus.UNSEEN) {
                storiesAvatarViewModelObserver.pushState(
                    ProfileAvatarModel.Stories(
                        model.profileImageUrl,
                        if (theatreResult.hasViewedAllBriefs) AvatarStoryStatus.SEEN else AvatarStoryStatus.UNSEEN,
                        theatreResult.newStartingBrief.id,
                        avatarItemImpressionTrackingId
                    )
                )
            }
        }
    }

    // The preview feeds the first stories avatar state, and a display impression is tracked either
    // way. Success includes the story status. Failure tracks a NONE model with no status. DESTROY
    // is used as the dispose point, so the fetch is not tied to the active state.
    private fun observeInitialCreatorBriefsAvatar() {
        asyncSubscribe(
            creatorBriefsApi.fetchChannelBriefPreview(model.id.toString()),
            {
                // The body may be empty. getAvatarStoryStatus then returns NONE and the starting
                // brief id is null.
                val body = it.get()

                val avatarModel = ProfileAvatarModel.Stories(
                    model.profileImageUrl,
                    getAvatarStoryStatus(body),
                    body?.previewBrief?.id,
                    avatarItemImpressionTrackingId
                )
                storiesAvatarViewModelObserver.pushState(avatarModel)
                trackAvatarItemImpressionDisplayEvent(avatarModel, model.id, true)
            },
            {
                trackAvatarItemImpressionDisplayEvent(
                    ProfileAvatarModel.Stories(
                        model.profileImageUrl,
                        AvatarStoryStatus.NONE,
                        null,
                        avatarItemImpressionTrackingId
                    ), model.id, false
                )
            },
            disposeOn = DisposeOn.DESTROY
        )
    }

    // Opens the live theatre at once when a stream is cached. Otherwise it fetches the stream
    // first and opens the theatre only on success, so a failed fetch opens nothing and marks the
    // channel not live.
    private fun routeToLiveTheatre() {
        val stream = streamModel

        if (stream != null) {
            theatreRouter.show(
                activity,
                stream,
                videoPlayArgBundle.toBundle(),
                null,
                Profile.Live,
            )
        } else {
            getStream { streamModel ->
                theatreRouter.show(
                    activity,
                    streamModel,
                    videoPlayArgBundle.toBundle(),
                    null,
                    Profile.Live,
                )
            }
        }
    }

    // The activity is passed as lifecycle owner, so the listener lives as long as the activity
    // does. The request key and bundle key must match the ones the theatre uses when it sets its
    // result. A missing parcel is ignored.
    private fun setCreatorBriefsTheatreFragmentResultListener() {
        activity.supportFragmentManager.setFragmentResultListener(
            "StoriesTheatreViewedStoriesRequestKey",
            activity
        ) { _, bundle ->
            val result = bundle.getParcelable<SeenCreatorBriefsTheatreResult>("StoriesTheatreViewedStoriesBundleKey")
            result?.let { briefsTheatreResultEventDispatcher.pushEvent(it) }
        }
    }

    // Sends the channel id as the position. The page name is fixed, and the nav tag falls back to
    // Profile.Home when no current path exists.
    private fun trackAvatarItemImpressionClickEvent(
        avatarViewModel: ProfileAvatarModel.Stories,
        channelId: Int
    ) {
        creatorBriefsAvatarImpressionTracker.trackStoriesAvatarItemClick(
            itemTrackingId = avatarViewModel.itemImpressionTrackingId,
            itemPage = "channel_home",
            position = channelId,
            storyStatus = avatarViewModel.storyStatus,
            navTag = NavTagManager.getCurrentPath() ?: Profile.Home
        )
    }

    // With includeStoryStatus false the status is sent as null. The failed-preview path uses this.
    private fun trackAvatarItemImpressionDisplayEvent(
        avatarViewModel: ProfileAvatarModel.Stories,
        channelId: Int,
        includeStoryStatus: Boolean,
    ) {
        creatorBriefsAvatarImpressionTracker.trackStoriesAvatarItemDisplay(
            itemTrackingId = avatarViewModel.itemImpressionTrackingId,
            itemPage = "channel_home",
            position = channelId,
            status = if (includeStoryStatus) avatarViewModel.storyStatus else null,
            navTag = NavTagManager.getCurrentPath() ?: Profile.Home
        )
    }

    // Collapses only when a collapsible container exists and either the injected force flag is set
    // or the device is a phone in landscape. Nothing here expands the bar again.
    private fun updateActionBar() {
        if (hasCollapsibleActionBar != null &&
            (forceCollapseActionBar || experience.isPhoneAndLandscapeMode(activity))
        ) {
            hasCollapsibleActionBar.collapseActionBar(false)
        }
    }

    // This runs on every activation. It reattaches the bottom-sheet view, refetches the stream,
    // and opens a new pub/sub subscription keyed by the channel id as a string.
    override fun onActive() {
        super.onActive()
        extraViewContainer?.addExtraView(bottomSheetBehaviorViewDelegate.contentView)
        getStream()
        profileCardTracker.stopLatencyTimers(model.id)
        connectToStreamUpdates(model.id.toString())

        // The flag is cleared before handleReport runs, so the report flow opens only on the first
        // activation and not again after the card returns from the report screen.
        if (safetyReport) {
            safetyReport = false
            handleReport()
        }
    }

    // Settings is the first action passed to the toolbar, and it opens profile editing. The
    // overflow action is second, and it shows the overflow sheet through the shared bottom sheet.
    fun onCreateMenuOptions() {
        toolbarPresenter.setUpForProfile(
            isSelfProfile,
            backButtonEnabled,
            {
                settingsRouter.showSettings(activity, SettingsDestination.EditProfile)
            },
            {
                bottomSheetBehaviorViewDelegate.show(moreOptionsBottomActionViewDelegate)
            }
        )
    }

    // Undoes onActive and the toolbar setup. It also clears the force-collapse flag, so later
    // resumes collapse the bar only in phone landscape.
    override fun onInactive() {
        super.onInactive()
        forceCollapseActionBar = false
        extraViewContainer?.removeExtraView(bottomSheetBehaviorViewDelegate.contentView)
        toolbarPresenter.tearDownForProfile()
    }

    // Called on every resume, so the action bar is collapsed again when needed after configuration
    // changes.
    fun onResume() = updateActionBar()

    // Subscribes to view events first, then builds the render pipeline. Each state emission
    // replaces the whole rendered card.
    override fun attach(viewDelegate: NewProfileCardViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                ProfileCardViewEvent.FollowButtonClicked -> {
                    // A null follow state counts as not following, so that tap follows directly.
                    // Only a confirmed follow opens the unfollow sheet.
                    if (channelFollowButtonPresenter.isFollowing() == true) {
                        bottomSheetBehaviorViewDelegate.show(followBottomActionViewDelegate)
                    } else {
                        channelFollowButtonPresenter.followButtonClicked()
                    }
                }
                ProfileCardViewEvent.NotificationsButtonClicked -> {
                    bottomSheetBehaviorViewDelegate.show(notificationBottomActionViewDelegate)
                }
                is ProfileCardViewEvent.SubscriptionButtonClicked -> {
                    // Logged-out users get a login prompt. Logged-in users are tracked with their
                    // current subscription flag before either dialog opens.
                    if (!accountManager.isLoggedIn()) {
                        loginRouter.showLoginPromptDialog(
                            activity,
                            LoginSource.SubscribeButton,
                            Bundle()
                        )
                    } else {
                        profileCardTracker.trackTapSubscribe(model.id, event.isSubscribed)
                        // The pager dialog is used only when the user is not subscribed, the build
                        // is not the Meta VR build, and the experiment is on. Every other case
                        // uses the standard subscription dialog.
                        if (!event.isSubscribed && !BuildConfigUtil.isMetaVrBuild &&
                            meowSubsExperiment.meowSubsOrGiftSubsEnabled()
                        ) {
                            subscriptionRouter.showSubscriptionPagerDialogFragment(
                                activity,
                                SubscriptionChannelModel(
                                    model.id,
                                    model.name,
                                    model.displayName
                                ),
                                SubscriptionPageType.SubscribePageType,
                                SubscriptionScreen.PROFILE_OTHER,
                                false,
                                event.subscribeButtonTrackingMetadata,
                                chatModeMetadataProvider.chatModeMetadata,
                            )
                        } else {
                            subscriptionRouter.showSubscriptionDialog(
                                activity = activity,
                                subscriptionChannelModel = model.toSubscriptionChannelModel(),
                                subscriptionScreen = SubscriptionScreen.PROFILE_OTHER,
                                isEligible = event.isSubscribed,
                                subscribeButtonTrackingMetadata = event.subscribeButtonTrackingMetadata,
                                chatModeMetadata = chatModeMetadataProvider.chatModeMetadata,
                            )
                        }
                    }
                }
                is ProfileCardViewEvent.GiftSubsButtonClicked -> {
                    // Gift taps need a login just like subscribe taps. They are tracked as a
                    // subscribe tap with true, and they always open the pager on the gift page.
                    if (!accountManager.isLoggedIn()) {
                        loginRouter.showLoginPromptDialog(
                            activity,
                            LoginSource.SubscribeButton,
                            Bundle()
                        )
                    } else {
                        profileCardTracker.trackTapSubscribe(model.id, true)
                        subscriptionRouter.showSubscriptionPagerDialogFragment(
                            activity,
                            SubscriptionChannelModel(model.id, model.name, model.displayName),
                            SubscriptionPageType.GiftPageType,
                            SubscriptionScreen.PROFILE_OTHER,
                            true,
                            event.subscribeButtonTrackingMetadata,
                            chatModeMetadataProvider.chatModeMetadata,
                        )
                    }
                }
                ProfileCardViewEvent.ViewReferralLinkClicked -> {
                    referralLinkRouter.showReferralLink(activity)
                }
                ProfileCardViewEvent.WatchChannelClicked -> {
                    routeToLiveTheatre()
                    // The tap is tracked whether the theatre opens at once or waits for a stream
                    // fetch.
                    profileCardTracker.trackTapProfileImage(model.id)
                }
                is ProfileCardViewEvent.ChannelStoryClicked -> {
                    // Tracks the click with the avatar model carried by the event, then branches
                    // on its story status.
                    trackAvatarItemImpressionClickEvent(event.avatarModel, model.id)
                    when (event.avatarModel.storyStatus) {
                        // Every story-bearing status, halo variants included, starts the
                        // open-story latency timer before routing, so the timer covers the theatre
                        // launch. The event's icon view and starting brief id are passed to the
                        // stories theatre.
                        AvatarStoryStatus.SEEN,
                        AvatarStoryStatus.UNSEEN,
                        AvatarStoryStatus.SEEN_LARGER_HALO,
                        AvatarStoryStatus.UNSEEN_LARGER_HALO -> {
                            storiesLatencyTracker.startOpenStoryTimer(
                                StoriesLatencyTracker.OpenStoryEntryPoint.ProfileCardProfileAvatar(),
                                contentId = event.avatarModel.startingBriefId
                            )

                            briefsTheatreRouter.showSingleCreatorStoriesTheatre(
                                activity,
                                event.profileIconView,
                                creatorId = model.id.toString(),
                                parentScreenName = screenName,
                                startingStoryId = event.avatarModel.startingBriefId,
                                trackingMedium = "avatar"
                            )
                        }
                        // A NONE avatar has no stories, so the tap opens live viewing instead. Any
                        // other status does nothing.
                        AvatarStoryStatus.NONE -> routeToLiveTheatre()
                        else -> {}
                    }
                }
                ProfileCardViewEvent.ViewMoreBioClicked -> {
                    profileCardTracker.trackViewMoreBio(model.id)
                }
                is ProfileCardViewEvent.SocialMediaLinkClicked -> {
                    // The link is opened first, and then the tap is tracked along with the link's
                    // index.
                    browserRouter.launchBrowserWithUrl(activity, event.link.url)
                    profileCardTracker.trackTapSocialMediaLink(model.id, event.index)
                }
            }
        }

        // combineLatest emits only after every source has emitted at least once. Each stream below
        // is therefore given a starting value. The live state has its own through the
        // BehaviorSubject default.
        val streamLiveState = streamLiveObservable.flow()
        // Starts as not following, notifications off, follow button disabled and no briefs
        // setting. Those first three flags are assumed from the constructor order, and they hold
        // until the follow presenter emits.
        val followStatus = channelFollowButtonPresenter.stateObserver()
            .startWith(
                ChannelFollowButtonPresenter.FollowAndNotificationStatus(false, false, false, null)
            )
        // Starts as Ineligible, so the subscribe button is hidden until the subscribe presenter
        // reports otherwise.
        val subButtonState = subscribeButtonPresenter.stateObserver()
            .startWith(ISubscribeButtonPresenter.ButtonState.Ineligible)
        // Starts with the channel description, or an empty string when it has none. Only the
        // own-profile render uses this bio.
        val loggedInUserBio =
            loggedInUserInfoProvider.loggedInUserBio.startWith(model.description.orEmpty())
        val storiesAvatarViewModel = storiesAvatarViewModelObserver.stateObserver()

        // Each emission from any source rebuilds one StateModel from the latest five values, which
        // the subscriber below renders.
        val streamStates = Flowable.combineLatest(
            streamLiveState,
            followStatus,
            subButtonState,
            loggedInUserBio,
            storiesAvatarViewModel,
            { streamLive, followAndNotificationStatus, buttonState, userBio, avatarModel ->
                StateModel(
                    streamLive,
                    followAndNotificationStatus,
                    buttonState,
                    userBio,
                    avatarModel
                )
            }
        )

        directSubscribe(
            streamStates
        ) { stateModel ->
            val (streamLiveStatus, followAndNotificationStatus, subButtonState, bio, storiesAvatarModel) = stateModel

            // Own profiles use the streamed bio and show the referral button when the account has
            // a referral link. Other profiles use the channel description, no referral button, and
            // the subscribe and follow state.
            viewDelegate.render(
                if (isSelfProfile) {
                    ProfileCardState.OwnProfile(
                        generateViewModel(
                            viewerCount = streamLiveStatus.second,
                            isLive = streamLiveStatus.first,
                            hasReferralLink = accountManager.getReferralLink() != null,
                            loggedInUserBio = bio,
                            storiesAvatarModel = storiesAvatarModel
                        )
                    )
                } else {
                    // Notifications show as enabled when they are on or when the briefs setting is
                    // anything other than NEVER. A null briefs setting therefore counts as
                    // enabled. Example: the starting follow state (notifications off, briefs null)
                    // renders as enabled.
                    ProfileCardState.UserProfile(
                        generateViewModel(
                            viewerCount = streamLiveStatus.second,
                            isLive = streamLiveStatus.first,
                            hasReferralLink = false,
                            loggedInUserBio = model.description,
                            storiesAvatarModel = storiesAvatarModel
                        ),
                        canSubscribe = subButtonState != ISubscribeButtonPresenter.ButtonState.Ineligible,
                        isSubscribed = subButtonState.isSubscribed,
                        isFollowButtonEnabled = followAndNotificationStatus.isEnableFollowButton,
                        isFollowing = followAndNotificationStatus.following,
                        notificationsEnabled = followAndNotificationStatus.notificationsOn ||
                            followAndNotificationStatus.briefsSettingState != ChannelFollowButtonPresenter.BriefsSettingState.NEVER
                    )
                }
            )
        }
    }
}
