/*
 * Returns the shared default camera-filter identifier, whatever filter is passed in.
 */
package camera.filter;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.Identifier;

public final class CameraFilterIdentifiers {
    public static Identifier defaultIdentifier(CameraFilter filter) {
        return CameraFilter.DEFAULT_ID;
    }
}
