/*
 * Assigns the given array reference straight to contentMimeTypes, replacing any earlier value.
 */
package ime.editor;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoMimeTypes {

    public static void setContentMimeTypes(EditorInfo target, String[] mimeTypes) {
        target.contentMimeTypes = mimeTypes;
    }
}
