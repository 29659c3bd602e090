/*
 * Binds the story_insights_banner layout: a ConstraintLayout with a creator name title, an info
 * subtitle, an insights icon and a toggle image. inflate creates the view detached, optionally
 * adds it to the supplied parent, and passes it to bind. bind looks up the four children in order
 * and throws on the first one that is missing. A successfully built binding therefore has every
 * field set.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.SubtitleExtraSmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R;

public final class StoryInsightsBannerBinding implements ViewBinding {
    public final TitleSmall creatorName;
    public final SubtitleExtraSmall infoText;
    public final ImageView insightsIcon;
    private final ConstraintLayout rootView;
    /**
     * A plain ImageView rather than a button widget; any click behaviour has to be attached by the
     * code that uses this binding.
     */
    public final ImageView toggleButton;

    private StoryInsightsBannerBinding(ConstraintLayout constraintLayout, TitleSmall titleSmall, SubtitleExtraSmall subtitleExtraSmall, ImageView imageView, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.creatorName = titleSmall;
        this.infoText = subtitleExtraSmall;
        this.insightsIcon = imageView;
        this.toggleButton = imageView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StoryInsightsBannerBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's layout parameters from the layout file are not resolved
        // against any container.
        return inflate(layoutInflater, null, false);
    }

    public static StoryInsightsBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here; the addView below handles attachment and throws if z
        // is true while viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.story_insights_banner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StoryInsightsBannerBinding bind(View view) {
        // Lookups go creator_name, info_text, insights_icon, toggle_button, and i is reassigned
        // before each lookup so the failure message points at the right id.
        int i = R.id.creator_name;
        TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, i);
        if (titleSmall != null) {
            i = R.id.info_text;
            SubtitleExtraSmall subtitleExtraSmall = (SubtitleExtraSmall) ViewBindings.findChildViewById(view, i);
            if (subtitleExtraSmall != null) {
                i = R.id.insights_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.toggle_button;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        // Only reached when all four children were found; the root cast requires
                        // the layout's top element to be a ConstraintLayout.
                        return new StoryInsightsBannerBinding((ConstraintLayout) view, titleSmall, subtitleExtraSmall, imageView, imageView2);
                    }
                }
            }
        }
        // For example, if insights_icon is absent, the first two checks pass, i holds
        // insights_icon, and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
