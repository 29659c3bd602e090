/*
 * Calls the Kotlin top-level view helpers from Java through their generated ViewExtensionsKt
 * class. Each test builds bare views on the application context and checks only the visible
 * outcome: visibility, parent, guideline fraction or padding.
 */
package tv.twitch.android.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewExtensionsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void textIsShownOnlyWhenValid() {
        TextView textView = new TextView(context);
        ViewExtensionsKt.setTextAndVisibilityIfValid(textView, "title");
        assertEquals(View.VISIBLE, textView.getVisibility());
        assertEquals("title", textView.getText().toString());

        // A blank string counts as not valid and gives GONE, not INVISIBLE.
        ViewExtensionsKt.setTextAndVisibilityIfValid(textView, " ");
        assertEquals(View.GONE, textView.getVisibility());
    }

    @Test
    public void nullStringKeepsTheSpace() {
        TextView textView = new TextView(context);
        // Null gives INVISIBLE, which keeps the view's layout space, unlike the GONE above.
        ViewExtensionsKt.invisibleForNullableString(textView, null);
        assertEquals(View.INVISIBLE, textView.getVisibility());
    }

    @Test
    public void replaceChildrenLeavesTheViewAsOnlyChild() {
        FrameLayout oldParent = new FrameLayout(context);
        FrameLayout container = new FrameLayout(context);
        // The container starts with one child so the test can see that existing children get
        // removed.
        container.addView(new View(context));
        View view = new View(context);
        // The view already has a parent. Android throws if a view with a parent is added
        // elsewhere, so the helper must detach it first, which the empty old parent confirms.
        oldParent.addView(view);

        ViewExtensionsKt.replaceChildrenViewsWithView(view, container);

        assertEquals(0, oldParent.getChildCount());
        assertEquals(1, container.getChildCount());
        assertSame(view, container.getChildAt(0));
    }

    @Test
    public void guidelineTakesTheFractionOfItsLayout() {
        Guideline guideline = new Guideline(context);
        // The guideline gets ConstraintLayout params up front, because the assertions read
        // guidePercent from them.
        guideline.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));

        // The two flags pick one of the three fractions. Both true gives the first (0.3), true
        // then false gives the second (0.2), and false then true gives the third (0.0). Both false
        // is not exercised.
        ViewExtensionsKt.updatePerc(guideline, true, true, 0.3f, 0.2f, 0.0f);
        assertEquals(0.3f, ((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).guidePercent, 0f);
        ViewExtensionsKt.updatePerc(guideline, true, false, 0.3f, 0.2f, 0.0f);
        assertEquals(0.2f, ((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).guidePercent, 0f);
        ViewExtensionsKt.updatePerc(guideline, false, true, 0.3f, 0.2f, 0.0f);
        assertEquals(0.0f, ((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).guidePercent, 0f);
    }

    @Test
    public void limitedWidthCentresTheCardWidthAndUnlimitedClearsTheSides() {
        View view = new View(context);
        view.setPaddingRelative(5, 7, 5, 9);
        // The card width is read from resources, so the expected padding follows whatever value
        // the resource defines.
        int cardWidth = context.getResources().getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.max_card_width);

        // The width is 100 px wider than the card, so each side gets (width - cardWidth) / 2 = 50.
        // Top padding keeps its 7.
        ViewExtensionsKt.updatePaddings(view, cardWidth + 100, true);
        assertEquals(50, view.getPaddingStart());
        assertEquals(50, view.getPaddingEnd());
        assertEquals(7, view.getPaddingTop());

        // With false, the start padding drops to 0 while the bottom keeps its earlier 9.
        ViewExtensionsKt.updatePaddings(view, cardWidth + 100, false);
        assertEquals(0, view.getPaddingStart());
        assertEquals(9, view.getPaddingBottom());
    }
}
