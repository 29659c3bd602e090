/*
 * Limits how wide this card can be measured. The limit is read once from a dimension resource when
 * the view is built. Whenever the parent offers more width than that, onMeasure swaps in an exact
 * width equal to the limit and then lets CardView do the normal measuring.
 */
package tv.twitch.android.shared.ui.elements.cards;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import tv.twitch.android.core.resources.R;

public class MaxWidthCardView extends CardView {

    /**
     * Width limit in pixels, loaded in init(). Both constructors call init(), so it is set before
     * any measure pass.
     */
    private int mBoundedWidth;

    public MaxWidthCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MaxWidthCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        Resources resources = getContext().getResources();
        mBoundedWidth = resources.getDimensionPixelSize(R.dimen.max_card_width);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Only the size is checked, not the mode. For example, with a limit of 600, an offer of
        // AT_MOST 1200 becomes EXACTLY 600, while an offer of 400 passes through unchanged.
        if (specWidthSize > mBoundedWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedWidth, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
