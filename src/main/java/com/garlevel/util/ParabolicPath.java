/*
 * Moves a ball along an arc from a start point to a landing point in fixed-point steps, and tracks
 * the shadow beneath it on the ground. Each ballInit overload sets the start, landing point and
 * peak height, and each hands them to calDiff, which picks a step count and per-step increments.
 * update then advances X, Y and height by those increments, rising until the halfway step and
 * falling after it. getX, getY, hasFall and the shadow getters read this shared state and pin the
 * ball to the landing point once it comes back down to it.
 */
package com.garlevel.util;

public class ParabolicPath {
	
	
	
	/**
	 * Static, so one value is shared by every instance.
	 */
	public static boolean allReachedIntermeduiate = false;

	int _iInitialX = 400;
	int _iInitialY = 200;
	int _iFinalX = 200;
	int _iFinalY = 200;
	
	
	
	int _iInitialHeight = 0;
	
	int _iMaxHeight = 30;
	int _iFinalHeight = 0;
	int _iCurrentX = 400;
	int _iCurrentY = 200;
	int _iCurrentHeight = 0;
	int iCoordinateXAdder = 0;
	int iCoordinateYAdder = 0;
	int iCoordinateZAdder1 = 0;
	int iCoordinateZAdder2 = 0;
	int iTotalPoints = 0;
	int iReductionFactor1 = 0;
	int iReductionFactor2 = 0;
	int iHalf = 0;
	int iStep = 0;
	
	int _iAngularAngle = 0;
	int _iVerticalAngle = 0;
	int _iVelocity = 0;
	public int getX()
	{
		if(hasFall())
		{
			// Once landed, X is pinned to the landing X instead of the stepped value.
			return _iFinalX;
			}
		return _iInitialX + (_iCurrentX >> 14);
	}
	
