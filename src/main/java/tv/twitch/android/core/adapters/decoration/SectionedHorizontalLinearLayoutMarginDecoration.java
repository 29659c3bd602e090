/*
 * Spaces items in a horizontal RecyclerView. Each item gets half the margin on its left and right,
 * so two neighbours are one full margin apart. With end padding on, which is the default and can
 * be changed by setPadEnds, the first and last adapter items get a full margin on their outer
 * side. Vertical offsets stay zero.
 */
package tv.twitch.android.core.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tv.twitch.android.app.core.ApplicationContext;
import tv.twitch.android.core.resources.R;

public class SectionedHorizontalLinearLayoutMarginDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_MARGIN_PX = ApplicationContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.default_margin);
    private boolean mPadEnds;
    private int mMarginPx;

    public SectionedHorizontalLinearLayoutMarginDecoration() {
        this(DEFAULT_MARGIN_PX);
    }

    public SectionedHorizontalLinearLayoutMarginDecoration(int marginPx) {
        this.mPadEnds = true;
        this.mMarginPx = marginPx;
    }

    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: a margin of 9 px gives 4 px per side, so neighbours end up 8 px apart.
        int margin = this.mMarginPx / 2;
        int left = margin;
        int right = margin;
        if (this.mPadEnds && parent.getAdapter() != null) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                left = this.mMarginPx;
            }
            if (position == parent.getAdapter().getItemCount() - 1) {
                right = this.mMarginPx;
            }
        }
        rect.set(left, 0, right, 0);
    }

    public void setPadEnds(boolean padEnds) {
        this.mPadEnds = padEnds;
    }
}
