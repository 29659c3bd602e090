/*
 * Gives typed access to the child views of a layout whose root is a ConstraintLayout, so callers
 * use fields instead of repeated ID lookups. The static bind method looks up each required ID
 * under the given root in a fixed order and stops at the first one that is absent. Only when all
 * thirteen are found does it hand them, with the root, to the private constructor. A missing view
 * ends bind with an exception naming that ID, and getRoot afterwards returns the root that bind
 * received.
 */
package tv.twitch.android.shared.subscriptions.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Toggle;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.shared.subscriptions.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

/**
 * Every public view field is final and set once, so a binding never points at views other than
 * those found in bind; binding a different root needs a new instance.
 */
public final class SubscriptionCtaSectionBinding implements ViewBinding {
    public final TextView cancelButton;
    /**
     * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
     * requires it, so removing it from the layout makes bind throw.
     */
    public final Guideline endGuideline;
    public final NetworkImageWidget primeSubIcon;
    public final TitleExtraSmall primeSubText;
    public final Toggle primeSubToggle;
    /**
     * Kept private and typed as ConstraintLayout, and exposed only through getRoot, which narrows
     * the ViewBinding return type.
     */
    private final ConstraintLayout rootView;
    public final Guideline startGuideline;
    public final TextView subscribeButtonBackground;
    public final NetworkImageWidget subscribeButtonIcon;
    public final TextView subscribeButtonText;
    public final TextView subscribedWithPrimeBackground;
    public final NetworkImageWidget subscribedWithPrimeIcon;
    public final TextView subscribedWithPrimeText;
    public final TextView termsOfSaleText;

    /**
     * Private, so bind is the only way to get an instance and every field is known to be non-null.
     */
    private SubscriptionCtaSectionBinding(ConstraintLayout rootView, TextView cancelButton, Guideline endGuideline, NetworkImageWidget primeSubIcon, TitleExtraSmall primeSubText, Toggle primeSubToggle, Guideline startGuideline, TextView subscribeButtonBackground, NetworkImageWidget subscribeButtonIcon, TextView subscribeButtonText, TextView subscribedWithPrimeBackground, NetworkImageWidget subscribedWithPrimeIcon, TextView subscribedWithPrimeText, TextView termsOfSaleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.endGuideline = endGuideline;
        this.primeSubIcon = primeSubIcon;
        this.primeSubText = primeSubText;
        this.primeSubToggle = primeSubToggle;
        this.startGuideline = startGuideline;
        this.subscribeButtonBackground = subscribeButtonBackground;
        this.subscribeButtonIcon = subscribeButtonIcon;
        this.subscribeButtonText = subscribeButtonText;
        this.subscribedWithPrimeBackground = subscribedWithPrimeBackground;
        this.subscribedWithPrimeIcon = subscribedWithPrimeIcon;
        this.subscribedWithPrimeText = subscribedWithPrimeText;
        this.termsOfSaleText = termsOfSaleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView must already be inflated from the matching layout and must be a
     * ConstraintLayout. ViewBindings.findChildViewById searches the views beneath rootView and
     * returns null when none has the ID, which is what each nested check tests.
     */
    public static SubscriptionCtaSectionBinding bind(View rootView) {
        // id always holds the ID being looked up at that moment, so the single throw below can
        // name the missing view; for example, if cancel_button is found but end_guideline is not,
        // the nested checks exit with id set to R.id.end_guideline.
        int id = R.id.cancel_button;
        // Each result is cast to its declared type, so a view that carries this ID but is of
        // another class fails with ClassCastException rather than the missing-view message.
        TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        if (cancelButton != null) {
            id = R.id.end_guideline;
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.end_guideline);
            if (endGuideline != null) {
                id = R.id.prime_sub_icon;
                NetworkImageWidget primeSubIcon = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, R.id.prime_sub_icon);
                if (primeSubIcon != null) {
                    id = R.id.prime_sub_text;
                    TitleExtraSmall primeSubText = (TitleExtraSmall) ViewBindings.findChildViewById(rootView, R.id.prime_sub_text);
                    if (primeSubText != null) {
                        id = R.id.prime_sub_toggle;
                        Toggle primeSubToggle = (Toggle) ViewBindings.findChildViewById(rootView, R.id.prime_sub_toggle);
                        if (primeSubToggle != null) {
                            id = R.id.start_guideline;
                            Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.start_guideline);
                            if (startGuideline != null) {
                                id = R.id.subscribe_button_background;
                                TextView subscribeButtonBackground = (TextView) ViewBindings.findChildViewById(rootView, R.id.subscribe_button_background);
                                if (subscribeButtonBackground != null) {
                                    id = R.id.subscribe_button_icon;
                                    NetworkImageWidget subscribeButtonIcon = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, R.id.subscribe_button_icon);
                                    if (subscribeButtonIcon != null) {
                                        id = R.id.subscribe_button_text;
                                        TextView subscribeButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subscribe_button_text);
                                        if (subscribeButtonText != null) {
                                            id = R.id.subscribed_with_prime_background;
                                            TextView subscribedWithPrimeBackground = (TextView) ViewBindings.findChildViewById(rootView, R.id.subscribed_with_prime_background);
                                            if (subscribedWithPrimeBackground != null) {
                                                id = R.id.subscribed_with_prime_icon;
                                                NetworkImageWidget subscribedWithPrimeIcon = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, R.id.subscribed_with_prime_icon);
                                                if (subscribedWithPrimeIcon != null) {
                                                    id = R.id.subscribed_with_prime_text;
                                                    TextView subscribedWithPrimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subscribed_with_prime_text);
                                                    if (subscribedWithPrimeText != null) {
                                                        id = R.id.terms_of_sale_text;
                                                        TextView termsOfSaleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.terms_of_sale_text);
                                                        if (termsOfSaleText != null) {
                                                            // Reached only after all thirteen lookups succeed;
                                                            // casting rootView here throws ClassCastException if
                                                            // the root is some other view type.
                                                            return new SubscriptionCtaSectionBinding((ConstraintLayout) rootView, cancelButton, endGuideline, primeSubIcon, primeSubText, primeSubToggle, startGuideline, subscribeButtonBackground, subscribeButtonIcon, subscribeButtonText, subscribedWithPrimeBackground, subscribedWithPrimeIcon, subscribedWithPrimeText, termsOfSaleText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns the numeric ID into its
        // package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
