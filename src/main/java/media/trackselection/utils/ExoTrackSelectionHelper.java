/*
 * Three static methods take an ExoTrackSelection and, because their bodies are empty, change
 * nothing on it.
 */
package media.trackselection.utils;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public final class ExoTrackSelectionHelper {

    public static void onSelectionEnabled(ExoTrackSelection selection) {
    }

    /**
     * The enabled flag is not read.
     */
    public static void setSelectionFlag(ExoTrackSelection selection, boolean enabled) {

    }

    public static void onSelectionDisabled(ExoTrackSelection selection) {
    }
}
