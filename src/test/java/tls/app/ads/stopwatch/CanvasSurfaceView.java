package tls.app.ads.stopwatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.CountDownLatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test host's surface: Robolectric's holder keeps the callbacks, and this one also hands the draw
 * thread a Canvas over a Bitmap, counts the posted frames and can hold a frame at its start.
 */
@Implements(SurfaceView.class)
public class CanvasSurfaceView extends ShadowSurfaceView {

	private final CanvasHolder holder = new CanvasHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static class CanvasHolder extends FakeSurfaceHolder {
		public volatile Bitmap bitmap;
		public volatile int frames;
		/** While set, the draw thread waits for it inside lockCanvas, before its frame's lock. */
		public volatile CountDownLatch gate;

		@Override
		public Canvas lockCanvas(Rect dirty) {
			CountDownLatch g = gate;
			if (g != null) {
				try {
					g.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			return bitmap == null ? null : new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}
	}
}
