/*
 * Contract for a paintable element with load, unload, update and reset calls, position and size
 * getters, and a getHelthRemaining/setHelthRemaining integer.
 */
package com.garlevel.backgammon.adaptor;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IEngineListener {
 public void paint(Canvas g,Paint paint);
 public void load();
 public void unload();
 public void update();
 public int getX();
 public int getY();
 
 public int getWidth();
 public int getHeight();
 
 public int getHelthRemaining();
 public void setHelthRemaining(int helthRemaining );
 public void reset();
 
}
