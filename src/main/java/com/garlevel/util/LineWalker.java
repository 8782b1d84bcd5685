/*
 * Walks along a straight line between two integer points in 12-bit fixed point, one unit along the
 * longer axis per step. init sets the endpoints, update advances the walk, getX and getY give the
 * rounded current point, and isOver reports the end.
 */
package com.garlevel.util;


public class LineWalker 
{
	private int initialX;
	private int initialY;
	private int finalX;
	private int finalY;
	private int currentX;
	private int currentY;
	private int steps;
	private int totalPoints;
	private int xAdder;
	private int yAdder;
	private static final int FP = 12;
	public static boolean Is_init1;
	public static boolean Is_init2;
	public void init(int initialX, int initialY, int finalX, int finalY)
	{
		this.initialX = initialX;
		this.initialY = initialY;
		this.finalX = finalX;
		this.finalY = finalY;
		init();
	}

	private void init()
	{
		steps = 0;
		currentX = 0;
		currentY = 0;
		int xDiff = Math.abs(initialX - finalX);
		int yDiff = Math.abs(initialY - finalY);
		totalPoints = Math.max(xDiff, yDiff);
		// A zero-length line is finished at once: steps starts at 1, which is above totalPoints of
		// 0.
		if(totalPoints == 0)
		{
			steps = 1;
		}
		else
		{
			// The per-step increments are scaled by 2^12. From (0,0) to (10,4), totalPoints is 10,
			// xAdder is 4096 and yAdder is 1638.
			xAdder = (xDiff << FP) / totalPoints;
			yAdder = (yDiff << FP) / totalPoints;
			if(finalX < initialX)
				xAdder = -xAdder;
			if(finalY < initialY)
				yAdder = -yAdder;
		}
	}

	public int getX()
	{
		// Adding half a unit (2048) before shifting rounds to nearest. On that line, after
		// update(5) currentY is 8190, and (8190 + 2048) >> 12 = 2.
		return initialX + ((currentX + (1 << (FP - 1))) >> FP);
	}

	public int getY()
	{
		return initialY + ((currentY + (1 << (FP - 1))) >> FP);
	}

	public int getFinalX()
	{
		return finalX;
	}

	public int getFinalY()
	{
		return finalY;
	}


	public void update(int amount)
	{
		currentX += xAdder * amount;
		currentY += yAdder * amount;
		steps += amount;
	}


	public boolean isOver()
	{
		if(steps >= totalPoints)
			return true;
		else
			return false;
	}
}
