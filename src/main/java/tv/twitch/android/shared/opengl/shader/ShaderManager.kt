package tv.twitch.android.shared.opengl.shader

import android.opengl.GLES20
import javax.inject.Inject

/**
 * Manages loading shader programs for OpenGL
 */
class ShaderManager @Inject constructor(private val shaderImporter: ShaderImporter) {

    /**
     * Compiles shader source code into a shader object
     *
     * @param type - of shader
     * @param source - shader source code
     *
     * @return An id that can be used to reference the shader compiled
     */
    private fun loadShader(type: Int, source: String): Int {
        // Compile status is never checked here, so a shader that fails to compile still returns
        // its id and only surfaces when the program is linked or used.
        return GLES20.glCreateShader(type).also {
            GLES20.glShaderSource(it, source)
            GLES20.glCompileShader(it)
        }
    }

    fun createProgram(vertexShaderResourceId: Int, fragmentShaderResourceId: Int) : Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, shaderImporter.getShaderCode(vertexShaderResourceId))
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, shaderImporter.getShaderCode(fragmentShaderResourceId))
        // Attribute locations must be bound before glLinkProgram, since bindings made after
        // linking take effect only on the next link.
        return (GLES20.glCreateProgram()).also {
            GLES20.glAttachShader(it, vertexShader)
            GLES20.glAttachShader(it, fragmentShader)
            // Every program built here gets a_Position at 0 and a_Color at 1, so callers can pass
            // those fixed indices to vertex attribute calls.
            GLES20.glBindAttribLocation(it, 0, "a_Position")
            GLES20.glBindAttribLocation(it, 1, "a_Color")
            // The link result is not checked, and the shader objects stay attached and are not
            // deleted after linking.
            GLES20.glLinkProgram(it)
        }
    }
}
