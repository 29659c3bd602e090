/*
 * A network image view whose size comes from one side plus a fixed aspect ratio. The ratio, the
 * optional maximum width and height, and which side to scale by are read from XML attributes when
 * the view is built, and the setters can change the ratio and the side later. onMeasure takes the
 * offered size of the chosen side, caps it at its maximum, and works out the other side from the
 * ratio.
 */
package tv.twitch.android.shared.ui.elements.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import tv.twitch.android.core.resources.R;

public class AspectRatioMaintainingNetworkImageWidget extends NetworkImageWidget {

    /**
     * -1 means there is no cap. The same is true for mMaxHeight.
     */
    private int mMaxWidth = -1;
    private int mMaxHeight = -1;
    /**
     * Height divided by width. It is 0 when the XML does not set it.
     */
    private float mAspectRatio;
    private ScaleBy mScaleBy = ScaleBy.WIDTH;

    public AspectRatioMaintainingNetworkImageWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeFromAttributes(attrs);
    }

    public AspectRatioMaintainingNetworkImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeFromAttributes(attrs);
    }

    /**
     * Reads two separate styleable sets. The ratio comes from the shared BaseTwitchProperties set,
     * and the maximum sizes and scaling side come from this widget's own set. Each TypedArray is
     * recycled once its values have been read.
     */
    private void initializeFromAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseTwitchProperties);
        if (typedArray != null) {
            mAspectRatio = typedArray.getFloat(R.styleable.BaseTwitchProperties_aspect_ratio, 0.0f);
            typedArray.recycle();
        }
        TypedArray dimensionArray = getContext().obtainStyledAttributes(attrs, tv.twitch.android.shared.ui.elements.R.styleable.AspectRatioMaintainingNetworkImageWidget);
        if (dimensionArray != null) {
            // getDimension returns a float in pixels, so the cast drops the fraction. The default
            // of -1 keeps the cap turned off.
            mMaxWidth = (int) dimensionArray.getDimension(tv.twitch.android.shared.ui.elements.R.styleable.AspectRatioMaintainingNetworkImageWidget_android_maxWidth, -1);
            mMaxHeight = (int) dimensionArray.getDimension(tv.twitch.android.shared.ui.elements.R.styleable.AspectRatioMaintainingNetworkImageWidget_android_maxHeight, -1);
            // The stored enum value is turned back into a ScaleBy. Unknown values fall back to
            // WIDTH.
            mScaleBy = ScaleBy.valueForInt(dimensionArray.getInt(tv.twitch.android.shared.ui.elements.R.styleable.AspectRatioMaintainingNetworkImageWidget_scaleBy, ScaleBy.WIDTH.ordinal()));
            dimensionArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mScaleBy == ScaleBy.WIDTH) {
            // Measure spec modes are ignored here, and the result is set directly instead of being
            // passed through resolveSize.
            if (mMaxWidth != -1  && mMaxWidth < width) {
                width = mMaxWidth;
            }
            // Example: if 400 px of width is offered and the ratio is 0.5625, the height is (int)
            // 225.0, which is 225.
            height = (int) (width * mAspectRatio);
        } else {
            if (mMaxHeight != -1 && mMaxHeight < height) {
                height = mMaxHeight;
            }
            // Example: a height of 225 with a ratio of 0.5625 gives a width of 400.
            width = (int) (height / mAspectRatio);
        }

        setMeasuredDimension(width, height);
    }

    public void setAspectRatio(float aspectRatio) {
        // requestLayout is called only when the value actually changes, so setting the same ratio
        // again does not cause a new layout pass. setScaleBy works the same way.
        if (aspectRatio != mAspectRatio) {
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setScaleBy(ScaleBy scaleBy) {
        if (mScaleBy != scaleBy) {
            mScaleBy = scaleBy;
            requestLayout();
        }
    }

    public enum ScaleBy {
        WIDTH,
        HEIGHT;

        /**
         * Turns the integer stored in XML into a constant. The default label falls through to case
         * 0, so any value other than 1 gives WIDTH.
         */
        public static ScaleBy valueForInt(int value) {
            switch (value) {
                default:
                case 0:
                    return WIDTH;

                case 1:
                    return HEIGHT;
            }
        }
    }
}
