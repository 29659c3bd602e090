/*
 * Names the events that group disposables; DESTROY is the default in DisposableManager and
 * AutoDisposeProperty.
 */
package tv.twitch.android.core.mvp.rxutil

enum class DisposeOn {
    INACTIVE,
    VIEW_DETACHED,
    DESTROY,
}
