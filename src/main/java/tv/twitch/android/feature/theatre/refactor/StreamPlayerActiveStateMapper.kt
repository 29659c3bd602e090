/*
 * Turns a Boolean active flag into an ActiveStateChanged update event that carries the same value.
 */
package tv.twitch.android.feature.theatre.refactor

internal object StreamPlayerActiveStateMapper :
    Function1<Boolean, RxStreamPlayerPresenter.UpdateEvent.ActiveStateChanged> {
    override fun invoke(isActive: Boolean) =
        RxStreamPlayerPresenter.UpdateEvent.ActiveStateChanged(isActive)
}
