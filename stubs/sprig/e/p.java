/*
 * Stand-in for the in-app survey SDK's view redactor (package sprig.e of the SDK, not served by any registry
 * here): redacts the views that are instances of one of the given classes.
 */
package sprig.e;

import android.view.View;
import com.teldaro.internal.sessionreplay.ViewRedactor;
import java.util.ArrayList;
import java.util.List;

public final class p implements ViewRedactor {
    private final List<Class<?>> classes;

    public p(List<? extends Class<?>> classes) {
        this.classes = new ArrayList<>(classes);
    }

    @Override
    public boolean shouldRedact(View view) {
        for (Class<?> c : classes) {
            if (c.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
