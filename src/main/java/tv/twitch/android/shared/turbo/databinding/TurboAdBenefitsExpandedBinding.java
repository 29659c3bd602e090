/*
 * Holds typed references to the views of a benefits layout: three ConstraintLayout rows plus
 * background images, icons, titles and detail texts for the ad-free, emote and vod groups. The
 * static bind method looks up sixteen child ids in a fixed order and builds the holder only if
 * every lookup finds a view. Otherwise it throws a NullPointerException naming the first id that
 * was not found. The root view must be a ConstraintLayout and also fills
 * turboBenefitDetailContainer. The holder creates no views; it only points at views already in the
 * tree passed to bind.
 */
package tv.twitch.android.shared.turbo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.shared.turbo.R;

/**
 * Immutable once built: every public field is final and refers to a view that bind found.
 */
public final class TurboAdBenefitsExpandedBinding implements ViewBinding {
    public final BodySmall adFreeDetail;
    public final ImageView adFreeIcon;
    public final TitleExtraSmall adFreeTitle;
    public final ImageView backgroundAdFree;
    public final ImageView backgroundEmote;
    public final ImageView backgroundVod;
    public final BodySmall emoteDetail;
    public final ImageView emoteIcon;
    public final TitleExtraSmall emoteTitle;
    /**
     * Private and read through getRoot(); it is the same object as turboBenefitDetailContainer.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout turboBenefitAdFree;
    /**
     * Not looked up by id; bind fills it with the root view itself.
     */
    public final ConstraintLayout turboBenefitDetailContainer;
    public final ConstraintLayout turboBenefitEmote;
    public final ConstraintLayout turboBenefitVod;
    public final BodySmall vodDetail;
    public final ImageView vodIcon;
    public final TitleExtraSmall vodTitle;

    /**
     * Private so that bind is the only way to create a holder, which means no field can be null.
     */
    private TurboAdBenefitsExpandedBinding(ConstraintLayout rootView, BodySmall adFreeDetail, ImageView adFreeIcon, TitleExtraSmall adFreeTitle, ImageView backgroundAdFree, ImageView backgroundEmote, ImageView backgroundVod, BodySmall emoteDetail, ImageView emoteIcon, TitleExtraSmall emoteTitle, ConstraintLayout turboBenefitAdFree, ConstraintLayout turboBenefitDetailContainer, ConstraintLayout turboBenefitEmote, ConstraintLayout turboBenefitVod, BodySmall vodDetail, ImageView vodIcon, TitleExtraSmall vodTitle) {
        this.rootView = rootView;
        this.adFreeDetail = adFreeDetail;
        this.adFreeIcon = adFreeIcon;
        this.adFreeTitle = adFreeTitle;
        this.backgroundAdFree = backgroundAdFree;
        this.backgroundEmote = backgroundEmote;
        this.backgroundVod = backgroundVod;
        this.emoteDetail = emoteDetail;
        this.emoteIcon = emoteIcon;
        this.emoteTitle = emoteTitle;
        this.turboBenefitAdFree = turboBenefitAdFree;
        this.turboBenefitDetailContainer = turboBenefitDetailContainer;
        this.turboBenefitEmote = turboBenefitEmote;
        this.turboBenefitVod = turboBenefitVod;
        this.vodDetail = vodDetail;
        this.vodIcon = vodIcon;
        this.vodTitle = vodTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView is the inflated root of this layout and is a ConstraintLayout. Each
     * lookup searches below rootView, and because the checks are nested, the first null result
     * skips every later lookup.
     */
    public static TurboAdBenefitsExpandedBinding bind(View rootView) {
        // id always holds the id of the lookup being tried, so when a check fails it still names
        // the view that caused the exit. For example, if the ad-free icon is absent, id is still
        // R.id.ad_free_icon when control reaches the throw.
        int id = R.id.ad_free_detail;
        BodySmall adFreeDetail = (BodySmall) ViewBindings.findChildViewById(rootView, id);
        if (adFreeDetail != null) {
            id = R.id.ad_free_icon;
            ImageView adFreeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adFreeIcon != null) {
                id = R.id.ad_free_title;
                TitleExtraSmall adFreeTitle = (TitleExtraSmall) ViewBindings.findChildViewById(rootView, id);
                if (adFreeTitle != null) {
                    id = R.id.background_ad_free;
                    ImageView backgroundAdFree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (backgroundAdFree != null) {
                        id = R.id.background_emote;
                        ImageView backgroundEmote = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (backgroundEmote != null) {
                            id = R.id.background_vod;
                            ImageView backgroundVod = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (backgroundVod != null) {
                                id = R.id.emote_detail;
                                BodySmall emoteDetail = (BodySmall) ViewBindings.findChildViewById(rootView, id);
                                if (emoteDetail != null) {
                                    id = R.id.emote_icon;
                                    ImageView emoteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (emoteIcon != null) {
                                        id = R.id.emote_title;
                                        TitleExtraSmall emoteTitle = (TitleExtraSmall) ViewBindings.findChildViewById(rootView, id);
                                        if (emoteTitle != null) {
                                            id = R.id.turbo_benefit_ad_free;
                                            ConstraintLayout turboBenefitAdFree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (turboBenefitAdFree != null) {
                                                // The cast runs only after the first ten lookups
                                                // succeed, so a root of another type throws
                                                // ClassCastException here rather than the
                                                // missing-view error.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                id = R.id.turbo_benefit_emote;
                                                ConstraintLayout turboBenefitEmote = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (turboBenefitEmote != null) {
                                                    id = R.id.turbo_benefit_vod;
                                                    ConstraintLayout turboBenefitVod = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (turboBenefitVod != null) {
                                                        id = R.id.vod_detail;
                                                        BodySmall vodDetail = (BodySmall) ViewBindings.findChildViewById(rootView, id);
                                                        if (vodDetail != null) {
                                                            id = R.id.vod_icon;
                                                            ImageView vodIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (vodIcon != null) {
                                                                id = R.id.vod_title;
                                                                TitleExtraSmall vodTitle = (TitleExtraSmall) ViewBindings.findChildViewById(rootView, id);
                                                                if (vodTitle != null) {
                                                                    // The cast root is passed twice, as the root and as
                                                                    // turboBenefitDetailContainer, matching the
                                                                    // constructor's parameter order.
                                                                    return new TurboAdBenefitsExpandedBinding(constraintLayout, adFreeDetail, adFreeIcon, adFreeTitle, backgroundAdFree, backgroundEmote, backgroundVod, emoteDetail, emoteIcon, emoteTitle, turboBenefitAdFree, constraintLayout, turboBenefitEmote, turboBenefitVod, vodDetail, vodIcon, vodTitle);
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
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException, so callers that want to handle a missing view must
        // catch that type; the message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
