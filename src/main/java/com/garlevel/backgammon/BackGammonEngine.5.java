package com.garlevel.backgammon;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.backgammon.screen.Die;
import com.garlevel.backgammon.screen.Score;
import com.garlevel.backgammon.screen.Triangle;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.BackGammonLocalization;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.LineWalker;
import com.garlevel.util.SoundManager;

public class BackGammonEngine extends CustomCanvas implements CustomEventListener {

	public Player player1,player2;
	public Die die1,die2;
	
	 private int  default_arrow_position= -1;
    private MultilineTextControl doubleoffer_mutilinetext; 

	private Canvas g;
	private Paint paintObject;

	private TextControl yesbutton,nobutton;
	ScrollableContainer doubleofferContainer;
	public boolean yesClicked=false;
	private boolean showselection = false;
	LineWalker doublingcubelineWalker;

private void paintWinner(Canvas g, Paint paintObject){
	
	BackgammonCanvas.fontverdanabig.setColor(0x000000);
	
	if(Constants.CUURRENT_PLAYER == player1){
		GraphicsUtil.drawBitmap(g, Constants.PLAYER1_BG_IMAGE.getImage(), Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1,0);
		GraphicsUtil.drawBitmap(g, Constants.PLAYER1_IMAGE.getImage(), Constants.SELECTED_X_PLAYER1, Constants.SELECTED_y_PLAYER1,0);
		
		GraphicsUtil.drawBitmap(g, Constants.PLAYER2_BG_IMAGE.getImage(), Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2,0);
		GraphicsUtil.drawBitmap(g, Constants.PLAYER2_IMAGE.getImage(), Constants.INITIAL_X_PLAYER2, Constants.INITIAL_y_PLAYER2,0);
		
		int locX = Constants.SCREEN_WIDTH / 2 - BackgammonCanvas.fontverdanabig.getStringWidth(BackgammonCanvas.getLocalizationvector(31))/2;
		BackgammonCanvas.fontverdanabig.drawString(g, BackgammonCanvas.getLocalizationvector(31), locX, Constants.TURNTEXT_Y, 0, paintObject);
		
		Triangle triangle_arr[] = BackGrounds.getInstance().getBoard().getTriangles();
		
		if(triangle_arr[25].getTotalcoin() == 0){
			triangle_arr[25].getTotalcoin();
		}
		
	}else if(Constants.CUURRENT_PLAYER == player2){
		GraphicsUtil.drawBitmap(g, Constants.PLAYER2_BG_IMAGE.getImage(), Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2 ,0);
		GraphicsUtil.drawBitmap(g, Constants.PLAYER2_IMAGE.getImage(), Constants.SELECTED_X_PLAYER2, Constants.SELECTED_y_PLAYER2 ,0);
		
		GraphicsUtil.drawBitmap(g, Constants.PLAYER1_BG_IMAGE.getImage(), Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1,0);
		GraphicsUtil.drawBitmap(g, Constants.PLAYER1_IMAGE.getImage(), Constants.INITIAL_X_PLAYER1, Constants.INITIAL_y_PLAYER1,0);
		
		int locX = Constants.SCREEN_WIDTH / 2 - BackgammonCanvas.fontverdanabig.getStringWidth(BackgammonCanvas.getLocalizationvector(32))/2;
		BackgammonCanvas.fontverdanabig.drawString(g, BackgammonCanvas.getLocalizationvector(32), locX, Constants.TURNTEXT_Y, 0, paintObject);
		
		Triangle triangle_arr[] = BackGrounds.getInstance().getBoard().getTriangles();
		if(triangle_arr[24].getTotalcoin() == 0 && triangle_arr[24].getTotalcoin() == 0){
			getInstance().getBearOff().getInstance().canDoBearOff(getInstance().getPlayer1());
		}
		
	}
	
	}
	
public void resetCurrentTrianglePosition()
{
	Constants.CURRENT_TRIANGLE_SELECTED=-1;
	default_arrow_position=-1;
}
	
public void loadDoubleOfferDialogbox() {
	  	   
		  ResourceManager.getInstance().setFontResource(0, BackgammonCanvas.fontverdanabig);
	        
	        if (Constants.button_small_PNG.isNull()) {
	        	Constants.button_small_PNG.loadImage();
	        }
	        if (Constants.i_select_PNG.isNull()) {
	        	Constants.i_select_PNG.loadImage();
	        }
	        
		  ResourceManager.getInstance().setImageResource(0, Constants.button_small_PNG.getImage());
	        ResourceManager.getInstance().setImageResource(1, Constants.i_select_PNG.getImage());


	        try {

	        	byte[] demoBuffer = GTantra
	                    .getFileByteData("/doubleoffer.menuex", BackgammonMidlet.getInstance());
	        	doubleofferContainer = com.garlevel.miniframework.Util.loadContainer(demoBuffer, 240, 320,
	                    Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, Constants.touchPhone);
	        	yesbutton = (TextControl) com.garlevel.miniframework.Util.findControl(doubleofferContainer, 10);
	        	yesbutton.setText(BackGammonLocalization.getInstance().getVector(104));
	        	
	        	nobutton  = (TextControl) com.garlevel.miniframework.Util.findControl(doubleofferContainer, 11);
	        	nobutton.setText(BackGammonLocalization.getInstance().getVector(105));
	        	
	            yesbutton.setBgImage(Constants.button_small_PNG.getImage());
	            yesbutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
	            yesbutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());

	            
	            nobutton.setBgImage(Constants.button_small_PNG.getImage());
	            nobutton.setSelectionBgImage(Constants.button_small_PNG.getImage());
	            nobutton.setSelectionBorderImage(Constants.i_select_PNG.getImage());

	            doubleoffer_mutilinetext = (MultilineTextControl) com.garlevel.miniframework.Util
	                    .findControl(doubleofferContainer, 8);
	            

	    		doubleofferContainer.setEventManager(new EventManager() {

	    			@Override	
	    			public void event(Event event) {
	    				
	    				   if(event.getEventId()==0)
	    				   {
	    					   
	    					   switch (event.getSource().getId()) {
	    					   case 10:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(9);
									}
									if (!SoundManager.getInstance().isSoundOff()) {
								      	 SoundManager.getInstance().playSound(6);

								       }
									
									if(!yesClicked&&Constants.CUURRENT_PLAYER == player1){
										yesClicked=true;
										setEngineState(30);
									} else if(!yesClicked&&Constants.CUURRENT_PLAYER == player2){
										yesClicked=true;
										setEngineState(30);
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player2){
							
										Score.setPoint(Score.getPoint()*2);
										initlinewalkerPlayer1();
										getInstance().player1.isownerofdoublingcube = true;
										getInstance().player2.isownerofdoublingcube = false;
										die1.isRolled = false;
										die2.isRolled = false;
										die1.isUsed=false;
										die2.isUsed=false;
										yesClicked=false;
										showselection=false;
										setEngineState(21);
									
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player1){
							
										Score.setPoint(Score.getPoint()*2);
										initlinwalkerforAi();
										getInstance().player1.isownerofdoublingcube = false;
										getInstance().player2.isownerofdoublingcube = true;
										die1.isRolled = false;
										die2.isRolled = false;
										die1.isUsed=false;
										die2.isUsed=false;
										yesClicked=false;
										showselection=false;
										setEngineState(21);
									
									}
									
									
									break;
								}
								case 11:
								{
									
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(9);
									}
									
									
									if(!yesClicked&&Constants.CUURRENT_PLAYER == player1){
										yesClicked=false;
										showselection=false;
										setEngineState(21);
									} else if(!yesClicked&&Constants.CUURRENT_PLAYER == player2){
										yesClicked=false;
										showselection=false;
										setEngineState(21);
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player2){
							
										getInstance().player1.Scorecount =
												getInstance().player1.Scorecount-Score.getPoint();
										getInstance().player2.Scorecount =
												getInstance().player2.Scorecount+Score.getPoint();
										yesClicked=false;
										showselection=false;
										setEngineState(29);
									
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player1){
							
										getInstance().player1.Scorecount =
												getInstance().player1.Scorecount+Score.getPoint();
										getInstance().player2.Scorecount =
												getInstance().player2.Scorecount- Score.getPoint();
										yesClicked=false;
										showselection=false;
										setEngineState(29);
								
									
									}
									
									
									break;
								}
	    					   }
	    				   }
	    				   
	    				
	    				   if (event.getEventId() == 4) {
	    					   switch (event.getSource().getId()) {
	    					   case 10:
								{
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(9);
									}
									  if (!SoundManager.getInstance().isSoundOff()) {
									      SoundManager.getInstance().playSound(6);

									       }
									  
									  if(!yesClicked&&Constants.CUURRENT_PLAYER == player1){
										yesClicked=true;
										setEngineState(30);
									} else if(!yesClicked&&Constants.CUURRENT_PLAYER == player2){
										yesClicked=true;
										setEngineState(30);
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player2){
							
										Score.setPoint(Score.getPoint()*2);
										initlinewalkerPlayer1();
										getInstance().player1.isownerofdoublingcube = true;
										getInstance().player2.isownerofdoublingcube = false;
										
										die1.isRolled = false;
										die2.isRolled = false;
										die1.isUsed=false;
										die2.isUsed=false;
										yesClicked=false;
										
										setEngineState(21);
									
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player1){
							
										Score.setPoint(Score.getPoint()*2);
										initlinwalkerforAi();
										getInstance().player1.isownerofdoublingcube = false;
										getInstance().player2.isownerofdoublingcube = true;
										die1.isRolled = false;
										die2.isRolled = false;
										die1.isUsed=false;
										die2.isUsed=false;
										yesClicked=false;
										
										setEngineState(21);
									
									}
									 
									break;
								}
								case 11:
								{
									
									if (!SoundManager.getInstance().isSoundOff()) {
										SoundManager.getInstance().playSound(9);
									}
									if(!yesClicked&&Constants.CUURRENT_PLAYER == player1){
										yesClicked=false;
										setEngineState(21);
									} else if(!yesClicked&&Constants.CUURRENT_PLAYER == player2){
										yesClicked=false;
										setEngineState(21);
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player2){
							
										getInstance().player1.Scorecount =
												getInstance().player1.Scorecount-Score.getPoint();
										getInstance().player2.Scorecount =
												getInstance().player2.Scorecount+Score.getPoint();
										yesClicked=false;
									
										setEngineState(29);
									
									}else if(yesClicked && Constants.CUURRENT_PLAYER == player1){
							
										getInstance().player1.Scorecount =
												getInstance().player1.Scorecount+Score.getPoint();
										getInstance().player2.Scorecount =
												getInstance().player2.Scorecount-Score.getPoint();
										yesClicked=false;
									
										setEngineState(29);
									
									}	
									
									
									break;
								}
	    					   }
	    				   }
	    			}
	    		});
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		
	}

