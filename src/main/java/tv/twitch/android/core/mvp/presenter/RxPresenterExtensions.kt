package tv.twitch.android.core.mvp.presenter

import android.view.ViewGroup
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxMenuDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Adds the factory's view delegate to [container] once it is inflated and removes it again
 * when it is detached. The subscription is disposed according to [disposeOn].
 */
fun <VD : BaseViewDelegate> BasePresenter.addToContainerOnAttach(
    viewFactory: ViewDelegateFactory<VD>,
    container: ViewGroup,
    onAddToContainer: (VD, ViewGroup) -> Unit = { viewDelegate, viewGroup -> viewDelegate.removeFromParentAndAddTo(viewGroup) },
    onDetachFromContainer: (VD, ViewGroup) -> Unit = { viewDelegate, _ -> viewDelegate.removeFromParent() },
    disposeOn: DisposeOn = DisposeOn.VIEW_DETACHED
) {
    // Subscription lifetime follows disposeOn; with the VIEW_DETACHED default, detach handling
    // stops once the presenter's view is detached.
    viewFactory.viewAttachObserver().directSubscribe(disposeOn) { viewAttachState ->
        addToContainerOnAttachHelper(viewAttachState, container, onAddToContainer, onDetachFromContainer)
    }
}

/**
 * The defaults here mirror the public callers' defaults, but every caller in this file passes both
 * callbacks explicitly.
 */
private fun <VD : BaseViewDelegate> addToContainerOnAttachHelper(
    viewAttachState: ViewDelegateFactory.ViewAttachState<VD>,
    group: ViewGroup,
    onAddToContainer: (VD, ViewGroup) -> Unit = { viewDelegate, viewGroup -> viewDelegate.removeFromParentAndAddTo(viewGroup) },
    onDetachFromContainer: (VD, ViewGroup) -> Unit = { viewDelegate, _ -> viewDelegate.removeFromParent() }

) = when (viewAttachState) {
    is ViewDelegateFactory.ViewAttachState.Inflated -> {
        // The default removes the view from any current parent before adding it, so a view that is
        // already attached elsewhere is moved rather than added twice.
        onAddToContainer(viewAttachState.viewDelegate, group)
    }
    is ViewDelegateFactory.ViewAttachState.Detached -> {
        onDetachFromContainer(viewAttachState.viewDelegate, group)
    }
    else -> {
    }
}

/**
 * Emits whenever the presenter's configuration changed observable emits, paired with
 * the latest state of the presenter. Nothing is emitted for a configuration change
 * before the presenter has emitted a state.
 */
fun <S : PresenterState, VD : BaseViewDelegate> RxPresenter<S, VD>.configurationChangeWithLatestStateObserver(): Flowable<ViewAndState<VD, S>> {
    // withLatestFrom drops configuration changes that arrive before stateObserver has emitted;
    // state changes alone never cause an emission here.
    return configurationChangedObserver.withLatestFrom(stateObserver()) { view, state ->
        ViewAndState(view, state)
    }
}

/**
 * Helper method for debugging to listen to every event that causes a state transition and print
 * them to the console.
 *
 * This method can be used like below to easily register listeners.
 * For each event you will now see output similar to below:
 *     ProductFragmentPresenter updateEvent: LoadItemsEvent
 *     ProductFragmentPresenter     previousState: ProductFragmentState.Uninitialized
 *     ProductFragmentPresenter     nextState: ProductFragmentState.LoadingItems
 *
 * debugLogStateTransitions(stateUpdater)
 *
 * @param stateUpdater the state updater whose transitions are logged
 * @param namesOnly when true, only the class simplenames will be logged
 * @param tag the logger instance tag
 */
fun BasePresenter.debugLogStateTransitions(
    stateUpdater: StateUpdater<*, *>,
    namesOnly: Boolean = false,
    tag: LogTag = LogTag.DEFAULT) {
    // Resolved once from the runtime class, so subclasses log under their own name.
    val presenterName = this::class.java.simpleName

    stateUpdater.sideEffectObserver.map { (previousState, nextState, updateEvent) ->
        if (namesOnly) {
            // With namesOnly, the simple class names are logged instead of toString, which keeps
            // the output short for large state objects.
            Triple(previousState::class.java.simpleName, nextState::class.java.simpleName, updateEvent::class.java.simpleName)
        } else {
            Triple(previousState, nextState, updateEvent)
        }
    }.directSubscribe { (previousState, nextState, updateEvent) ->
        Logger.d(tag, "$presenterName updateEvent: $updateEvent")
        Logger.d(tag, "$presenterName     previousState: $previousState")
        Logger.d(tag, "$presenterName     nextState: $nextState")
    }
}

/**
 * Methods below are to help you very quickly register a [ViewDelegateFactory] with your Presenter.
 */
fun <S : PresenterState, VD : BaseViewDelegate, F : ViewDelegateFactory<VD>>
        RxPresenter<S, VD>.registerViewFactory(viewFactory: F) {
    registerViewFactoryForSubPresenter(this, viewFactory)
}

