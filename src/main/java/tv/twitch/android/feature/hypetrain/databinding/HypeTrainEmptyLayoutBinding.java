/*
 * Wraps the hype train empty layout so callers reach its eighteen child views through final typed
 * fields instead of repeated id lookups. Either inflate method inflates the layout detached, may
 * add it to a parent, and then passes the root to bind. bind resolves each child in a fixed order
 * and builds the binding only when all are present. Because the constructor is private and called
 * only from bind, no instance ever holds a null field. The first missing child ends bind with a
 * NullPointerException naming its id.
 */
package tv.twitch.android.feature.hypetrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge;
import tv.twitch.android.feature.hypetrain.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class HypeTrainEmptyLayoutBinding implements ViewBinding {
    /**
     * announcementCentered, announcementScrolling and percentage are all TitleLarge, so the
     * constructor tells them apart only by argument position.
     */
    public final TitleLarge announcementCentered;
    /**
     * Six fields share the ImageView type: announcementIcon, approachingTrophy, expand, icon,
     * pillBackground and subscribeButton, so a swapped argument compiles and silently misassigns
     * views.
     */
    public final ImageView announcementIcon;
    public final TitleLarge announcementScrolling;
    /**
     * announcementSmall, announcementSmallSecondary and level are all TitleExtraSmall, again
     * distinguished only by constructor position.
     */
    public final TitleExtraSmall announcementSmall;
    public final TitleExtraSmall announcementSmallSecondary;
    /**
     * approachingAllTimeHighTitle, countdown and subtitle are all BodySmall; keep them in bind's
     * order when editing the constructor call.
     */
    public final BodySmall approachingAllTimeHighTitle;
    public final ImageView approachingTrophy;
    public final BodySmall countdown;
    public final ImageView expand;
    public final ImageView icon;
    public final TitleExtraSmall level;
    public final TitleLarge percentage;
    public final ImageView pillBackground;
    /**
     * A framework ProgressBar; bind accepts any ProgressBar subclass found under progress_bar.
     */
    public final ProgressBar progressBar;
    /**
     * Kept private and returned by getRoot; it is the exact view given to bind.
     */
    private final ConstraintLayout rootView;
    public final ImageView subscribeButton;
    public final BodySmall subtitle;
    /**
     * Declared as a plain TextView rather than a typography type, so the title child may be any
     * TextView subclass.
     */
    public final TextView title;
    /**
     * Cast from the trophy_icon child; a plain ImageView there would fail bind with
     * ClassCastException.
     */
    public final NetworkImageWidget trophyIcon;

    /**
     * Parameters follow bind's lookup order, which is alphabetical by id; for example, imageView3
     * is the expand child and imageView4 is the icon child. Reordering the arguments at the call
     * in bind without reordering these parameters would misassign views of the same type.
     */
    private HypeTrainEmptyLayoutBinding(ConstraintLayout constraintLayout, TitleLarge titleLarge, ImageView imageView, TitleLarge titleLarge2, TitleExtraSmall titleExtraSmall, TitleExtraSmall titleExtraSmall2, BodySmall bodySmall, ImageView imageView2, BodySmall bodySmall2, ImageView imageView3, ImageView imageView4, TitleExtraSmall titleExtraSmall3, TitleLarge titleLarge3, ImageView imageView5, ProgressBar progressBar, ImageView imageView6, BodySmall bodySmall3, TextView textView, NetworkImageWidget networkImageWidget) {
        this.rootView = constraintLayout;
        this.announcementCentered = titleLarge;
        this.announcementIcon = imageView;
        this.announcementScrolling = titleLarge2;
        this.announcementSmall = titleExtraSmall;
        this.announcementSmallSecondary = titleExtraSmall2;
        this.approachingAllTimeHighTitle = bodySmall;
        this.approachingTrophy = imageView2;
        this.countdown = bodySmall2;
        this.expand = imageView3;
        this.icon = imageView4;
        this.level = titleExtraSmall3;
        this.percentage = titleLarge3;
        this.pillBackground = imageView5;
        this.progressBar = progressBar;
        this.subscribeButton = imageView6;
        this.subtitle = bodySmall3;
        this.title = textView;
        this.trophyIcon = networkImageWidget;
    }

    /**
     * Returns the root as ConstraintLayout, matching the cast bind applies when it builds the
     * instance.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's layout params are not taken from any container, and the caller
     * must add the view itself.
     */
    public static HypeTrainEmptyLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false; viewGroup only supplies layout
     * params, and addView attaches the view when z is true. A null viewGroup with z true throws a
     * NullPointerException. addView runs before bind, so a failed bind leaves a partly unusable
     * view attached to the parent.
     */
    public static HypeTrainEmptyLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.hype_train_empty_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root must be a ConstraintLayout; that cast happens only after all eighteen lookups
     * succeed, so a wrong root type shows up as ClassCastException, not a missing id.
     */
    public static HypeTrainEmptyLayoutBinding bind(View view) {
        // i is reassigned before every lookup, so at the throw it holds the id of the first null
        // result.
        int i = R.id.announcement_centered;
        // Each found view is cast to its field type; a view of another type throws
        // ClassCastException here instead of reaching the NullPointerException at the end.
        TitleLarge titleLarge = (TitleLarge) ViewBindings.findChildViewById(view, i);
        if (titleLarge != null) {
            i = R.id.announcement_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.announcement_scrolling;
                TitleLarge titleLarge2 = (TitleLarge) ViewBindings.findChildViewById(view, i);
                if (titleLarge2 != null) {
                    i = R.id.announcement_small;
                    TitleExtraSmall titleExtraSmall = (TitleExtraSmall) ViewBindings.findChildViewById(view, i);
                    if (titleExtraSmall != null) {
                        i = R.id.announcement_small_secondary;
                        TitleExtraSmall titleExtraSmall2 = (TitleExtraSmall) ViewBindings.findChildViewById(view, i);
                        if (titleExtraSmall2 != null) {
                            i = R.id.approaching_all_time_high_title;
                            BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, i);
                            if (bodySmall != null) {
                                i = R.id.approaching_trophy;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.countdown;
                                    BodySmall bodySmall2 = (BodySmall) ViewBindings.findChildViewById(view, i);
                                    if (bodySmall2 != null) {
                                        i = R.id.expand;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView3 != null) {
                                            i = R.id.icon;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView4 != null) {
                                                i = R.id.level;
                                                TitleExtraSmall titleExtraSmall3 = (TitleExtraSmall) ViewBindings.findChildViewById(view, i);
                                                if (titleExtraSmall3 != null) {
                                                    i = R.id.percentage;
                                                    TitleLarge titleLarge3 = (TitleLarge) ViewBindings.findChildViewById(view, i);
                                                    if (titleLarge3 != null) {
                                                        i = R.id.pill_background;
                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView5 != null) {
                                                            // The id used here is progress_bar, not progress; a
                                                            // layout that gives the bar only the progress id
                                                            // fails at this step.
                                                            i = R.id.progress_bar;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                            if (progressBar != null) {
                                                                i = R.id.subscribe_button;
                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView6 != null) {
                                                                    i = R.id.subtitle;
                                                                    BodySmall bodySmall3 = (BodySmall) ViewBindings.findChildViewById(view, i);
                                                                    if (bodySmall3 != null) {
                                                                        // The cast to TextView accepts any text view
                                                                        // subclass, which is looser than the BodySmall and
                                                                        // TitleLarge casts around it.
                                                                        i = R.id.title;
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView != null) {
                                                                            // The last lookup; reaching it means the seventeen
                                                                            // earlier children were all found.
                                                                            i = R.id.trophy_icon;
                                                                            NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, i);
                                                                            if (networkImageWidget != null) {
                                                                                // Arguments are passed in the same order as the
                                                                                // lookups above, the order the constructor's
                                                                                // parameters expect.
                                                                                return new HypeTrainEmptyLayoutBinding((ConstraintLayout) view, titleLarge, imageView, titleLarge2, titleExtraSmall, titleExtraSmall2, bodySmall, imageView2, bodySmall2, imageView3, imageView4, titleExtraSmall3, titleLarge3, imageView5, progressBar, imageView6, bodySmall3, textView, networkImageWidget);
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
                }
            }
        }
        // Example: if announcement_centered is found but announcement_icon is not, i still holds
        // R.id.announcement_icon and the message ends with id/announcement_icon; the lookups after
        // it are never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
