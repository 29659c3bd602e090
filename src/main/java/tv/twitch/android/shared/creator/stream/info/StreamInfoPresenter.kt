/*
 * Runs the screen where a broadcaster edits their stream info. It loads the current broadcast
 * info, feeds every edit into a state machine, and carries out the side effects the machine asks
 * for, such as saving, creating stream markers, running ads, opening links and publishing a
 * summary result. Child presenters for title, notification, category, tags, language, ad length,
 * marker text and content labels report edits through subscriptions set up in init, and those
 * edits become StreamInfoUpdateEvent values. The machine's Actions reach actionHandler, except
 * ViewActions, which wait for an attached view delegate in observeViewActions. attach binds the
 * children to their sub-views and then calls fetchInfo, which fills the state.
 */
package tv.twitch.android.shared.creator.stream.info

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.contentclassification.ContentClassificationBroadcasterSettings
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse
import tv.twitch.android.shared.creator.stream.info.network.UpdateChannelModel
import tv.twitch.android.shared.creator.stream.info.network.commercialsettings.CommercialSettingsProvider
import tv.twitch.android.shared.creator.stream.info.network.commercialsettings.StartAdResponseCode
import tv.twitch.android.shared.gamesearch.CategoryViewEvent
import tv.twitch.android.shared.gamesearch.ICategorySelector
import tv.twitch.android.shared.language.picker.selection.SelectedLanguagePresenter
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider
import tv.twitch.android.shared.mature.content.streaminfo.StreamInfoMatureContentSelectorPresenter
import tv.twitch.android.shared.mature.content.tracking.CreatorContentClassificationLabelTracker
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.sponsored.streams.tracking.SponsoredStreamsTracker
import tv.twitch.android.shared.tags.ITagsPresenter
import tv.twitch.android.shared.tags.SelectedTagsPresenter
import tv.twitch.android.shared.tags.TagsListPresenter
import tv.twitch.android.shared.tags.freeform.FreeformTagsPresenter
import tv.twitch.android.shared.tags.freeform.FreeformTagsSearchPresenter
import tv.twitch.android.shared.tags.freeform.IFreeformTagsPresenter
import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionPresenter
import tv.twitch.android.shared.ui.menus.message.CountdownTextPresenter
import tv.twitch.android.shared.ui.menus.textinput.TextInputPresenter
import tv.twitch.android.shared.video.bookmarks.pub.BookmarkMedium
import tv.twitch.android.shared.videobookmarks.VideoBookmarkPresenter
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.toMaybe

/**
 * Most collaborators are kept as fields, but the tag presenter factory and providers, and the
 * experiment helper, are used only during init and are not stored.
 */
class StreamInfoPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val channelInfo: ChannelInfo,
    selectedTagsPresenterFactory: SelectedTagsPresenter.Factory,
    private val adBreakDurationPickerPresenter: AdBreakDurationPickerPresenter,
    private val adPrerollCountdownPresenter: CountdownTextPresenter,
    private val categorySelectionPresenter: ICategorySelector,
    @param:Named("runCommercialPrefs") private val commercialPrefs: SharedPreferences,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    freeformTagsPresenter: Provider<FreeformTagsPresenter>,
    freeformTagsSearchPresenter: Provider<FreeformTagsSearchPresenter>,
    private val languagePicker: SelectedLanguagePresenter,
    private val notificationInputPresenter: TextInputPresenter,
    private val shareHelper: ShareUtil.Helper,
    private val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val streamInfoBundleHelper: StreamInfoBundleHelper,
    private val streamMarkerInputPresenter: TextInputPresenter,
    @param:Named("streamMarkerMedium") private val streamMarkerMedium: BookmarkMedium,
    private val streamInfoFetcher: StreamInfoFetcher,
    private val streamInfoTracker: StreamInfoTracker,
    private val streamInfoUpdater: StreamInfoUpdater,
    private val titleInputPresenter: TextInputPresenter,
    private val toastUtil: ToastUtil,
    private val videoBookmarkPresenter: VideoBookmarkPresenter,
    private val keyboardUtil: InputMethodManagerWrapper,
    private val browserRouter: BrowserRouter,
    experimentHelper: ExperimentHelper,
    private val savantValueProvider: SavantValueProvider,
    private val sponsoredStreamsTracker: SponsoredStreamsTracker,
    private val matureContentSelectorPresenter: StreamInfoMatureContentSelectorPresenter,
    private val contentClassificationLabelDataProvider: ContentClassificationLabelDataProvider,
    private val creatorContentClassificationLabelTracker: CreatorContentClassificationLabelTracker,
    private val commercialSettingsProvider: CommercialSettingsProvider,
) : RxPresenter<StreamInfoPresenter.StreamInfoState, StreamInfoViewDelegate>() {

    // Holds the single StreamInfoState for the screen, and every edit reaches it through
    // pushEvent. It must be assigned in init before registerStateMachine and the event
    // subscriptions below, which push into it.
    private val stateMachine: StateMachine<StreamInfoState, StreamInfoUpdateEvent, Action>
    // Picked once in init from the freeform tag experiment flags and never swapped afterwards, so
    // a flag change takes effect only for a new presenter.
    private val tagsListPresenter: ITagsPresenter

    init {
        // Starts empty until fetchInfo returns. The ad length comes from the saved default that
        // runAd writes, and it is 30 seconds when nothing was saved. The branded content flag is
        // read from the experiment once, here.
        val initialParams = StreamInfoParams(
            "",
            "",
            StringResource.fromEmpty(),
            null,
            null,
            null,
            null,
            commercialPrefs.getInt("default_commercial_length_sec", 30),
            emptyList(),
            emptyList(),
            BroadcasterLanguage.Other,
            "",
            false,
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ADS_BRANDED_CONTENT),
            ContentClassificationBroadcasterSettings(null, null)
        )
        // No stream marker request is in flight when the screen opens.
        val initialState = StreamInfoState(initialParams, false)
        // Events pushed here are turned into new state by StateUpdateProcessor, which also gets
        // the stream info updater, and the resulting actions are given to an ActionDispatcher
        // built on this presenter.
        stateMachine = StateMachine(
            initialState = initialState,
            actionHandler = ActionDispatcher(this),
            stateUpdater = StateUpdateProcessor(streamInfoUpdater)
        )

        // V2 is checked first, so a user in both freeform experiments gets the search presenter. A
        // user in neither gets the curated tag presenter scoped to the dashboard.
        val presenter = when {
            freeformTagsExperiment.isFreeformTagsV2Enabled -> freeformTagsSearchPresenter.get()
            freeformTagsExperiment.isFreeformTagsEnabled -> freeformTagsPresenter.get()
            else -> selectedTagsPresenterFactory.create(TagScope.DASHBOARD)
        }
        tagsListPresenter = presenter

        // Registered before the view-action and render subscriptions, which read the machine's
        // actions and state.
        registerStateMachine(stateMachine)
        observeViewActions()

        // Re-renders the attached view delegate whenever the state changes.
        renderViewOnStateChange()

        // These children follow this presenter's lifecycle. The tag presenter is only known
        // through its interface, so it is registered separately as an internal object.
        registerSubPresentersForLifecycleEvents(
            adBreakDurationPickerPresenter,
            adPrerollCountdownPresenter,
            languagePicker,
            notificationInputPresenter,
            streamMarkerInputPresenter,
            titleInputPresenter,
            videoBookmarkPresenter,
            matureContentSelectorPresenter
        )
        registerInternalObjectForLifecycleEvents(tagsListPresenter)

        // Only TextChanged events are forwarded. Other text events from the input are dropped.
        titleInputPresenter.observeTextEvents().ofType(TextInputPresenter.TextEvent.TextChanged::class.java)
            .directSubscribe(onNext = TitleUpdatedHandler(this))
        notificationInputPresenter.observeTextEvents().ofType(TextInputPresenter.TextEvent.TextChanged::class.java)
            .directSubscribe(onNext = NotificationUpdatedHandler(this))
        categorySelectionPresenter.observeCategoryEvents()
            .directSubscribe(onNext = CategoryPickerHandler(this))
        tagsListPresenter.observeTagEvents().ofType(TagsListPresenter.PresenterEvent.TagsUpdated::class.java)
            .directSubscribe(onNext = TagsUpdatedHandler(this))
        // The language change is pushed inline, without a separate handler object, and only for
        // LanguageSelected events.
        languagePicker.observeLanguageChangeEvents()
            .ofType(SelectedLanguagePresenter.Event.LanguageSelected::class.java)
            .directSubscribe { selected ->
                stateMachine.pushEvent(StreamInfoUpdateEvent.LanguageUpdated(selected.language))
            }
        // The handler forwards only OptionSelected events (see onAdBreakDurationPickerEvent).
        adBreakDurationPickerPresenter.observeSelectionUpdates()
            .directSubscribe(onNext = AdBreakDurationPickerHandler(this))
        streamMarkerInputPresenter.observeTextEvents().ofType(TextInputPresenter.TextEvent.TextChanged::class.java)
            .directSubscribe(onNext = StreamMarkerUpdatedHandler(this))
        // This waits for the first state that has sponsored streams enabled, so it can be set up
        // before any view exists.
        trackSponsoredStreamsCheckboxRendered()
        // Content labels edited in the mature content selector flow back into the state through
        // the shared data provider.
        observeContentClassificationLabelUpdates()
    }

    // Called for the CreateStreamMarker action. StreamMarkerCreationCompleted is pushed on success
    // and on failure alike, so the state sees the request end either way. The caller's error text
    // is shown as is.
    private fun createStreamMarker(markerTitle: String) {
        streamInfoTracker.trackCreateStreamMarker()
        // A blank title such as "   " sends a null description and shows the generic success toast
        // instead of the one that quotes the title.
        val hasDescription = markerTitle.isNotBlank()
        videoBookmarkPresenter.createStreamMarker(
            videoId = channelInfo.id,
            description = if (hasDescription) markerTitle else null,
            bookmarkMedium = streamMarkerMedium,
            onSuccess = {
                stateMachine.pushEvent(StreamInfoUpdateEvent.StreamMarkerCreationCompleted)
                if (hasDescription) {
                    // The quoted title is the raw text, not trimmed, so surrounding spaces appear
                    // in the toast.
                    toastUtil.showToast(activity.getString(R.string.stream_markers_success_with_description, markerTitle))
                } else {
                    toastUtil.showToast(R.string.stream_markers_success)
                }
            },
            onFailure = { errorMsg: String ->
                stateMachine.pushEvent(StreamInfoUpdateEvent.StreamMarkerCreationCompleted)
                toastUtil.showToast(errorMsg)
            }
        )
    }

    // Pushes BroadcastInfoFetched before commercial settings are requested, so the state is
    // populated even when the second call is skipped or fails. Errors from either call show a
    // network error toast, and a failed fetch leaves the current state as it is.
    private fun fetchInfo() {
        // The broadcast info call runs first, and the commercial settings call is chained only
        // after its result has been pushed.
        streamInfoFetcher.fetchBroadcastInfo().async()
            .flatMapMaybe {
                stateMachine.pushEvent(StreamInfoUpdateEvent.BroadcastInfoFetched(it))
                // commercial settings only apply to partners and affiliates
                if (it.channelModel.isPartner || it.channelModel.isAffiliate) {
                    commercialSettingsProvider.fetchCommercialSettings().toMaybe()
                } else {
                    // An empty Maybe completes without a value, so non-partner, non-affiliate
                    // channels never get a CommercialSettingsFetched event.
                    Maybe.empty()
                }
            }
            .asyncSubscribe({ settingsModel ->
                stateMachine.pushEvent(StreamInfoUpdateEvent.CommercialSettingsFetched(settingsModel))
            }, { toastUtil.showToast(R.string.network_error) })
    }

    // Returns freeform tags when the freeform experiment is on and curated tags otherwise. Both
    // lists stay in params, and both are sent on save.
    private fun getTagsToBind(params: StreamInfoParams) =
        if (freeformTagsExperiment.isFreeformTagsEnabled) params.freeformTags else params.curatedTags

    // Each content label list the provider emits, including ones this presenter set in
    // setBroadcastInfo, becomes an UpdateContentClassificationLabels event.
    private fun observeContentClassificationLabelUpdates() {
        contentClassificationLabelDataProvider.observeContentLabels().directSubscribe { contentLabels ->
            stateMachine.pushEvent(StreamInfoUpdateEvent.UpdateContentClassificationLabels(contentLabels))
        }
    }

    // combineLatest emits nothing until both a view and an action exist. Later it pairs each new
    // action with the latest view. If several actions arrive before any view, only the last one is
    // paired when the view appears.
    private fun observeViewActions() {
        val viewActionObservable = Flowable.combineLatest(
            viewObserver().flatMapMaybe { it.toMaybe() },
            stateMachine.observeActions().ofType(Action.ViewAction::class.java)
        ) { viewDelegate: StreamInfoViewDelegate, viewAction: Action.ViewAction ->
            Pair(viewDelegate, viewAction)
        }

        // Subscribed once in init and kept for the presenter's lifetime, not per attach.
        viewActionObservable.directSubscribe { viewActionPair ->
            val (viewDelegate, viewAction) = viewActionPair
            viewActionHandler(viewDelegate, viewAction)
        }
    }

    // Called by the ad duration handler. Only a selected option changes the state, and other
    // drop-down events are ignored.
    internal fun onAdBreakDurationPickerEvent(
        event: DropDownSelectionPresenter.Event<AdBreakDurationPickerPresenter.AdBreakDurationViewModel>
    ) {
        if (event is DropDownSelectionPresenter.Event.OptionSelected) {
            stateMachine.pushEvent(
                StreamInfoUpdateEvent.AdBreakDurationUpdated(
                    event.selection.duration
                )
            )
        }
    }

    // Category removal is ignored, so the last selected category stays in the state. A newly
    // picked category is always treated as not mature and not restricted.
    internal fun onCategoryPickerEventReceived(event: CategoryViewEvent) {
        when (event) {
            is CategoryViewEvent.CategoryRemoved -> Unit
            is CategoryViewEvent.CategorySelected -> {
                val category = BroadcastInfoResponse.BroadcastCategory(
                    event.category,
                    isMature = false,
                    isRestrictedForCurrentUserAndRegion = false
                )
                stateMachine.pushEvent(StreamInfoUpdateEvent.CategoryUpdated(category))
            }
        }
    }

    // The text arrives as a CharSequence and is copied to a String before entering the immutable
    // state.
    internal fun onNotificationUpdatedEventReceived(textChangeEvent: TextInputPresenter.TextEvent.TextChanged) {
        stateMachine.pushEvent(
            StreamInfoUpdateEvent.NotificationUpdated(
                textChangeEvent.text.toString()
            )
        )
    }

    // Stores the marker text as the user types. The marker itself is created only after
    // AddStreamMarkerClicked.
    internal fun onStreamMarkerUpdatedEventReceived(
        textChangeEvent: TextInputPresenter.TextEvent.TextChanged
    ) {
        stateMachine.pushEvent(
            StreamInfoUpdateEvent.StreamMarkerTextUpdated(
                textChangeEvent.text.toString()
            )
        )
    }

    // The tag list replaces the stored tags. Whether it lands in curated or freeform tags is
    // decided by the state updater.
    internal fun onTagsUpdatedEventReceived(event: TagsListPresenter.PresenterEvent.TagsUpdated) {
        stateMachine.pushEvent(StreamInfoUpdateEvent.TagsUpdated(event.tags))
    }

    // Each keystroke produces a TitleUpdated event, so the state always holds the latest title
    // text.
    internal fun onTitleUpdatedEventReceived(textChangeEvent: TextInputPresenter.TextEvent.TextChanged) {
        stateMachine.pushEvent(StreamInfoUpdateEvent.TitleUpdated(textChangeEvent.text.toString()))
    }

    // Dismiss, share and run-ad are handled directly, without going through the state machine.
    // Save, marker creation and sponsored stream events are pushed so the state updater decides
    // what happens next.
    internal fun onViewEventReceived(event: StreamInfoViewDelegate.Event) {
        when (event) {
            is StreamInfoViewDelegate.Event.Dismiss -> dialogDismissDelegate.dismiss()
            is StreamInfoViewDelegate.Event.UpdateInformationClicked -> stateMachine.pushEvent(StreamInfoUpdateEvent.SaveBroadcastInfoRequested)
            is StreamInfoViewDelegate.Event.ShareStreamClicked -> {
                streamInfoTracker.trackShare()
                streamInfoTracker.trackMobileShareInitiated()
                shareStream()
            }
            is StreamInfoViewDelegate.Event.RunAdClicked -> runAd(event.requestedTimeSec)
            is StreamInfoViewDelegate.Event.AddStreamMarkerClicked -> stateMachine.pushEvent(StreamInfoUpdateEvent.StreamMarkerCreationRequested(event.streamMarker))
            is StreamInfoViewDelegate.Event.OnSponsoredStreamCheckChanged -> stateMachine.pushEvent(StreamInfoUpdateEvent.OnSponsoredStreamCheckChanged(event.isChecked))
            is StreamInfoViewDelegate.Event.OnSponsoredStreamFootnoteClicked -> stateMachine.pushEvent(
                StreamInfoUpdateEvent.OnSponsoredStreamFootnoteClicked(event.annotation)
            )
        }
    }

    // Saves the chosen length as the new default that init reads next time. It then starts the ad
    // and schedules a refetch. A non-SUCCESS response code and a failed call both show the same
    // error toast, and only SUCCESS is tracked.
    private fun runAd(lengthSec: Int) {
        // save preference
        commercialPrefs.edit().putInt("default_commercial_length_sec", lengthSec).apply()

        // play commercial
        commercialSettingsProvider.runCommercial(lengthSec).asyncSubscribe({ responseCode ->
            when (responseCode) {
                StartAdResponseCode.SUCCESS -> {
                    toastUtil.showToast(R.string.commercial_success)
                    // The trigger is tracked after the success toast and only for the SUCCESS
                    // code.
                    streamInfoTracker.trackCommercialTrigger()
                }
                else -> toastUtil.showToast(R.string.commercial_error)
            }
        }, { toastUtil.showToast(R.string.commercial_error) })

        // refresh the ad properties
        Single.timer(lengthSec.toLong(), TimeUnit.SECONDS).directSubscribe(
            onSuccess = {
                fetchInfo()
            }
        )
    }

    // Sends the whole edited state in one request. The tracking calls fire before the network
    // call, so they count save attempts, not successful saves.
    private fun saveBroadcastInfo(params: StreamInfoParams) {
        streamInfoTracker.trackUpdateInfo()
        creatorContentClassificationLabelTracker.trackContentLabelsUpdated()

        // game is null when no category is selected. Both curated tag ids and freeform tag names
        // are sent together, whichever tag presenter is in use.
        streamInfoFetcher.updateBroadcastInfo(
            UpdateChannelModel(
                status = params.currentTitle,
                game = params.category?.gameModel?.name,
                language = params.language,
                tagIds = params.curatedTags.map { it.id },
                freeformTagNames = params.freeformTags.map { it.name },
                liveUpNotification = params.currentLiveUp,
                isStreamSponsored = params.isStreamSponsored,
                contentLabels = params.contentLabelSettings.contentLabels
            )
        ).asyncSubscribe(
            { broadcastSettings ->
                stateMachine.pushEvent(StreamInfoUpdateEvent.BroadcastInfoSaved(broadcastSettings))
            },
            {
                // On failure the state keeps the unsaved edits, so the user can press save again.
                toastUtil.showToast(R.string.network_error)
            }
        )

        // Tracking for Sponsored Streams
        if (params.isSponsoredStreamsEnabled) {
            // Sent right after the request starts, with the checkbox value being saved, not the
            // result of the save.
            sponsoredStreamsTracker.trackCreatorToolSave(isChecked = params.isStreamSponsored)
        }
    }

    // Pushes fetched or updated params into every child presenter, so the child views show the
    // stored values rather than the user's unsaved typing.
    private fun setBroadcastInfo(params: StreamInfoParams) {
        updateTags(params)
        titleInputPresenter.updateText(text = params.currentTitle)
        notificationInputPresenter.updateText(
            text = params.currentLiveUp,
            hint = params.liveUpHint.getString(activity)
        )
        // With no category, the selector gets a null model and isMature false.
        categorySelectionPresenter.updateSelectedCategory(
            selectedCategoryModel = params.category?.gameModel,
            isMature = params.category?.isMature == true
        )
        languagePicker.updateSelectedLanguage(params.language)
        updateAdPrerollCountdown(params)
        val contentLabels = params.contentLabelSettings.contentLabels
        // Null labels mean the content classification settings could not be loaded. The selector
        // then shows an error and reports itself unavailable, instead of being bound to an empty
        // list.
        if (contentLabels != null) {
            contentClassificationLabelDataProvider.setContentLabels(
                contentLabels = contentLabels,
                allowedContentLabelIds = params.contentLabelSettings.allowedLabelsIds
            )
            matureContentSelectorPresenter.trackAvailability(true)
        } else {
            matureContentSelectorPresenter.showError()
            matureContentSelectorPresenter.trackAvailability(isAvailable = false)
        }
    }

    // Publishes a summary to the fragment result key for the caller. categoryId is null when there
    // is no category.
    private fun setStreamInfoSummaryResult(params: StreamInfoParams) {
        // Example: with no category, categoryId is null and categoryName is "", while the title
        // and the language API value are still passed on.
        val streamInfoSummary = StreamInfoSummary(
            broadcasterLanguage = params.language.apiValue,
            categoryBoxArtUrl = params.category?.gameModel?.boxArtUrl,
            categoryId = params.category?.gameModel?.id?.toString(),
            categoryName = params.category?.gameModel?.name ?: "",
            streamTitle = params.currentTitle
        )
        // The key string must match the one the listening fragment registers for, or the summary
        // is never delivered.
        activity.supportFragmentManager.setFragmentResult(
            "StreamInfoSummaryRequestKey",
            streamInfoBundleHelper.createStreamInfoSummaryResultBundle(streamInfoSummary)
        )
    }

    // The share text is built from the channel display name only.
    private fun shareStream() {
        shareHelper.apply {
            shareText(getShareTextForMobileStream(channelInfo.displayName).body, null)
        }
    }

    // Only freeform tag presenters can show tags that failed to save. With the curated presenter
    // the cast gives null and nothing happens.
    private fun showFailedFreeformTags(failedFreeformTags: List<Tag>) {
        (tagsListPresenter as? IFreeformTagsPresenter)?.bindFailedTags(failedFreeformTags)
    }

    // take(1) means the checkbox impression is tracked at most once per presenter, on the first
    // state that has sponsored streams enabled.
    private fun trackSponsoredStreamsCheckboxRendered() {
        viewAndStateObserver().filter { it.state.params.isSponsoredStreamsEnabled }.take(1L).directSubscribe(
            onNext = {
                sponsoredStreamsTracker.trackCreatorToolShown()
            }
        )
    }

    // Nothing is shown until commercial settings have supplied a duration list. Example: a list of
    // 30 and 60 becomes two options, with the stored commercialDuration marked as selected.
    private fun updateAdBreakDuration(params: StreamInfoParams) {
        params.commercialTimesList?.let { breakDurationList ->
            adBreakDurationPickerPresenter.updatePickOptions(
                selectedOption = AdBreakDurationPickerPresenter.AdBreakDurationViewModel(duration = params.commercialDuration),
                options = breakDurationList.map { AdBreakDurationPickerPresenter.AdBreakDurationViewModel(duration = it.toInt()) },
                null
            )
        }
    }

    // The countdown is updated only when the countdown is active and an end time is present.
    // Otherwise the countdown presenter is left untouched.
    private fun updateAdPrerollCountdown(params: StreamInfoParams) {
        params.userAdProperties?.let { adProperties ->
            val prerollsDisabledUntil = adProperties.prerollsDisabledUntil
            if (adProperties.activeCountdown && prerollsDisabledUntil != null) {
                adPrerollCountdownPresenter.updateCountdown(
                    prerollsDisabledUntil
                )
            }
        }
    }

    // The category is passed along with the tags so the tag presenter can relate tags to the
    // chosen game.
    private fun updateTags(params: StreamInfoParams) {
        tagsListPresenter.bindUserData(
            tags = getTagsToBind(params),
            category = params.category?.gameModel
        )
    }

    // These actions need a live view, which is why they come from observeViewActions instead of
    // actionHandler.
    private fun viewActionHandler(viewDelegate: StreamInfoViewDelegate, viewAction: Action.ViewAction) {
        when (viewAction) {
            is Action.ViewAction.ShowErrorMessage -> snackbarHelperWrapper.createErrorSnackbar(
                viewDelegate.contentView,
                viewAction.errorMessage.getString(activity),
                Snackbar.LENGTH_LONG
            )
            is Action.ViewAction.HideKeyboard -> keyboardUtil.hideKeyboardImmediate(viewDelegate.contentView)
        }
    }

    // Receives every Action the state machine emits. ViewActions land here too and are
    // deliberately ignored, because observeViewActions handles them.
    internal fun actionHandler(action: Action) {
        when (action) {
            is Action.SetStreamInfoSummaryResult -> setStreamInfoSummaryResult(action.params)
            is Action.UpdateTags -> updateTags(action.params)
            is Action.UpdateAdBreakDuration -> updateAdBreakDuration(action.params)
            is Action.DismissDialog -> dialogDismissDelegate.dismiss()
            is Action.ShowSaveSuccessToast -> toastUtil.showToast(R.string.info_update_success)
            is Action.SetBroadcastInfo -> setBroadcastInfo(action.params)
            is Action.CreateStreamMarker -> createStreamMarker(action.markerTitle)
            is Action.SaveBroadcastInfo -> saveBroadcastInfo(action.params)
            is Action.ShowFailedFreeformTags -> showFailedFreeformTags(action.failedFreeformTags)
            is Action.ViewAction -> { // ViewAction(s) are handled in the observeViewActions method
            }
            is Action.ShowSponsoredStreamsPolicy -> {
                // Each annotation opens the URL from the value provider, or a built-in address
                // when the provider returns null. Any other annotation opens nothing.
                when (action.annotation) {
                    StreamInfoViewDelegate.SponsoredStreamAnnotation.Policy -> {
                        browserRouter.launchBrowserWithUrl(
                            activity,
                            savantValueProvider.getBrandedContentDisclosureUrl()
                                ?: "https://www.streaming-site.example/p/en/legal/terms-of-service/#9-branded-content"
                        )
                    }
                    StreamInfoViewDelegate.SponsoredStreamAnnotation.HelpCenter -> {
                        browserRouter.launchBrowserWithUrl(
                            activity,
                            savantValueProvider.getBrandedContentHelperCenterUrl()
                                ?: "https://help.streaming-site.example/s/article/branded-content-policy"
                        )
                    }
                    else -> {
                    }
                }
                // The link click is tracked for every annotation, including ones that opened no
                // page.
                sponsoredStreamsTracker.trackCreatorLinkClicked()
            }
            is Action.TrackSponsoredStreamCheckChanged -> sponsoredStreamsTracker.trackCreatorToolClick(action.isChecked)
        }
    }

    // Runs on every attach. Each child is bound to its sub-view and shown before fetchInfo runs,
    // so the data fetched here has views to land in, and a reattach triggers a fresh fetch.
    override fun attach(viewDelegate: StreamInfoViewDelegate) {
        super.attach(viewDelegate)
        titleInputPresenter.attach(viewDelegate.titleInputViewDelegate)
        notificationInputPresenter.attach(viewDelegate.notificationInputViewDelegate)
        languagePicker.attach(viewDelegate.languageInfoViewDelegate)
        adBreakDurationPickerPresenter.attach(viewDelegate.adBreakViewDelegate)
        adPrerollCountdownPresenter.attach(viewDelegate.adPrerollViewDelegate)
        streamMarkerInputPresenter.attach(viewDelegate.streamMarkerInputViewDelegate)
        // The view event subscription is made per attach, on the newly attached view delegate.
        viewDelegate.eventObserver().directSubscribe(onNext = ViewEventHandler(this))
        tagsListPresenter.setViewDelegateContainer(viewDelegate.tagInputContainer)
        tagsListPresenter.show()
        categorySelectionPresenter.setViewDelegateContainer(viewDelegate.categoryViewDelegateContainer)
        categorySelectionPresenter.show()
        matureContentSelectorPresenter.setViewDelegateContainer(viewDelegate.matureContentSelectorContainer)
        // The bottom sheet must be registered before show so the selector can open it.
        matureContentSelectorPresenter.registerBottomSheet(viewDelegate.bottomSheetViewDelegate)
        matureContentSelectorPresenter.show()

        // set up the initial state
        fetchInfo()
    }

    // Tracks a page view each time the presenter becomes active, not just the first time.
    override fun onActive() {
        super.onActive()
        streamInfoTracker.trackEditStreamInfoPageView()
    }

    companion object {}

    // Side effects requested by the state updater. Each carries the params or values it needs, so
    // the handlers do not read the state machine again.
    sealed class Action : PresenterAction {
        data class SetStreamInfoSummaryResult(val params: StreamInfoParams) : Action()
        data class UpdateTags(val params: StreamInfoParams) : Action()
        data class UpdateAdBreakDuration(val params: StreamInfoParams) : Action()
        object DismissDialog : Action()
        object ShowSaveSuccessToast : Action()
        data class SetBroadcastInfo(val params: StreamInfoParams) : Action()
        data class CreateStreamMarker(val markerTitle: String) : Action()
        data class SaveBroadcastInfo(val params: StreamInfoParams) : Action()
        data class ShowFailedFreeformTags(val failedFreeformTags: List<Tag>) : Action()
        /**
         * ViewActions need the attached view delegate's content view, so they go through
         * observeViewActions.
         */
        sealed class ViewAction : Action() {
            data class ShowErrorMessage(val errorMessage: StringResource) : ViewAction()
            object HideKeyboard : ViewAction()
        }
        data class ShowSponsoredStreamsPolicy(val annotation: StreamInfoViewDelegate.SponsoredStreamAnnotation) : Action()
        data class TrackSponsoredStreamCheckChanged(val isChecked: Boolean) : Action()
    }

    // isStreamMarkerRequestInFlight is set between a marker request and its
    // StreamMarkerCreationCompleted event. The view can read it through its delegate state.
    data class StreamInfoState(
        val params: StreamInfoParams,
        val isStreamMarkerRequestInFlight: Boolean
    ) : PresenterState, ViewDelegateState
}
