/*
 * Drives the flash toggle button. Its state holds the icon and an accessibility description, both
 * derived from a flash mode. The init block builds the first state from the saved default flash
 * mode. Each tap flips the ImageCapture flash mode and saves it back to preferences. It then
 * rebuilds the state from the capture's new mode, keeping the icon, the description, the camera
 * and the saved preference in step. The tap subscription is disposed when the view detaches and is
 * made again on each attach.
 */
package tv.twitch.android.shared.stories.camera.controls.flash

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.camera.core.ImageCapture
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.stories.camera.R
import tv.twitch.android.shared.stories.camera.preferences.StoriesCameraPreferences
import tv.twitch.android.core.strings.R as CoreStringsR

class StoriesCameraFlashButtonPresenter @Inject constructor(
    private val context: Context,
    private val cameraPreferences: StoriesCameraPreferences,
    private val imageCapture: ImageCapture,
    private val viewFactory: StoriesCameraFlashButtonViewDelegateFactory,
) : RxPresenter<StoriesCameraFlashButtonPresenter.State, StoriesCameraFlashButtonViewDelegate>() {

    data class State(
        @DrawableRes val iconDrawableResId: Int,
        val stateDescription: String?,
    ) : PresenterState, ViewDelegateState

    init {
        registerWithContainer(viewFactory)

        renderViewOnStateChange()

        // The state is pushed in init, before any view exists, so renderViewOnStateChange can
        // render it as soon as a view attaches.
        pushInitialState()
    }

    @DrawableRes
    private fun getFlashIconDrawableResId(flashMode: Int): Int {
        // Only OFF gets the off icon; ON, AUTO and any other mode show the on icon.
        return when (flashMode) {
            ImageCapture.FLASH_MODE_OFF -> R.drawable.ic_flash_off
            else -> R.drawable.ic_flash_on
        }
    }

    private fun getStateDescription(flashMode: Int): String? {
        // AUTO and any other mode give no description, so the accessibility state description is
        // cleared.
        val stateDescription = when (flashMode) {
            ImageCapture.FLASH_MODE_ON -> CoreStringsR.string.stories_camera_flash_on_state_description
            ImageCapture.FLASH_MODE_OFF -> CoreStringsR.string.stories_camera_flash_off_state_description
            else -> null
        }
        return stateDescription?.let { context.getString(it) }
    }

    private fun observeFlashButtonTapped() {
        directSubscribe(
            viewEventObserver()
                .ofType(StoriesCameraFlashButtonViewDelegate.ViewEvent.FlashButtonTapped::class.java)
                .withLatestFromStateObserver(),
            DisposeOn.VIEW_DETACHED,
        ) { (_, presenterState) ->
            toggleFlash(imageCapture)
            // This must run after toggleFlash, because it reads the mode toggleFlash just wrote to
            // imageCapture.
            updateFlashButton(presenterState)
        }
    }

    private fun pushInitialState() {
        pushState(
            State(
                iconDrawableResId = getFlashIconDrawableResId(cameraPreferences.getDefaultFlashMode()),
                stateDescription = getStateDescription(cameraPreferences.getDefaultFlashMode()),
            ),
        )
    }

    private fun toggleFlash(capture: ImageCapture) {
        // OFF becomes ON, and every other mode, AUTO included, becomes OFF. The new mode is then
        // persisted as the default for later sessions.
        capture.flashMode = when (capture.flashMode) {
            ImageCapture.FLASH_MODE_OFF -> ImageCapture.FLASH_MODE_ON
            else -> ImageCapture.FLASH_MODE_OFF
        }
        cameraPreferences.updateDefaultFlashMode(capture.flashMode)
    }

    private fun updateFlashButton(presenterState: State) {
        // The latest state is copied with both fields recomputed from the live capture mode.
        pushState(
            presenterState.copy(
                iconDrawableResId = getFlashIconDrawableResId(imageCapture.flashMode),
                stateDescription = getStateDescription(imageCapture.flashMode),
            ),
        )
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesCameraFlashButtonViewDelegate) {
        super.attach(viewDelegate)
        observeFlashButtonTapped()
    }
}
