/*
 * Stand-in for the AHBottomNavigation library (com.aurelhubert.ahbottomnavigation), which no registry
 * here serves: a plain bottom bar with one labelled icon per item, a badge per tab, an accent colour for
 * the current tab, and a tab-selected listener that may refuse the selection. Only the members the
 * project calls.
 */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

/**
 * Draws the bar as a horizontal row of equal-width tabs, each a TextView with its icon above its
 * title, plus a hidden badge at its top end. Each setter that changes the look, and each addItem,
 * calls updateTabs, which colours and sizes every tab from currentItem and shows a title only on
 * the current tab unless ALWAYS_SHOW is set. A tap goes through setCurrentItem with the callback
 * on: positions out of range are ignored, and the current tab stays when the listener returns
 * false. A badge shows only for a non-null, non-empty notification text.
 */
public class AHBottomNavigation extends FrameLayout {

    /** Titles are shown on every tab or, by default, on the current one only. */
    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW
    }

    /** Returns false to keep the current tab. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final LinearLayout tabsLayout;
    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<TextView> badgeViews = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int accentColor = 0xFF9147FF;
    private int inactiveColor = 0xFF747474;
    private float titleActiveTextSize;
    private float titleInactiveTextSize;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleActiveTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        titleInactiveTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateTabs();
    }

    public void setTitleTextSize(float activeSize, float inactiveSize) {
        titleActiveTextSize = activeSize;
        titleInactiveTextSize = inactiveSize;
        updateTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, position == currentItem)) {
            return;
        }
        currentItem = position;
        updateTabs();
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);

        FrameLayout tabContainer = new FrameLayout(getContext());
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(item.titleRes);
        Drawable icon = ContextCompat.getDrawable(getContext(), item.drawableRes);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        tab.setOnClickListener(view -> setCurrentItem(position, true));
        tabContainer.addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView badge = new TextView(getContext());
        badge.setVisibility(GONE);
        tabContainer.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        tabsLayout.addView(tabContainer, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabViews.add(tab);
        badgeViews.add(badge);
        updateTabs();
    }

    public void removeAllItems() {
        items.clear();
        tabViews.clear();
        badgeViews.clear();
        tabsLayout.removeAllViews();
        currentItem = 0;
    }

    public void setNotification(String title, int itemPosition) {
        setNotification(new AHNotification.Builder().setText(title).build(), itemPosition);
    }

    public void setNotification(AHNotification notification, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= badgeViews.size()) {
            return;
        }
        TextView badge = badgeViews.get(itemPosition);
        String text = notification == null ? null : notification.getText();
        if (text == null || text.isEmpty()) {
            badge.setVisibility(GONE);
            return;
        }
        badge.setText(text);
        badge.setTextColor(notification.getTextColor());
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        background.setColor(notification.getBackgroundColor());
        badge.setBackground(background);
        badge.setVisibility(VISIBLE);
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateTabs();
    }

    public int getInactiveColor() {
        return inactiveColor;
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            tab.setTextColor(color);
            for (Drawable drawable : tab.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.mutate().setTint(color);
                }
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? titleActiveTextSize : titleInactiveTextSize);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW || selected;
            tab.setText(showTitle ? getContext().getString(items.get(i).titleRes) : "");
        }
    }
}
