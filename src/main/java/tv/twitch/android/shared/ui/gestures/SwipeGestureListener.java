/*
 * Classifies a fling by the angle from its start point to its end point and passes the resulting
 * direction to the subclass's onSwipe, whose return becomes onFling's result.
 */
package tv.twitch.android.shared.ui.gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public enum Direction {
        up,
        down,
        left,
        right;

        /**
         * Lower bounds are inclusive, so exactly 45 counts as up, and anything unmatched,
         * including 135 up to 225, is left.
         */
        public static Direction get(double angle) {
            if (inRange(angle, 45f, 135f)) {
                return Direction.up;
            } else if (inRange(angle, 0f, 45f) || inRange(angle, 315f, 360f)) {
                return Direction.right;
            } else if (inRange(angle, 225f, 315f)) {
                return Direction.down;
            } else {
                return Direction.left;
            }

        }

        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    }

    public double getAngle(float x1, float y1, float x2, float y2) {
        // Screen y grows downward, so y1-y2 makes upward motion positive; for example, start
        // (0,10) and end (0,0) give 90 degrees, plus 360, mod 360 is 90, which is up.
        double rad = Math.atan2(y1-y2,x2-x1) + Math.PI;
        return (rad*180/Math.PI + 180)%360;
    }

    public Direction getDirection(float x1, float y1, float x2, float y2) {
        double angle = getAngle(x1, y1, x2, y2);
        return Direction.get(angle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;

        // Missing events leave the fling unhandled.
        if (e1 != null && e2 != null) {
            Direction direction = getDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY());
            result = onSwipe(direction);
        }
        return result;
    }

    public abstract boolean onSwipe(Direction direction);
}
