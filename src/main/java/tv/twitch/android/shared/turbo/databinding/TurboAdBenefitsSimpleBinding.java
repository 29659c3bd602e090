/*
 * Holds typed references to the views of a benefits layout: three ConstraintLayout rows, three
 * background ImageViews, three more ImageViews and three TitleExtraSmall texts for the ad-free,
 * emote and vod groups. bind looks up twelve child ids one after another and builds the holder
 * only when all are present. If one is missing, it throws a NullPointerException that names the
 * first missing id. The root view must be a ConstraintLayout and also serves as
 * turboBenefitSimpleContainer.
 */
package tv.twitch.android.shared.turbo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.shared.turbo.R;

/**
 * Once bind returns, every public field is final and refers to a view that was found.
 */
public final class TurboAdBenefitsSimpleBinding implements ViewBinding {
    public final ImageView backgroundAdFree;
    public final ImageView backgroundEmote;
    public final ImageView backgroundVod;
    public final TitleExtraSmall benefitTextAdFree;
    public final TitleExtraSmall benefitTextEmote;
    public final TitleExtraSmall benefitTextVod;
    /**
     * Same object as turboBenefitSimpleContainer; read it through getRoot().
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout turboBenefitAdFree;
    public final ConstraintLayout turboBenefitEmote;
    public final ImageView turboBenefitImageAdFree;
    public final ImageView turboBenefitImageEmote;
    public final ImageView turboBenefitImageVod;
    /**
     * Filled with the root view in bind, not by an id lookup.
     */
    public final ConstraintLayout turboBenefitSimpleContainer;
    public final ConstraintLayout turboBenefitVod;

    /**
     * Only bind calls this, and only after all checks pass, so no field can be null.
     */
    private TurboAdBenefitsSimpleBinding(ConstraintLayout rootView, ImageView backgroundAdFree, ImageView backgroundEmote, ImageView backgroundVod, TitleExtraSmall benefitTextAdFree, TitleExtraSmall benefitTextEmote, TitleExtraSmall benefitTextVod, ConstraintLayout turboBenefitAdFree, ConstraintLayout turboBenefitEmote, ImageView turboBenefitImageAdFree, ImageView turboBenefitImageEmote, ImageView turboBenefitImageVod, ConstraintLayout turboBenefitSimpleContainer, ConstraintLayout turboBenefitVod) {
        this.rootView = rootView;
        this.backgroundAdFree = backgroundAdFree;
        this.backgroundEmote = backgroundEmote;
        this.backgroundVod = backgroundVod;
        this.benefitTextAdFree = benefitTextAdFree;
        this.benefitTextEmote = benefitTextEmote;
        this.benefitTextVod = benefitTextVod;
        this.turboBenefitAdFree = turboBenefitAdFree;
        this.turboBenefitEmote = turboBenefitEmote;
        this.turboBenefitImageAdFree = turboBenefitImageAdFree;
        this.turboBenefitImageEmote = turboBenefitImageEmote;
        this.turboBenefitImageVod = turboBenefitImageVod;
        this.turboBenefitSimpleContainer = turboBenefitSimpleContainer;
        this.turboBenefitVod = turboBenefitVod;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView is the root of the inflated layout and is a ConstraintLayout. Lookups
     * run in a fixed order, and each is tried only if every earlier one succeeded, so a call
     * reports at most one missing view.
     */
    public static TurboAdBenefitsSimpleBinding bind(View rootView) {
        // id is updated before each lookup, so after a failed check it still holds that check's
        // id. If benefit_text_emote is absent, the nested checks stop there and the message names
        // benefit_text_emote, even when later views are also absent.
        int id = R.id.background_ad_free;
        ImageView backgroundAdFree = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backgroundAdFree != null) {
            id = R.id.background_emote;
            ImageView backgroundEmote = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundEmote != null) {
                id = R.id.background_vod;
                ImageView backgroundVod = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (backgroundVod != null) {
                    id = R.id.benefit_text_ad_free;
                    TitleExtraSmall benefitTextAdFree = (TitleExtraSmall) ViewBindings.findChildViewById(rootView, id);
                    if (benefitTextAdFree != null) {
                        id = R.id.benefit_text_emote;
                        TitleExtraSmall benefitTextEmote = (TitleExtraSmall) ViewBindings.findChildViewById(rootView, id);
                        if (benefitTextEmote != null) {
                            id = R.id.benefit_text_vod;
                            TitleExtraSmall benefitTextVod = (TitleExtraSmall) ViewBindings.findChildViewById(rootView, id);
                            if (benefitTextVod != null) {
                                id = R.id.turbo_benefit_ad_free;
                                ConstraintLayout turboBenefitAdFree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (turboBenefitAdFree != null) {
                                    id = R.id.turbo_benefit_emote;
                                    ConstraintLayout turboBenefitEmote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (turboBenefitEmote != null) {
                                        id = R.id.turbo_benefit_image_ad_free;
                                        ImageView turboBenefitImageAdFree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (turboBenefitImageAdFree != null) {
                                            id = R.id.turbo_benefit_image_emote;
                                            ImageView turboBenefitImageEmote = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (turboBenefitImageEmote != null) {
                                                id = R.id.turbo_benefit_image_vod;
                                                ImageView turboBenefitImageVod = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (turboBenefitImageVod != null) {
                                                    // The cast runs after eleven successful lookups, so
                                                    // a root of another type fails here with
                                                    // ClassCastException rather than with the
                                                    // missing-view message.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                    id = R.id.turbo_benefit_vod;
                                                    ConstraintLayout turboBenefitVod = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (turboBenefitVod != null) {
                                                        // The cast root fills both the root and
                                                        // turboBenefitSimpleContainer, in constructor order.
                                                        return new TurboAdBenefitsSimpleBinding(constraintLayout, backgroundAdFree, backgroundEmote, backgroundVod, benefitTextAdFree, benefitTextEmote, benefitTextVod, turboBenefitAdFree, turboBenefitEmote, turboBenefitImageAdFree, turboBenefitImageEmote, turboBenefitImageVod, constraintLayout, turboBenefitVod);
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
        // Reached only when a lookup returned null; converts the failing numeric id to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so callers must catch that type to handle a
        // layout that lacks one of these ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
