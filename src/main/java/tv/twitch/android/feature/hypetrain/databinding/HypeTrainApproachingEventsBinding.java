/*
 * Gives typed access to the three check circle images and the hype train icon inside an already
 * inflated layout whose root is a ConstraintLayout. It only binds existing views.
 * HypeTrainApproachingBannerLayoutBinding.bind calls it with its check_circles child. A missing
 * child ends bind with a NullPointerException naming that id.
 */
package tv.twitch.android.feature.hypetrain.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.hypetrain.R;

public final class HypeTrainApproachingEventsBinding implements ViewBinding {
    /**
     * All four fields are ImageView, so they can be told apart only by the order of the
     * constructor arguments.
     */
    public final ImageView checkCircle1;
    public final ImageView checkCircle2;
    public final ImageView checkCircle3;
    public final ImageView hypeTrainIcon;
    private final ConstraintLayout rootView;

    /**
     * Arguments follow bind's lookup order; passing two ImageViews in swapped order would still
     * compile but wire the wrong views to the fields.
     */
    private HypeTrainApproachingEventsBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4) {
        this.rootView = constraintLayout;
        this.checkCircle1 = imageView;
        this.checkCircle2 = imageView2;
        this.checkCircle3 = imageView3;
        this.hypeTrainIcon = imageView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup must succeed before the next runs, so a missing check_circle_1 is reported even
     * if later ids are also missing.
     */
    public static HypeTrainApproachingEventsBinding bind(View view) {
        int i = R.id.check_circle_1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.check_circle_2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.check_circle_3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = R.id.hype_train_icon;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView4 != null) {
                        return new HypeTrainApproachingEventsBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4);
                    }
                }
            }
        }
        // i holds the id whose lookup returned null, for example R.id.check_circle_3 when the
        // first two circles were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
