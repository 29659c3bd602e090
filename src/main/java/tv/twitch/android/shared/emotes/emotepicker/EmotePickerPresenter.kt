/*
 * Drives an emote picker panel by combining frequently used, channel and other emote sets from the
 * fetcher into an ordered list of UI sets, binding them to the adapter and opening or closing the
 * panel. Data moves one way: refreshAndShowEmoteSets builds Rx streams, mapEmoteSets orders the
 * result, and each emission becomes a NewEmoteSets update. createEmotePickerState reduces each
 * update into a new EmotePickerState plus Actions, and actionHandler runs those Actions (inflate,
 * detach, back press, adapter binding). View events (scrolling, section taps, emote clicks and
 * long clicks) either feed the state machine or are forwarded to outside listeners through
 * emotePickerEventObserver. attach must run before clicks and scroll events flow, and every
 * subscription made there ends when the view detaches.
 */
package tv.twitch.android.shared.emotes.emotepicker

import androidx.annotation.VisibleForTesting
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModelAssetType
import tv.twitch.android.models.emotes.EmoteModelType
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.models.emotes.EmoteSet.FrequentlyUsedEmoteSet
import tv.twitch.android.models.emotes.EmoteSet.GenericEmoteSet
import tv.twitch.android.models.emotes.EmoteSet.OwnerEmoteSet
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperiment
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.emotes.emotemodifierpicker.ModifiedEmotePickerPresenter
import tv.twitch.android.shared.emotes.emotepicker.adapter.EmotePickerAdapterBinder
import tv.twitch.android.shared.emotes.emotepicker.adapter.EmotePickerAdapterSection
import tv.twitch.android.shared.emotes.emotepicker.models.ClickedEmote
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteClickedEvent
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteHeaderUiModel.EmoteHeaderNamedUiModel
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteHeaderUiModel.EmoteHeaderStringResUiModel
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.emotepicker.models.EmotePickerSection
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteUiModel
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteUiSet
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.LockedEmoteUpsellPresenter
import tv.twitch.android.shared.emotes.models.EmoteMessageInput
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesPresenterUtils
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Extends RxPresenter, so each state change goes through renderViewOnStateChange to the attached
 * view delegate, while emote lists reach the adapter only through the BindEmotes action.
 */
