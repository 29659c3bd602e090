/*
 * Binds an error layout with an icon, a retry Button, retry text, a title and a close icon.
 * inflate creates the view from R.layout.turbo_error_view and passes it to bind, which looks up
 * five ids in order. bind builds the holder only if all five exist; otherwise it throws a
 * NullPointerException naming the first missing id. No field here aliases the root, and the root
 * is cast only when the holder is created.
 */
package tv.twitch.android.shared.turbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.turbo.R;

public final class TurboErrorViewBinding implements ViewBinding {
    public final ImageView errorIcon;
    public final Button errorRetryButton;
    public final BodySmall errorRetryText;
    public final TitleSmall errorTitle;
    private final ConstraintLayout rootView;
    public final ImageView turboCloseIcon;

    private TurboErrorViewBinding(ConstraintLayout rootView, ImageView errorIcon, Button errorRetryButton, BodySmall errorRetryText, TitleSmall errorTitle, ImageView turboCloseIcon) {
        this.rootView = rootView;
        this.errorIcon = errorIcon;
        this.errorRetryButton = errorRetryButton;
        this.errorRetryText = errorRetryText;
        this.errorTitle = errorTitle;
        this.turboCloseIcon = turboCloseIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TurboErrorViewBinding inflate(LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static TurboErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps root as the inflated layout's
        // own root rather than the parent. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.turbo_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TurboErrorViewBinding bind(View rootView) {
        // id tracks the lookup in progress; if error_retry_text is absent, the nested checks stop
        // and the message names error_retry_text.
        int id = R.id.error_icon;
        ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (errorIcon != null) {
            id = R.id.error_retry_button;
            Button errorRetryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (errorRetryButton != null) {
                id = R.id.error_retry_text;
                BodySmall errorRetryText = (BodySmall) ViewBindings.findChildViewById(rootView, id);
                if (errorRetryText != null) {
                    id = R.id.error_title;
                    TitleSmall errorTitle = (TitleSmall) ViewBindings.findChildViewById(rootView, id);
                    if (errorTitle != null) {
                        id = R.id.turbo_close_icon;
                        ImageView turboCloseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (turboCloseIcon != null) {
                            // A ClassCastException for a root that is not a ConstraintLayout can
                            // only happen here, after all five views are found.
                            return new TurboErrorViewBinding((ConstraintLayout) rootView, errorIcon, errorRetryButton, errorRetryText, errorTitle, turboCloseIcon);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
