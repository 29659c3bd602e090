/*
 * Keeps the current microphone and overlay grant status in a shared StateObserver.
 * updateRequiredPermissions reads both from BroadcastPermissionHelper and pushes them, and
 * observeRequiredPermissions exposes the resulting stream.
 */
package tv.twitch.android.broadcast.onboarding.setup.permission

import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.broadcast.permission.BroadcastPermissionHelper
import tv.twitch.android.core.mvp.presenter.StateObserver

/**
 * Provides required for broadcast permissions state
 */
class GameBroadcastPermissionsProvider @Inject constructor(
    private val activity: FragmentActivity,
    private val helper: BroadcastPermissionHelper,
    private val repository: StateObserver<GameBroadcastRequiredPermissions>
) {
    fun observeRequiredPermissions(): Flowable<GameBroadcastRequiredPermissions> = repository.stateObserver()

    /**
     * The check and the push happen when this method is called, not on subscribe. The Completable
     * it returns is already complete.
     */
    fun updateRequiredPermissions(): Completable {
        repository.pushState(GameBroadcastRequiredPermissions(
            microphoneGranted = helper.hasMicrophonePermissionsEnabled(),
            overlayGranted = helper.hasOverlayPermissionEnabled(activity)
        ))

        return Completable.complete()
    }
}
