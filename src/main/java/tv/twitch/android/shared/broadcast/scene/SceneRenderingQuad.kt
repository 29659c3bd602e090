/*
 * Draws an animated shader quad with an OpenGL ES 2.0 program built from two raw shader resources.
 * Each draw binds the program and points the position and color attributes at interleaved slices
 * of one vertex buffer. It then uploads elapsed time and the target size as uniforms, draws six
 * vertices and disables both attributes.
 */
package tv.twitch.android.shared.broadcast.scene

import android.opengl.GLES20.glDisableVertexAttribArray
import android.opengl.GLES20.glDrawArrays
import android.opengl.GLES20.glEnableVertexAttribArray
import android.opengl.GLES20.glGetAttribLocation
import android.opengl.GLES20.glGetUniformLocation
import android.opengl.GLES20.glUniform1f
import android.opengl.GLES20.glUniform2f
import android.opengl.GLES20.glUseProgram
import android.opengl.GLES20.glVertexAttribPointer
import android.os.SystemClock
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.inject.Inject
import tv.twitch.android.shared.broadcast.R
import tv.twitch.android.shared.opengl.shader.ShaderManager

class SceneRenderingQuad @Inject constructor(shaderManager: ShaderManager) {
  private var colorHandle = 0
  private var positionHandle = 0
  private var resolutionHandle = 0

  private var timeHandle = 0
  /**
   * GL reads vertex data from direct, native-order storage; the 42 floats take 168 bytes.
   */
  private val vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(triangleCoords.size * 4).run {
    order(ByteOrder.nativeOrder())
    asFloatBuffer().apply {
      put(triangleCoords)
      position(0)
    }
  }
  private var program = shaderManager.createProgram(R.raw.brb_scene_vertex_shader, R.raw.brb_scene_fragment_shader)

  fun draw(width: Int, height: Int) {
    glUseProgram(program)

    positionHandle = glGetAttribLocation(program, "a_Position").also {
      glEnableVertexAttribArray(it)
      vertexBuffer.position(0)
      // Each vertex is seven floats, three for position and four for color, so the stride is 7 × 4
      // = 28 bytes and color starts at float offset 3.
      glVertexAttribPointer(it, 3, 5126, false, 28, vertexBuffer)
    }

    colorHandle = glGetAttribLocation(program, "a_Color").also {
      glEnableVertexAttribArray(it)
      vertexBuffer.position(3)
      glVertexAttribPointer(it, 4, 5126, false, 28, vertexBuffer)
    }

    timeHandle = glGetUniformLocation(program, "u_time").also {
      // Uptime in seconds, wrapped at about 6.28 to keep the value small: at 10000 ms it is 10.0 %
      // 6.2831855 ≈ 3.72.
      glUniform1f(it, (SystemClock.uptimeMillis() / 1000.0f) % 6.2831855f)
    }

    resolutionHandle = glGetUniformLocation(program, "u_resolution").also {
      glUniform2f(it, width.toFloat(), height.toFloat())
    }

    glDrawArrays(4, 0, 6)
    glDisableVertexAttribArray(colorHandle)
    glDisableVertexAttribArray(positionHandle)
  }

  companion object {
    private var triangleCoords = floatArrayOf(
      1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f,
      -1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, -1.0f, 1.0f,
      0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, -1.0f, 0.0f,
      1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 0.0f, 0.0f,
      1.0f, 0.0f, 1.0f, -1.0f, 1.0f, 0.0f, 0.0f, 0.0f,
      1.0f, 1.0f
    )
  }
}
