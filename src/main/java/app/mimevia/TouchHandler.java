/*
 * Sends touches to one of two behaviours chosen by classId: 0 shows a warp tool's original bitmap
 * while held and its edited one afterwards, telling the activity at both ends. Any other value
 * dismisses a popup when the touch falls outside it.
 */
package app.mimevia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.photo_edit.body_shaper.ZensaToActivity;
import popup.DismissablePopup;

// classId selects which screen this shared listener serves.
public final class TouchHandler implements View.OnTouchListener {
    /**
     * Must be a WarpToolController when classId is 0 and a DismissablePopup for any other value.
     */
    public final Object target;
    public final int classId;

    public TouchHandler(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean dismissed;
        switch (classId) {
            case 0:
                WarpToolController warpToolController = (WarpToolController) target;
                // CANCEL ends the hold as UP does. getAction() is compared whole, so pointer
                // events, which carry index bits, match none of these.
                int action = motionEvent.getAction();
                ZensaToActivity zensaToActivity = warpToolController.activity;
                AppCompatImageView appCompatImageView = warpToolController.imageView;
                // Here CANCEL restores editedBitmap just as UP does, so an interrupted hold does
                // not leave the original on screen.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        appCompatImageView.setImageBitmap(warpToolController.editedBitmap);
                        zensaToActivity.onCompareReleased();
                    }
                } else {
                    appCompatImageView.setImageBitmap(warpToolController.originalBitmap);
                    zensaToActivity.onComparePressed();
                }
                return true;
            default:
                // The assignment compiles only because DismissablePopup is a PopupWindow subtype;
                // any other target fails this cast at run time.
                PopupWindow popupWindow = (DismissablePopup) target;
                // ACTION_OUTSIDE closes the popup
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    dismissed = true;
                } else {
                    dismissed = false;
                }
                // false for every other action leaves the event unconsumed, so the popup's own
                // handling still receives it.
                return dismissed;
        }
    }
}