	public int getY()
	{
		
		// Screen Y is ground Y minus height; both offsets carry 14 fractional bits, so >>14 turns
		// them into whole pixels.
		int targetY = _iInitialY + (_iCurrentY >> 14) - (_iCurrentHeight >> 14) - _iInitialHeight;
		
		// Past the peak, Y is clamped at the landing line so the ball is never drawn below it.
		if(!onFirstHalf && targetY >= _iFinalY)
		{
			return _iFinalY;
		}
		else
		{
			return targetY;
		}
	}
	public int getiVelocity() {
		return _iVelocity;
	}
	public void ballInit(int iBallX, int iBallY, int iTargetX, int iTargetY, int height) {
		onFirstHalf = true;
		hasFall = false;
		// The peak must clear the drop between ball and target: ball Y 300, target Y 200 and
		// height 30 give finalHeight 105.
		int finalHeight = height;
		int[] finalPoint = null;
		int iTargetMvtHeight = iBallY -  iTargetY;
		if( Math.abs(iTargetMvtHeight) > height)
		{
			finalHeight = Math.abs(iTargetMvtHeight) + 5;
		}
		
		_iInitialX = iBallX;
		shadowX = iBallX;
		_iInitialY = iBallY;
		shadowY = iBallY;
		_iFinalHeight = finalHeight;
		_iCurrentX = iBallX;
		_iCurrentY = iBallY;
		_iVelocity = 0;
		_iInitialHeight = 0;
		finalPoint = new int[]{iTargetX, iTargetY};
		// A vertical line has no slope, so X is nudged by 1 to keep the divisor non-zero;
		// finalPoint was captured first, so the landing X stays exact.
		if(iTargetX == iBallX){
			iTargetX = iTargetX + 1;
		}
		// shadow travels along the straight line through the target point
		mShadow = ((iBallY - iTargetY) << 14)/(iBallX - iTargetX);
		// The slope has 14 fractional bits: ball (400,200) and target (200,100) give mShadow 8192
		// (0.5) and cShadow 100 - 100 = 0, so update puts the shadow at Y 150 when X is 300.
		cShadow = iTargetY - ((mShadow * iTargetX) >> 14);
		_iMaxHeight = _iInitialHeight + finalHeight;
		_iFinalX = finalPoint[0];
		_iFinalY = finalPoint[1];
		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight, _iMaxHeight, _iFinalHeight);
	}
	
	public ParabolicPath() {
		
	}
	
	
	
	
	
	/**
	 * Launch variant: FinalPoint derives the landing point from the angles and velocity, and the
	 * peak sits iFinalHeight above iInitialHeight.
	 */
	public void ballInit(int iBallX, int iBallY, int iAngularAngle, int iVerticalAngle , int iVelocity, int iInitialHeight, int iFinalHeight)
	{
		onFirstHalf = true;
		hasFall = false;
		_iInitialX = iBallX;
		_iInitialY = iBallY;
		_iCurrentX = iBallX;
		_iCurrentY = iBallY;
		_iAngularAngle = iAngularAngle;
		_iVerticalAngle = iVerticalAngle ;
		_iVelocity = iVelocity;
		_iInitialHeight = iInitialHeight;
		_iFinalHeight = iFinalHeight;
		_iMaxHeight = _iInitialHeight + iFinalHeight;
		FinalPoint(iBallX, iBallY, iAngularAngle, iVerticalAngle  , iVelocity);
		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight, _iMaxHeight, _iFinalHeight);
	}
	
	
	/**
	 * Splits the flight into iTotalPoints steps, taking the largest of the X distance, the Y
	 * distance and the total height travel, and gives each axis a per-step increment with 14
	 * fractional bits.
	 */
	public void calDiff(int iInitialX, int iFinalX, int iInitialY, int iFinalY, int iInitialZ, int iMaxHeight, int iFinalZ)
	{
		int iDiffX = Math.abs(iFinalX - iInitialX);
		int iDiffY = Math.abs(iFinalY - iInitialY);
		int iDiffZ;
		
		
		// Up and down travel are the same value: twice the rise from iInitialZ to iMaxHeight.
		int iUpDiff = Math.abs(iMaxHeight + (iMaxHeight - iInitialZ) - iInitialZ);
		int iDownDiff = Math.abs(iMaxHeight + (iMaxHeight - iInitialZ) - iInitialZ);
		
		iDiffZ = iUpDiff + iDownDiff;
		
		if(iDiffX >= iDiffY && iDiffX >= iDiffZ) {
			// From (400,200) to (200,200) with peak 30: diffX 200, up and down 60 each, diffZ 120,
			// so 200 steps, X adder 16384 (one pixel), Z adder (60<<14)/100 = 9830 and reduction
			// 9830*2/200 = 98.
			iTotalPoints = iDiffX;
			iCoordinateXAdder = (iDiffX << 14) / iTotalPoints;
			iCoordinateYAdder = (iDiffY << 14) / iTotalPoints;
			// A total below 2 makes iTotalPoints/2 zero, so this division throws
			// ArithmeticException.
			iCoordinateZAdder1 = (iUpDiff << 14) / (iTotalPoints/2);
			iCoordinateZAdder2 = (iDownDiff << 14) / (iTotalPoints/2);
			// Taking this off the Z adder each step slows the rise; in the example, 9830 - 98*100
			// leaves 30 at the halfway step.
			iReductionFactor1 = (iCoordinateZAdder1 * 2)/iTotalPoints;
			iReductionFactor2 = (iCoordinateZAdder2 * 2)/iTotalPoints;
		} else if(iDiffY >= iDiffX && iDiffY >= iDiffZ) {
			iTotalPoints = iDiffY;
			iCoordinateXAdder = (iDiffX << 14) / iTotalPoints;
			iCoordinateYAdder = (iDiffY << 14) / iTotalPoints;
			iCoordinateZAdder1 = (iUpDiff << 14) / (iTotalPoints/2);
			iCoordinateZAdder2 = (iDownDiff << 14) / (iTotalPoints/2);
			iReductionFactor1 = (iCoordinateZAdder1 * 2)/iTotalPoints;
			iReductionFactor2 = (iCoordinateZAdder2 * 2)/iTotalPoints;
		} else if(iDiffZ >= iDiffX && iDiffZ >= iDiffY) {
			iTotalPoints = iDiffZ;
			iCoordinateXAdder = (iDiffX << 14) / iTotalPoints;
			iCoordinateYAdder = (iDiffY << 14) / iTotalPoints;
			iCoordinateZAdder1 = (iUpDiff << 14) / (iTotalPoints/2);
			iCoordinateZAdder2 = (iDownDiff << 14) / (iTotalPoints/2);
			iReductionFactor1 = (iCoordinateZAdder1 * 2)/iTotalPoints;
			iReductionFactor2 = (iCoordinateZAdder2 * 2)/iTotalPoints;
		}
		
		// The distances were absolute, so each planar adder gets its sign back from the direction
		// of travel.
		if(iFinalX < iInitialX)
		{
			iCoordinateXAdder = 0 - iCoordinateXAdder;
		}
		if(iFinalY < iInitialY)
		{
			iCoordinateYAdder = 0 - iCoordinateYAdder;
		}
		
		// update switches from rising to falling when iStep reaches iHalf.
		iHalf = iTotalPoints / 2;
		iStep = 0;
	}
	
	boolean onFirstHalf = true;
	boolean hasFall = false;
	
	/**
	 * True from the first step after the peak until the next ballInit.
	 */
	public boolean isFalling() {
		return !onFirstHalf;
	}
	//call at the run loop, repeatedly call itll find out the x, y from the given angle
	public void update(int iFactor) {
		// Each call runs the inner loop four times, so it advances 4 × iFactor steps; iFactor 0
		// leaves the ball where it is.
		for (int iFactorIndx = 2; iFactorIndx < 6; iFactorIndx++) {
			
			for (int i = 0; i < iFactor; i++) {
				_iCurrentX += iCoordinateXAdder;
				_iCurrentY += iCoordinateYAdder;
				// The shadow follows the ball's ground X and takes its Y from the line set in
				// ballInit.
				shadowX = getX();
				shadowY = ((mShadow * shadowX) >> 14) + cShadow;
				// Once onFirstHalf turns false it stays false, so the ball never climbs again
				// during this flight.
				if (iStep < iHalf && onFirstHalf) {
					_iCurrentHeight += iCoordinateZAdder1;
					iCoordinateZAdder1 -= iReductionFactor1;
				} else {
					onFirstHalf = false;
					// The descent keeps using iCoordinateZAdder1, which now grows by
					// iReductionFactor2 each step, so the fall speeds up from the speed the rise
					// ended with.
					_iCurrentHeight -= iCoordinateZAdder1;
					iCoordinateZAdder1 += iReductionFactor2;
				}
				iTotalPoints--;
				iStep++;
			}
		}
	}
	int shadowX;
	int shadowY;
	
	public int getShadowX() {
		if(hasFall())
		{
			// After landing, the shadow joins the ball at the landing point.
			shadowX = getX();
		}
		return shadowX;
	}
	
	public int getShadowY() {
		if(hasFall())
		{
			shadowY = getY();
		}
		
		return shadowY;
	}
	int mShadow;
	int cShadow;

	public boolean hasFall() {
		// Landed means past the peak and at or below the landing line; getY clamps to that line,
		// so this holds from the first step that reaches it.
		if(!onFirstHalf && getY() >= _iFinalY)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void FinalPoint(int iStartX, int iStartY, int angle, int verticalAngle , int velocity) {
		// The range grows with velocity squared and with sin of twice the vertical angle, divided
		// by 10; >>16 drops the low 16 bits.
		int iVelocitySquareMulAngle = velocity * velocity * Utility.sin(verticalAngle * 2) / 10;
		int range = iVelocitySquareMulAngle >> 16;
		
		// The range is split into X and Y parts by the direction angle.
		int deltaX = Utility.cos(angle) * range;
		int deltaY = Utility.sin(angle) * range;
		
		// Shifting the absolute value and then restoring the sign truncates toward zero, while
		// >>16 on a negative number alone would round toward negative infinity (-3 >> 1 is -2, not
		// -1).
		int deltaXInt = Math.abs(deltaX) >> 16;
		int deltaYInt = Math.abs(deltaY) >> 16;
		deltaXInt = deltaX < 0 ? -deltaXInt : deltaXInt;
		deltaYInt = deltaY < 0 ? -deltaYInt : deltaYInt;
		deltaX = deltaXInt;
		deltaY = deltaYInt;
		
		_iFinalX = iStartX + deltaX;
		_iFinalY = iStartY + deltaY;
	}

	public int getiInitialY() {
		return _iInitialY;
	}

	public int getiCurrentHeight() {
		return _iCurrentHeight;
	}

	public int getiCurrentX() {
		return _iCurrentX;
	}

	public int getiCurrentY() {
		return _iCurrentY;
	}

	public int getiInitialX() {
		return _iInitialX;
	}

	public int getiFinalHeight() {
		return _iFinalHeight;
	}
}
