/*
 * Draws one daily reward card: the card image, an optional rotating fan of translucent triangles,
 * then a day label near the bottom and an amount with a chip icon near the top, chosen by the
 * control's id. The effect is drawn before the text so the text stays on top. Each paint with the
 * effect on advances its rotation by 15 degrees, so it animates only when repainted repeatedly.
 * The card image size also sets the preferred size and the effect radius.
 */
package com.garlevel.rewards;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.Constants;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

public class Rewards extends CustomControl {

	
	/**
	 * Scaled spacing: paint puts the day label's y PADDING above the card bottom and the amount's
	 * y half a PADDING plus half a font height below the top.
	 */
	public static int PADDING = Util.getScaleValue(20, Constants.X_SCALE); 
	public static int DISTANCE = Util.getScaleValue(10, Constants.X_SCALE); 

	@Override
	public int getPreferredHeight() {
		return Constants.DAILY_CARD.getHeight();
	}

	@Override
	public int getPreferredWidth() {
		return Constants.DAILY_CARD.getWidth();
	}

	boolean showEffect = false;

	public boolean isShowEffect() {

		return showEffect;
	}

	public void setShowEffect(boolean showEffect) {
		
		this.showEffect = showEffect;
	}

	@Override
	public void paint(Canvas c, Paint p) {
		// The chip image loads lazily on the first paint, before any case below draws it.
		if (Constants.CHIP_PNG_DR.isNull()) {
			Constants.CHIP_PNG_DR.loadImage();
		}
		
		GraphicsUtil.drawBitmap(c, Constants.DAILY_CARD.getImage(), 0, 0, 0);
		
		if(showEffect){
		// The effect centre is the card's horizontal middle; vertically, the middle raised by half
		// a PADDING and lowered by one font height. Example: height 200, PADDING 20, font 30 give
		// 100 - 10 + 30 = 120.
		int effectCenterX = Constants.DAILY_CARD.getWidth()>>1; 
		int effectCenterY = ( Constants.DAILY_CARD.getHeight()>>1)  - (PADDING>>1) + BackgammonCanvas.getInstance().fontverdanabig.getFontHeight(); 
		paintTringLeEffect(c, p, effectCenterX, effectCenterY);
		}
		
		int centerX = getWidth() >> 1;
		// Example: PADDING 20 and font height 30 give valueCenterY = 10 + 15 = 25.
		int valueCenterY = (PADDING >> 1) + (BackgammonCanvas.getInstance().fontverdanabig.getFontHeight() >> 1);
		int nameCenterY = Constants.DAILY_CARD.getHeight() - PADDING; 
		// The effect leaves the shared Paint half-transparent white, so alpha is reset to opaque
		// before drawing text.
		p.setAlpha(255);

		try {
			// Ids 501 to 505 draw the day label with numbers 1 to 5 and amounts 100 to 500. Id 31
			// draws the label followed by 5+ with amount 50. Any other id draws only the
			// background and effect.
			switch (getId()) {
			case 501:	
				String daylabel1 = BackgammonCanvas.getInstance().getLocalizationvector(GameTextIds.Text_ID_DAY) + " "+1;
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, daylabel1, centerX, nameCenterY ,  272, p);
				
				String amount1 = "100";
				// Left edge that centres the amount on centerX, e.g. centerX 100 and text width 40
				// give 80.
				int amount1X = centerX - (BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount1)>>1); 
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, amount1, amount1X, valueCenterY, 272, p);

