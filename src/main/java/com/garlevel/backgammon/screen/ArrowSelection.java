/*
 * Stores a board spot's screen position and triangle_id, with static helpers over a Vector of such
 * entries that choose a start index, draw a marker and move the selection. The four move helpers
 * read and update Constants.CURRENT_TRIANGLE_SELECTED as an index into that Vector. That index
 * must therefore be valid, and every element they read must be an ArrowSelection. Ids below 12 and
 * ids of 12 or more form two groups that the moves handle differently.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.Constants;

import java.util.Vector;

public class ArrowSelection {
	int x,y;
	int triangle_id;

	public int getX(){
		return x;
	}
	public int getY(){
		return y;
	}
	public int getTriangle_id() {
		return triangle_id;
	}

	
	public ArrowSelection(int x,int y,int triangle_id) {
		this.x=x;
		this.y=y;
		this.triangle_id=triangle_id;
	}

	/**
	 * Returns the index of the largest triangle_id when Constants.CUURRENT_PLAYER is the engine's
	 * player 1, and otherwise the index of the smallest, where only ids under 28 qualify. Strict
	 * comparisons keep the first of equal ids, and -1 means no entry qualified. For example, ids
	 * [3, 17, 9] give 1 for player 1 and 0 otherwise.
	 */
	public static int getArowPosition(Canvas g,Vector arrowSelection, int direction,Paint paint){
		int triangleId=-1, maxtriangleId=-1, minTriangleId=28;

		for (int j = 0; j < arrowSelection.size(); j++) {
			if(Constants.CUURRENT_PLAYER==BackGammonEngine.getInstance().getPlayer1()){
			if(((ArrowSelection)arrowSelection.elementAt(j)).triangle_id>maxtriangleId){
				
				maxtriangleId=((ArrowSelection)arrowSelection.elementAt(j)).triangle_id;
				triangleId=j;
			}
			}else{
				if(((ArrowSelection)arrowSelection.elementAt(j)).triangle_id<minTriangleId){
					minTriangleId=((ArrowSelection)arrowSelection.elementAt(j)).triangle_id;
					triangleId=j;
				}
			}
			
			
		}
		return triangleId;
	}
	
	/**
	 * Paints the selection marker for the entry at the given index
	 */
	public static void paintArrowSelection(Canvas g,Vector arrowSelection,int directionFlag,int i,Paint paint){
		
		// Elements of any other type draw nothing. Ids below 12 use coinselectionAnim[2] at (x,
		// y), and others use coinselectionAnim[1] with y shifted by directionFlag.
		if(arrowSelection.elementAt(i) instanceof ArrowSelection){
			int x = ((ArrowSelection)arrowSelection.elementAt(i)).x;
			int y = ((ArrowSelection)arrowSelection.elementAt(i)).y;
						
			if(((ArrowSelection)arrowSelection.elementAt(i)).triangle_id<12){
				Constants.coinselectionAnim[2].render(g, x, y, 0, true, paint);;					
			}else{
				Constants.coinselectionAnim[1].render(g, x, y+directionFlag, 0, true, paint);;
			}
			
			
		}
		else if(arrowSelection.elementAt(i) instanceof CoinSelection){
			int x = ((CoinSelection)arrowSelection.elementAt(i)).x;
			int y = ((CoinSelection)arrowSelection.elementAt(i)).y;
			
			if(((CoinSelection)arrowSelection.elementAt(i)).triangle_id<12){
				Constants.coinselectionAnim[2].render(g, x, y, 0, true, paint);;					
			}else{
				Constants.coinselectionAnim[1].render(g, x, y+directionFlag, 0, true, paint);;
			}
			
			
		}
	}
	/**
	 * An id above 11 steps to the previous index and an id below 12 to the next, whenever that
	 * index exists, so this move crosses between the groups. With ids [2, 5, 14, 20], index 2 goes
	 * to 1 and index 1 goes back to 2.
	 */
	public static void moveSelectrionTriangle_Left(Vector arrowSelection){
		int previous_triangle=Constants.CURRENT_TRIANGLE_SELECTED-1;
		int next_triangle=Constants.CURRENT_TRIANGLE_SELECTED+1;
		//Screen 1
		if((previous_triangle>=0 && ((ArrowSelection)arrowSelection.elementAt(previous_triangle)).triangle_id>11)&&
				(((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id>11)){
			
			Constants.CURRENT_TRIANGLE_SELECTED--;
		}
		//Screen 2
		else if((previous_triangle>=0 && ((ArrowSelection)arrowSelection.elementAt(previous_triangle)).triangle_id<12) && 
				(((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id>11)){
			
			Constants.CURRENT_TRIANGLE_SELECTED--;
		}
		//Screen 2-- > Screen 1 
		else if(	(next_triangle!=arrowSelection.size() && ((ArrowSelection)arrowSelection.elementAt(next_triangle)).triangle_id<12) && 
				(((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id<12)){
			
			Constants.CURRENT_TRIANGLE_SELECTED++;
		}
		else if(	(next_triangle!=arrowSelection.size() && ((ArrowSelection)arrowSelection.elementAt(next_triangle)).triangle_id>11) && 
				(((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id<12)){
			
			Constants.CURRENT_TRIANGLE_SELECTED++;
		}
		
	
	}
	/**
	 * Unlike the left move, this never crosses groups: an id above 11 advances only onto a next id
	 * above 11, and an id below 12 retreats only onto a previous id below 12. With [2, 5, 14, 20],
	 * index 2 goes to 3, index 1 goes to 0, and indexes 0 and 3 stay.
	 */
	public static void moveSelectrionTriangle_Right(Vector arrowSelection){
		int next_triangle=Constants.CURRENT_TRIANGLE_SELECTED+1;
		int previous_triangle=Constants.CURRENT_TRIANGLE_SELECTED-1;
		
	
		// The size check runs first, so elementAt is never asked for the index past the end.
		if((next_triangle!=arrowSelection.size()&& ((ArrowSelection)arrowSelection.elementAt(next_triangle)).triangle_id>11)&&
				(((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id>11)){
			
			Constants.CURRENT_TRIANGLE_SELECTED++;
		}
		else if((previous_triangle>=0 && ((ArrowSelection)arrowSelection.elementAt(previous_triangle)).triangle_id<12) && 
				(((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id<12)){
			
			Constants.CURRENT_TRIANGLE_SELECTED--;
		}

	
	}
	/**
	 * Acts only from an id below 12: it takes the next index if that id is above 11, else the
	 * first index with an id above 11, else it stays. With [2, 5, 14, 20], index 0 lands on 2,
	 * because index 1 holds 5.
	 */
	public  static void moveSelectrionTriangle_Up(Vector arrowSelection){
		int next_triangle=Constants.CURRENT_TRIANGLE_SELECTED+1;
		if((next_triangle!=arrowSelection.size()&& ((ArrowSelection)arrowSelection.elementAt(next_triangle)).triangle_id>11)&&
				(((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id<12)){
			
			Constants.CURRENT_TRIANGLE_SELECTED++;
		}else if((((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id<12)){
			for (int j = 0; j < arrowSelection.size(); j++) {
				
				if(((ArrowSelection)arrowSelection.elementAt(j)).triangle_id>11){
					Constants.CURRENT_TRIANGLE_SELECTED=j;
					break;
				}
				
				
			}
			
		}
		
		
				
	}
	/**
	 * Mirror of the up move for an id above 11: it takes the previous index if that id is below
	 * 12, else it scans backwards for the last index below 12. With [2, 5, 14, 20], index 3 skips
	 * 14 and lands on 1.
	 */
	public static void moveSelectrionTriangle_Down(Vector arrowSelection){
		int previous_triangle=Constants.CURRENT_TRIANGLE_SELECTED-1;
		if(( previous_triangle>=0 && ((ArrowSelection)arrowSelection.elementAt(previous_triangle)).triangle_id<12)&&
				(((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id>11)){
				
				Constants.CURRENT_TRIANGLE_SELECTED--;
				
			}
		else if((((ArrowSelection)arrowSelection.elementAt(Constants.CURRENT_TRIANGLE_SELECTED)).triangle_id>11)){
			for (int j = arrowSelection.size()-1; j >=0 ; j--) {
				
				if(((ArrowSelection)arrowSelection.elementAt(j)).triangle_id<12){
					Constants.CURRENT_TRIANGLE_SELECTED=j;
					break;
				}
				
				
			}
			
		}
		
		
	}
	
	
}
