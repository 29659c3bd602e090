/*
 * Pairs the latest presenter state with the currently attached menu delegate, and emits a pair
 * only while a delegate is present. State is kept by the delegated IStateObserver and can be
 * pushed directly or fed by registered StateUpdaters. The menu side is a BehaviorSubject that
 * attach fills and onViewDetached clears.
 */
package tv.twitch.android.core.mvp.presenter

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import tv.twitch.android.core.mvp.viewdelegate.RxMenuDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.Optional
import tv.twitch.android.util.flow
import tv.twitch.android.util.toMaybe

abstract class RxMenuPresenter<S : PresenterState, VDS : ViewDelegateState, VDE : ViewDelegateEvent, MD : RxMenuDelegate<VDS, VDE>>(
    private val stateObserver: IStateObserver<S> = StateObserver<S>()
) : BasePresenter(), IStateObserver<S> {
    private var stateObserverRegistered = false
    /**
     * Starting with an empty value gives combineLatest a menu value at once, and new subscribers
     * get the latest delegate replayed.
     */
    private val menuDelegateSubject = BehaviorSubject.createDefault<Optional<MD>>(Optional.empty())

    private fun menuObserver(): Flowable<Optional<MD>> = menuDelegateSubject.flow()

    open fun attach(menuDelegate: MD) {
        menuDelegateSubject.onNext(Optional.of(menuDelegate))
    }

    fun menuAndStateObserver(): Flowable<MenuAndState<S, VDS, VDE, MD>> {
        // Once both sources have emitted, an empty Optional maps to an empty Maybe, which
        // flatMapMaybe drops, so nothing is emitted between a detach and the next attach.
        return Flowable.combineLatest(
            stateObserver(),
            menuObserver(),
            BiFunction { s: S, t: Optional<MD> ->
                t.toMaybe().map { MenuAndState<S, VDS, VDE, MD>(it, s) }
            }
        ).flatMapMaybe { it }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Emitting empty instead of completing keeps the subject open for a later attach.
        menuDelegateSubject.onNext(Optional.empty())
    }

    fun <E : StateUpdateEvent> registerStateUpdater(updater: StateUpdater<S, E>) {
        // Each state the updater emits passes through pushState.
        directSubscribe(updater.observeStateUpdates(), onNext = { state: S -> pushState(state) })
    }

    /**
     * IStateObserver methods
     */
    override fun stateObserver(): Flowable<S> {
        return stateObserver.stateObserver()
    }

    override fun pushState(state: S) {
        if (stateObserverRegistered) {
            throw IllegalStateException("State Observer is registered while calling pushState() directly")
        }
        stateObserver.pushState(state)
    }
}
