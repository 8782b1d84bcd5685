/*
 * Provides integer collision tests that compare squared distances, so no square root is taken. Two
 * helpers test a fixed set of points around a rectangle against a circle or an anchor and report a
 * hit on the first match.
 */
package com.garlevel.util;

public class MathUtility {
	
	public static int kMath_BinAngle180 = 180;  
	public static int kMath_BinAngle90 = 90;
	public static int kMath_BinAngle270 = 270; 
	public static int kMath_BinAngleNbBits = 9; 
	/**
	 * 1 << 9, that is 512.
	 */
	public static int kMath_BinAnglePrecision = ( 1 << kMath_BinAngleNbBits);
	public static int kMath_BinAngle360 = 360;	    
	public static final int	Table_Sin_Cos[] = {0,1143,2287,3429,4571,5711,6850,7986,9120,10252,11380,12504,13625,14742,
		15854,16961,18064,19160,20251,21336,22414,23486,24550,25606,26655,27696,28729,29752,30767,31772,32767,33753,34728,
		35693,36647,37589,38521,39440,40347,41243,42125,42995,43852,44695,45525,46340,47142,47929,48702,49460,50203
		,50931,51643,52339,53019,53683,54331,54963,55577,56175,56755,57319,57864,58393,58903,59395,59870,60326,60763,
		61183,61583,61965,62328,62672,62997,63302,63589,63856,64103,64331,64540,64729,64898,65047,65176,65286,65376,
		65446,65496,65526,65536};
	
	/**
	 * Treats (rx, ry) as the centre of an rw by rh rectangle and tests nine points: the centre,
	 * the four edge midpoints and the four corners. Each point is checked for lying within radius
	 * of (cx, cy). With rw 10 and rh 6, the offsets are 5 and 3.
	 */
	public static boolean isCollisionCircleWithRectangle( int cx , int cy , int radius , int rx , int ry , int rw , int rh ){
		
		if( isCollisionWithRectangle( cx , cy , radius , rx, ry ))return true;
		if( isCollisionWithRectangle( cx , cy , radius , rx + (rw >>1), ry ))return true;
		if( isCollisionWithRectangle( cx , cy , radius , rx + (rw >>1), ry - (rh >>1) ))return true;
		if( isCollisionWithRectangle( cx , cy , radius , rx + (rw >>1), ry + (rh >>1)))return true;
		if( isCollisionWithRectangle( cx , cy , radius , rx , ry - (rh >>1) ))return true;
		if( isCollisionWithRectangle( cx , cy , radius , rx , ry + (rh >>1)))return true;
		if( isCollisionWithRectangle( cx , cy , radius , rx - (rw >>1), ry ))return true;
		if( isCollisionWithRectangle( cx , cy , radius , rx - (rw >>1), ry  - (rh >>1)))return true;
		if( isCollisionWithRectangle( cx , cy , radius , rx - (rw >>1), ry + (rh >>1)))return true;

		return false;
	}
	
	
	/**
	 * Tests the four corners of the box with top-left (dx, dy) and size w by h, in clockwise order
	 * from the top-left, against the anchor test.
	 */
	public static boolean checkCollisionWithAnchorToDiamond( int tx1 , int ty1 , int range , int range2 , int dx , int dy , int w , int h ){
		
		if( checkCollisionWithAnchor( tx1 ,ty1 ,range , range2 , dx , dy ) )
			return true;
		
		if( checkCollisionWithAnchor( tx1 ,ty1 ,range , range2 , dx + w , dy ))
			return true;
		
		if( checkCollisionWithAnchor( tx1 ,ty1 ,range , range2 , dx + w , dy+ h ))
			return true;
		
		if( checkCollisionWithAnchor( tx1 ,ty1 ,range , range2 , dx, dy + h ))
			return true;
		
		return false;
		
	}
	
	// r1 and r2 are not used; the hit distance is fixed
	public static boolean checkCollisionWithAnchor( int tx1 , int ty1 , int r1 , int r2 , int tx2 , int ty2){

		
		// A hit needs a squared distance under 50. Offsets of 5 and 4 give 41, a hit; offsets of 5
		// and 5 give 50, a miss.
		int diffX = ( tx1 - tx2 );
		int diffY = ( ty1 - ty2 );
	
		int distance = (diffX* diffX + diffY* diffY);
			
		if( distance < 50  ) 
			return true;
		else 
			
			return false;
	} 
	
	/**
	 * Reports whether the point (rx, ry) lies inside or on the circle of the given radius around
	 * (cx, cy). With radius 5, offsets of 3 and 4 give 25 <= 25, a hit.
	 */
	public static boolean isCollisionWithRectangle( int cx , int cy , int radius , int rx , int ry ){
		
		int diffX = (rx - cx );
		int diffY = (ry - cy);
		int distance = (diffX * diffX + diffY * diffY );
		
		return (distance <= ( radius * radius ));
		
	}

}
