/*
 * Joins the stream-setup widgets into one screen section: title and notification text inputs, tag
 * picker, language picker, volume control and save-VODs toggle. Each widget's events become
 * StreamInfoEvent values. They all go through one dispatcher, which observeStreamInfoUpdates
 * exposes. In the other direction, updateStreamMetadata pushes a StreamMetadata snapshot back into
 * the widgets when broadcast info is fetched or the category changes. attach runs the base attach,
 * then gives each child presenter its matching view delegate.
 */
package tv.twitch.android.broadcast.onboarding.config

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.volume.IvsPreBroadcastVolumeControlPresenter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.TagScope
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.language.picker.selection.SelectedLanguagePresenter
import tv.twitch.android.shared.tags.SelectedTagsPresenter
import tv.twitch.android.shared.tags.filterGraffitiTags
import tv.twitch.android.shared.tags.TagsListPresenter
import tv.twitch.android.shared.ui.menus.textinput.TextInputPresenter
import tv.twitch.android.shared.ui.menus.textinput.TextInputPresenter.TextEvent
import tv.twitch.android.shared.ui.menus.textinput.TextInputPresenter.TextEvent.TextChanged

class StreamMetadataPresenter @Inject constructor(
    selectedTagsPresenterFactory: SelectedTagsPresenter.Factory,
    private val titleInputPresenter: TextInputPresenter,
    private val notificationInputPresenter: TextInputPresenter,
    private val languagePresenter: SelectedLanguagePresenter,
    private val ivsPreBroadcastVolumeControlPresenter: IvsPreBroadcastVolumeControlPresenter,
    private val saveVodsTogglePresenter: SaveVodsTogglePresenter,
    private val experimentHelper: ExperimentHelper
) : RxPresenter<PresenterState, StreamMetadataViewDelegate>() {

    /**
     * Built here from the factory with DASHBOARD scope, not injected, so this presenter owns it
     * and registers it with the other children below.
     */
    private val tagsListPresenter: SelectedTagsPresenter =
        selectedTagsPresenterFactory.create(TagScope.DASHBOARD)
    /**
     * The single outgoing channel; every child handler below pushes into it.
     */
    private val streamInfoEventDispatcher =
        EventDispatcher<GameBroadcastConfigUpdateEvent.StreamInfoEvent>()

    init {
        // This links the children to this presenter's lifecycle events. Their views are still
        // wired separately in attach.
        registerSubPresentersForLifecycleEvents(
            titleInputPresenter,
            notificationInputPresenter,
            tagsListPresenter,
            languagePresenter,
            ivsPreBroadcastVolumeControlPresenter,
            saveVodsTogglePresenter
        )

        // These subscriptions are made in init, so child events are forwarded from construction
        // onward, even before attach.
        titleInputPresenter.observeTextEvents()
            .directSubscribe { onTitleUpdatedEventReceived(it) }
        notificationInputPresenter.observeTextEvents()
            .directSubscribe { onNotificationUpdatedEventReceived(it) }
        tagsListPresenter.observeTagEvents()
            .directSubscribe { onTagEventReceived(it) }
        languagePresenter.observeLanguageChangeEvents()
            .directSubscribe { onLanguageEventReceived(it) }
        // Each emitted toggle state is forwarded unchanged as an ArchiveVodsSettingUpdated event.
        saveVodsTogglePresenter.observeShouldSaveVodsState().directSubscribe {
            streamInfoEventDispatcher.pushEvent(
                GameBroadcastConfigUpdateEvent.StreamInfoEvent.ArchiveVodsSettingUpdated(
                    it
                )
            )
        }
    }

    /**
     * LanguageSelected is the only case handled, and it forwards the chosen language as is.
     */
    private fun onLanguageEventReceived(event: SelectedLanguagePresenter.Event) {
        when (event) {
            is SelectedLanguagePresenter.Event.LanguageSelected -> streamInfoEventDispatcher.pushEvent(
                GameBroadcastConfigUpdateEvent.StreamInfoEvent.LanguageUpdated(event.language)
            )
        }
    }

    /**
     * Only TextChanged emits, so the notification text follows every edit. TextSubmitted sends
     * nothing.
     */
    private fun onNotificationUpdatedEventReceived(event: TextEvent) {
        when (event) {
            is TextEvent.TextSubmitted -> {
            }
            is TextChanged -> streamInfoEventDispatcher.pushEvent(
                GameBroadcastConfigUpdateEvent.StreamInfoEvent.LiveUpNotificationUpdated(
                    event.text.toString()
                )
            )
        }
    }

    /**
     * Only TagsUpdated is forwarded, after filterGraffitiTags removes some tags from the list.
     * Clicks and removals emit nothing from here.
     */
    private fun onTagEventReceived(event: TagsListPresenter.PresenterEvent) {
        when (event) {
            is TagsListPresenter.PresenterEvent.TagsUpdated -> {
                streamInfoEventDispatcher.pushEvent(
                    GameBroadcastConfigUpdateEvent.StreamInfoEvent.TagsUpdated(
                        event.tags.filterGraffitiTags()
                    )
                )
            }
            is TagsListPresenter.PresenterEvent.TagClicked -> Unit
            // This branch has no `is`, so it is matched by equality rather than by type.
            TagsListPresenter.PresenterEvent.TagRemoved -> Unit
        }
    }

    /**
     * Same pattern as the notification handler: the title is pushed on each text change and never
     * on submit.
     */
    private fun onTitleUpdatedEventReceived(event: TextEvent) {
        when (event) {
            is TextEvent.TextSubmitted -> {
                // Only text changes update the title
            }

            is TextChanged ->
                streamInfoEventDispatcher.pushEvent(
                    GameBroadcastConfigUpdateEvent.StreamInfoEvent.StreamTitleUpdated(
                        event.text.toString()
                    )
                )
        }
    }

    /**
     * This releases only the volume control's resources; the other children are not cleared here.
     */
    fun clearResources() {
        ivsPreBroadcastVolumeControlPresenter.clearResources()
    }

    /**
     * Subscribers receive every StreamInfoEvent built by the handlers above, including the
     * save-VODs toggle state.
     */
    fun observeStreamInfoUpdates(): Flowable<GameBroadcastConfigUpdateEvent.StreamInfoEvent> {
        return streamInfoEventDispatcher.eventObserver()
    }

    /**
     * updateEvent picks which widgets are refreshed from streamMetadata. Only BroadcastInfoFetched
     * and CategoryUpdated act; every other event is ignored.
     */
    fun updateStreamMetadata(
        streamMetadata: StreamMetadata,
        updateEvent: GameBroadcastConfigUpdateEvent.StreamInfoEvent
    ) {
        when (updateEvent) {
            is GameBroadcastConfigUpdateEvent.StreamInfoEvent.BroadcastInfoFetched -> {
                titleInputPresenter.updateText(streamMetadata.title)
                // A null notification is shown as an empty string, with liveUpNotificationHint
                // passed as the second argument.
                notificationInputPresenter.updateText(
                    streamMetadata.liveUpNotification ?: "",
                    streamMetadata.liveUpNotificationHint
                )

                languagePresenter.updateSelectedLanguage(streamMetadata.language)
                // Only curated tags are rebound; the second argument is null, and freeformTags is
                // not passed.
                tagsListPresenter.bindUserData(
                    streamMetadata.tags,
                    null
                )
                // The save-VODs toggle is fed only for users in the on group of DJ_STREAM_INFO.
                // Otherwise it keeps whatever state it had. The DJ flag comes from the fetched
                // channel model.
                if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DJ_STREAM_INFO)) {
                    saveVodsTogglePresenter.updateStreamInfo(
                        streamMetadata.category,
                        updateEvent.broadcastInfo.channelModel.isParticipatingDJ
                    )
                }
            }
            is GameBroadcastConfigUpdateEvent.StreamInfoEvent.CategoryUpdated -> {
                // A category change rebinds only the tag list from the snapshot. Title,
                // notification and language are left as they are.
                tagsListPresenter.bindUserData(
                    streamMetadata.tags,
                    null
                )
            }
            else -> Unit
        }
    }

    /**
     * super.attach runs first, then each child gets its own part of the view delegate. The
     * language picker takes languageViewDelegateState.
     */
    override fun attach(viewDelegate: StreamMetadataViewDelegate) {
        super.attach(viewDelegate)
        titleInputPresenter.attach(viewDelegate.titleInputViewDelegate)
        notificationInputPresenter.attach(viewDelegate.notificationInputViewDelegate)
        tagsListPresenter.attach(viewDelegate.tagListViewDelegate)
        languagePresenter.attach(viewDelegate.languageViewDelegateState)
        ivsPreBroadcastVolumeControlPresenter.attach(viewDelegate.volumeControlsDelegate)
        saveVodsTogglePresenter.attach(viewDelegate.saveBroadcastsToggleViewDelegate)
    }
}
