/*
 * Binds the views of the turbo_unsubscribed_dialog_view layout to typed public fields, so callers
 * avoid repeated id lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and builds an instance only when
 * every lookup succeeds. Two of the children are included layouts, which are wrapped in their own
 * binding classes. Once built, the fields never change, and getRoot returns the root
 * ConstraintLayout.
 */
package tv.twitch.android.shared.turbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleExtraSmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.turbo.R;

/**
 * Holds one reference per bound view, each set once in the private constructor, so instances come
 * only from bind or inflate.
 */
public final class TurboUnsubscribedDialogViewBinding implements ViewBinding {
    public final Footnote billedMonthlyText;
    public final Footnote cancelAnytimeText;
    /**
     * Kept private and exposed through getRoot; it is the same object as turboConstraintLayout,
     * because bind passes the cast root for both arguments.
     */
    private final ConstraintLayout rootView;
    public final Footnote termsOfSaleText;
    public final SubtitleExtraSmall turboBenefitHeader;
    /**
     * This is the binding of an included layout rather than a plain view, so that layout's
     * children are reached through this field's own fields.
     */
    public final TurboAdBenefitsExpandedBinding turboBenefitsDetailView;
    public final ScrollView turboBenefitsDetailViewScroll;
    public final TurboAdBenefitsSimpleBinding turboBenefitsView;
    public final ImageView turboCloseIcon;
    public final ConstraintLayout turboConstraintLayout;
    public final ImageView turboDot;
    public final TitleSmall turboHeaderSubtitle;
    public final Button turboSubscribeButton;

    private TurboUnsubscribedDialogViewBinding(ConstraintLayout rootView, Footnote billedMonthlyText, Footnote cancelAnytimeText, Footnote termsOfSaleText, SubtitleExtraSmall turboBenefitHeader, TurboAdBenefitsExpandedBinding turboBenefitsDetailView, ScrollView turboBenefitsDetailViewScroll, TurboAdBenefitsSimpleBinding turboBenefitsView, ImageView turboCloseIcon, ConstraintLayout turboConstraintLayout, ImageView turboDot, TitleSmall turboHeaderSubtitle, Button turboSubscribeButton) {
        this.rootView = rootView;
        this.billedMonthlyText = billedMonthlyText;
        this.cancelAnytimeText = cancelAnytimeText;
        this.termsOfSaleText = termsOfSaleText;
        this.turboBenefitHeader = turboBenefitHeader;
        this.turboBenefitsDetailView = turboBenefitsDetailView;
        this.turboBenefitsDetailViewScroll = turboBenefitsDetailViewScroll;
        this.turboBenefitsView = turboBenefitsView;
        this.turboCloseIcon = turboCloseIcon;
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
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container and the caller must add it to a view tree itself.
     */
    public static TurboUnsubscribedDialogViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static TurboUnsubscribedDialogViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root rather than the parent, which is
        // the view bind needs; a given parent still supplies layout params, and any attachment is
        // then done by hand.
        View root = inflater.inflate(R.layout.turbo_unsubscribed_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each child in turn and stops at the first one that is missing. The variable i always
     * holds the id of the lookup in progress, so after a failed check it still names that view.
     * For example, if turbo_close_icon is absent, every earlier lookup succeeds, i is left at
     * R.id.turbo_close_icon, and the exception message ends with that id's resource name. The view
     * passed in must be a ConstraintLayout, or the later cast throws ClassCastException.
     */
    public static TurboUnsubscribedDialogViewBinding bind(View rootView) {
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
                    SubtitleExtraSmall subtitleExtraSmall = (SubtitleExtraSmall) ViewBindings.findChildViewById(view, i);
                    if (subtitleExtraSmall != null) {
                        i = R.id.turbo_benefits_detail_view;
                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById != null) {
                            // The found child is handed to the nested binding's bind, which does
                            // its own lookups inside the included layout.
                            TurboAdBenefitsExpandedBinding bind = TurboAdBenefitsExpandedBinding.bind(findChildViewById);
                            i = R.id.turbo_benefits_detail_view_scroll;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                            if (scrollView != null) {
                                i = R.id.turbo_benefits_view;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById2 != null) {
                                    TurboAdBenefitsSimpleBinding bind2 = TurboAdBenefitsSimpleBinding.bind(findChildViewById2);
                                    i = R.id.turbo_close_icon;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        i = R.id.turbo_dot;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView2 != null) {
                                            i = R.id.turbo_header_subtitle;
                                            TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, i);
                                            if (titleSmall != null) {
                                                i = R.id.turbo_subscribe_button;
                                                Button button = (Button) ViewBindings.findChildViewById(view, i);
                                                if (button != null) {
                                                    return new TurboUnsubscribedDialogViewBinding(constraintLayout, footnote, footnote2, footnote3, subtitleExtraSmall, bind, scrollView, bind2, imageView, constraintLayout, imageView2, titleSmall, button);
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
        // Reached only when some lookup returned null; getResourceName turns the id left in i into
        // its full package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
