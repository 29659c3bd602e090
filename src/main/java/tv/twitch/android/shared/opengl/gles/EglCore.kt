package tv.twitch.android.shared.opengl.gles

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

/**
 * An EGL display and OpenGL ES 2 context, shared with [sharedContext] when one is given, whose
 * window surfaces can be drawn to from the thread that made them current. With [FLAG_RECORDABLE]
 * in [flags] the config can feed a video encoder's input surface.
 */
class EglCore(sharedContext: EGLContext?, flags: Int) {

    private val eglDisplay: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    private val eglConfig: EGLConfig
    private val eglContext: EGLContext

    init {
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) throw RuntimeException("unable to get EGL14 display")
        val version = IntArray(2)
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw RuntimeException("unable to initialize EGL14")
        }
        val attributes = mutableListOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT
        )
        if (flags and FLAG_RECORDABLE != 0) {
            attributes += listOf(EGL_RECORDABLE_ANDROID, 1)
        }
        attributes += EGL14.EGL_NONE
        val configs = arrayOfNulls<EGLConfig>(1)
        val configCount = IntArray(1)
        if (!EGL14.eglChooseConfig(eglDisplay, attributes.toIntArray(), 0, configs, 0, 1, configCount, 0) ||
            configCount[0] == 0
        ) {
            throw RuntimeException("unable to find a suitable EGLConfig")
        }
        eglConfig = configs[0]!!
        eglContext = EGL14.eglCreateContext(
            eglDisplay,
            eglConfig,
            sharedContext ?: EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE),
            0
        )
        checkEglError("eglCreateContext")
    }

    /** A window surface for [surface] (a Surface, SurfaceTexture or SurfaceHolder). */
    fun createWindowSurface(surface: Any): EGLSurface {
        val eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, intArrayOf(EGL14.EGL_NONE), 0)
        checkEglError("eglCreateWindowSurface")
        return eglSurface ?: throw RuntimeException("surface was null")
    }

    /** Makes [eglSurface] the draw and read surface of this context on the calling thread. */
    fun makeCurrent(eglSurface: EGLSurface) {
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    /**
     * Destroys [eglSurface]. Nothing is left current first, so the surface goes at once and its
     * window can get a new surface.
     */
    fun releaseSurface(eglSurface: EGLSurface) {
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(eglDisplay, eglSurface)
    }

    /** Shows what was drawn to [eglSurface]; false when the swap failed. */
    fun swapBuffers(eglSurface: EGLSurface): Boolean = EGL14.eglSwapBuffers(eglDisplay, eglSurface)

    private fun checkEglError(operation: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException("$operation: EGL error 0x${Integer.toHexString(error)}")
        }
    }

    companion object {
        const val FLAG_RECORDABLE = 0x01

        private const val EGL_RECORDABLE_ANDROID = 0x3142
    }
}
