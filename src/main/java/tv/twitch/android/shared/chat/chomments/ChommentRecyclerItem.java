/*
 * Binds one replay comment's prepared Spanned text into a recycler row. It loads the images
 * embedded in that text, paints the row's background from the highlight flag and forwards row taps
 * with the comment model. The flag is mutable item state: bindToViewHolder reads it, and
 * animateBackgroundToUnhighlightedStateIfNeeded clears it while fading the live view, so a later
 * rebind of the same item draws it transparent. The item is keyed by the comment id and reports no
 * timestamp or user id.
 */
package tv.twitch.android.shared.chat.chomments;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.models.chomments.ChommentModel;
import tv.twitch.android.shared.chat.R;
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem;
import tv.twitch.android.shared.ui.elements.GlideHelper;

/**
 * One comment of a video's chat replay. A comment can be highlighted (the one a link pointed to);
 * the highlight is drawn as a background colour that fades out once the viewer has seen it. A tap
 * on the row hands the comment to the listener (the overflow menu).
 */
public final class ChommentRecyclerItem implements RecyclerAdapterItem, ChatAdapterItem {
    /**
     * Length of the fade from the highlight colour to transparent: one second.
     */
    private static final long UNHIGHLIGHT_ANIMATION_DURATION_MS = 1000L;

    private final FragmentActivity activity;
    private final ChommentModel chomment;
    private final Spanned chommentSpan;
    private final Function1<ChommentModel, Unit> chommentItemListener;
    /**
     * Not final: cleared by the fade or the setter, and read again on every bind.
     */
    private boolean shouldHighlightBackground;

    public ChommentRecyclerItem(
            FragmentActivity activity,
            ChommentModel chomment,
            Spanned chommentSpan,
            Function1<ChommentModel, Unit> chommentItemListener,
            boolean shouldHighlightBackground
    ) {
        this.activity = activity;
        this.chomment = chomment;
        this.chommentSpan = chommentSpan;
        this.chommentItemListener = chommentItemListener;
        this.shouldHighlightBackground = shouldHighlightBackground;
    }

    public boolean getShouldHighlightBackground() {
        return shouldHighlightBackground;
    }

    public void setShouldHighlightBackground(boolean shouldHighlightBackground) {
        this.shouldHighlightBackground = shouldHighlightBackground;
    }

    @Override
    public String getItemId() {
        return chomment.getId();
    }

    @Override
    public Long getTimeStamp() {
        // The item exposes no timestamp to the chat adapter, and getUserId likewise returns null.
        return null;
    }

    @Override
    public Integer getUserId() {
        return null;
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.chomment_list_item;
    }

    @Override
    public RecyclerAdapterItem nestedItem() {
        return this;
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        // Holders are built by passing the inflated row view to ChommentViewHolder's constructor.
        return ChommentViewHolder::new;
    }

    @Override
    public void bindToViewHolder(RecyclerView.ViewHolder viewHolder) {
        // A holder of another type is left untouched instead of being cast.
        if (!(viewHolder instanceof ChommentViewHolder)) {
            return;
        }
        ChommentViewHolder holder = (ChommentViewHolder) viewHolder;
        holder.textView.setText(chommentSpan);
        // Loads the images the Spanned refers to into the text view, with the activity as the
        // load's context.
        GlideHelper.loadImagesFromSpanned(activity, chommentSpan, holder.textView);
        holder.rootView.setBackgroundColor(shouldHighlightBackground ? highlightColor() : Color.TRANSPARENT);
        // The listener is set again on every bind, so a recycled row hands over the comment now
        // bound to it, not an earlier one.
        holder.rootView.setOnClickListener(view -> chommentItemListener.invoke(chomment));
    }

    /**
     * Fades the highlight of a row still drawn highlighted; returns whether an animation started.
     */
    public boolean animateBackgroundToUnhighlightedStateIfNeeded(View view) {
        if (!shouldHighlightBackground || view == null) {
            return false;
        }
        // The flag is cleared before the animation starts. A rebind during or after the fade
        // therefore draws transparent, and a second call returns false.
        shouldHighlightBackground = false;
        View rootView = view.findViewById(R.id.chomment_root_view);
        // Same lookup as ChommentViewHolder: use the passed view itself when it has no
        // chomment_root_view.
        View target = rootView != null ? rootView : view;
        // ArgbEvaluator interpolates between the two ARGB values over the one-second duration,
        // ending fully transparent.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), highlightColor(), Color.TRANSPARENT);
        animator.setDuration(UNHIGHLIGHT_ANIMATION_DURATION_MS);
        animator.addUpdateListener(animation -> target.setBackgroundColor((Integer) animation.getAnimatedValue()));
        animator.start();
        return true;
    }

    private int highlightColor() {
        // Looked up on each call instead of being cached in a field.
        return ContextCompat.getColor(activity, tv.twitch.android.core.resources.R.color.highlight_message_color);
    }

    static final class ChommentViewHolder extends AbstractTwitchRecyclerViewHolder {
        final View rootView;
        final TextView textView;

        ChommentViewHolder(View view) {
            super(view);
            View root = view.findViewById(R.id.chomment_root_view);
            // Falls back to the item view when the layout has no chomment_root_view, so rootView
            // is non-null whenever view is.
            rootView = root != null ? root : view;
            textView = view.findViewById(R.id.chomment_text_view);
        }
    }
}
