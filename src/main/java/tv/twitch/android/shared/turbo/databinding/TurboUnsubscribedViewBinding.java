/*
 * Binds the views of the turbo_unsubscribed_view layout to typed public fields. The inflate
 * overloads create the layout and pass its root to bind. bind fetches each required child by id in
 * a fixed order and returns a new instance only if all are found; otherwise it throws with the
 * resource name of the missing view. Here the benefits list is a single RecyclerView, with no
 * included layouts and no close icon.
 */
package tv.twitch.android.shared.turbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleSmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.turbo.R;

public final class TurboUnsubscribedViewBinding implements ViewBinding {
    public final Footnote billedMonthlyText;
    public final Footnote cancelAnytimeText;
    /**
     * Same object as turboConstraintLayout, because bind casts the root once and passes it for
     * both.
     */
    private final ConstraintLayout rootView;
    public final Footnote termsOfSaleText;
    public final SubtitleSmall turboBenefitHeader;
    /**
     * This binding only finds the list; it sets no adapter or layout manager.
     */
    public final RecyclerView turboBenefitsRecyclerView;
    public final ConstraintLayout turboConstraintLayout;
    public final ImageView turboDot;
    public final TitleSmall turboHeaderSubtitle;
    public final Button turboSubscribeButton;

    private TurboUnsubscribedViewBinding(ConstraintLayout rootView, Footnote billedMonthlyText, Footnote cancelAnytimeText, Footnote termsOfSaleText, SubtitleSmall turboBenefitHeader, RecyclerView turboBenefitsRecyclerView, ConstraintLayout turboConstraintLayout, ImageView turboDot, TitleSmall turboHeaderSubtitle, Button turboSubscribeButton) {
        this.rootView = rootView;
        this.billedMonthlyText = billedMonthlyText;
        this.cancelAnytimeText = cancelAnytimeText;
        this.termsOfSaleText = termsOfSaleText;
        this.turboBenefitHeader = turboBenefitHeader;
        this.turboBenefitsRecyclerView = turboBenefitsRecyclerView;
        this.turboConstraintLayout = turboConstraintLayout;
        this.turboDot = turboDot;
        this.turboHeaderSubtitle = turboHeaderSubtitle;
        this.turboSubscribeButton = turboSubscribeButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static TurboUnsubscribedViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TurboUnsubscribedViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the returned view is the layout root and not the
        // parent; when attachToParent is true, the root is added by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.turbo_unsubscribed_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets i before it runs, so the exception after the nested checks reports the
     * first missing id. For example, with no turbo_dot child the message names turbo_dot and no
     * later lookup runs. The view passed in must be the layout's root and a ConstraintLayout.
     */
    public static TurboUnsubscribedViewBinding bind(View rootView) {
        View view = rootView;
        int i = R.id.billed_monthly_text;
        Footnote footnote = (Footnote) ViewBindings.findChildViewById(view, i);
        if (footnote != null) {
            i = R.id.cancel_anytime_text;
            Footnote footnote2 = (Footnote) ViewBindings.findChildViewById(view, i);
            if (footnote2 != null) {
                i = R.id.terms_of_sale_text;
                Footnote footnote3 = (Footnote) ViewBindings.findChildViewById(view, i);
                if (footnote3 != null) {
                    i = R.id.turbo_benefit_header;
                    SubtitleSmall subtitleSmall = (SubtitleSmall) ViewBindings.findChildViewById(view, i);
                    if (subtitleSmall != null) {
                        i = R.id.turbo_benefits_recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            // The cast happens only after the first five lookups succeed, so a
                            // root that is not a ConstraintLayout but is also missing an earlier
                            // child fails with the NullPointerException, not a ClassCastException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i = R.id.turbo_dot;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView != null) {
                                i = R.id.turbo_header_subtitle;
                                TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, i);
                                if (titleSmall != null) {
                                    i = R.id.turbo_subscribe_button;
                                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                                    if (button != null) {
                                        return new TurboUnsubscribedViewBinding(constraintLayout, footnote, footnote2, footnote3, subtitleSmall, recyclerView, constraintLayout, imageView, titleSmall, button);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a findChildViewById call returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
