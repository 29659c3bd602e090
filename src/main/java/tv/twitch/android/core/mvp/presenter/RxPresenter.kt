/*
 * Connects a presenter's state stream to whichever view delegate is currently attached, and turns
 * attach, detach and configuration changes into Rx streams. The attached view sits in a behavior
 * subject as an Optional, so late subscribers get the current view and detaching pushes an empty
 * value. View, state and active streams are combined through combineLatest and switchMap. State
 * comes from either direct pushState calls or one or more registered updaters, but not both.
 */
package tv.twitch.android.core.mvp.presenter

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.util.Optional
import tv.twitch.android.util.flow
import tv.twitch.android.util.toMaybe

abstract class RxPresenter<S : PresenterState, VD : BaseViewDelegate>
@JvmOverloads constructor(private val stateObserver: IStateObserver<S> = StateObserver()) : BasePresenter(), IStateObserver<S> by stateObserver {

    // This flag is true when this Presenter is using a StateObserver to update itself with a state
    // and false if state is being set directly using pushState().
    private var stateObserverRegistered = false

    // This subject is used to hold a reference to the view delegate attached to this Presenter.
    private val viewDelegateSubject = BehaviorSubject.createDefault(Optional.empty<VD>())

    private val viewDelegateContainerSubject: BehaviorSubject<ViewDelegateContainer> = BehaviorSubject.create()

    /**
     * A PublishSubject replays nothing, so only subscribers present when onConfigurationChanged
     * runs receive the signal.
     */
    internal val configurationChangedSubject: PublishSubject<Unit> = PublishSubject.create()

    // Emits the attached view whenever the configuration changes
    val configurationChangedObserver: Flowable<VD> =
            viewObserver()
                    .flatMapMaybe { it.toMaybe() }
                    .switchMap { view -> configurationChangedSubject.flow().map { view } }

    val detachedConfigurationChangedObserver: Flowable<Unit> =
            configurationChangedSubject.flow()

    open fun attach(viewDelegate: VD) {
        viewDelegateSubject.onNext(Optional.of(viewDelegate))

        // A fresh subscription is made on every attach and tied to DisposeOn.VIEW_DETACHED, so
        // each attached view gets exactly its own configuration callbacks.
        configurationChangedObserver.directSubscribe(DisposeOn.VIEW_DETACHED) {
            view -> view.onConfigurationChanged()
        }
    }

    fun onActiveAndAttachedObservable(): Flowable<ActiveAndAttached> {
        val activeObs = onActiveObserver()
        val attachedObs =
                viewObserver().map { it.isPresent }

        // combineLatest emits only once both sources have emitted; the view subject starts with an
        // empty Optional, so attached is false until attach is called.
        return Flowable.combineLatest(activeObs, attachedObs,
                BiFunction<Boolean, Boolean, ActiveAndAttached> { active, attached -> ActiveAndAttached(active, attached) })
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()

        configurationChangedSubject.onNext(Unit)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // An empty Optional is pushed instead of completing the subject, so the same streams keep
        // working when a view is attached again.
        viewDelegateSubject.onNext(Optional.empty<VD>())
    }

    fun <Event : StateUpdateEvent> registerStateUpdater(updater: StateUpdater<S, Event>) {
        // The flag is set before subscribing, so from this call on any direct pushState throws.
        stateObserverRegistered = true

        updater.observeStateUpdates()
                .directSubscribe {
                    newState -> stateObserver.pushState(newState)
                }
    }

    fun setViewDelegateContainer(viewDelegateContainer: ViewDelegateContainer) {
        viewDelegateContainerSubject.onNext(viewDelegateContainer)
    }

    override fun stateObserver(): Flowable<S> = stateObserver.stateObserver()

    fun viewAndStateObserver(): Flowable<ViewAndState<VD, S>> {
        // Each new state or view produces a pair; when the view is absent the switchMap yields
        // nothing. For example, a state pushed while detached is emitted with the view once it
        // attaches.
        return Flowable.combineLatest(stateObserver(), viewObserver(),
                BiFunction<S, Optional<VD>, Pair<Optional<VD>, S>> { state, view -> Pair(view, state) }
        ).switchMap { (view, state) ->
            view.get()?.let { Flowable.just(ViewAndState(it, state)) } ?: Flowable.empty()
        }
    }

    internal fun viewDelegateContainerObserver(): Flowable<ViewDelegateContainer> {
        return viewDelegateContainerSubject.flow()
    }

    // Observe the events of the view delegate attached to the receiving Presenter
    protected fun <E : ViewDelegateEvent, VD : RxViewDelegate<*, E>> RxPresenter<*, VD>.viewEventObserver(): Flowable<E> = viewObserver().switchMap { maybeViewModel ->
        if (maybeViewModel.isPresent) {
            // switchMap drops the previous view's events as soon as a different or empty view is
            // pushed.
            maybeViewModel.get()?.eventObserver()
        } else {
            Flowable.empty()
        }
    }

    fun viewObserver(): Flowable<Optional<VD>> = viewDelegateSubject.flow()

    fun <T> Flowable<T>.withLatestFromStateObserver(): Flowable<Pair<T, S>> {
        // Upstream items arriving before the state observer has emitted anything are dropped by
        // withLatestFrom.
        return this.withLatestFrom(stateObserver(),
                BiFunction { obj: T, latestState: S -> Pair(obj, latestState) })
    }

    override fun pushState(state: S) {
        // Mixing direct pushes with updater-driven state would let the two sources overwrite each
        // other.
        if (stateObserverRegistered) {
            throw IllegalStateException("State Observer is registered while calling pushState() directly")
        }
        stateObserver.pushState(state)
    }
}
