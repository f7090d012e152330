/*
 * Keeps an ImageZoom redrawing: each run calls postInvalidate and reposts itself on the handler,
 * so once started it repeats until removed from the handler's queue.
 */
package app.dialog;

import android.os.Handler;

import com.bravitia.magnifier.camera.mirror.mirrorcam.editor.utils.ImageZoom;

public final class ZoomRunnable implements Runnable {
    public final ImageZoom zoomView;
    public final Handler handler;

    public ZoomRunnable(ImageZoom imageZoom, Handler handler) {
        this.zoomView = imageZoom;
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.zoomView.postInvalidate();
        // Redraw the zoom view once per second
        this.handler.postDelayed(this, 1000);
    }
}
