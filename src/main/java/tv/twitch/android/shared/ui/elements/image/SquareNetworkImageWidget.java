/*
 * A network image view that always measures as a square. The useWidth attribute is read once when
 * the view is built. In onMeasure it picks either the offered width or the larger of the offered
 * width and height as the side, and ignores the spec modes.
 */
package tv.twitch.android.shared.ui.elements.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import tv.twitch.android.shared.ui.elements.R;

public class SquareNetworkImageWidget extends NetworkImageWidget {

    /**
     * When true, the height is ignored and the width sets the side. It is false when the XML does
     * not set it.
     */
    private boolean mUseWidth;

    public SquareNetworkImageWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public SquareNetworkImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareNetworkImageWidget);
        if (typedArray != null) {
            mUseWidth = typedArray.getBoolean(R.styleable.SquareNetworkImageWidget_useWidth, false);
            typedArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: with 300 offered for width and 200 for height, either branch gives 300×300.
        // With 200 for width and 300 for height, useWidth gives 200×200 and the other branch gives
        // 300×300.
        if (mUseWidth) {
            setMeasuredDimension(widthSize, widthSize);
        } else {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int size = widthSize > heightSize ? widthSize :
                    heightSize;
            setMeasuredDimension(size, size);
        }
    }
}