				// The chip follows the amount after one space width, raised by half its height so
				// its middle lines up with valueCenterY.
				GraphicsUtil.drawBitmap(c,
						Constants.CHIP_PNG_DR.getImage(),
						amount1X+ BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount1 + " "), valueCenterY
								- (Constants.CHIP_PNG_DR.getHeight() >> 1),
						272);

				break;
			case 502:														
				String daylabel2 = BackgammonCanvas.getInstance().getLocalizationvector(GameTextIds.Text_ID_DAY) + " "+2;
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, daylabel2, centerX, nameCenterY, 272, p);
				
				
				String amount2 = "200";
				int amount2X = centerX - (BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount2)>>1); 
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, amount2, amount2X, valueCenterY, 272, p);

				GraphicsUtil.drawBitmap(c, Constants.CHIP_PNG_DR.getImage(),
						amount2X+ BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount2 + " "), valueCenterY
								- (Constants.CHIP_PNG_DR.getHeight() >> 1),
						272);

				break;
			case 503:	
				String daylabel3 = BackgammonCanvas.getInstance().getLocalizationvector(GameTextIds.Text_ID_DAY) + " "+3;
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, daylabel3, centerX, nameCenterY, 272, p);
				
				
				String amount3 = "300";
				int amount3X = centerX - (BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount3)>>1); 
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, amount3, amount3X, valueCenterY, 272, p);

				GraphicsUtil.drawBitmap(c, Constants.CHIP_PNG_DR.getImage(),
						amount3X+ BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount3 + " "), valueCenterY
								- (Constants.CHIP_PNG_DR.getHeight() >> 1),
						272);

				break;
			case 504:				
				String daylabel4 = BackgammonCanvas.getInstance().getLocalizationvector(GameTextIds.Text_ID_DAY) + " "+4;
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, daylabel4, centerX, nameCenterY, 272, p);
				
				
				String amount4 = "400";
				int amount4X = centerX - (BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount4)>>1); 
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, amount4, amount4X, valueCenterY, 272, p);

				GraphicsUtil.drawBitmap(c, Constants.CHIP_PNG_DR.getImage(),
						amount4X + BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount4+ " "), valueCenterY
								- (Constants.CHIP_PNG_DR.getHeight() >> 1),
						272);

				break;
			case 505:		
				String daylabel5 = BackgammonCanvas.getInstance().getLocalizationvector(GameTextIds.Text_ID_DAY) + " "+5;
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, daylabel5, centerX, nameCenterY, 272, p);
				
				
				String amount5 = "500";
				int amount5X = centerX - (BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount5)>>1); 
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, amount5, amount5X, valueCenterY, 272, p);

				GraphicsUtil.drawBitmap(c, Constants.CHIP_PNG_DR.getImage(),
						amount5X + BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount5+ " "), valueCenterY
								- (Constants.CHIP_PNG_DR.getHeight() >> 1),
						272);

				break;
				
			case 31:
				String daylabel6 = BackgammonCanvas.getInstance().getLocalizationvector(GameTextIds.Text_ID_DAY) + "5+";
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, daylabel6, centerX, nameCenterY, 272, p);
				
				String amount6 = "50";
				int amount6X = centerX - (BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount6)>>1); 
				BackgammonCanvas.getInstance().fontverdanabig.drawString(c, amount6, amount6X, valueCenterY, 272, p);

				GraphicsUtil.drawBitmap(c, Constants.CHIP_PNG_DR.getImage(),
						amount6X + BackgammonCanvas.getInstance().fontverdanabig.getStringWidth(amount6+ " "), valueCenterY
								- (Constants.CHIP_PNG_DR.getHeight() >> 1),
						272);

				break;								

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * rotatingAngle persists between paints and drives the animation. Both radii are half the card
	 * width, so the triangle tips lie on a circle.
	 */
	int rotatingAngle  = 10;
	int tringlesCount  = 6;
	int RADIUS1 = Constants.DAILY_CARD.getWidth()>>1;
	int RADIUS2 = Constants.DAILY_CARD.getWidth()>>1;
	/**
	 * Angular span of each triangle, added to its start angle. paintTringLeEffect widens it on the
	 * xhres and xlarges resource directories.
	 */
	int tringleWidth = Util.getScaleValue(10, Constants.X_SCALE);
	
	public void paintTringLeEffect(Canvas c, Paint p , int effectCenterX , int effectCenterY){
		int iterator = 0 ;
		int angle = 0 ; 
		if(Resources.getResDirectory().equals("xhres")){
			tringleWidth = Util.getScaleValue(20, Constants.X_SCALE);
		}
		else if(Resources.getResDirectory().equals("xlarges")){
			tringleWidth = Util.getScaleValue(30, Constants.X_SCALE);
		}

		// Example: from 350, adding 15 gives 365, which wraps to 0, not 5.
		rotatingAngle += 15;
		if(rotatingAngle >= 360){
			rotatingAngle = 0 ;
		}
		angle = rotatingAngle ;
		// With tringlesCount 6 the triangles are 60 degrees apart, and the step is added before
		// use, so rotatingAngle 25 gives 85, 145, ..., 385. Each triangle runs from the centre to
		// two rim points tringleWidth apart.
		while(iterator < tringlesCount){
			angle += 360/tringlesCount;
			// cos/sin are fixed-point values, shifted back down by 14 bits
			int x1 = effectCenterX + ((RADIUS1 * ProjectileMotion.cos(angle))>>14);
			int y1 = effectCenterY + ((RADIUS2 * ProjectileMotion.sin(angle))>>14);
			
			int x2 = effectCenterX + ((RADIUS1 * ProjectileMotion.cos(angle + tringleWidth))>>14);
			int y2 = effectCenterY + ((RADIUS2 * ProjectileMotion.sin(angle + tringleWidth))>>14);
			
			// 0x80FFFFFF is ARGB white with alpha 128, about half transparent.
			p.setColor(0x80FFFFFF);
			GraphicsUtil.fillTriangle(c, p, effectCenterX, effectCenterY, x1, y1, x2, y2);
			
			iterator ++ ;
		}
	}
	@Override
	public int getClassCode() {
		return -1;
	}
}
