/*
 * Two static methods with empty bodies. setRendererSpeed still declares ExoPlaybackException, so
 * callers must catch or declare it.
 */
package app.media.compat;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.Renderer;

public final class RendererCompat {
    public static void disableRenderer(final Renderer renderer) {}
    public static void setRendererSpeed(
            final Renderer renderer, final float currentPlaybackSpeed, final float targetPlaybackSpeed)
            throws ExoPlaybackException {}
}
