/*
 * Resolves no shader name: every call returns null and ignores the provider, the URI and the
 * default.
 */
package app.shader;

import androidx.camera.core.processing.ShaderProvider;

public final class ShaderNameResolver {

    public static String resolveShaderName(ShaderProvider shaderProvider, String uri, String defaultShader) {
        return null;
    }
}
