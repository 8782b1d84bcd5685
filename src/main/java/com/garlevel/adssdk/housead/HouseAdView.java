/*
 * Draws the house ad's loaded bitmap at the view's top-left corner, then fills each event's
 * rectangle in that event's ARGB colour on top. When a finger lifts, the view finds the first area
 * that holds the touch point and tries to open its link with ACTION_VIEW. The dialog is dismissed
 * whether or not that works.
 */
package com.garlevel.adssdk.housead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.garlevel.adssdk.Rectangle;

/** Shows a house ad's image with its highlighted areas; a tap on an area opens its link and closes the dialog. */
public class HouseAdView extends View {

	private HouseAd houseAd;
	private HouseAdDialog dialog;
	private Paint paint = new Paint();

	public HouseAdView(Context context, HouseAd houseAd, HouseAdDialog dialog) {
		super(context);
		this.houseAd = houseAd;
		this.dialog = dialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(houseAd.getLoadedImage(), 0, 0, null);
		for (HouseAdEvent event : houseAd.getHouseAdEvents()) {
			Rectangle r = event.getRect();
			paint.setColor(event.getColor());
			// drawRect takes the right and bottom edges, so width and height are added to x and y;
			// for example x 10 and w 50 gives a right edge of 60.
			canvas.drawRect(r.getX(), r.getY(), r.getX() + r.getW(), r.getY() + r.getH(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			for (HouseAdEvent event : houseAd.getHouseAdEvents()) {
				if (event.getRect().contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
					// If no activity can open the link, startActivity throws; the exception is
					// ignored so that the dialog below still closes.
					try {
						getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getEvent())));
					} catch (Exception e) {
					}
					dialog.dismiss();
					break;
				}
			}
		}
		// Returning true for every event, including ACTION_DOWN, keeps this view receiving the
		// gesture, so the ACTION_UP checked above reaches it.
		return true;
	}
}
