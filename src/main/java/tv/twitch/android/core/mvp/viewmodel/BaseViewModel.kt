/*
 * Base view model: events arrive through pushEvent, one-off actions go out on viewActions, and Rx
 * subscriptions added to compositeDisposable are disposed in onCleared.
 */
package tv.twitch.android.core.mvp.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseViewModel<ViewEvent, ViewAction : Any> : ViewModel() {
    protected val compositeDisposable = CompositeDisposable()

    abstract fun pushEvent(event: ViewEvent)

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails. A lagging collector loses the
     * oldest pending action, and with no collector actions are dropped because there is no replay.
     */
    private val _viewActions = MutableSharedFlow<ViewAction>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val viewActions: SharedFlow<ViewAction> = _viewActions.asSharedFlow()

    fun pushAction(event: ViewAction) {
        _viewActions.tryEmit(event)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
