/*
 * Reads a shader's source text from an app raw resource by id, through the context's resources and
 * FileUtil.
 */
package tv.twitch.android.shared.opengl.shader

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.util.FileUtil

/**
 * Imports shader code from raw resources
 */
class ShaderImporter @Inject constructor(private val context: Context) {
    fun getShaderCode(resourceId: Int): String {
        return FileUtil.readRawResourceToString(context.resources, resourceId)
    }
}
