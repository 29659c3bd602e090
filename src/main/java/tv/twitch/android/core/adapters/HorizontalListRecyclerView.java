/*
 * A horizontal RecyclerView that can size each item from the list's own width and report when
 * scrolling reaches the last item. init() installs a horizontal LinearLayoutManager whose
 * checkLayoutParams rewrites item widths through an optional ItemWidthProvider, adds a margin
 * decoration, and attaches a ScrollToEndListener. The inner listener and layout manager read the
 * outer view's provider and scroll listener through static accessors at each event, so setting
 * them later takes effect on the next layout or scroll. setItemDecoration swaps the margin
 * decoration for a new one.
 */
package tv.twitch.android.core.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.core.CustomRecyclerViewLayoutParams;
import tv.twitch.android.core.adapters.decoration.SectionedHorizontalLinearLayoutMarginDecoration;

public class HorizontalListRecyclerView extends RecyclerView {
    private TwitchAdapter mAdapter;
    private SectionedHorizontalLinearLayoutMarginDecoration mItemDecoration;
    private ItemWidthProvider mItemWidthProvider;
    private HorizontalListScrollListener mListener;

    // Notifies the scroll listener once the last item comes into view.
    class ScrollToEndListener extends OnScrollListener {
        private int visibleItemCount;
        private int totalItemCount;
        private int firstVisibleItem = 0;
        final LinearLayoutManager layoutManager;

        ScrollToEndListener(LinearLayoutManager linearLayoutManager) {
            this.layoutManager = linearLayoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            this.visibleItemCount = this.layoutManager.getChildCount();
            this.totalItemCount = this.layoutManager.getItemCount();
            // An empty adapter skips the check, so the end callback never fires for an empty list.
            if (this.totalItemCount > 0) {
                this.firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
                // Example: first visible item 7, 3 children on screen and 10 items gives 7 + 3 >=
                // 10, so the callback fires; it fires again on each later scroll event while the
                // end stays in view.
                if (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount && HorizontalListRecyclerView.getHorizontalScrollListener(HorizontalListRecyclerView.this) != null) {
                    HorizontalListRecyclerView.getHorizontalScrollListener(HorizontalListRecyclerView.this).onScrolledToEnd();
                }
            }
        }
    }

    public static class ItemWidthProvider {
        private final Experience mExperience;
        private final Integer mMinimumWidthDimensionRes;
        private final float mPhoneWidthRatio;
        private final float mTabletWidthRatio;

        /**
         * phoneWidthRatio and tabletWidthRatio are width ratios for phone and tablet.
         * minimumWidthDimensionRes is the dimension resource for the minimum width.
         */
        public ItemWidthProvider(float phoneWidthRatio, float tabletWidthRatio, Experience experience, int minimumWidthDimensionRes) {
            this.mPhoneWidthRatio = phoneWidthRatio;
            this.mTabletWidthRatio = tabletWidthRatio;
            this.mExperience = experience;
            this.mMinimumWidthDimensionRes = Integer.valueOf(minimumWidthDimensionRes);
        }

        /**
         * listWidth is the list width in pixels. Example: 1000 × 0.4 = 400; with a 480 px minimum, 480 is
         * returned.
         */
        public float getWidth(Context context, int listWidth) {
            // The tablet ratio is used when the tablet UI is shown or the device is in landscape;
            // otherwise the phone ratio applies.
            float widthRatio = this.mExperience.shouldShowTabletUI(context) || this.mExperience.isLandscapeMode(context) ? this.mTabletWidthRatio : this.mPhoneWidthRatio;
            // The minimum width comes from a dimension resource, converted to whole pixels before
            // the comparison.
            return Math.max((float) listWidth * widthRatio, (float) context.getResources().getDimensionPixelSize(this.mMinimumWidthDimensionRes.intValue()));
        }
    }

    public interface HorizontalListScrollListener {
        void onScrolledToEnd();
    }

    public HorizontalListRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public HorizontalListRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        this.mItemDecoration = new SectionedHorizontalLinearLayoutMarginDecoration();
        // The view fills its parent, set from code so the FrameLayout params replace any params
        // from inflation.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean checkLayoutParams(LayoutParams layoutParams) {
                // Items with CustomRecyclerViewLayoutParams keep their own width and are checked
                // normally.
                if (layoutParams instanceof CustomRecyclerViewLayoutParams) {
                    return super.checkLayoutParams(layoutParams);
                }
                if (HorizontalListRecyclerView.getItemWidthProvider(HorizontalListRecyclerView.this) == null) {
                    return super.checkLayoutParams(layoutParams);
                }
                // Here getWidth() is the layout manager's width, which is the RecyclerView's
                // width; the computed width is written into the params, truncated to int, and
                // returning true accepts them as they now stand.
                layoutParams.width = (int) HorizontalListRecyclerView.getItemWidthProvider(HorizontalListRecyclerView.this).getWidth(HorizontalListRecyclerView.this.getContext(), getWidth());
                return true;
            }
        };
        setLayoutManager(layoutManager);
        addItemDecoration(this.mItemDecoration);
        // The listener is given the layout manager built above, so replacing the layout manager
        // later leaves this listener reading the old one.
        addOnScrollListener(new ScrollToEndListener(layoutManager));
    }

    static ItemWidthProvider getItemWidthProvider(HorizontalListRecyclerView horizontalListRecyclerView) {
        return horizontalListRecyclerView.mItemWidthProvider;
    }

    static HorizontalListScrollListener getHorizontalScrollListener(HorizontalListRecyclerView horizontalListRecyclerView) {
        return horizontalListRecyclerView.mListener;
    }

    public void setHorizontalScrollListener(HorizontalListScrollListener horizontalListScrollListener) {
        this.mListener = horizontalListScrollListener;
    }

    public void updateAdapter(TwitchAdapter twitchAdapter) {
        // setAdapter runs only for a new adapter; the same adapter is only told its data changed,
        // which avoids rebinding the whole list.
        if (twitchAdapter != this.mAdapter) {
            this.mAdapter = twitchAdapter;
            setAdapter(this.mAdapter);
        }
        this.mAdapter.notifyDataSetChanged();
    }

    public void setPadEnds(boolean padEnds) {
        this.mItemDecoration.setPadEnds(padEnds);
    }

    /**
     * The new decoration starts fresh, so a padEnds value set earlier applied to the removed
     * decoration; call setPadEnds again after this.
     */
    public void setItemDecoration(int marginPx) {
        removeItemDecoration(this.mItemDecoration);
        this.mItemDecoration = new SectionedHorizontalLinearLayoutMarginDecoration(marginPx);
        addItemDecoration(this.mItemDecoration);
    }

    /**
     * The provider is read during layout param checks, so this alone does not resize items already
     * laid out.
     */
    public void setItemWidthProvider(ItemWidthProvider itemWidthProvider) {
        this.mItemWidthProvider = itemWidthProvider;
    }
}
