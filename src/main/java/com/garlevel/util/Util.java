/*
 * Static helpers for the game: bounded random numbers, bitmap scaling, byte serialization and
 * key-value record storage, and hit tests for points, rectangles, circles, lines and triangles.
 * They also cover integer approximations of angle and distance, health-bar drawing and stepping
 * through looping animation frames. The geometry helpers use only int arithmetic, and each method
 * counts edges as inside or outside in its own way. The key-direction checks depend on the shared
 * isPortraitMode flag.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

public class Util {
	/**
	 * Full bar width in pixels; the background is drawn one pixel narrower, and the fill is scaled
	 * against this width.
	 */
	public static final int WIDTH_OF_HELTH_BAR = 20;
	public static final int WAVES_HELTH_STENGHT_RECT_HEIGHT = 2;

	public static final int WAVES_LIFE_STENGHT_RECT_HEIGHT = 3;

	/**
	 * One generator shared by every caller.
	 */
	public static Random random = new Random();

	/**
	 * Returns a value from numLower up to numUpper - 1, e.g. 3 and 7 give 3 to 6; numUpper must be
	 * greater than numLower, since equal bounds make the modulo divide by zero.
	 */
	public static int getRandomNumber(int numLower, int numUpper) {
		return (numLower + Math.abs((Math.abs(random.nextInt()) % (numUpper - numLower))));
	}



	/**
	 * Returns the input itself when it already has the requested size, otherwise a new bitmap
	 * scaled by a matrix without filtering; e.g. going from 100x50 to 200x50 scales the width by 2
	 * and the height by 1.
	 */
	public static Bitmap resizeImageWithTransperency(Bitmap input, int expectedWidth, int expectedHeigh) {
		int sourceWidth = input.getWidth();
		int sourceHeight = input.getHeight();

		float scaleWidth = ((float) expectedWidth) / sourceWidth;
		float scaleHeight = ((float) expectedHeigh) / sourceHeight;

		if (scaleWidth == 1 && scaleHeight == 1) {
			return input;

		}

		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bitmap
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		return Bitmap.createBitmap(input, 0, 0, sourceWidth, sourceHeight, matrix, false);
	}

	/**
	 * Any failure, including a null buffer, yields null instead of an exception.
	 */
	public static Object deserilize(byte[] buffer, Serilize container) {
		Object result = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			result = Serilize.deserialize(bais, container);
			bais.close();
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	/**
	 * Returns null instead of throwing when serialization fails.
	 */
	public static byte[] serilize(Object container) {
		byte[] result = null;
		try {
			ByteArrayOutputStream boas = new ByteArrayOutputStream();
			Serilize.serialize(container, boas);
			result = boas.toByteArray();
			boas.close();
		} catch (Exception e) {

			result = null;
		}
		return result;
	}

	public static void deleteRMS(String key) {
		try {
			GlobalStorage.getInstance().remove(key);
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces the record by deleting the key first, ignoring any error from the delete, and then
	 * adding the new bytes.
	 */
	public static void updateRecord(String key, byte[] buffer) {
		deleteRMS(key);
		GlobalStorage.getInstance().addValue(key, buffer);
	}

	/**
	 * Casts the stored value to byte[], so a value of another type throws ClassCastException.
	 */
	public static byte[] getRmsData(String key) {
		return (byte[]) GlobalStorage.getInstance().getValue(key);
	}

	/**
	 * Edges count as inside: x equal to xRec + width still returns true.
	 */
	public static boolean isInRect(int xRec, int yRec, int width, int height, int x, int y) {
		if (x < xRec || x > xRec + width)
			return false;
		if (y < yRec || y > yRec + height)
			return false;
		return true;
	}

	public static boolean isLeftPressed(int key) {
		if (com.garlevel.util.Util.isPortraitMode) {
			return (key == 1);
		} else
			return (key == 2);
	}

	public static boolean isRightPressed(int key) {
		if (com.garlevel.util.Util.isPortraitMode) {
			return (key == 6);
		} else
			return (key == 5);
	}
	
	public static boolean isFirePressed(int key) {
		return (key == 8);
		
	}

	public static boolean isDownPressed(int key) {
		if (com.garlevel.util.Util.isPortraitMode) {
			return (key == 2);
		} else
			return (key == 6);
	}

	public static boolean isUpPressed(int key) {
		if (com.garlevel.util.Util.isPortraitMode) {
			return (key == 5);
		} else
			return (key == 1);
	}

	/**
	 * Selects which key code each direction check accepts. The landscape set is the portrait set
	 * turned a quarter: landscape left uses portrait down's code 2, right uses up's 5, down uses
	 * right's 6 and up uses left's 1.
	 */
	public static boolean isPortraitMode = false;

	/**
	 * Compares lowercased copies of both strings, so a null argument throws.
	 */
	public static boolean equalsIgnoreCase(String str1, String str2) {
		return str1.toLowerCase().equals(str2.toLowerCase());
	}

	/**
	 * Scales every element in place by the same percentage through getScaleValue.
	 */
	public static void portArray(int[] array, int per) {
		for (int i = 0; i < array.length; i++) {
			array[i] = getScaleValue(array[i], per);
		}
	}

	/**
	 * A positive scaling adds that percent of val using integer division, e.g. 200 and 10 give
	 * 220. A negative scaling subtracts that percent of the absolute value, so 200 and -25 give
	 * 150, while -200 and -25 give -250.
	 */
	public static int getScaleValue(int val, int scaling) {
		int temp = 0;
		if (scaling < 0) {
			temp = Math.abs(scaling);
			temp = Math.abs(val) * temp / 100;
			temp = val - temp;
		} else {
			temp = val + val * scaling / 100;
		}
		return temp;
	}

	/**
	 * Returns true only when one of the first rectangle's four corners lies in the second, edges
	 * included; a second rectangle lying wholly inside the first holds none of those corners and
	 * gives false.
	 */
	public static boolean singleRectCollision(int xRect, int yRect, int wRect, int hRect, int xRec, int yRec, int wRej,
			int hRej) {

		if (isInRect(xRec, yRec, wRej, hRej, xRect, yRect) || isInRect(xRec, yRec, wRej, hRej, xRect + wRect, yRect)
				|| isInRect(xRec, yRec, wRej, hRej, xRect, yRect + hRect)
				|| isInRect(xRec, yRec, wRej, hRej, xRect + wRect, yRect + hRect)) {
			return true;
		}
		return false;
	}

	/**
	 * Compares squared distances, so no square root is needed; a point exactly on the circle
	 * counts as outside.
	 */
	public static boolean isPointInCircle(int xCir, int yCir, int RCir, int xPoint, int yPoint) {
		int x1 = 0;
		int y1 = 0;
		int len = 0;

		x1 = xCir - xPoint;
		y1 = yCir - yPoint;

		len = (x1 * x1) + (y1 * y1);
		return (len < (RCir * RCir));

	}

	/**
	 * Because every test uses a strict comparison, boxes that only touch along an edge count as
	 * colliding.
	 */
	public static boolean isRectCollision(int xRect, int yRect, int wRect, int hRect, int xCir, int yCir, int wCir,
			int hCir) {
		boolean retVal = true;
		if (xRect > xCir + wCir) {
			retVal = false;
		} else if (xRect + wRect < xCir) {
			retVal = false;
		} else if (yRect > yCir + hCir) {
			retVal = false;
		} else if (yRect + hRect < yCir) {
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Approximates the Euclidean distance between the two points through approx_distance.
	 */
	public static int getLineDistance(int x1, int y1, int x2, int y2) {
		return approx_distance(x1 - x2, y1 - y2);
	}

	/**
	 * The bar sits h + 4 pixels above y and starts one pixel right of x - w / 2. The fill width is
	 * currentLife * 20 / maxLife minus one, e.g. 5 of 10 gives a 9-pixel fill, and maxLife must
	 * not be zero.
	 */
	public static void drawHelthEnemyBar(Canvas canvas, int x, int y, int w, int h, int currentLife, int maxLife,
			Paint paint) {

		paint.setColor(0xffaa0000);
		int xOf = x - (w >> 1) + 1;
		int yOf = y - h - 4;
		GraphicsUtil.fillRect(xOf, yOf, WIDTH_OF_HELTH_BAR - 1,
				WAVES_HELTH_STENGHT_RECT_HEIGHT, canvas, paint);

		int lifeWidth = (currentLife * WIDTH_OF_HELTH_BAR / maxLife);

		paint.setColor(0xff43d3cb);
		GraphicsUtil.fillRect(xOf, yOf, lifeWidth - 1, WAVES_HELTH_STENGHT_RECT_HEIGHT, canvas, paint);

	}

	/**
	 * Same layout and fill arithmetic as drawHelthEnemyBar, with other colors.
	 */
	public static void drawHelthDragonBar(Canvas canvas, int x, int y, int w, int h, int currentLife, int maxLife,
			Paint paint) {

		paint.setColor(0xff000000);
		int xOf = x - (w >> 1) + 1;
		int yOf = y - h - 4;
		GraphicsUtil.fillRect(xOf, yOf, WIDTH_OF_HELTH_BAR - 1,
				WAVES_HELTH_STENGHT_RECT_HEIGHT, canvas, paint);

		int lifeWidth = (currentLife * WIDTH_OF_HELTH_BAR / maxLife);

		paint.setColor(0xffdf03fb);
		GraphicsUtil.fillRect(xOf, yOf, (lifeWidth - 1), WAVES_HELTH_STENGHT_RECT_HEIGHT, canvas, paint);

	}

	/**
	 * Same layout and fill arithmetic as drawHelthEnemyBar, with other colors.
	 */
	public static void drawHelthWizardBar(Canvas canvas, int x, int y, int w, int h, int currentLife, int maxLife,
			Paint paint) {

		paint.setColor(0xff482164);
		int xOf = x - (w >> 1) + 1;
		int yOf = y - h - 4;
		GraphicsUtil.fillRect(xOf, yOf, WIDTH_OF_HELTH_BAR - 1,
				WAVES_HELTH_STENGHT_RECT_HEIGHT, canvas, paint);

		int lifeWidth = (currentLife * WIDTH_OF_HELTH_BAR / maxLife);

		paint.setColor(0xffff00ff);
		GraphicsUtil.fillRect((xOf), (yOf), (lifeWidth - 1), (WAVES_HELTH_STENGHT_RECT_HEIGHT), canvas, paint);

	}

	/**
	 * Same layout and fill arithmetic as drawHelthEnemyBar, with other colors.
	 */
	public static void drawHelthPowerBar(Canvas canvas, int x, int y, int w, int h, int currentLife, int maxLife,
			Paint paint) {

		paint.setColor(0xff411f5c);
		int xOf = x - (w >> 1) + 1;
		int yOf = y - h - 4;
		GraphicsUtil.fillRect(xOf, yOf, WIDTH_OF_HELTH_BAR - 1,
				WAVES_HELTH_STENGHT_RECT_HEIGHT, canvas, paint);

		int lifeWidth = (currentLife * WIDTH_OF_HELTH_BAR / maxLife);

		paint.setColor(0xff00e6fe);
		GraphicsUtil.fillRect((xOf), (yOf), (lifeWidth - 1), (WAVES_HELTH_STENGHT_RECT_HEIGHT), canvas, paint);

	}

	/**
	 * Returns whole degrees from 0 to 359. Take diffX 1: diffY 1 gives 12873, scaled to 57 * 12873
	 * >> 14 = 44, and diffY -1 gives -45 after the arithmetic shift, returned as 315. A zero diffX
	 * returns 270 for any diffY that is not positive, including when the points coincide.
	 */
	public static int getAngle(int x1, int y1, int x2, int y2) {
		int diffX = x2 - x1;
		int diffY = y2 - y1;

		// check to see if X-coordinates are equal (dividing by 0)
		if (diffX == 0) {
			if (diffY > 0) {
				return 90;
			} else {
				return 270;
			}
		}

		// fixed-point arctangent approximation (14-bit), 12873 ~ PI/4, 57 ~ 180/PI
		int absY = Math.abs(diffY);
		int c = 57;
		int angle;

		if (diffX >= 0) {
			angle = 12873 - (((diffX - absY) * 12873) / (diffX + absY));
		} else {
			angle = 38619 - (((diffX + absY) * 12873) / (absY - diffX));
		}

		if (diffY < 0) {
			angle = -angle;
		}

		angle = (c * angle) >> 14;
		if (angle < 0) {
			return angle + 360;
		} else {
			return angle;
		}
	}

	/**
	 * First rejects segments whose ends both lie beyond the same side of the rectangle. It then
	 * checks which side of the segment's line each corner lies on: if all four are strictly on one
	 * side there is no crossing, and a corner on the line counts as a hit.
	 */
	public static boolean isCollisionLineToRectangle(int x1, int y1, int x2, int y2, int x, int y, int w, int h) {

		if (x1 > x + w && x2 > x + w) {
			return false;
		}

		if (x1 < x && x2 < x) {
			return false;
		}

		if (y1 > y + h && y2 > y + h) {
			return false;
		}

		if (y1 < y && y2 < y) {
			return false;
		}

		int l1 = 0;
		int t1 = 0;
		int l2 = 0;
		int r2 = 0;

		t1 = getFx(x1, y1, x2, y2, x, y);
		l1 = getFx(x1, y1, x2, y2, x + w, y);
		l2 = getFx(x1, y1, x2, y2, x, y + h);
		r2 = getFx(x1, y1, x2, y2, x + w, y + h);

		if (t1 < 0 && l1 < 0 && l2 < 0 && r2 < 0) {
			return false;
		} else if (t1 > 0 && l1 > 0 && l2 > 0 && r2 > 0) {
			return false;
		}

		return true;
	}

	/**
	 * The sign tells which side of the line through (x1, y1) and (x2, y2) the point (x3, y3) lies
	 * on, and zero means it lies on the line.
	 */
	public static int getFx(int x1, int y1, int x2, int y2, int x3, int y3) {
		return ((x3 * (y2 - y1)) + (y3 * (x1 - x2)) + ((x2 * y1) - (x1 * y2)));
	}

	/**
	 * Tests whether the point lies within or on the circle of radius powerRadius around (xOfGun,
	 * yOfGun), using squared distances.
	 */
	public static boolean isCollisionCircleWithRectangle(int xOfGun, int yOfGun, int powerRadius, int xp, int yp) {
		int x = xp - xOfGun;
		int y = yp - yOfGun;
		int r1 = x * x;
		int r2 = y * y;
		int radOfGun = powerRadius;
		radOfGun *= radOfGun;
		if ((r1 + r2) <= radOfGun) {
			return true;
		}
		return false;
	}

	/**
	 * The point counts as inside when its signed areas against all three edges share one sign. A
	 * zero value is grouped with the non-negative ones, so whether a point on an edge passes
	 * depends on the triangle's winding.
	 */
	public static boolean isCollisionTringleWithRectangle(int smallRetX, int smallRetY, int medRecX, int medRecY,
			int bigRecX, int bigRetY, int x, int y) {
		boolean isPointLineOfLineLessThanZero = false;
		boolean isPointLineSecondOfLineLessThanZero = false;
		boolean isPointLineThirdOfLineLessThanZero = false;
		if ((lineOFTringle(x, y, smallRetX, smallRetY, medRecX, medRecY) >> 14) < 0) {
			isPointLineOfLineLessThanZero = true;
		}
		if ((lineOFTringle(x, y, medRecX, medRecY, bigRecX, bigRetY) >> 14) < 0) {
			isPointLineSecondOfLineLessThanZero = true;
		}
		if ((lineOFTringle(x, y, bigRecX, bigRetY, smallRetX, smallRetY) >> 14) < 0) {
			isPointLineThirdOfLineLessThanZero = true;
		}
		if (isPointLineOfLineLessThanZero != isPointLineSecondOfLineLessThanZero) {
			return false;
		}

		if (isPointLineSecondOfLineLessThanZero != isPointLineThirdOfLineLessThanZero) {
			return false;
		}
		if (isPointLineThirdOfLineLessThanZero != isPointLineOfLineLessThanZero) {
			return false;
		}
		return true;

	}

	/**
	 * Estimates sqrt(dx * dx + dy * dy) without a square root. The shifts compute (246 * larger +
	 * 102 * smaller) >> 8, e.g. 3 and 4 give (984 + 306) >> 8 = 5.
	 */
	public static int approx_distance(int dx, int dy) {
		if (dx < 0)
			dx = -dx;
		if (dy < 0)
			dy = -dy;

		if (dx < dy) {
			int temp = dx;
			dx = dy;
			dy = temp;
		}

		return ((dx << 8) + (dx << 3) - (dx << 4) - (dx << 1) + (dy << 7) - (dy << 5) + (dy << 3) - (dy << 1)) >> 8;
	}

	/**
	 * Gives twice the signed area of the triangle (x, y), (x1, y1), (x2, y2), shifted left 14
	 * bits; the caller shifts it back and uses only the sign.
	 */
	private static int lineOFTringle(int x, int y, int x1, int y1, int x2, int y2) {
		return ((x - x2) * (y1 - y2) - (y - y2) * (x1 - x2)) << 14;
	}

	/**
	 * Steps one frame toward expectedFrame around a ring of frameCount frames, going the shorter
	 * way and wrapping past either end; e.g. with 8 frames, frame 0 aiming for 6 moves to 7 rather
	 * than 1.
	 */
	public static int getNextFrame(int currentFrame, int expectedFrame, int frameCount) {

		if (currentFrame == expectedFrame) {
			return currentFrame;
		}

		if ((currentFrame > expectedFrame && ((currentFrame - expectedFrame) < (frameCount >> 1)) || (currentFrame < expectedFrame && ((expectedFrame - currentFrame) >= (frameCount >> 1)))))
			currentFrame--;
		else
			currentFrame++;

		if (currentFrame < 0) {
			currentFrame += frameCount;
		} else if (currentFrame >= frameCount) {
			currentFrame -= frameCount;
		}

		return currentFrame;
	}

}
