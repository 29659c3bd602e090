/*
 * Binds a LinearLayout root holding a progress bar, an image view and a text view into typed
 * fields, so callers reach those children without looking them up again. The static bind method is
 * the only way to create an instance. It finds each child by id and either passes all three to the
 * private constructor or throws an exception naming the first id it could not find.
 */
package tv.twitch.android.shared.subscriptions.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.subscriptions.R;

public final class PrimeSubscribeButtonLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ProgressBar primeProgress;

    public final AppCompatImageView primeSubscribeButtonIcon;

    public final AppCompatTextView primeSubscribeButtonText;

    private PrimeSubscribeButtonLayoutBinding(LinearLayout rootView, ProgressBar primeProgress,
                                              AppCompatImageView primeSubscribeButtonIcon, AppCompatTextView primeSubscribeButtonText) {
        this.rootView = rootView;
        this.primeProgress = primeProgress;
        this.primeSubscribeButtonIcon = primeSubscribeButtonIcon;
        this.primeSubscribeButtonText = primeSubscribeButtonText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order. Each id is stored in id before its lookup, so a break out of the
     * labeled block leaves the failing id there. For example, if the progress bar and icon are
     * found but the text view is not, id still holds R.id.prime_subscribe_button_text when the
     * throw below runs.
     */
    public static PrimeSubscribeButtonLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.prime_progress;
            ProgressBar primeProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (primeProgress == null) {
                break missingId;
            }

            id = R.id.prime_subscribe_button_icon;
            AppCompatImageView primeSubscribeButtonIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (primeSubscribeButtonIcon == null) {
                break missingId;
            }

            id = R.id.prime_subscribe_button_text;
            AppCompatTextView primeSubscribeButtonText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (primeSubscribeButtonText == null) {
                break missingId;
            }

            // Reached only when all three children were found. The root itself is cast to
            // LinearLayout here, so a root of another type fails with a ClassCastException rather
            // than the missing-view exception.
            return new PrimeSubscribeButtonLayoutBinding((LinearLayout) rootView, primeProgress,
                    primeSubscribeButtonIcon, primeSubscribeButtonText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
