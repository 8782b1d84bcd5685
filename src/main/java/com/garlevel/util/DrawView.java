package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.garlevel.backgammon.BackgammonCanvas;

/**
 * The view that shows the game. Between threadStart() and threadStop() its loop runs on the main looper: every
 * BackgammonCanvas.waittime ms one frame, update() then paint() into the view's own bitmap, which onDraw shows.
 * Touches reach the canvas as pointerPressed, pointerDragged and pointerReleased, in view pixels.
 */
public class DrawView extends View implements Runnable {

	private GameCanvas canvas;
	private Handler loop = new Handler(Looper.getMainLooper());
	private Bitmap frame;
	private Canvas frameCanvas;

	public DrawView(Context context, Object saved) {
		super(context);
		if (saved != null) {
			canvas = (GameCanvas) saved;
		} else {
			BackgammonCanvas game = BackgammonCanvas.getInstance(context);
			game.setGamestate(1);
			canvas = game;
		}
		// The frame bitmap is sized once, from the display metrics; it does not follow later
		// changes of the view's size.
		frame = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		frameCanvas = new Canvas(frame);
	}

	public GameCanvas getCanvas() {
		return canvas;
	}

	public boolean isSurfaceCreated() {
		return isAttachedToWindow();
	}

	public void threadStart() {
		canvas.running = true;
		// Removing first keeps a second threadStart from queueing a second loop, which would run
		// frames twice as often.
		loop.removeCallbacks(this);
		loop.post(this);
	}

	public void threadStop() {
		canvas.running = false;
		loop.removeCallbacks(this);
	}

	@Override
	public void run() {
		// A frame still queued when running turned false, by threadStop or shutDown, ends the loop
		// here.
		if (!canvas.running) {
			return;
		}
		canvas.update();
		canvas.paint(frameCanvas);
		invalidate();
		// The next frame is posted after this one's work, so a period is waittime plus the time
		// update and paint take.
		loop.postDelayed(this, BackgammonCanvas.waittime);
	}

	@Override
	protected void onDraw(Canvas g) {
		g.drawBitmap(frame, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			canvas.pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			canvas.pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			canvas.pointerReleased(x, y);
			break;
		}
		// Returning true keeps the following move and up events coming to this view; other actions
		// are not passed on.
		return true;
	}
}
