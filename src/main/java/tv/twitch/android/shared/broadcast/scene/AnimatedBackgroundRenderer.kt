/*
 * Draws frames of a scene quad onto a background Surface through its own EGL context. initialize
 * subscribes to the surface provider and wraps each new Surface in an EGL window surface. It also
 * subscribes to draw requests, pairs each one with the latest EGL surface and draws it on the main
 * thread. drawFrame only queues a request, and clear disposes both subscriptions so that
 * initialize can be called again.
 */
package tv.twitch.android.shared.broadcast.scene

import android.opengl.EGLSurface
import android.opengl.GLES20
import android.view.Surface

import dagger.Lazy

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.opengl.gles.EglCore
import tv.twitch.android.util.addTo
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.Size

class AnimatedBackgroundRenderer @Inject constructor(
    @Named("backgroundSurface") private val backgroundSurfaceProvider: DataProvider<Surface>,
    private val sceneRenderingQuad: Lazy<SceneRenderingQuad>,
) {
    private val eglCore = EglCore(null, 1)
    private val eglSurfaceObserver = StateObserver<EGLSurface>()
    private val backgroundSurfaceProviderDisposable = CompositeDisposable()
    /**
     * Carries the requested frame size from drawFrame to the render subscription.
     */
    private val drawFrameRequestDispatcher = EventDispatcher<Size>()
    /**
     * Holds the most recently created EGL surface so it can be released when a different Surface
     * arrives.
     */
    private var currentEglSurface: EGLSurface? = null

    fun initialize() {
        backgroundSurfaceProvider.dataObserver()
            .distinctUntilChanged()
            .mainThread()
            .safeSubscribe {
                // A new EGL window surface is made for each distinct Surface; distinctUntilChanged
                // keeps a re-emitted identical Surface from getting a second one. The previous EGL
                // surface is released first, so a Surface replayed after clear and initialize can
                // get a new one.
                currentEglSurface?.let { previous -> eglCore.releaseSurface(previous) }
                val eglSurface = eglCore.createWindowSurface(it)
                currentEglSurface = eglSurface
                eglSurfaceObserver.pushState(eglSurface)
            }
            .addTo(backgroundSurfaceProviderDisposable)

        // withLatestFrom drops any draw request that arrives before the first EGL surface is
        // pushed. After that, each request uses the most recent surface.
        drawFrameRequestDispatcher.eventObserver()
            .withLatestFrom(eglSurfaceObserver.stateObserver()) { size, surface ->
                size to surface
            }
            .mainThread()
            .safeSubscribe { (size, surface) ->
                internalDrawFrame(surface, size)
            }
            .addTo(backgroundSurfaceProviderDisposable)
    }

    /**
     * Only the subscriptions are disposed, while currentEglSurface and eglCore are left as they
     * are.
     */
    fun clear() {
        backgroundSurfaceProviderDisposable.clear()
    }

    fun drawFrame(resolution: Size) {
        drawFrameRequestDispatcher.pushEvent(resolution)
    }

    /**
     * The surface must be made current before any GL call. A 1280x720 request sets a 1280x720
     * viewport, clears it to opaque black and draws the quad at that size. swapBuffers then
     * presents the frame.
     */
    private fun internalDrawFrame(surface: EGLSurface, size: Size) {
        eglCore.makeCurrent(surface)
        GLES20.glViewport(0, 0, size.width, size.height)
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        drawSceneRenderingQuad(size.width, size.height)
        eglCore.swapBuffers(surface)
    }

    private fun drawSceneRenderingQuad(width: Int, height: Int) {
        // Lazy delays building the quad until the first frame is drawn, which happens after an EGL
        // context has been made current.
        sceneRenderingQuad.get().draw(width, height)
    }
}
