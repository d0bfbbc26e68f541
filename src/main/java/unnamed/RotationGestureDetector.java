/*
 * Turns a two-finger touch stream into a rotation angle in degrees, measured from the finger
 * positions captured when the second finger went down. onTouchEvent tracks up to two pointer IDs:
 * ACTION_DOWN sets the first, and ACTION_POINTER_DOWN sets the second and records the start
 * positions. Each ACTION_MOVE with both fingers tracked recomputes rotationAngle and calls the
 * listener, which reads the value through getRotationAngle. The start positions are not updated
 * during moves, so each reported angle is the total turn so far rather than a per-event step.
 */
package unnamed;

import android.view.MotionEvent;

public class RotationGestureDetector {

    private static final int INVALID_POINTER_ID = -1;

    private int pointer1Id;
    private int pointer2Id;

    /**
     * Start positions of both fingers, written only on ACTION_POINTER_DOWN and used as the fixed
     * reference line for every later move.
     */
    private float pointer1X;
    private float pointer1Y;
    private float pointer2X;
    private float pointer2Y;

    private float rotationAngle;

    private OnRotationListener listener;

    public float getRotationAngle() {
        return rotationAngle;
    }

    public RotationGestureDetector(OnRotationListener listener) {
        this.listener = listener;
        pointer1Id = INVALID_POINTER_ID;
        pointer2Id = INVALID_POINTER_ID;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                pointer1Id = event.getPointerId(event.getActionIndex());
                break;

            case MotionEvent.ACTION_UP:
                pointer1Id = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_MOVE:

                if (pointer1Id != INVALID_POINTER_ID && pointer2Id != INVALID_POINTER_ID) {

                    int pointerIndex1 = event.findPointerIndex(pointer1Id);
                    int pointerIndex2 = event.findPointerIndex(pointer2Id);
                    int pointerCount = event.getPointerCount();

                    // findPointerIndex returns -1 for an ID that is not in this event, so the
                    // range check skips any event where a tracked finger is missing.
                    if (!(pointerIndex1 < 0 || pointerIndex1 >= pointerCount || pointerIndex2 < 0 || pointerIndex2 >= pointerCount)) {
                        float px1 = event.getX(event.findPointerIndex(pointer1Id));
                        float py1 = event.getY(event.findPointerIndex(pointer1Id));
                        float px2 = event.getX(event.findPointerIndex(pointer2Id));
                        float py2 = event.getY(event.findPointerIndex(pointer2Id));

                        // The start line is passed first and the current line second, so the
                        // result is the start angle minus the current angle.
                        rotationAngle = calculateAngle(pointer2X, pointer2Y, pointer1X, pointer1Y, px2, py2, px1, py1);

                        if (listener != null) {
                            listener.OnRotation(this);
                        }
                    }

                }
                break;

            case MotionEvent.ACTION_CANCEL:
                pointer1Id = INVALID_POINTER_ID;
                pointer2Id = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                pointer2Id = event.getPointerId(event.getActionIndex());

                int pointerIndex1 = event.findPointerIndex(pointer1Id);
                int pointerIndex2 = event.findPointerIndex(pointer2Id);
                int pointerCount = event.getPointerCount();

                // If either finger cannot be found, the second ID is dropped, so ACTION_MOVE stays
                // idle until another finger lands.
                if (pointerIndex1 < 0 || pointerIndex1 >= pointerCount || pointerIndex2 < 0 || pointerIndex2 >= pointerCount) {
                    pointer2Id = INVALID_POINTER_ID;
                } else {
                    pointer1X = event.getX(pointerIndex1);
                    pointer1Y = event.getY(pointerIndex1);
                    pointer2X = event.getX(pointerIndex2);
                    pointer2Y = event.getY(pointerIndex2);
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only a tracked finger ends the turn; when the first one lifts, the second one
                // stays down and takes its place.
                int liftedId = event.getPointerId(event.getActionIndex());
                if (liftedId == pointer1Id) {
                    pointer1Id = pointer2Id;
                    pointer2Id = INVALID_POINTER_ID;
                } else if (liftedId == pointer2Id) {
                    pointer2Id = INVALID_POINTER_ID;
                }
                break;
        }

        // Reports every event as handled, whatever its action.
        return true;
    }

    /**
     * Returns the angle between the line from the first finger to the second at the start (sX,sY
     * relative to fX,fY) and the same line now, normalised to the range -180 to 180. Example: a
     * start line at 170 degrees and a current line at -170 give 340, which the second check turns
     * into -20, the shorter way round.
     */
    private float calculateAngle(float sX, float sY, float fX, float fY, float sX2, float sY2, float fX2, float fY2) {
        float rad1 = (float) Math.atan2((sY - fY), (sX - fX));
        float rad2 = (float) Math.atan2((sY2 - fY2), (sX2 - fX2));

        // The float % keeps the sign of the difference, so the value lies strictly between -360
        // and 360 before the two corrections bring it into range.
        float rotation = (float) Math.toDegrees((rad1 - rad2)) % 360;

        if (rotation < -180.f) {
            rotation += 360.0f;
        }

        if (rotation > 180.f) {
            rotation -= 360.0f;
        }

        return rotation;
    }

    public interface OnRotationListener {
        void OnRotation(RotationGestureDetector rotationDetector);
    }
}