class EmotePickerPresenter @Inject constructor(
    private val adapterBinder: EmotePickerAdapterBinder,
    private val emoteFetcher: EmoteFetcher,
    private val lockedEmoteUpsellPresenter: LockedEmoteUpsellPresenter,
    private val modifiedEmotePickerPresenter: ModifiedEmotePickerPresenter,
    private val emotePickerTracker: EmotePickerTracker,
    private val animatedEmotesPresenterUtils: AnimatedEmotesPresenterUtils,
    private val loggedInUserInfoProvider: LoggedInUserInfoProvider,
    private val availabilityTracker: AvailabilityTracker,
    private val animatedEmotesExperiment: AnimatedEmotesExperiment,
    private val backPressManager: BackPressManager,
    private val viewFactory: EmotePickerViewDelegateFactory
) : RxPresenter<EmotePickerPresenter.EmotePickerState, EmotePickerViewDelegate>() {

    /**
     * scrollPosition is non-null only right after EmoteSectionSelected, and every other update
     * clears it so a scroll is not repeated. requiresLayoutChange is true only in the state
     * produced by NewEmoteSets.
     */
    data class EmotePickerState(
        val isOpen: Boolean,
        val scrollPosition: Int?,
        val channelEmotesVisible: Boolean,
        val selectedEmotePickerSection: EmotePickerSection,
        val emoteSets: List<EmoteUiSet>,
        val requiresLayoutChange: Boolean = false
    ) : PresenterState, ViewDelegateState

    /**
     * Side effects produced by createEmotePickerState and executed by actionHandler, so the
     * reducer itself never touches the view or the back press manager.
     */
    sealed class Action : PresenterAction {
        object InflateView : Action()
        object DetachView : Action()
        object EnableBackPress : Action()
        object DisableBackPress : Action()
        data class BindEmotes(val emotes: List<EmoteUiSet>) : Action()
    }

    /**
     * Inputs to the reducer; each one maps to exactly one branch in createEmotePickerState.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        object OpenEmotePicker : UpdateEvent()
        object CloseEmotePicker : UpdateEvent()
        data class NewEmoteSets(
            val emotes: List<EmoteUiSet>,
            val isChannelEmotesIncluded: Boolean
        ) : UpdateEvent()
        data class EmoteSectionSelected(val section: EmotePickerSection) : UpdateEvent()
        data class EmoteSectionScrolledOnto(val section: EmotePickerSection) : UpdateEvent()
        object AnimatedEmotesSettingsChanged : UpdateEvent()
    }

    /**
     * Events for the host of the picker, emitted through presenterEventDispatcher and exposed by
     * emotePickerEventObserver.
     */
    sealed class EmotePickerEvent {
        data class EmoteSelected(val input: EmoteMessageInput) : EmotePickerEvent()
        object ShowKeyboardRequested : EmotePickerEvent()
        object DeleteTextRequested : EmotePickerEvent()
        object HideEmotePickerWidgetRequested : EmotePickerEvent()
    }

    /**
     * Starts closed, with no sets and FREQUENTLY_USED selected, which matches the section the
     * scroll mapping falls back to.
     */
    private val stateMachine =
        StateMachine<EmotePickerState, UpdateEvent, Action>(
            initialState = EmotePickerState(
                isOpen = false,
                scrollPosition = null,
                channelEmotesVisible = false,
                selectedEmotePickerSection = EmotePickerSection.FREQUENTLY_USED,
                emoteSets = emptyList(),
                requiresLayoutChange = false
            ),
            actionHandler = ::actionHandler,
            stateUpdater = ::createEmotePickerState
        )
    private val presenterEventDispatcher: EventDispatcher<EmotePickerEvent> = EventDispatcher()

    private var viewDelegate: EmotePickerViewDelegate? = null
    /**
     * Holds the subscription made by refreshAndShowEmoteSets, so each refresh replaces the
     * previous one through this property.
     */
    private var disposable: Disposable? by AutoDisposeProperty()

    init {
        registerWithContainer(viewFactory)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // The upsell and modifier sub-presenters get this presenter's lifecycle events, so they
        // follow it without being wired up one by one.
        registerSubPresentersForLifecycleEvents(
            lockedEmoteUpsellPresenter,
            modifiedEmotePickerPresenter
        )
    }

    override fun attach(viewDelegate: EmotePickerViewDelegate) {
        super.attach(viewDelegate)
        // The adapter is bound before any scroll events are subscribed, because the scroll mapping
        // below reads sections from the same adapter.
        viewDelegate.bindAdapter(adapterBinder.adapter)
        this.viewDelegate = viewDelegate

        lockedEmoteUpsellPresenter.setViewDelegateContainer(viewDelegate.lockedEmoteUpsellContainer)
        directSubscribe(
            lockedEmoteUpsellPresenter.eventObservable,
            DisposeOn.VIEW_DETACHED
        ) {
            // Only SUBSCRIPTION_FLOW_STARTED matters here: starting a subscription asks the host
            // to hide the picker widget, and every other upsell event is ignored.
            when (it) {
                LockedEmoteUpsellPresenter.LockedEmoteUpsellEvents.SUBSCRIPTION_FLOW_STARTED -> {
                    presenterEventDispatcher.pushEvent(EmotePickerEvent.HideEmotePickerWidgetRequested)
                }
                else -> Unit
            }
        }
        directSubscribe(
            viewDelegate
                .eventObserver()
                .ofType(EmotePickerViewDelegate.Event.ScrolledToPosition::class.java)
                .map {
                    // Turns a scrolled-to adapter position into a picker section. Rows whose
                    // section is not an EmotePickerAdapterSection, or that have no section, count
                    // as FREQUENTLY_USED. distinctUntilChanged then lets only real section changes
                    // through, so scrolling inside one section pushes nothing.
                    val section = adapterBinder.adapter.sectionForPosition(it.position)
                    (section as? EmotePickerAdapterSection)?.getEmotePickerSection()
                        ?: EmotePickerSection.FREQUENTLY_USED
                }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) {
            // This update changes selectedEmotePickerSection but clears scrollPosition, so the
            // section tabs follow the user's scrolling without starting a new programmatic scroll.
            stateMachine.pushEvent(UpdateEvent.EmoteSectionScrolledOnto(it))
        }
        directSubscribe(
            viewDelegate.eventObserver()
                .ofType(EmotePickerViewDelegate.Event.OnShowKeyboardClicked::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            presenterEventDispatcher.pushEvent(EmotePickerEvent.ShowKeyboardRequested)
        }
        directSubscribe(
            viewDelegate.eventObserver()
                .ofType(EmotePickerViewDelegate.Event.DeleteButtonClicked::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            presenterEventDispatcher.pushEvent(EmotePickerEvent.DeleteTextRequested)
        }
        directSubscribe(
            viewDelegate.eventObserver()
                .ofType(EmotePickerViewDelegate.Event.EmoteSectionSelectedEvent::class.java),
            DisposeOn.VIEW_DETACHED
        ) {
            stateMachine.pushEvent(UpdateEvent.EmoteSectionSelected(it.section))
        }

        // Clicks from the main grid and from the modifier pop-up share one handler, so choosing a
        // modified variant goes through the same Unlocked path as a normal emote.
        Flowable.merge(
            adapterBinder.clickedEmoteEvents,
            modifiedEmotePickerPresenter.clickEvents
        ).directSubscribeForEmoteClickedEvents(viewDelegate)
    }

    /**
     * Handles taps and long presses on emotes for as long as the view is attached.
     */
    private fun Flowable<EmoteClickedEvent>.directSubscribeForEmoteClickedEvents(viewDelegate: EmotePickerViewDelegate) {
        directSubscribe(this, DisposeOn.VIEW_DETACHED) { clickEvent ->
            val clickedEmote = clickEvent.clickedEmote
            when (clickEvent) {
                is EmoteClickedEvent.Click -> {
                    when (clickedEmote) {
                        is ClickedEmote.Unlocked -> {
                            // The fetcher is told about the click before the selection is sent
                            // out, so its own handling of the clicked emote runs first.
                            emoteFetcher.emoteClicked(clickedEmote.emote)
                            presenterEventDispatcher.pushEvent(
                                EmotePickerEvent.EmoteSelected(
                                    clickedEmote.emoteMessageInput
                                )
                            )
                        }
                        is ClickedEmote.Locked -> {
                            // A tap on a locked emote inserts nothing. It hands the emote's id,
                            // token, channel and type to the upsell presenter, which shows its
                            // card in lockedEmoteUpsellContainer.
                            lockedEmoteUpsellPresenter.startWithLockedEmote(
                                clickedEmote.emoteId,
                                clickedEmote.token,
                                clickedEmote.channelId,
                                clickedEmote.type
                            )
                        }
                    }
                }
                is EmoteClickedEvent.LongClick -> {
                    when {
                        // Only unlocked emotes that report isModifiableEmote open the modifier
                        // pop-up; any other long press is ignored.
                        clickedEmote.isModifiableEmote() && clickedEmote is ClickedEmote.Unlocked -> {
                            // The modifier presenter is attached to its sub-view right here, on
                            // every qualifying long press, before its emotes are loaded.
                            modifiedEmotePickerPresenter.attach(viewDelegate.modifiedEmotePickerViewDelegate)
                            modifiedEmotePickerPresenter.loadEmotes(
                                clickedEmote.modifiedEmotes.map {
                                    // Each variant gets its own UI model with an icon that depends
                                    // on its asset type, and each keeps its ClickedEmote, so a
                                    // click in the pop-up sends that variant's message input.
                                    EmoteUiModel(
                                        id = it.emote.id,
                                        clickedEmote = it,
                                        assetType = it.emote.assetType,
                                        emoteImageDescriptor = getEmoteDescriptorBasedOnAssetType(it.emote.assetType)
                                    )
                                }
                            )
                            viewDelegate.displayModifiedEmotePicker(clickEvent.anchorView)
                            // The long press is tracked only when the emote carries tracking
                            // metadata; only createUnlockedOwnerEmoteUiModel in this class sets
                            // it.
                            clickedEmote.trackingMetadata?.let {
                                emotePickerTracker.trackLongClickEvent(it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // Fetching starts each time the presenter becomes active. The settings subscription below
        // is disposed on INACTIVE, so it is set up again on every activation.
        emoteFetcher.fetchAndSubscribeForLatestEmotes()
        subscribeToAnimatedEmotesSettingChanges()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fetcher cleanup happens only on destroy, not on inactive, so fetch state outlives view
        // detach and inactive periods.
        emoteFetcher.cleanup()
    }

    fun emotePickerEventObserver(): Flowable<EmotePickerEvent> {
        return presenterEventDispatcher.eventObserver()
    }

    private fun subscribeToAnimatedEmotesSettingChanges() {
        asyncSubscribe(
            loggedInUserInfoProvider.animatedEmotesEnabledSettingObservable,
            DisposeOn.INACTIVE
        ) {
            // The new setting value is not used here. The reducer reads the current setting again
            // through getEmoteDescriptorBasedOnAssetType.
            stateMachine.pushEvent(UpdateEvent.AnimatedEmotesSettingsChanged)
        }
    }

    fun hide() {
        // Closing goes through the state machine, so the picker view is detached and back press
        // handling is turned off by the resulting actions.
        stateMachine.pushEvent(UpdateEvent.CloseEmotePicker)
    }

    fun refreshAndShowEmoteSets(channelId: Int?, emotePickerSource: EmotePickerSource) {
        // Any upsell card still open from an earlier session is hidden before the new sets load.
        lockedEmoteUpsellPresenter.hide()
        val frequentlyUsedEmotes:
            Flowable<EmoteUiSet> =
            createFrequentEmoteSingle(channelId, emotePickerSource).toFlowable()

        val userEmotes:
            Flowable<Pair<EmoteUiSet?, List<EmoteUiSet>>> =
            createAllEmoteSetsFlowable(channelId, emotePickerSource)

        // combineLatest emits only after both sources have emitted. The frequently used Single
        // emits once, so every later emission of the user emote stream is paired with that same
        // frequently used set.
        disposable = Flowable.combineLatest(
            frequentlyUsedEmotes,
            userEmotes
        ) { frequentlyUsedEmoteSet, emoteSets ->
            return@combineLatest mapEmoteSets(frequentlyUsedEmoteSet, emoteSets.first, emoteSets.second)
        }.async().doOnSubscribe {
            // The picker opens when the stream is subscribed, before any emote data arrives. The
            // panel is inflated first and filled when the first combined value comes in.
            stateMachine.pushEvent(UpdateEvent.OpenEmotePicker)
        }.safeSubscribe(
            { (newEmotes, isChannelEmotesIncluded) ->
                updateOnNewEmoteSets(newEmotes, isChannelEmotesIncluded)
            },
            { throwable ->
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.EmotePicker,
                    Availability.Unavailable(throwable.message)
                )
            }
        )
    }

    /**
     * Merges the user's own sets with the channel's follower and subscriber sets. It returns the
     * channel's combined UI set, or null when there is none, together with the UI sets for every
     * other owner and generic set.
     */
    private fun createAllEmoteSetsFlowable(
        channelId: Int?,
        source: EmotePickerSource
    ): Flowable<Pair<EmoteUiSet?, List<EmoteUiSet>>> {
        val allUserEmotes = emoteFetcher.getAllUserEmotesObservable()
        val followerEmotes = emoteFetcher.getFollowerEmoteSet(channelId)
            .toFlowable()
        val subscriberEmotes = emoteFetcher.getChannelEmotesForSubscription(channelId)
            .toFlowable()
        return Flowable.combineLatest(
            allUserEmotes,
            followerEmotes,
            subscriberEmotes
        ) { allEmoteSets: List<EmoteSet>,
            followerEmoteSet: Optional<OwnerEmoteSet>,
            subscriberEmoteSetList: Optional<List<OwnerEmoteSet>> ->
            val sortedEmoteSets = allEmoteSets
                .reduceEmoteSets()
                .sortedEmoteSets(channelId)
            // After sorting, the channel's own set can only be at the front. If the first set is
            // an OwnerEmoteSet whose owner id equals channelId, it is split off; otherwise there
            // is no owner set and the whole list is the rest.
            val (ownerEmoteSet, restEmoteSets) = sortedEmoteSets.firstOrNull()
                ?.takeIf { it is OwnerEmoteSet && it.emoteOwner.id == channelId }
                ?.let { sortedEmoteSets.first() as OwnerEmoteSet to sortedEmoteSets.drop(1) }
                ?: run { null to sortedEmoteSets }

            // The channel section can exist even without an owner set, because follower or
            // subscriber sets alone are enough to give it an owner.
            val channelEmoteUiSet = createChannelEmoteUiSet(
                ownerEmoteSet,
                followerEmoteSet,
                subscriberEmoteSetList,
                channelId,
                source
            )

            val remainderUiSets = restEmoteSets.map { emoteSet ->
                emoteSet.mapToEmoteUiSet(channelId, source)
            }
            channelEmoteUiSet to remainderUiSets
        }
    }

    private fun createFrequentEmoteSingle(
        channelId: Int?,
        emotePickerSource: EmotePickerSource
    ): Single<EmoteUiSet> {
        // The frequently used set is mapped with the same header and model rules as every other
        // set, and mapToEmoteUiSet keeps its emote order.
        return emoteFetcher.getFrequentlyUsedEmotes(channelId).map { emoteSet ->
            emoteSet.mapToEmoteUiSet(channelId, emotePickerSource)
        }
    }

    /**
     * Orders sections as frequently used, then the channel set if present, then the others. The
     * Boolean tells whether a channel section was added and becomes channelEmotesVisible in the
     * state.
     */
    private fun mapEmoteSets(
        frequentlyUsed: EmoteUiSet,
        channelSet: EmoteUiSet?,
        otherSets: List<EmoteUiSet>
    ): Pair<List<EmoteUiSet>, Boolean> {
        val emoteSets = mutableListOf<EmoteUiSet>(frequentlyUsed)
        channelSet?.let { emoteSets.add(it) }
        emoteSets.addAll(otherSets)
        return emoteSets to (channelSet != null)
    }

    private fun List<EmoteSet>.reduceEmoteSets(): List<EmoteSet> {
        // Anything that is not an OwnerEmoteSet falls into the generic groups, and the sets kept
        // apart below are later cast to GenericEmoteSet.
        val (ownerEmoteSets, otherEmoteSets) = partition { it is OwnerEmoteSet }
        // Sets with id "0" are kept as they are, all other generic sets are merged into one
        val (unlockedEmoteSets, twitchEmoteSets) = otherEmoteSets.partition { it.setId != "0" }

        val reducedOwnerEmoteSets = ownerEmoteSets.map { it as OwnerEmoteSet }.reduceEmoteOwnerSets()
        val reducedUnlockedEmoteSet = unlockedEmoteSets.map { it as GenericEmoteSet }.reduceUnlockedEmoteSets()

        // The output order is merged owner sets, then the one merged unlocked set, then the sets
        // with id "0" unchanged; sortedEmoteSets may then move one owner set to the front.
        return mutableListOf<EmoteSet>().apply {
            addAll(reducedOwnerEmoteSets)
            reducedUnlockedEmoteSet?.let { add(it) }
            addAll(twitchEmoteSets)
        }
    }

    private fun List<EmoteSet>.sortedEmoteSets(channelId: Int?): List<EmoteSet> {
        // Moves the current channel's own emote set to the front
        return sortedWith(
            Comparator { o1, o2 ->
                val isFirstChannelSet = o1 is OwnerEmoteSet && o1.emoteOwner.id == channelId
                // Example: sets [A, C, B] where only C is the channel's owner set. Comparing A
                // with C gives true.compareTo(false) = 1, so C sorts before A. sortedWith is
                // stable, so the result is [C, A, B] and every other set keeps its relative order.
                val isSecondChannelSet = o2 is OwnerEmoteSet && o2.emoteOwner.id == channelId
                isSecondChannelSet.compareTo(isFirstChannelSet)
            }
        )
    }

    /**
     * One set per owner. groupBy keeps owners in the order they first appear, and each owner's
     * emotes are joined in setId order.
     */
    private fun List<OwnerEmoteSet>.reduceEmoteOwnerSets(): List<EmoteSet> {
        val reducedOwnerEmoteSets = mutableListOf<EmoteSet>()
        val ownerSets = groupBy { it.emoteOwner.id }

        ownerSets.forEach { set ->
            val sortedSets = set.value.sortedBy { it.setId }
            // Example: owner 5 has sets "b" with [x] and then "a" with [y]. The merged set has
            // emotes [y, x], and setId "b" is taken from the first set in input order, not from
            // the first set after sorting.
            val reducedSet = OwnerEmoteSet(
                emoteOwner = set.value[0].emoteOwner,
                setId = set.value[0].setId,
                emotes = sortedSets.map { it.emotes }.flatten()
            )
            reducedOwnerEmoteSets.add(reducedSet)
        }
        return reducedOwnerEmoteSets
    }

    private fun List<GenericEmoteSet>.reduceUnlockedEmoteSets(): EmoteSet? {
        // An empty list gives null, so reduceEmoteSets adds no unlocked section at all. Example:
        // sets "7" with [a] and "8" with [b, c] become one set "7" with [a, b, c].
        return if (isNotEmpty()) {
            reduce { acc, unlockedEmoteSet ->
                GenericEmoteSet(
                    setId = acc.setId,
                    emotes = acc.emotes + unlockedEmoteSet.emotes
                )
            }
        } else null
    }

    /**
     * Builds one channel section from the owner set, the follower set and the subscriber sets,
     * marking emotes the user cannot use as locked.
     */
    private fun createChannelEmoteUiSet(
        ownerEmoteSet: OwnerEmoteSet?,
        followerEmoteSet: Optional<OwnerEmoteSet>,
        subscriberEmoteSetList: Optional<List<OwnerEmoteSet>>,
        channelId: Int?,
        source: EmotePickerSource
    ): EmoteUiSet? {
        // Check in this order, owner sets should have precedence
        val emoteOwner = ownerEmoteSet?.emoteOwner
            ?: followerEmoteSet.get()?.emoteOwner
            ?: subscriberEmoteSetList.get()?.firstOrNull()?.emoteOwner

        // Only an owner set supplies a set id. When the section comes only from follower or
        // subscriber sets, the unlocked models get a null emoteSetId in their tracking data.
        val emoteSetId = ownerEmoteSet?.setId
        // The section is built only from a non-null channelId and owner. The result is nullable,
        // and for a null result mapEmoteSets leaves the channel section out.
        return NullableUtils.ifNotNull(channelId, emoteOwner) { nonNullChannelId, nonNullEmoteOwner ->
            val emoteUiModels =
                mutableListOf<Pair<EmoteModel, EmoteImageDescriptor>>().apply {
                    // Follower copies are added first with the HEART icon, and subscriber copies
                    // follow with LOCKED. Owner emotes come last with NONE, meaning available.
                    followerEmoteSet.ifPresent { followerSet ->
                        followerSet.emotes.forEach { emote ->
                            add(
                                emote.copy(
                                    type = EmoteModelType.FOLLOWER
                                ) to EmoteImageDescriptor.HEART
                            )
                        }
                    }
                    subscriberEmoteSetList.ifPresent { subscriberSetList ->
                        subscriberSetList.forEach { subscriberSet ->
                            subscriberSet.emotes.forEach { emote ->
                                add(
                                    emote.copy(
                                        type = EmoteModelType.SUBSCRIPTIONS
                                    ) to EmoteImageDescriptor.LOCKED
                                )
                            }
                        }
                    }
                    // Sorting happens before distinctBy, so the sort decides which copy of a
                    // duplicated id is kept. Example: an owner emote of type SUBSCRIPTIONS and its
                    // LOCKED subscriber copy tie on type (and on asset type), and the descending
                    // descriptor order puts NONE (1) before LOCKED (0). The user's unlocked copy
                    // survives.
                    ownerEmoteSet?.emotes?.forEach { add(it to EmoteImageDescriptor.NONE) }
                }.sortedEmotes().distinctBy { (emote, _) ->
                    emote.id
                }.map { (emote, descriptor) ->
                    when (descriptor) {
                        // HEART and LOCKED both become a Locked click carrying the channel id. The
                        // lock type is FOLLOWER for HEART and SUBSCRIPTIONS for LOCKED, and it is
                        // what the upsell presenter receives on a tap.
                        EmoteImageDescriptor.LOCKED, EmoteImageDescriptor.HEART ->
                            EmoteUiModel(
                                emote.id,
                                ClickedEmote.Locked(
                                    nonNullChannelId,
                                    emote.id,
                                    emote.token,
                                    if (descriptor == EmoteImageDescriptor.HEART) {
                                        EmoteModelType.FOLLOWER
                                    } else {
                                        EmoteModelType.SUBSCRIPTIONS
                                    }
                                ),
                                emote.assetType,
                                descriptor
                            )
                        else ->
                            createUnlockedOwnerEmoteUiModel(
                                emote as EmoteModel.WithOwner,
                                emoteSetId,
                                nonNullChannelId,
                                source,
                                false
                            )
                    }
                }

            // isFollowerEmoteSet is true only when the section's owner is the current channel and
            // a follower set was returned.
            EmoteUiSet(
                header = EmoteHeaderNamedUiModel(
                    nonNullEmoteOwner.login,
                    nonNullEmoteOwner.displayName,
                    nonNullEmoteOwner.profileUrl,
                    isUnlocked = true,
                    isFollowerEmoteSet = nonNullEmoteOwner.id == nonNullChannelId && followerEmoteSet.isPresent
                ),
                emotes = emoteUiModels
            )
        }
    }

    /**
     * Sorts by emote type first (FOLLOWER, SUBSCRIPTIONS, BITS_BADGE_TIERS, OTHER). With the
     * animated emotes experiment on, animated assets come next within a type. Descriptor order is
     * applied last.
     */
    private fun List<Pair<EmoteModel, EmoteImageDescriptor>>.sortedEmotes():
        List<Pair<EmoteModel, EmoteImageDescriptor>> {
        return sortedWith(
            Comparator<Pair<EmoteModel, EmoteImageDescriptor>> { o1, o2 ->
                compareValues(getOrderForEmoteType(o1.first.type), getOrderForEmoteType(o2.first.type))
            }.run {
                if (animatedEmotesExperiment.isAnimatedEmotesFeatureEnabled()) {
                    // thenByDescending on descriptor order puts usable emotes (1) ahead of HEART
                    // and LOCKED (0) within the same group. In sets mapped by mapToEmoteUiSet
                    // every descriptor is NONE, so this step changes nothing there.
                    thenBy { (emote, _) -> getOrderForEmoteAssetType(emote.assetType) }
                        .thenByDescending { (_, descriptor) ->
                            getOrderForEmoteImageDescriptor(descriptor)
                        }
                } else {
                    thenByDescending { (_, descriptor) ->
                        getOrderForEmoteImageDescriptor(descriptor)
                    }
                }
            }
        )
    }

    @VisibleForTesting
    private fun getOrderForEmoteType(type: EmoteModelType) =
        when (type) {
            // These ranks set the primary order used by sortedEmotes; a lower number appears
            // earlier.
            EmoteModelType.FOLLOWER -> 0
            EmoteModelType.SUBSCRIPTIONS -> 1
            EmoteModelType.BITS_BADGE_TIERS -> 2
            EmoteModelType.OTHER -> 3
        }

    @VisibleForTesting
    internal fun getOrderForEmoteAssetType(type: EmoteModelAssetType) =
        when (type) {
            // Used only when the animated emotes experiment is enabled: animated first, then
            // static, then unknown.
            EmoteModelAssetType.ANIMATED -> 0
            EmoteModelAssetType.STATIC -> 1
            EmoteModelAssetType.UNKNOWN -> 2
        }

    @VisibleForTesting
    internal fun getOrderForEmoteImageDescriptor(descriptor: EmoteImageDescriptor) =
        when (descriptor) {
            // HEART and LOCKED rank 0 and everything else ranks 1. Because it is sorted
            // descending, any unlocked or modifiable emote precedes a locked one of equal type.
            EmoteImageDescriptor.HEART, EmoteImageDescriptor.LOCKED -> 0
            else -> 1
        }

    private fun updateOnNewEmoteSets(
        emotes: List<EmoteUiSet>,
        isChannelEmotesIncluded: Boolean
    ) {
        // The state update happens before availability is reported, so the adapter binding action
        // runs first.
        stateMachine.pushEvent(
            UpdateEvent.NewEmoteSets(
                emotes = emotes,
                isChannelEmotesIncluded = isChannelEmotesIncluded
            )
        )

        availabilityTracker.trackAvailability(
            AvailabilityComponent.EmotePicker,
            Availability.Available
        )
    }

    /**
     * Pure reducer apart from reading adapter sections for EmoteSectionSelected. It returns the
     * new state and any actions, which the state machine passes to actionHandler.
     */
    @VisibleForTesting
    internal fun createEmotePickerState(
        state: EmotePickerState,
        event: UpdateEvent
    ): StateAndAction<EmotePickerState, Action> {
        return when (event) {
            is UpdateEvent.OpenEmotePicker -> {
                // Opening enables back press before inflating the view; closing undoes both in the
                // same pairing.
                state.copy(
                    isOpen = true
                ) + Action.EnableBackPress + Action.InflateView
            }
            is UpdateEvent.CloseEmotePicker -> {
                state.copy(
                    isOpen = false,
                    scrollPosition = null,
                    requiresLayoutChange = false
                ) + Action.DisableBackPress + Action.DetachView
            }
            is UpdateEvent.NewEmoteSets -> {
                // New sets reset any pending scroll and mark requiresLayoutChange. The selected
                // section is kept, and BindEmotes pushes the lists to the adapter.
                state.copy(
                    scrollPosition = null,
                    emoteSets = event.emotes,
                    channelEmotesVisible = event.isChannelEmotesIncluded,
                    requiresLayoutChange = true
                ) + Action.BindEmotes(event.emotes)
            }
            is UpdateEvent.EmoteSectionScrolledOnto -> {
                state.copy(
                    scrollPosition = null,
                    selectedEmotePickerSection = event.section,
                    requiresLayoutChange = false
                ).noAction()
            }
            is UpdateEvent.EmoteSectionSelected -> {
                // The first adapter section's size including its header is added to the sizes of
                // all sections reporting a named header. Example: a first section of 9 rows and
                // named sections of 21 and 13 rows give an ALL position of 43.
                val allSectionPosition =
                    (adapterBinder.adapter.sections.firstOrNull()?.sizeWithHeader() ?: 0) +
                        adapterBinder.adapter.sections.sumOf {
                            // The cast throws if any adapter section is not an
                            // EmotePickerAdapterSection; an adapter with no sections yet counts
                            // as zero rows.
                            if ((it as EmotePickerAdapterSection).isNamedEmoteHeader()) {
                                it.sizeWithHeader()
                            } else {
                                0
                            }
                        }
                val position = when (event.section) {
                    // ALL scrolls past the first section and every named-header section. CHANNEL
                    // scrolls just past the first section, and FREQUENTLY_USED scrolls to the top.
                    EmotePickerSection.ALL -> allSectionPosition
                    EmotePickerSection.CHANNEL -> {
                        adapterBinder.adapter.sections.firstOrNull()?.sizeWithHeader() ?: 0
                    }
                    EmotePickerSection.FREQUENTLY_USED -> {
                        0
                    }
                }
                state.copy(
                    scrollPosition = position,
                    selectedEmotePickerSection = event.section,
                    requiresLayoutChange = false
                ).noAction()
            }
            is UpdateEvent.AnimatedEmotesSettingsChanged -> {
                // Only ANIMATED and NONE icons depend on the setting and are recomputed. HEART,
                // LOCKED and MODIFIABLE stay as they are, so lock and modifier markers survive a
                // settings change.
                val emoteUiSets = state.emoteSets.map { emoteUiSet ->
                    val emotes = emoteUiSet.emotes.map {
                        when (it.emoteImageDescriptor) {
                            EmoteImageDescriptor.ANIMATED, EmoteImageDescriptor.NONE ->
                                it.copy(
                                    emoteImageDescriptor =
                                        getEmoteDescriptorBasedOnAssetType(it.assetType)
                                )
                            else -> it
                        }
                    }
                    emoteUiSet.copy(emotes = emotes)
                }
                // The recomputed sets are bound again without resetting scrollPosition or
                // selection.
                state.copy(
                    emoteSets = emoteUiSets,
                    requiresLayoutChange = false
                ) + Action.BindEmotes(emoteUiSets)
            }
        }
    }

    @VisibleForTesting
    internal fun actionHandler(action: PresenterAction) {
        // Each action maps to one side effect: view inflation or detach on the view factory, back
        // press on or off, or handing the sets to the adapter binder.
        when (action) {
            is Action.InflateView -> { viewFactory.inflate() }
            is Action.DetachView -> { viewFactory.detach() }
            is Action.EnableBackPress -> { enableBackPress() }
            is Action.DisableBackPress -> { disableBackPress() }
            is Action.BindEmotes -> { adapterBinder.bindItems(action.emotes) }
        }
    }

    private fun EmoteSet.mapToEmoteUiSet(
        channelId: Int?,
        source: EmotePickerSource
    ): EmoteUiSet {
        // Owner sets get a named header with their owner's login, display name and profile URL.
        // Frequently used sets get a string header marked locked and tied to FREQUENTLY_USED.
        // Generic sets get a string header tied to ALL: one resource for setId "0" and another for
        // all other sets.
        val headerUiModel = when {
            this is OwnerEmoteSet -> EmoteHeaderNamedUiModel(
                emoteOwner.login,
                emoteOwner.displayName,
                emoteOwner.profileUrl,
                isUnlocked = true,
                isFollowerEmoteSet = false
            )
            this is FrequentlyUsedEmoteSet -> EmoteHeaderStringResUiModel(
                R.string.emote_picker_frequently_used,
                isUnlocked = false,
                emotePickerSection = EmotePickerSection.FREQUENTLY_USED
            )
            this is GenericEmoteSet && this.setId == "0" -> {
                EmoteHeaderStringResUiModel(
                    R.string.emote_picker_twitch_emotes,
                    isUnlocked = true,
                    emotePickerSection = EmotePickerSection.ALL
                )
            }
            else -> EmoteHeaderStringResUiModel(
                R.string.emote_picker_unlocked_emotes,
                isUnlocked = true,
                emotePickerSection = EmotePickerSection.ALL
            )
        }
        val isFrequentlyUsedEmoteSet = this is FrequentlyUsedEmoteSet
        // Frequently used emotes keep the fetcher's order, while every other set goes through
        // sortedEmotes. The NONE descriptors here are only placeholders for the sort, and the
        // final icons are computed per model below.
        val sortedEmotes: List<Pair<EmoteModel, EmoteImageDescriptor>> =
            if (isFrequentlyUsedEmoteSet) {
                this.emotes.map { emoteModel -> emoteModel to EmoteImageDescriptor.NONE }
            } else {
                this.emotes.map { emoteModel -> emoteModel to EmoteImageDescriptor.NONE }
                    .sortedEmotes()
            }
        // Generic emotes get no tracking metadata or modifier variants. Owner emotes get both and
        // carry this set's id.
        return EmoteUiSet(
            header = headerUiModel,
            emotes = sortedEmotes.map { (emoteModel, _) ->
                when (emoteModel) {
                    is EmoteModel.Generic -> createUnlockedGenericEmoteUiModel(
                        emoteModel,
                        isFrequentlyUsedEmoteSet
                    )
                    is EmoteModel.WithOwner -> createUnlockedOwnerEmoteUiModel(
                        emoteModel,
                        this.setId,
                        channelId,
                        source,
                        isFrequentlyUsedEmoteSet
                    )
                }
            }
        )
    }

    /**
     * The icon depends only on the asset type and the animated emotes setting, so generic emotes
     * never show the modifier marker.
     */
    private fun createUnlockedGenericEmoteUiModel(emoteModel: EmoteModel.Generic, isFrequentlyUsed: Boolean) =
        EmoteUiModel(
            emoteModel.id,
            ClickedEmote.Unlocked(
                emote = emoteModel,
                emoteMessageInput = EmoteMessageInput(
                    emoteModel.token,
                    emoteModel.id,
                    isFrequentlyUsed
                )
            ),
            assetType = emoteModel.assetType,
            emoteImageDescriptor = getEmoteDescriptorBasedOnAssetType(emoteModel.assetType)
        )

    /**
     * Builds an unlocked owner emote whose tracking metadata records the emote, set, owner, chat
     * channel and picker source, which is what trackLongClickEvent receives on a long press.
     */
    private fun createUnlockedOwnerEmoteUiModel(
        emoteModel: EmoteModel.WithOwner,
        setid: String?,
        channelId: Int?,
        source: EmotePickerSource,
        isFrequentlyUsed: Boolean
    ) = EmoteUiModel(
        emoteModel.id,
        ClickedEmote.Unlocked(
            emote = emoteModel,
            emoteMessageInput = EmoteMessageInput(
                emoteModel.token,
                emoteModel.id,
                isFrequentlyUsed
            ),
            trackingMetadata = EmotePickerTrackingMetadata(
                emoteId = emoteModel.id,
                emoteSetId = setid,
                emoteOwnerId = emoteModel.ownerId,
                chatChannelId = channelId,
                emotePickerSource = source
            ),
            modifiedEmotes = emoteModel.modifiedEmotes.map {
                // Each modifier variant is sent with isFrequentlyUsed false, even when its base
                // emote came from the frequently used set.
                ClickedEmote.Unlocked(it, EmoteMessageInput(it.token, it.id, false))
            }
        ),
        assetType = emoteModel.assetType,
        emoteImageDescriptor =
            if (emoteModel.modifiedEmotes.isNotEmpty()) {
                // The modifier marker takes priority over the animated icon. A modifiable animated
                // emote therefore shows MODIFIABLE, and the settings change later leaves it
                // untouched.
                EmoteImageDescriptor.MODIFIABLE
            } else {
                getEmoteDescriptorBasedOnAssetType(emoteModel.assetType)
            }
    )

    /**
     * Returns ANIMATED or NONE and nothing else, which is why the settings branch of the reducer
     * recomputes only those two descriptors.
     */
    private fun getEmoteDescriptorBasedOnAssetType(type: EmoteModelAssetType): EmoteImageDescriptor {
        return if (animatedEmotesPresenterUtils.shouldDisplayAnimationIcon(type)) {
            EmoteImageDescriptor.ANIMATED
        } else {
            EmoteImageDescriptor.NONE
        }
    }

    private fun enableBackPress() =
        backPressManager.enableBackPressFor(this) {
            viewDelegate?.onBackPressed()
            presenterEventDispatcher.pushEvent(EmotePickerEvent.HideEmotePickerWidgetRequested)
        }

    /**
     * Paired with enableBackPress through the DisableBackPress action, which the reducer emits
     * only on CloseEmotePicker.
     */
    private fun disableBackPress() = backPressManager.disableBackPressFor(this)

    fun allowEmoteSetRequests() {
        // Delegates straight to the fetcher; this presenter keeps no state of its own about
        // whether emote set requests are allowed.
        emoteFetcher.allowEmoteSetRequests()
    }
}
