package tv.twitch.android.core.mvp.lifecycle

import io.reactivex.Flowable

interface LifecycleAware {

    fun isActive(): Boolean

    fun lifecycleStateObserver(): Flowable<LifecycleState>

    fun onActive()
    fun onInactive()
    fun onViewDetached()
    fun onDestroy()
    fun onConfigurationChanged()

    /**
     * Describes where the presenter is in its life, from creation to DESTROYED.
     */
    enum class LifecycleState {
        /* Temporary state - if presenter/view:
         * (1) has not had onActive called
         * (2) has not had onInactive called
         * (3) has not had onViewDetached called
         * yet, that means view has been freshly created */
        CREATED,

        /* Active state - presenter has been activated -- user is looking at view */
        ACTIVE,

        /* Temporary state - presenter has been deactivated
         * but view has not been detached.
         */
        INACTIVE,

        /* Destroyed state - onDestroy has been called on presenter
         * the presenter has released any needed resources
         */
        DESTROYED
    }

    /**
     * The FRAGMENT_ events come from the host fragment's callbacks; the MVP_ events match the
     * onActive, onInactive, onViewDetached, onDestroy and onConfigurationChanged methods.
     */
    enum class LifecycleEvent {
        FRAGMENT_ON_ATTACH,
        FRAGMENT_ON_CREATE,
        FRAGMENT_ON_CREATE_VIEW,
        FRAGMENT_ON_ACTIVITY_CREATED,
        FRAGMENT_ON_START,
        FRAGMENT_ON_RESUME,
        FRAGMENT_ON_PAUSE,
        FRAGMENT_ON_STOP,
        FRAGMENT_ON_DESTROY_VIEW,
        FRAGMENT_ON_DESTROY,
        FRAGMENT_ON_DETACH,
        FRAGMENT_ON_CONFIGURATION_CHANGED,
        FRAGMENT_ON_CREATE_OPTIONS_MENU,
        FRAGMENT_ON_PREPARE_OPTIONS_MENU,
        FRAGMENT_ON_OPTIONS_ITEM_SELECTED,
        MVP_ACTIVE,
        MVP_INACTIVE,
        MVP_VIEW_DETACHED,
        MVP_DESTROY,
        MVP_CONFIGURATION_CHANGED
    }

}