fun <S : PresenterState, VD : BaseViewDelegate>
        BasePresenter.registerViewFactoryForSubPresenter(
    subPresenter: RxPresenter<S, VD>,
    viewFactory: ViewDelegateFactory<VD>) {
    // UnInflated is ignored; only Inflated attaches the view delegate and only Detached notifies
    // the presenter, so repeated Inflated states attach again.
    viewFactory.stateObserver().directSubscribe {
        when (it) {
            is ViewDelegateFactory.ViewAttachState.UnInflated -> {
            }
            is ViewDelegateFactory.ViewAttachState.Inflated -> {
                subPresenter.attach(it.viewDelegate)
            }
            is ViewDelegateFactory.ViewAttachState.Detached -> {
                subPresenter.onViewDetached()
            }
        }
    }
}

/**
 * Will bind your ViewGroup to your viewDelegate automatically. Helper method that calls [RxPresenter.registerViewFactory],
 * and disposes on [DisposeOn.DESTROY]. Your viewDelegate will be automatically removed
 * from its parent and added to the viewDelegateContainer.
 */
fun <VD: BaseViewDelegate, S: PresenterState>
        RxPresenter<S, VD>.registerWithContainer(viewFactory: ViewDelegateFactory<VD>,
                                                 onAddToContainer: (VD, ViewGroup) -> Unit = { viewDelegate, viewGroup -> viewDelegate.removeFromParentAndAddTo(viewGroup) },
                                                 onDetachFromContainer: (VD, ViewGroup) -> Unit = { viewDelegate, _ -> viewDelegate.removeFromParent() }){
    // The sub-presenter must be registered first so it attaches to the view delegate on its own
    // subscription, independently of when the container becomes available.
    registerViewFactory(viewFactory)

    // combineLatest emits nothing until both the attach state and the container have emitted once,
    // and then re-emits the last attach state whenever either side changes, so a new container
    // receives the already inflated view delegate again.
    Flowable.combineLatest(
        viewFactory.viewAttachObserver(),
        this.viewDelegateContainerObserver(),
        BiFunction<ViewDelegateFactory.ViewAttachState<VD>, ViewDelegateContainer, Pair<ViewDelegateFactory.ViewAttachState<VD>, ViewDelegateContainer>> { vd, vdContainer -> vd to vdContainer })
        .directSubscribe(DisposeOn.DESTROY){
            addToContainerOnAttachHelper(it.first, it.second.viewGroup, onAddToContainer, onDetachFromContainer)
        }
}

/**
 * Renders the menu delegate with every state emitted by [RxMenuPresenter.menuAndStateObserver].
 */
fun <S, MD : RxMenuDelegate<S, *>>
        RxMenuPresenter<S, S, *, MD>.renderMenuOnStateChange() where S : PresenterState, S : ViewDelegateState {
    menuAndStateObserver().directSubscribe { (menu, state) ->
        menu.render(state)
    }
}

/**
 * Renders the attached view delegate with every distinct view and state pair
 * emitted by [RxPresenter.viewAndStateObserver].
 */
fun <S : PresenterState, VD : RxViewDelegate<S, *>>
        RxPresenter<S, VD>.renderViewOnStateChange() {
    // Equal consecutive view and state pairs are skipped, so render runs only when the view
    // delegate or the state differs from the previous emission.
    viewAndStateObserver().distinctUntilChanged()
        .directSubscribe { (view, state) ->
            view.render(state)
        }
}

/**
 * Like [RxPresenter.viewAndStateObserver] but will also update if configuration changes happen.
 * This is very useful for updating your viewDelegate when the configuration state changes.
 * Keep in mind that each time the presenter state changes, it will emit a new event.
 */
fun <S : PresenterState, VD : BaseViewDelegate> RxPresenter<S, VD>.viewStateAndConfigurationChangeObserver()
        : Flowable<ViewAndState<VD, S>>
        = Flowable.combineLatest(
    configurationChangedSubject.startWith(Unit).toFlowable(BackpressureStrategy.LATEST),
    viewAndStateObserver(), BiFunction { _, viewAndState -> viewAndState })

fun <T> BasePresenter.whenActive(objectToForward: T): Flowable<T> {
    // Each time the presenter becomes active, the same objectToForward is emitted again; inactive
    // emissions are filtered out, so nothing is emitted while inactive.
    return onActiveObserver()
        .filter { isActive -> isActive }
        .map { objectToForward }
}

/**
 * Events of the view delegate attached to this presenter; switches to each newly attached view and
 * emits nothing while none is attached.
 */
fun <E : ViewDelegateEvent, VD : RxViewDelegate<*, E>> RxPresenter<*, VD>.viewEventObserver(): Flowable<E> =
    viewObserver().switchMap { maybeViewDelegate ->
        maybeViewDelegate.get()?.eventObserver() ?: Flowable.empty()
    }