public void onyesClickPlayer1(){
	boolean isall = player1.offerDoublingTo_Ai();
	if(isall && player1.isownerofdoublingcube){
		if (!SoundManager.getInstance().isSoundOff()) {
		       
		      	 SoundManager.getInstance().playSound(6);
		       
		       }
	
		initlinwalkerforAi();
		Score.setPoint(Score.getPoint()*2);
		player2.isownerofdoublingcube=true;
		player1.isownerofdoublingcube=false;
		Constants.BLINKCOUNT=0;
	}
	if(isall){
		
		int locX = Constants.BOARD_X_POSITION + (Constants.BG_BOARD_IMAGE.getWidth()/2);
		int locY = Constants.BOARD_Y_POSITION + (Constants.BG_BOARD_IMAGE.getHeight()/2);
		
		BackgammonCanvas.fontverdanabig.setColor(0x000000);
		player2.isownerofdoublingcube=true;
		player1.isownerofdoublingcube=false;
		paintBasicsInformation(g, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))+" "+BackgammonCanvas.getLocalizationvector(33), paintObject);
		if(doublingcubelineWalker.isOver()){
			Constants.BLINKCOUNT++;
		}
		if(Constants.BLINKCOUNT == 20){
			Constants.BLINKCOUNT = 0;
			yesClicked = false;
			setEngineState(21);
		}
		
	}else{
		int locX = Constants.BOARD_X_POSITION + (Constants.BG_BOARD_IMAGE.getWidth()/2);
		int locY = Constants.BOARD_Y_POSITION + (Constants.BG_BOARD_IMAGE.getHeight()/2);
		
		BackgammonCanvas.fontverdanabig.setColor(0x000000);
		
		player1.Scorecount =
				player1.Scorecount+Score.getPoint();
		player2.Scorecount =
				player2.Scorecount-Score.getPoint();
		

		paintBasicsInformation(g, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(Constants.PLAYER2_NAME))+" "+BackgammonCanvas.getLocalizationvector(34), paintObject);
		
		if(Constants.REJECTEDBLINKCOUNT<20){
			Constants.REJECTEDBLINKCOUNT++;
		}
		if(Constants.REJECTEDBLINKCOUNT == 20){
		
			yesClicked = false;
			setEngineState(29);
		
			Constants.REJECTEDBLINKCOUNT=0;
		}
	}
	
}
	
	
}
