/*
 * Holds one candidate spot for highlighting a coin, as a screen anchor (x, y), a board triangle id
 * and a die value, and drives that highlight from a Vector of such spots. All the static methods
 * share the global index Constants.CURRENT_COIN_SELECTED_TRIANGLE: getBigCoinPosition picks a
 * starting entry, the four moveSelectrionCoin methods shift the index for key presses, and
 * paintCoinSelection draws the marker and the big coin for whatever entry the index points at. The
 * index must already lie inside the Vector before any of them read it.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackGammonEngine;
import com.garlevel.backgammon.Constants;

import java.util.Vector;

public class CoinSelection {
	
	/**
	 * Screen anchor of this entry; paintCoinSelection adds collision-rectangle offsets to it
	 * rather than drawing at it directly.
	 */
	int x;
	int y;
	/**
	 * Ids below 12 belong to one row of the board and ids above 11 to the other; every navigation
	 * and drawing branch splits on this test. Id -1 only changes which board rectangle paint uses.
	 */
	int triangle_id;
	int dievalue;
	
	public CoinSelection(int x , int y , int triangle_id_var , int dievalue_var)
	{
		this.x = x;
		this.y = y;
		triangle_id = triangle_id_var;
		dievalue = dievalue_var;
	}

	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
	
	public int getTriangle_id()
	{
		return triangle_id;
	}
	
	public int getDievalue()
	{
		return dievalue;
	}
	
	/**
	 * Returns the index of the entry with the highest triangle id when the current player is
	 * player 1, otherwise the one with the lowest id. Ties keep the first index because the
	 * comparisons are strict. An empty Vector gives -1. Example: ids [5, 17, 9] give index 1 for
	 * player 1 and index 0 for the other player.
	 */
	public static int getBigCoinPosition(Canvas c,Vector coin_selection_box,int currentcoin,Paint p)
	{
		int selected_coin_selection_box = -1;
		// 27 is the starting bound, so any id below 27 can win in the anticlockwise branch.
		int lowestTriangleId = 27;
		int highestTriangleId = -1;
	
		for (int i = 0;i < coin_selection_box.size();i++)
	    {
				// Compares references, so this branch runs only when CUURRENT_PLAYER is the same
				// object the engine returns as player 1.
				if(Constants.CUURRENT_PLAYER == BackGammonEngine.getInstance().getPlayer1()) //----move clock wise
				{
					if (((CoinSelection) coin_selection_box.elementAt(i)).triangle_id > highestTriangleId)
					{
						highestTriangleId = ((CoinSelection) coin_selection_box.elementAt(i)).triangle_id;
						selected_coin_selection_box = i;
					}	
				}
				else //---move anti clock wise
				{
					if (((CoinSelection) coin_selection_box.elementAt(i)).triangle_id < lowestTriangleId)
					{
						lowestTriangleId = ((CoinSelection) coin_selection_box.elementAt(i)).triangle_id;
						selected_coin_selection_box = i;
					}
				}
	    }
		
		return selected_coin_selection_box;
		
	}
	
	public static void paintCoinSelection(Canvas c,Vector coin_selection_box,int select_box_id,int currentcoin,Paint p)
	{
			int x = ((CoinSelection) coin_selection_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).x; // --- store x coordinate of the selected trinegle box 
			int y = ((CoinSelection) coin_selection_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).y; // --- store y coordinate of the selected trinegle box
			
			int[] trinagle_rec = new int[4];
			
			
			int tri_id = ((CoinSelection) coin_selection_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id;
			
			// The board has no rectangle for id -1, so rectangle 24 is used to get its size. The
			// row tests further down still read the original -1 and so take the below-12 branch.
			if(tri_id == -1)
			{
				tri_id = 24;
			}
			
			Constants.BACK_BOARD_gTantra.getCollisionRect(0, trinagle_rec, tri_id); // --- collision rectangle of the triangle on the board

		
			// The triangle height is shared with the engine and kept locally as disp, the shift
			// added when drawing in the row of ids above 11.
			BackGammonEngine.getInstance().triangle_height = trinagle_rec[3];
			
			int disp = trinagle_rec[3]; // -----  storing the height of the triangle box
			
			int[] trinagle_rec_one = new int[4];
			// Offsets of the marker frame within the selection sprite; element 0 shifts x, and
			// elements 1 and 3 place the coin vertically against y.
			Constants.COIN_SELECTION_gTantra.getCollisionRect(3, trinagle_rec_one, 0);	
			
			int tri_x_coor = trinagle_rec_one[0] + x;
			int tri_y_coor;
			// Ids below 12: the coin sits above y by the rectangle's top plus its height.
			if(((CoinSelection) coin_selection_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id < 12)
			{
						tri_y_coor = (y - (trinagle_rec_one[1] + trinagle_rec_one[3]));
						if(BackGammonEngine.getInstance().canpaint_all_valid_moves)
						{
								// Bob offset from COIN_SELECTION_COUNT % 6: remainders 1 and 5 add
								// 2, 2 and 4 add 3, 3 adds 4, 0 adds nothing. The marker and the
								// coin move together. For example, count 3 shifts both by 4
								// pixels.
								if(Constants.COIN_SELECTION_COUNT % 6 == 1 || Constants.COIN_SELECTION_COUNT % 6 == 5 )
								{
									y += 2;
									tri_y_coor += 2;
								}
								if(Constants.COIN_SELECTION_COUNT % 6 == 2 || Constants.COIN_SELECTION_COUNT % 6 == 4)
								{
									y += 3;
									tri_y_coor += 3;
								}
								if(Constants.COIN_SELECTION_COUNT % 6 == 3)
								{
									y += 4;
									tri_y_coor += 4;
								}
								// The marker frame is drawn only when canpaint_all_valid_moves is
								// set. The coin below is drawn either way.
								Constants.COIN_SELECTION_gTantra.DrawFrame(c, 3, x, y, 2);
						}
			}
			else
			{
				
				
				// Ids above 11: the offsets are subtracted instead, so the bob runs the other way,
				// and both marker and coin are shifted down by disp.
				tri_y_coor = (trinagle_rec_one[1] + y);
		
			if(BackGammonEngine.getInstance().canpaint_all_valid_moves)
			{
			
						if(Constants.COIN_SELECTION_COUNT % 6 == 1 || Constants.COIN_SELECTION_COUNT % 6 == 5 )
					    {
							y -= 2;
							tri_y_coor -= 2;
					    }
						if(Constants.COIN_SELECTION_COUNT % 6 == 2)
					    {
							y -= 3;
							tri_y_coor -= 3;
					    }
						
						if(Constants.COIN_SELECTION_COUNT % 6 == 3)
					    {
							y -= 4;
							tri_y_coor -= 4;
					    }
						if(Constants.COIN_SELECTION_COUNT % 6 == 4)
					    {
							y -= 3;
							tri_y_coor -= 3;
					    }
				
				Constants.COIN_SELECTION_gTantra.DrawFrame(c, 3, x, y + disp, 0);
			
			
			}
			
			
			}
			// The counter runs 0..6 and then wraps, one step per paint. Because 6 % 6 is 0, the
			// offset sequence is 0,2,3,4,3,2,0,0,… with two still frames per cycle. It advances
			// even when no marker is drawn.
			if(Constants.COIN_SELECTION_COUNT == 6)
			{
				Constants.COIN_SELECTION_COUNT = 0;
			}
			else
			{
				Constants.COIN_SELECTION_COUNT++;
			}
			
			
			// COIN_SELECTED_Y records the y where the big coin is drawn, including disp in the row
			// of ids above 11. The colour is red for RED_COIN and yellow for everything else.
			if(Constants.CUURRENT_PLAYER.getColor() == Constants.RED_COIN)
			{
				
				if(((CoinSelection) coin_selection_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id < 12)
				{
					Constants.COIN_SELECTED_Y = tri_y_coor;
					Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_BIG_COIN, tri_x_coor, tri_y_coor, 0);	
				}
				else
				{
					Constants.COIN_SELECTED_Y = tri_y_coor + disp;
					Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_RED_BIG_COIN, tri_x_coor, tri_y_coor + disp, 0);
				}
				
			
			}
			else
			{
				if(((CoinSelection) coin_selection_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id < 12)
				{
					Constants.COIN_SELECTED_Y = tri_y_coor;
					Constants.COIN_GTANTRA.DrawFrame(c,Constants.NEW_YELLOW_BIG_COIN, tri_x_coor, tri_y_coor, 0);
				}
				else
				{
					Constants.COIN_SELECTED_Y = tri_y_coor + disp;
					Constants.COIN_GTANTRA.DrawFrame(c, Constants.NEW_YELLOW_BIG_COIN, tri_x_coor, tri_y_coor + disp, 0);
				}
				
			
			}
	}
	
	/**
	 * Any int id is either above 11 or below 12, so the first test reduces to "a previous entry
	 * exists and the current id is above 11", which moves back by one, possibly into the other
	 * row. Otherwise, if a next entry exists and the current id is below 12, it moves forward by
	 * one. At the ends it does nothing.
	 */
	public static void moveSelectrionCoin_Left(Vector trinagle_box)
    {
	  
	    int previous_triangle = Constants.CURRENT_COIN_SELECTED_TRIANGLE-1;
	    int next_triangle = Constants.CURRENT_COIN_SELECTED_TRIANGLE+1;


	    if((previous_triangle >= 0 && ((CoinSelection) trinagle_box.elementAt(previous_triangle)).triangle_id > 11 && ((CoinSelection) trinagle_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id > 11) 
	    		 || (previous_triangle >= 0 && ((CoinSelection) trinagle_box.elementAt(previous_triangle)).triangle_id < 12 && ((CoinSelection) trinagle_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id > 11))
	    {
	    	Constants.CURRENT_COIN_SELECTED_TRIANGLE--;
	    }
	    else if((next_triangle != trinagle_box.size() && (((CoinSelection) trinagle_box.elementAt(next_triangle)).triangle_id < 12 && ((CoinSelection) trinagle_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id < 12)) 
	    		|| (next_triangle != trinagle_box.size() && ((CoinSelection) trinagle_box.elementAt(next_triangle)).triangle_id > 11 && ((CoinSelection) trinagle_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id < 12))
	    {
	    	Constants.CURRENT_COIN_SELECTED_TRIANGLE++;
	    }
    }
	
	/**
	 * Stays within a row. It moves forward only when the current and next ids are both above 11,
	 * and back only when the current and previous ids are both below 12. Otherwise the index is
	 * unchanged.
	 */
	public static void moveSelectrionCoin_Right(Vector trinagle_box)
    {
	    int next_triangle=  Constants.CURRENT_COIN_SELECTED_TRIANGLE + 1;
	    int previous_triangle=  Constants.CURRENT_COIN_SELECTED_TRIANGLE - 1;

	    if((next_triangle != trinagle_box.size() && ((CoinSelection) trinagle_box.elementAt(next_triangle)).triangle_id > 11 && ((CoinSelection) trinagle_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id > 11))
	    {
	    	Constants.CURRENT_COIN_SELECTED_TRIANGLE++;
	    }
	    else if((previous_triangle >= 0 && ((CoinSelection) trinagle_box.elementAt(previous_triangle)).triangle_id < 12 && ((CoinSelection) trinagle_box.elementAt(Constants.CURRENT_COIN_SELECTED_TRIANGLE)).triangle_id < 12))
	    {
	    	Constants.CURRENT_COIN_SELECTED_TRIANGLE--;
	    }
    }
	
	/**
	 * Only acts from the row of ids below 12. It steps to the next entry if that one is above 11;
	 * otherwise it jumps to the first index whose id is above 11. If there is none, the index
	 * stays put.
	 */
	public static void moveSelectrionCoin_Up(Vector trinagle_box)
    {
	
		 int next_triangle =  Constants.CURRENT_COIN_SELECTED_TRIANGLE + 1;
		 int current_triangle =  Constants.CURRENT_COIN_SELECTED_TRIANGLE;
		 
		 if (next_triangle != trinagle_box.size() && ((CoinSelection) trinagle_box.elementAt(next_triangle)).triangle_id > 11 && ((CoinSelection) trinagle_box.elementAt(current_triangle)).triangle_id < 12) 
		 {
			 Constants.CURRENT_COIN_SELECTED_TRIANGLE++;
	     }
		 else if(((CoinSelection) trinagle_box.elementAt(current_triangle)).triangle_id < 12)
		 {
	    	for (int i = 0; i < trinagle_box.size(); i++) 
	    	{
									if(((CoinSelection) trinagle_box.elementAt(i)).triangle_id > 11)
									{
										Constants.CURRENT_COIN_SELECTED_TRIANGLE = i;
										break;
									  
									}
       		}
       
         }
		 
    }
	
	/**
	 * Mirror of the up move. From the row of ids above 11, it steps back if the previous entry is
	 * below 12; otherwise it scans from the end and takes the last index whose id is below 12. If
	 * there is none, nothing changes.
	 */
	public static void moveSelectrionCoin_Down(Vector trinagle_box)
    {

		 int previous_triangle =  Constants.CURRENT_COIN_SELECTED_TRIANGLE - 1;
	     int current_triangle =  Constants.CURRENT_COIN_SELECTED_TRIANGLE;
	     
	     if(previous_triangle >= 0 && ((CoinSelection) trinagle_box.elementAt(previous_triangle)).triangle_id < 12 && ((CoinSelection) trinagle_box.elementAt(current_triangle)).triangle_id > 11)
	     {
	    	 Constants.CURRENT_COIN_SELECTED_TRIANGLE--;
	     }
	     else if(((CoinSelection) trinagle_box.elementAt(current_triangle)).triangle_id > 11)
	     {
	    	 for (int i = trinagle_box.size() - 1; i >= 0; i--) 
		     {
	    		 					if(((CoinSelection) trinagle_box.elementAt(i)).triangle_id < 12)
			    					{
	    		 						Constants.CURRENT_COIN_SELECTED_TRIANGLE = i;
	    		 						 break;
			    					}
	    		 
		     }
	     }
    }
	
	
	
}
