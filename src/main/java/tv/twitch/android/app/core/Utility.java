/*
 * Stateless static helpers for UI code. They set or clear system UI visibility bits on an
 * activity's decor view and format a price in US dollars. They also convert dp to pixels, read
 * display sizes, work out how many grid items fit in a row, and insert text at an EditText cursor
 * with spacing around it.
 */
package tv.twitch.android.app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.Currency;

import tv.twitch.android.util.LogTag;
import tv.twitch.android.util.Logger;

public class Utility {
    /**
     * Clears only the given bits and keeps the rest. The read and the write both run on the UI
     * thread, so any thread may call this.
     */
    public static void ClearSystemUIFlags(final Activity activity, final int flags) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~flags));
            }
        });
    }

    public static void SetSystemUIFlags(final Activity activity, final int flags) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
            }
        });
    }

    /**
     * The currency is fixed to USD, while symbol placement and separators follow the default
     * locale. Any exception is logged and gives an empty string.
     */
    public static String doubleToFormattedCurrency(double price) {
        try {
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
            currencyInstance.setCurrency(Currency.getInstance("USD"));
            return currencyInstance.format(price);
        } catch (Exception e) {
            Logger.e("Error converting price to currency: " + price);
            return "";
        }
    }

    public static float dpToPixels(float dp) {
        // System display metrics are used, so no context is
        // needed, but any per-context overrides are ignored.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static Point getDisplaySize(Context context) {
        DisplayMetrics screenMetrics = getScreenMetrics(context);
        return new Point(screenMetrics.widthPixels, screenMetrics.heightPixels);
    }

    public static int getElementsPerRow(float availableWidth, float itemSpacing, float horizontalPadding, float itemWidth) {
        // Adding one spacing counts n items with n-1 gaps. Example: width 1000, spacing 20,
        // padding 40 and item 200 give (1000-80+20)/220 ≈ 4.27. The ceiling 5 is 0.73 away, so the
        // result is 5. At 4.05 the gap is 0.95, so it truncates to 4.
        double d = (double) ((availableWidth - (horizontalPadding * 2.0f)) + itemSpacing) / (itemWidth + itemSpacing);
        double ceil = Math.ceil(d);
        // Round up unless the fit falls short of the next whole element by more than 0.9
        if (!(ceil - d > 0.9d)) {
            d = ceil;
        }
        // Never returns less than 1, even when padding takes up the whole width.
        return Math.max((int) d, 1);
    }

    public static Size getScreenBounds(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Pixel height divided by density. For example, 1920 px at density 3.0 gives 640 dp.
     */
    public static float getScreenHeightInDP(Context context) {
        return getScreenMetrics(context).heightPixels / context.getResources().getDisplayMetrics().density;
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenWidthInDP(Context context) {
        return getScreenMetrics(context).widthPixels / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidthInPixels(Context context) {
        return getScreenMetrics(context).widthPixels;
    }

    /**
     * Looks up the framework's status_bar_height dimension by name. An identifier of 0 means it
     * was not found, so 0 is returned.
     */
    public static int getStatusBarHeightInPixels(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Inserts str at the selection end. A space goes before it when the preceding character is not
     * a space, and a space goes after it when inserting mid-text. The cursor then moves past the
     * inserted text. Example: "hi" with the cursor at 2 and str "yo" gives "hi yo" with the cursor
     * at 5.
     */
    public static void insertStringIntoEditText(String str, EditText editText) {
        int cursorOffset;
        if (editText == null) {
            return;
        }
        int selectionEnd = editText.getSelectionEnd();
        String currentText = editText.getText().toString();
        StringBuilder sb = new StringBuilder(currentText);
        boolean spaceAdded = false;
        // The preceding character is only read when selectionEnd > 0, so the index is never -1.
        boolean needsLeadingSpace = selectionEnd > 0 && currentText.charAt(selectionEnd + (-1)) != ' ';
        if (selectionEnd == currentText.length()) {
            if (needsLeadingSpace) {
                sb.append(" ");
                spaceAdded = true;
            }
            sb.append(str);
            cursorOffset = spaceAdded ? 1 : 0;
        } else if (selectionEnd < 0 || selectionEnd >= sb.length()) {
            return;
        } else {
            if (needsLeadingSpace) {
                // Example: "abcd" with the cursor at 2 and str "x" gives "ab x cd". The cursor
                // lands at 2+1+2=5, just after the trailing space.
                sb.insert(selectionEnd, " " + str + " ");
                cursorOffset = 2;
            } else {
                sb.insert(selectionEnd, str + " ");
                cursorOffset = 1;
            }
        }
        // If setting the selection goes out of range, the error is logged and the new text stays
        // in place.
        try {
            editText.setText(sb.toString());
            editText.setSelection(selectionEnd + str.length() + cursorOffset);
        } catch (IndexOutOfBoundsException e) {
            Logger.e(LogTag.UTILITY, "insertStringIntoEditText error", e);
        }
    }

    /**
     * True when any of the given bits is set, not only when all of them are.
     */
    public static boolean isSystemUIFlagToggled(Activity activity, int flags) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & flags) > 0;
    }
}
