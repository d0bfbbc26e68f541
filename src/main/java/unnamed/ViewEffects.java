/*
 * Animates a view to 95% scale on touch down and back to full size on release or cancel, each over
 * 100 ms.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class ViewEffects {
    /**
     * Shrinks the view a little while it is pressed; the touch still reaches its click listener.
     */
    public static void applyPressEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel restores full size as well, so a gesture taken elsewhere never leaves the
                // view shrunk.
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    break;
            }
            return false;
        });
    }
}
