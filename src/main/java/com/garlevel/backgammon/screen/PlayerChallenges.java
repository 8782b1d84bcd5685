/*
 * Runs the opponent-selection screen for the selected tournament. It loads a menu layout with ten
 * opponent tiles and fills them from that tournament's roster, bet coins, scores and lock flags.
 * It paints each tile and sends fire presses either to a match start or to other game states. The
 * calls go in this order: loadImages fetches bitmaps and fills the shared resource table,
 * loadPlayerChallenges builds the container and its event handler, then update and paint run, and
 * clearImages releases bitmaps when a tile starts a match. Almost all state is static in Constants
 * and shared with the rest of the game: the tournament flags choose which set of arrays is read,
 * and scores, locks, bet coins and saved tile indexes are read and written here. Tile index i
 * links player2imageN (N = i + 1), entry i of images and PLAYERS_NAME, and element i of each
 * tournament array.
 */
package com.garlevel.backgammon.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.Mycustomcontrol;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

import java.util.Vector;

/**
 * Single shared screen object, created lazily by getInstance. Its controls exist only after
 * loadPlayerChallenges has run, so update, paint and pointer or key handling depend on that call
 * coming first. The ten tiles player2image1 to player2image10 are found by container ids 3, 5, 7,
 * 19, 22, 25, 28, 31, 34 and 37, which are the same ids the event handler switches on.
 */
public class PlayerChallenges {

	/**
	 * Root of the layout loaded from /challenges.menuex. Every control field below is looked up in
	 * it by numeric id, and painting and input are forwarded to it.
	 */
	private ScrollableContainer challengescontainer;   

	//variables for images and strings
	private Vector images;
	/**
	 * Parallel to images: entry i names the opponent whose bitmap is images entry i and who sits
	 * on tile i. The name is also the base of the portrait file name and the key for the localized
	 * display name. This list exists from construction, while images is only created in
	 * loadPlayerChallenges.
	 */
	private Vector PLAYERS_NAME = new Vector();

	//name of the screen
	private TextControl playername; 
	
	//*****************Back Controls********************************************
	private ImageControl backbutton;

	//******************player 2 objects**********************************      

	public Mycustomcontrol player2image1;
	public Mycustomcontrol player2image2;
	public Mycustomcontrol player2image3;
	public Mycustomcontrol player2image4;
	public Mycustomcontrol player2image5;
	public Mycustomcontrol player2image6;
	public Mycustomcontrol player2image7;
	public Mycustomcontrol player2image8;
	public Mycustomcontrol player2image9;
	public Mycustomcontrol player2image10;

  /**
   * Bet labels for tiles 1 to 10, filled by setcoin with the selected tournament's bet coin values
   * followed by a space.
   */
  private TextControl player2text1;
  private TextControl player2text2;
  private TextControl player2text3;
  private TextControl player2text4;
  private TextControl player2text5;
  private TextControl player2text6;
  private TextControl player2text7;
  private TextControl player2text8;
  private TextControl player2text9;
  private TextControl player2text10;
  
  
  /**
   * Holds the selected tournament's logo as its background image; paint removes its icon on every
   * call.
   */
  private ImageControl logoImages;
  
  private int index;

  /**
   * Shows PLAYER1_MONEY as plain digits; set at load and again on each update.
   */
  private TextControl corner_coin_text;
  /**
   * Hint line under the tiles: setText and setLockText write prompts into it, and pointerReleased
   * blanks it to a single space.
   */
  private TextControl info_text;
  /**
   * Screen heading, set once at load with a dark translucent background and small insets.
   */
  private TextControl tournament_text;
  
  /**************************** INITS ******************************************/

  private static PlayerChallenges playerchallengesScreen;

  /**
   * Private, so instances come only from getInstance or from setPlayerchallengesScreen.
   */
  private PlayerChallenges() 
  {
    
  }

  public ScrollableContainer getChallengescontainer() 
  {
    return challengescontainer;
  }

  /**
   * Creates the instance on the first call only; a new instance has no controls until
   * loadPlayerChallenges fills them.
   */
  public static PlayerChallenges getInstance() 
  {
    if(playerchallengesScreen == null)
    {
      playerchallengesScreen = new PlayerChallenges();
    }

    return playerchallengesScreen;
  }
  
  public void update(){
	  /* Assign all the players name */

	  addImagestoVectors();

	  playername.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You));

	  // Once sharing is marked complete, control 41 (the share action in the event handler) is
	  // hidden; nothing here shows it again.
	  if(Constants.IsFaceBookShareCompleted){
		  ((TextControl)Util.findControl(challengescontainer, 41)).setVisible(false);
	  }

	  // The chain checks Bahamas, then Las Vegas, then Monte Carlo, so only the first set flag
	  // takes effect. Each branch sets the logo, reloads the saved tile index, refreshes the bet
	  // labels and rewrites the hint for the selected tile from that tournament's scores.
	  if(Constants.ISBAHAMAS_SELECTED)
	  {
		  logoImages.setBgImage(Constants.bahamas_PNG.getImage());
		  index = Constants.CURRENT_BAHAMAS_PlAYER_IMAGE_INDEX;
		  setcoin();
		  setText(Constants.BAHAMAS_score);
	  }

	  else if(Constants.ISLASVEGAS_SELECTED)
	  {
		  logoImages.setBgImage(Constants.lasvegas_PNG.getImage());
		  index =  Constants.CURRENT_LASVEGAS_PlAYER_IMAGE_INDEX;
		  setcoin();
		  setText(Constants.LASVEGAS_score);
	  }
	  else  if(Constants.ISMONTECARLO_SELECTED)
	  {
		  logoImages.setBgImage(Constants.montecarlo_PNG.getImage());
		  index =  Constants.CURRENT_MONTECARLO_PlAYER_IMAGE_INDEX;
		  setcoin();
		  setText(Constants.MONTECARLO_score);
	  }
	  // When the back control exists, it is made visible and selectable on touch and non-touch
	  // devices alike.
	  if(!Constants.touchPhone && backbutton!=null){
		  backbutton.setVisible(true);
		  backbutton.setSelectable(true);
	  }else if(backbutton!=null){

		  backbutton.setVisible(true);
		  backbutton.setSelectable(true);

	  }

	  // Marks as defeated every opponent with a score of 5 or more in all three tournaments,
	  // whatever tournament is selected. A flag set here is never cleared here. Example:
	  // BAHAMAS_score[3] = 5 sets IS_DEFEATED_BAHAMAS_CHALLENGES[3], so paintplayer draws the tick
	  // instead of a score strip. Each array needs at least ten entries.
	  for(int i=0;i<10;i++){
		  // For Bahamas List
		  if(Constants.BAHAMAS_score[i] >= 5){
			  Constants.IS_DEFEATED_BAHAMAS_CHALLENGES[i] = true;
		  }
		  // For LasVegas List
		  if(Constants.LASVEGAS_score[i] >= 5){
			  Constants.IS_DEFEATED_LASVEGAS_CHALLENGES[i] = true;
		  }
		  // For MonteCarlo List
		  if(Constants.MONTECARLO_score[i] >= 5){
			  Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[i] = true;
		  }
	  }

	  // Appending an empty string turns the integer balance into its decimal text.
	  corner_coin_text.setText(Constants.PLAYER1_MONEY+"");

  }

  /**
   * Copies bet coin values 0 to 9 of the selected tournament into the ten labels, each with a
   * trailing space. The three checks are separate ifs, so if more than one flag were set, the Las
   * Vegas values, written last, would be the ones shown.
   */
  private void setcoin() {
	  // Monte Carlo Coin
	  if(Constants.ISMONTECARLO_SELECTED)
	  {
		  player2text1.setText(Constants.MONTECARLO_BETCOIN[0]+" ");
		  player2text2.setText(Constants.MONTECARLO_BETCOIN[1]+" ");
		  player2text3.setText(Constants.MONTECARLO_BETCOIN[2]+" ");
		  player2text4.setText(Constants.MONTECARLO_BETCOIN[3]+" ");
		  player2text5.setText(Constants.MONTECARLO_BETCOIN[4]+" ");
		  player2text6.setText(Constants.MONTECARLO_BETCOIN[5]+" ");
		  player2text7.setText(Constants.MONTECARLO_BETCOIN[6]+" ");
		  player2text8.setText(Constants.MONTECARLO_BETCOIN[7]+" ");
		  player2text9.setText(Constants.MONTECARLO_BETCOIN[8]+" ");
		  player2text10.setText(Constants.MONTECARLO_BETCOIN[9]+" ");
	  }
	  // For Bahamas Coin
	  if(Constants.ISBAHAMAS_SELECTED)
	  {
		  player2text1.setText(Constants.BAHAMAS_BETCOIN[0]+" ");
		  player2text2.setText(Constants.BAHAMAS_BETCOIN[1]+" ");
		  player2text3.setText(Constants.BAHAMAS_BETCOIN[2]+" ");
		  player2text4.setText(Constants.BAHAMAS_BETCOIN[3]+" ");
		  player2text5.setText(Constants.BAHAMAS_BETCOIN[4]+" ");
		  player2text6.setText(Constants.BAHAMAS_BETCOIN[5]+" ");
		  player2text7.setText(Constants.BAHAMAS_BETCOIN[6]+" ");
		  player2text8.setText(Constants.BAHAMAS_BETCOIN[7]+" ");
		  player2text9.setText(Constants.BAHAMAS_BETCOIN[8]+" ");
		  player2text10.setText(Constants.BAHAMAS_BETCOIN[9]+" ");
	  }
	  // For LasVegas Coin
	  if(Constants.ISLASVEGAS_SELECTED)
	  {
		  player2text1.setText(Constants.LASVEGAS_BETCOIN[0]+" ");
		  player2text2.setText(Constants.LASVEGAS_BETCOIN[1]+" ");
		  player2text3.setText(Constants.LASVEGAS_BETCOIN[2]+" ");
		  player2text4.setText(Constants.LASVEGAS_BETCOIN[3]+" ");
		  player2text5.setText(Constants.LASVEGAS_BETCOIN[4]+" ");
		  player2text6.setText(Constants.LASVEGAS_BETCOIN[5]+" ");
		  player2text7.setText(Constants.LASVEGAS_BETCOIN[6]+" ");
		  player2text8.setText(Constants.LASVEGAS_BETCOIN[7]+" ");
		  player2text9.setText(Constants.LASVEGAS_BETCOIN[8]+" ");
		  player2text10.setText(Constants.LASVEGAS_BETCOIN[9]+" ");
	  }
  }
  
  /**
   * Picks the hint for the selected tile from its score in list. A score that is a multiple of 5,
   * including 0, gives the bet prompt; any other score gives the play prompt. Example: a score of
   * 0 or 5 shows the bet prompt and a score of 3 shows the play prompt. On touch phones either
   * case writes a single space. If no tile is selected, info_text is left unchanged.
   */
  private void setText(int[] list) {
	  if((player2image1.isSelected()&&(list[0])%5 == 0)||
			  (player2image2.isSelected() && (list[1])%5 == 0)||
			  (player2image3.isSelected() && (list[2])%5 == 0)||
			  (player2image4.isSelected() && (list[3])%5 == 0)||
			  (player2image5.isSelected() && (list[4])%5 == 0)||
			  (player2image6.isSelected()  && (list[5])%5 == 0)||
			  (player2image7.isSelected()  && (list[6])%5 == 0)||
			  (player2image8.isSelected()  && (list[7])%5 == 0)||
			  (player2image9.isSelected()  && (list[8])%5 == 0)||
			  (player2image10.isSelected() && (list[9])%5 == 0)){

		  if(!Constants.touchPhone)
			  info_text.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Press_Fire_To_Bet));
		  else	
			  info_text.setText(" ");
	  }//end if

	  else if(player2image1.isSelected()||player2image2.isSelected()||player2image3.isSelected()||
			  player2image5.isSelected()||player2image4.isSelected()||player2image6.isSelected()||
			  player2image7.isSelected()||player2image8.isSelected()||player2image9.isSelected()||
			  player2image10.isSelected())

	  {
		  // Reached only when the selected tile's score is not a multiple of 5.
		  if(!Constants.touchPhone)
			  info_text.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Press_Fire_To_Play));
		  else
			  info_text.setText(" ");
	  }

  }

  public void paint(Canvas g,Paint paint) {
	  

	  // The bs1 and bs2 bitmaps are released whenever this screen paints, if they are still
	  // loaded.
	  if(!Constants.bs1_PNG.isNull()){
		  Constants.bs1_PNG.clear();
	  }
	  if(!Constants.bs2_PNG.isNull()){
		  Constants.bs2_PNG.clear();
	  }
	  
	  player2image1.setBgImage(null);	  
	  player2image2.setBgImage(null);
	  player2image3.setBgImage(null);
	  player2image4.setBgImage(null);
	  player2image5.setBgImage(null);
	  player2image6.setBgImage(null);
	  player2image7.setBgImage(null);
	  player2image8.setBgImage(null);
	  player2image9.setBgImage(null);
	  player2image10.setBgImage(null);

	  logoImages.setIcon(null);
	  
	  // setLockText can replace the hint written by setText with Locked or Insufficient Balance.
	  // When neither applies to the selected tile, it leaves the hint as it is.
	  if(Constants.ISMONTECARLO_SELECTED){
		  setLockText(Constants.IS_LOCKED_MONTECARLO_CHALLENGES, Constants.MONTECARLO_BETCOIN);
	  }

	  /*For Bahamas List of Players */
	  if(Constants.ISBAHAMAS_SELECTED)
	  {
		  setLockText(Constants.IS_LOCKED_BAHAMAS_CHALLENGES, Constants.BAHAMAS_BETCOIN);

	  }//end if

	  /*For LasVegas List of Players */
	  if(Constants.ISLASVEGAS_SELECTED)
	  {
		  setLockText(Constants.IS_LOCKED_LASVEGAS_CHALLENGES, Constants.LASVEGAS_BETCOIN);
	  }//end if

	  // The container is painted after the hint is decided, so this frame shows the hint chosen
	  // above.
	  challengescontainer.paintUI(g,paint);
  }

  /**
   * A lock on the selected tile takes priority and shows Locked. Example: tile 4 selected with
   * list[3] true shows Locked whatever the balance is.
   */
  private void setLockText(boolean[] list,int[] betCoins) {
	  if( (player2image1.isSelected()  && list[0])  ||
			  (player2image2.isSelected()  && list[1])  ||
			  (player2image3.isSelected()  && list[2])  ||
			  (player2image4.isSelected()  && list[3])  ||
			  (player2image5.isSelected()  && list[4])  ||
			  (player2image6.isSelected()  && list[5])  ||
			  (player2image7.isSelected()  && list[6])  ||
			  (player2image8.isSelected()  && list[7])  ||
			  (player2image9.isSelected()  && list[8])  ||
			  (player2image10.isSelected() && list[9])){

		  info_text.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Locked));


	  }//end if

	  else if((player2image1.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[0]))  ||
			  (player2image2.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[1]))  ||
			  (player2image3.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[2]))  ||
			  (player2image4.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[3]))  ||
			  (player2image5.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[4]))  ||
			  (player2image6.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[5]))  ||
			  (player2image7.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[6]))  ||
			  (player2image8.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[7]))  ||
			  (player2image9.isSelected()  && (Constants.PLAYER1_MONEY < betCoins[8]))  ||
			  (player2image10.isSelected() && (Constants.PLAYER1_MONEY < betCoins[9]))) {


		  info_text.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Insufficient_Balance));


	  }//end else if



  }
  
  /**
   * Maps ids 7 to 16 onto tile index id - 7, so id 12 draws index 5. Any other id draws nothing.
   * These ids are not the container ids that the event handler switches on.
   */
  public void paintImages(Canvas g, int id,Paint paint){
	  
	  switch (id) {
	  case 7:
		  paintplayer(g, 0,paint);
		  break;
	  case 8:
		  paintplayer(g, 1,paint);
		  break;
	  case 9:
		  paintplayer(g, 2,paint);
		  break;
	  case 10:
		  paintplayer(g, 3,paint);
		  break;
	  case 11:
		  paintplayer(g, 4,paint);
		  break;
	  case 12:
		  paintplayer(g, 5,paint);
		  break;
	  case 13:
		  paintplayer(g, 6,paint);
		  break;
	  case 14:
		  paintplayer(g, 7,paint);
		  break;
	  case 15:
		  paintplayer(g, 8,paint);
		  break;
	  case 16:
		  paintplayer(g, 9,paint);
		  break;			  
	  default:
		  break;
	  }
	  
  }

  /**
   * Draws tile i with its origin at (0, 0): background, portrait, then either the locked overlay
   * or the tick, score and name strips. It reads the state arrays of the first set tournament flag
   * in the order Bahamas, Las Vegas, Monte Carlo.
   */
  private void paintplayer(Canvas canvas, int i, Paint paint) {
	  GraphicsUtil.drawBitmap(canvas, Constants.PLAYER2_BG_IMAGE.getImage(), 0L, 0,0);

	  // Makes sure the lock is loaded before its size is read below, since clearImages releases
	  // it.
	  if (Constants.lock_PNG.isNull()) {
		  Constants.lock_PNG.loadImage();
	  }
	  paintPlayerImage(i,canvas,paint);
	  // Centres the lock in the PLAYER1_BG_IMAGE box; >> 1 halves the size. Example: box width 120
	  // and lock width 40 give xPos 60 - 20 = 40.
	  int xPos = (Constants.PLAYER1_BG_IMAGE .getWidth() >> 1)
	  - (Constants.lock_PNG.getWidth() >> 1);
	  int yPos = (Constants.PLAYER1_BG_IMAGE .getHeight() >> 1)
	  - (Constants.lock_PNG.getHeight() >> 1);
	  int yPadding =  Constants.CHALLEGES_PLAYERNAME_TIK_IMAGE_Y_PADDING;
	  
	  // For Bahamas Images
	  if (Constants.ISBAHAMAS_SELECTED) {
		  // A locked opponent gets only the frame, the dark overlay and the lock, with no name,
		  // score or tick.
		  if (Constants.IS_LOCKED_BAHAMAS_CHALLENGES[i]) {
			  paintBackgroundwhenLocked(xPos, yPos, canvas,paint);
		  } else {
			  // A defeated opponent gets a tick. Otherwise a score from 1 to 4 gets the score
			  // strip and a score of 0 gets none. The name strip is drawn in both cases.
			  if (Constants.IS_DEFEATED_BAHAMAS_CHALLENGES[i]) {
				  // Places the tick just above the name strip. Example: portrait height 100, tick
				  // height 20 and strip height 16 give 100 - (20 + 32) = 48, plus the padding.
				  GraphicsUtil.drawBitmap(canvas, Constants.WINTIK_PNG.getImage(),
						  Constants.CHALLEGES_PLAYERNAME_TIK_IMAGE_X_PADDING, ((Bitmap) images
								  .elementAt(i)).getHeight()
								  - (Constants.WINTIK_PNG.getHeight()+(2*Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT))+yPadding
								  ,0);
			  } else if (Constants.BAHAMAS_score[i] >= 1 && Constants.BAHAMAS_score[i] < 5) {
				  paintPlayerScore(i, canvas,paint);
			  }
			  paintPlayerName(i, canvas,paint);
		  }
		  // For LasVegas Images
	  } else if (Constants.ISLASVEGAS_SELECTED) {

		  // Same layout as the Bahamas branch, reading the Las Vegas arrays.
		  if (Constants.IS_LOCKED_LASVEGAS_CHALLENGES[i]) {
			  paintBackgroundwhenLocked(xPos, yPos, canvas,paint);
		  } else {
			  if (Constants.IS_DEFEATED_LASVEGAS_CHALLENGES[i]) {
				  GraphicsUtil.drawBitmap(canvas, Constants.WINTIK_PNG.getImage(),
						  Constants.CHALLEGES_PLAYERNAME_TIK_IMAGE_X_PADDING, ((Bitmap) images
								  .elementAt(i)).getHeight()
								  - (Constants.WINTIK_PNG.getHeight()+(2*Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT))+yPadding
								  ,0);
			  } else if (Constants.LASVEGAS_score[i] >= 1
					  && Constants.LASVEGAS_score[i] < 5) {
				  paintPlayerScore(i, canvas,paint);
			  }
			  paintPlayerName(i, canvas,paint);

		  }

	  }
	  else if(Constants.ISMONTECARLO_SELECTED){
		  // Same layout again, reading the Monte Carlo arrays.
		  if (Constants.IS_LOCKED_MONTECARLO_CHALLENGES[i]) {
			  paintBackgroundwhenLocked(xPos, yPos, canvas,paint);
		  } else {
			  if (Constants.IS_DEFEATED_MONTECARLO_CHALLENGES[i]) {
				  GraphicsUtil.drawBitmap(canvas, Constants.WINTIK_PNG.getImage(),
						  Constants.CHALLEGES_PLAYERNAME_TIK_IMAGE_X_PADDING, ((Bitmap) images
								  .elementAt(i)).getHeight()
								  - (Constants.WINTIK_PNG.getHeight()+(2*Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT))+yPadding
								  ,0);
			  } else if (Constants.MONTECARLO_score[i] >= 1
					  && Constants.MONTECARLO_score[i] < 5) {
				  paintPlayerScore(i, canvas,paint);
			  }
			  paintPlayerName(i, canvas,paint);

		  }
	  }
  }

  /**
   * Centres portrait i in the PLAYER1_BG_IMAGE box. Example: box 120x140 and portrait 100x100 give
   * (60 - 50, 70 - 50) = (10, 20).
   */
  private void paintPlayerImage(int i, Canvas g, Paint paint) {

	  int xPos = (Constants.PLAYER1_BG_IMAGE.getWidth() >> 1)
	  - (((Bitmap) images.elementAt(i)).getWidth() >> 1);
	  int yPos = (Constants.PLAYER1_BG_IMAGE.getHeight() >> 1)
	  - (((Bitmap) images.elementAt(i)).getHeight() >> 1);

	  GraphicsUtil.drawBitmap(g, (Bitmap) images.elementAt(i), xPos, yPos, 0);
  }

  private void paintPlayerScore(int i, Canvas g,Paint paint) {

	  // Android colours are ARGB, so this is black at alpha 0x96 (150 of 255), a translucent
	  // strip.
	  paint.setColor(0x96000000);
	  int yPadding = Constants.CHALLEGES_PLAYERNAME_TEXT_Y_PADDING;
	  // The strip spans the box width and fills the last strip height of the portrait, moved down
	  // by the text padding.
	  GraphicsUtil.fillRect(0, ((Bitmap) images.elementAt(i)).getHeight()
			  - Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT+yPadding,
			  Constants.PLAYER1_BG_IMAGE.getWidth(),
			  Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT, g,paint);


	  if(Constants.ISBAHAMAS_SELECTED) { 
		  // The label is the score followed by a backslash and 5; for a score of 3 it reads 3\5.
		  // It is centred across the portrait. Vertically, with portrait height 100, strip height
		  // 16 and text height 12, yPos is 100 - 16 + 8 - 6 = 86 plus the padding.
		  int xPos = (((Bitmap) images.elementAt(i)).getWidth() >> 1)
		  - (BackgammonCanvas.fontverdanabig.getStringWidth(Constants.BAHAMAS_score[i]+"\\5") >> 1);
		  int yPos = ((Bitmap) images.elementAt(i)).getHeight()
		  - Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT
		  + (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1)
		  - (BackgammonCanvas.fontverdanabig.getStringHeight(Constants.BAHAMAS_score[i]+"\\5") >> 1)+yPadding;
		  BackgammonCanvas.fontverdanabig.drawString(g, Constants.BAHAMAS_score[i]+"\\5", xPos,
				  yPos, 0,paint);}


	  else if(Constants.ISLASVEGAS_SELECTED){
		  int xPos = (((Bitmap) images.elementAt(i)).getWidth() >> 1)
		  - (BackgammonCanvas.fontverdanabig.getStringWidth(Constants.LASVEGAS_score[i]+"\\5") >> 1);
		  int yPos = ((Bitmap) images.elementAt(i)).getHeight()
		  - Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT
		  + (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1)
		  - (BackgammonCanvas.fontverdanabig.getStringHeight(Constants.LASVEGAS_score[i]+"\\5") >> 1)+yPadding;
		  BackgammonCanvas.fontverdanabig.drawString(g,Constants.LASVEGAS_score[i]+"\\5", xPos,
				  yPos, 0,paint);
	  }else if(Constants.ISMONTECARLO_SELECTED){
		  int xPos = (((Bitmap) images.elementAt(i)).getWidth() >> 1)
		  - (BackgammonCanvas.fontverdanabig.getStringWidth(Constants.MONTECARLO_score[i]+"\\5") >> 1);
		  int yPos = ((Bitmap) images.elementAt(i)).getHeight()
		  - Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT
		  + (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1)
		  - (BackgammonCanvas.fontverdanabig.getStringHeight(Constants.MONTECARLO_score[i]+"\\5") >> 1)+yPadding;
		  BackgammonCanvas.fontverdanabig.drawString(g, Constants.MONTECARLO_score[i]+"\\5", xPos,
				  yPos, 0,paint);
	  }
	  
	  // Resets the shared Paint so the strip colour does not carry into later drawing.
	  paint.reset();

  }

  private void paintPlayerName(int i, Canvas g,Paint paint) {
	  // Black at alpha 0xcc (204 of 255), darker than the score strip.
	  paint.setColor(0xcc000000);
	  int yPadding = Constants.CHALLEGES_PLAYERNAME_TEXT_Y_PADDING;
	  // Sits one strip height higher than the score strip, directly above it.
	  GraphicsUtil.fillRect(0, ((Bitmap) images.elementAt(i)).getHeight()
			  - (2 * Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT)+yPadding,
			  Constants.PLAYER1_BG_IMAGE.getWidth(),
			  Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT, g,paint);



	  // The display name is found in two steps: the roster name goes through
	  // Constants.getPlayerNameindex to a text id, which is then localized. The text is centred
	  // across the portrait width.
	  int xPos = (((Bitmap) images.elementAt(i)).getWidth() >> 1)
	  - (BackgammonCanvas.fontverdanabig.getStringWidth(BackgammonCanvas
			  .getLocalizationvector(Constants.getPlayerNameindex(PLAYERS_NAME.elementAt(i) + "")))
			  >> 1);
	  // Example: portrait height 100, strip height 16 and text height 12 give 100 - 32 - 8 + 6 =
	  // 66 plus the padding.
	  int yPos = ((Bitmap) images.elementAt(i)).getHeight()
	  - (2 * Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT)
	  - (Constants.CHALLEGES_PLAYERNAME_BG_HEIGHT >> 1)
	  + (BackgammonCanvas.fontverdanabig.getStringHeight(BackgammonCanvas
			  .getLocalizationvector(Constants.getPlayerNameindex(PLAYERS_NAME.elementAt(i) + "")))
			  >> 1)+yPadding;
	  BackgammonCanvas.fontverdanabig.drawString(g, BackgammonCanvas.getLocalizationvector(Constants.getPlayerNameindex(PLAYERS_NAME.elementAt(i) + "")),
			  xPos, yPos, 0,paint);

	  // The frame is drawn last, so it overlaps the strip and the name.
	  GraphicsUtil.drawBitmap(g, Constants.PLAYER_FRAME_IMAGE.getImage(), 0L, 0, 0);	  

	  paint.reset();


  }

  /**
   * The frame is drawn first and the overlay second, so the overlay darkens both frame and
   * portrait across the CHAR_BG_PNG area. The lock is drawn after the overlay at (xPos, yPos), so
   * it stays undimmed.
   */
  private void paintBackgroundwhenLocked(int xPos, int yPos, Canvas g,Paint paint) {
	  
	  GraphicsUtil.drawBitmap(g, Constants.PLAYER_FRAME_IMAGE.getImage(), 0L, 0, 0);	  

	  paint.setColor(0x99000000);
	  GraphicsUtil.fillRect(0, 0, Constants.CHAR_BG_PNG.getWidth(),
			  Constants.CHAR_BG_PNG.getHeight(), g,paint);
	  GraphicsUtil.drawBitmap(g, Constants.lock_PNG.getImage(), xPos, yPos, 0);

	  paint.reset();
  }

  /**
   * Key handling is left to the container, whose event manager receives the resulting fire events.
   */
  public void keyPressed(int keyCode, int keyAction) {

	  getChallengescontainer().keyPressed(keyCode, keyAction);

  }

  public void loadImages(){

	  // Only the logo of the first set tournament flag is loaded; clearImages releases that same
	  // logo.
	  if(Constants.ISBAHAMAS_SELECTED && Constants.bahamas_PNG.isNull()) 
	  {
		  Constants.bahamas_PNG.loadImage();
	  }
	  else if(Constants.ISLASVEGAS_SELECTED && Constants.lasvegas_PNG.isNull())
	  {
		  Constants.lasvegas_PNG.loadImage();
	  }
	  else if(Constants.ISMONTECARLO_SELECTED && Constants.montecarlo_PNG.isNull())
	  {
		  Constants.montecarlo_PNG.loadImage();
	  }
	  // Each shared bitmap is loaded only if it is not already loaded, so repeated calls do not
	  // reload it.
	  if (Constants.CHAR_BG_PNG.isNull()) {
		  Constants.CHAR_BG_PNG.loadImage();
	  }
	  if (Constants.lock_PNG.isNull()) {
		  Constants.lock_PNG.loadImage();
	  }
	  if (Constants.COINBOX_PNG.isNull()) {
		  Constants.COINBOX_PNG.loadImage();
	  }
	  if (Constants.COINBOXPLUS_PNG.isNull()) {
		  Constants.COINBOXPLUS_PNG.loadImage();
	  }
	  if (Constants.CHIP_PNG.isNull()) {
		  Constants.CHIP_PNG.loadImage();
	  }
	  if (Constants.i_facebook_Share_PNG.isNull()) {
		  Constants.i_facebook_Share_PNG.loadImage();
	  }
	  if (Constants.CAHR_CHIP_PNG.isNull()) {
		  Constants.CAHR_CHIP_PNG.loadImage();
	  }
	  if (Constants.WINTIK_PNG.isNull()) {
		  Constants.WINTIK_PNG.loadImage();
	  }
	  // Every portrait used by any of the three rosters is loaded, whatever tournament is
	  // selected, because addImagestoVectors reads its bitmaps from these.
	  if(Constants.Ana_IMG.isNull()){
		  Constants.Ana_IMG.loadImage();
	  }
	  if(Constants.Eva_IMG.isNull()){
		  Constants.Eva_IMG.loadImage();
	  }
	  if(Constants.Ivy_IMG.isNull()){
		  Constants.Ivy_IMG.loadImage();
	  }
	  if(Constants.John_IMG.isNull()){
		  Constants.John_IMG.loadImage();
	  }
	  if(Constants.Jane_IMG.isNull()){
		  Constants.Jane_IMG.loadImage();
	  }
	  if(Constants.Jia_IMG.isNull()){
		  Constants.Jia_IMG.loadImage();
	  }
	  if(Constants.Joe_IMG.isNull()){
		  Constants.Joe_IMG.loadImage();
	  }
	  if(Constants.Kai_IMG.isNull()){
		  Constants.Kai_IMG.loadImage();
	  }	  
	  if(Constants.Kim_IMG.isNull()){
		  Constants.Kim_IMG.loadImage();
	  }
	  if(Constants.Lin_IMG.isNull()){
		  Constants.Lin_IMG.loadImage();
	  }
	  if(Constants.Liz_IMG.isNull()){
		  Constants.Liz_IMG.loadImage();
	  }
	  if(Constants.Max_IMG.isNull()){
		  Constants.Max_IMG.loadImage();
	  }
	  if(Constants.Ron_IMG.isNull()){
		  Constants.Ron_IMG.loadImage();
	  }
	  if(Constants.Tim_IMG.isNull()){
		  Constants.Tim_IMG.loadImage();
	  }
	  if(Constants.Rex_IMG.isNull()){
		  Constants.Rex_IMG.loadImage();
	  }


	  // Empties the shared resource table and refills it, by slot number, with this screen's two
	  // fonts and its images.
	  ResourceManager.getInstance().clear();

	  ResourceManager.getInstance().setFontResource(0,
			  BackgammonCanvas.fontverdanabig);
	  ResourceManager.getInstance().setFontResource(1,          
			  BackgammonCanvas.fontverdanabiggest);

	  // BG_IMAGE is the only image loaded here before it is registered.
	  if (Constants.BG_IMAGE.isNull()) {
		  Constants.BG_IMAGE.loadImage();
	  }
	  ResourceManager.getInstance().setImageResource(0,
			  Constants.BG_IMAGE.getImage());
	  // Slots 1 to 4 and 10 are set to null, and slot 6 is not assigned here.
	  ResourceManager.getInstance().setImageResource(1, null);
	  ResourceManager.getInstance().setImageResource(2, null);
	  ResourceManager.getInstance().setImageResource(3, null);
	  ResourceManager.getInstance().setImageResource(4, null);

	  ResourceManager.getInstance().setImageResource(5,
			  Constants.CAHR_CHIP_PNG.getImage());
	  
	  // The button, back, selection, select, PLAYER1 and PLAYER1_BG images are registered as they
	  // are; this method loads none of them.
	  ResourceManager.getInstance().setImageResource(7,
			  Constants.button_small_PNG.getImage());
	  ResourceManager.getInstance().setImageResource(8,
			  Constants.i_back_PNG.getImage());
	  ResourceManager.getInstance().setImageResource(9,
			  Constants.PLAYER_SELECTION_IMAGE.getImage());
	  ResourceManager.getInstance().setImageResource(10,
			  null);

	  ResourceManager.getInstance().setImageResource(11,
			  Constants.i_select_PNG.getImage());
	  ResourceManager.getInstance().setImageResource(12,
			  Constants.PLAYER1_IMAGE.getImage());
	  ResourceManager.getInstance().setImageResource(13,
			  Constants.PLAYER1_BG_IMAGE.getImage());
	  ResourceManager.getInstance().setImageResource(14,
			  Constants.i_facebook_Share_PNG.getImage());
	  ResourceManager.getInstance().setImageResource(15,
			  Constants.COINBOX_PNG.getImage());
	  ResourceManager.getInstance().setImageResource(16,
			  Constants.CHIP_PNG.getImage());
	  ResourceManager.getInstance().setImageResource(17,
			  Constants.COINBOXPLUS_PNG.getImage());

  }

  /**
   * Releases the bitmaps this screen loaded before a match starts. It keeps the portraits of
   * PLAYER1_NAME and PLAYER2_NAME so both players still have images.
   */
  public void clearImages() {
	  // Clear the PNG for that specific tournament
	  if (Constants.ISBAHAMAS_SELECTED && !Constants.bahamas_PNG.isNull()) {
		  Constants.bahamas_PNG.clear();
	  } else if (Constants.ISLASVEGAS_SELECTED
			  && !Constants.lasvegas_PNG.isNull()) {
		  Constants.lasvegas_PNG.clear();
	  } else if (Constants.ISMONTECARLO_SELECTED
			  && !Constants.montecarlo_PNG.isNull()) {
		  Constants.montecarlo_PNG.clear();
	  }
	  
	  
	  if (!Constants.COINBOX_PNG.isNull()) {
		  Constants.COINBOX_PNG.clear();
	  }
	  if (!Constants.COINBOXPLUS_PNG.isNull()) {
		  Constants.COINBOXPLUS_PNG.clear();
	  }
	  
	  
	  if (!Constants.CHIP_PNG.isNull()) {
		  Constants.CHIP_PNG.clear();
	  }

	  // These four are cleared with no load check; paintplayer reloads lock_PNG if a tile is drawn
	  // again.
	  Constants.CHAR_BG_PNG.clear();
	  Constants.CAHR_CHIP_PNG.clear();
	  Constants.WINTIK_PNG.clear();
	  Constants.lock_PNG.clear();

	  // Each portrait is cleared unless it belongs to one of the two current players. The Jane and
	  // John portraits are not in this list, so they stay loaded.
	  if(Constants.PLAYER1_NAME != "ana" && Constants.PLAYER2_NAME != "ana"){ Constants.Ana_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "eva" && Constants.PLAYER2_NAME != "eva"){ Constants.Eva_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "ivy" && Constants.PLAYER2_NAME != "ivy"){ Constants.Ivy_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "jia" && Constants.PLAYER2_NAME != "jia"){ Constants.Jia_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "joe" && Constants.PLAYER2_NAME != "joe"){ Constants.Joe_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "kai" && Constants.PLAYER2_NAME != "kai"){ Constants.Kai_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "kim" && Constants.PLAYER2_NAME != "kim"){ Constants.Kim_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "lin" && Constants.PLAYER2_NAME != "lin"){ Constants.Lin_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "liz" && Constants.PLAYER2_NAME != "liz"){ Constants.Liz_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "max" && Constants.PLAYER2_NAME != "max"){ Constants.Max_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "ron" && Constants.PLAYER2_NAME != "ron"){ Constants.Ron_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "tim" && Constants.PLAYER2_NAME != "tim"){ Constants.Tim_IMG.clear();}
	  if(Constants.PLAYER1_NAME != "rex" && Constants.PLAYER2_NAME != "rex"){ Constants.Rex_IMG.clear();}

  }

  /**
   * Replaces the shared instance. Passing null makes the next getInstance build a fresh one with
   * no controls loaded.
   */
  public static void setPlayerchallengesScreen(
		  PlayerChallenges playerchallengesScreen) {

	  PlayerChallenges.playerchallengesScreen = playerchallengesScreen;
  }

  public void loadPlayerChallenges() {
	  // A fresh bitmap vector on every load. It must exist before addImagestoVectors, which clears
	  // and fills it.
	  images = new Vector();

	  addImagestoVectors();


	  try{
		  // Builds the control tree from the layout file, sized to SCREEN_WIDTH by SCREEN_HEIGHT,
		  // with touch behaviour following Constants.touchPhone.
		  challengescontainer = Util.loadContainer(GTantra.getFileByteData("/challenges.menuex", BackgammonMidlet.getInstance()), 240, 320, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,Constants.touchPhone);


		  // Controls are found by their ids in the layout. A wrong id or type here throws into the
		  // catch below and leaves the later fields unset.
		  playername = (TextControl) Util.findControl(challengescontainer, 46);
		  playername.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_You));
		  playername.setBgColor(0x96000000);
		  backbutton = (ImageControl) Util.findControl(challengescontainer, 14);
		  player2image1 = (Mycustomcontrol) Util.findControl(challengescontainer, 3); 
		  player2image2 = (Mycustomcontrol) Util.findControl(challengescontainer, 5);
		  player2image3 = (Mycustomcontrol) Util.findControl(challengescontainer, 7);
		  player2image4 = (Mycustomcontrol) Util.findControl(challengescontainer, 19); 
		  player2image5 = (Mycustomcontrol) Util.findControl(challengescontainer, 22);  
		  player2image6 = (Mycustomcontrol) Util.findControl(challengescontainer, 25);
		  player2image7 = (Mycustomcontrol) Util.findControl(challengescontainer, 28);
		  player2image8 = (Mycustomcontrol) Util.findControl(challengescontainer, 31); 
		  player2image9 = (Mycustomcontrol) Util.findControl(challengescontainer, 34);  
		  player2image10 = (Mycustomcontrol) Util.findControl(challengescontainer, 37); 

		  logoImages = (ImageControl) Util.findControl(challengescontainer,15);

		  // The label ids sit just after the matching tile ids (20 after 19, 23 after 22, and so
		  // on), except for the first three, 10 to 12.
		  player2text1 = (TextControl) Util.findControl(challengescontainer, 10);
		  player2text2 = (TextControl) Util.findControl(challengescontainer, 11);
		  player2text3 = (TextControl) Util.findControl(challengescontainer, 12);
		  player2text4 = (TextControl) Util.findControl(challengescontainer, 20);
		  player2text5 = (TextControl) Util.findControl(challengescontainer, 23);
		  player2text6 = (TextControl) Util.findControl(challengescontainer, 26);
		  player2text7 = (TextControl) Util.findControl(challengescontainer, 29);
		  player2text8 = (TextControl) Util.findControl(challengescontainer, 32);
		  player2text9 = (TextControl) Util.findControl(challengescontainer, 35);
		  player2text10 = (TextControl) Util.findControl(challengescontainer, 38);

		  corner_coin_text = (TextControl) Util.findControl(challengescontainer, 17);
		  corner_coin_text.setText(Constants.PLAYER1_MONEY+"");
		  info_text = (TextControl) Util.findControl(challengescontainer, 13);
		  tournament_text = (TextControl) Util.findControl(challengescontainer, 16);

		  // Starts blank; the first real hint comes from update or paint.
		  info_text.setText(" ");
		  tournament_text.setText(BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Opponent_Selection));
		  tournament_text.setBgColor(0x85000000);
		  // The second background colour replaces the first, so the heading ends up at alpha 0x99.
		  tournament_text.setBgColor(0x99000000);
		  tournament_text.setLeftInBound(10);
		  tournament_text.setTopInBound(5);
		  
		  tournament_text.port();

		  if(Constants.IsFaceBookShareCompleted){
			  ((TextControl)Util.findControl(challengescontainer, 41)).setVisible(false);
		  }

		  // Same tournament choice as in update, but without setText, so no hint is written at
		  // load.
		  if(Constants.ISBAHAMAS_SELECTED)
		  {
			  logoImages.setBgImage(Constants.bahamas_PNG.getImage());
			  index = Constants.CURRENT_BAHAMAS_PlAYER_IMAGE_INDEX;
			  setcoin();
		  }

		  else if(Constants.ISLASVEGAS_SELECTED)
		  {
			  logoImages.setBgImage(Constants.lasvegas_PNG.getImage());
			  index =  Constants.CURRENT_LASVEGAS_PlAYER_IMAGE_INDEX;
			  setcoin();
		  }
		  else  if(Constants.ISMONTECARLO_SELECTED)
		  {
			  logoImages.setBgImage(Constants.montecarlo_PNG.getImage());
			  index =  Constants.CURRENT_MONTECARLO_PlAYER_IMAGE_INDEX;
			  setcoin();
		  }

		  // Lays the controls out again after the text changes above.
		  Util.reallignContainer(challengescontainer);

		  // Handles fire presses by source control id: 45, 14 and 41 are screen actions, and every
		  // tile id goes to onImageClick with its 0-based index.
		  challengescontainer.setEventManager(new EventManager() {

			  public void event(Event eve) {

				  // Only fire presses are handled; other event ids are ignored.
				  if (eve.getEventId() == EventManager.FIRE_PRESSED) {
					  switch (eve.getSource().getId()) {

					  case 45:
						  if(!SoundManager.getInstance().isSoundOff()){
							  SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						  }
						  // The current state is saved before switching to state 39, so the next
						  // screen has the state it was entered from.
						  Constants.BACKUP_PREVOUS_STATE = BackgammonCanvas.getInstance().getGamestate();
						  		BackgammonCanvas.getInstance().setGamestate(39);
						  
						  break;
					  case 14:
						  if(!SoundManager.getInstance().isSoundOff()){
							  SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						  }
						  // The back control goes straight to state 9 without saving the current
						  // state.
						  BackgammonCanvas.getInstance().setGamestate(9);

						  break;

					  case 41:
						  if(!SoundManager.getInstance().isSoundOff()){
							  SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
						  }
						  // Plays the selection sound and reports the share action; the screen
						  // state does not change.
						  Analytics.FBShearAtOpponentSelection();

						  break;
						  
					  // Tile ids map to indexes in layout order: 3→0, 5→1, 7→2, 19→3, 22→4, 25→5,
					  // 28→6, 31→7, 34→8, 37→9.
					  case 5:
						  onImageClick(player2image2, 1);
						  break;
						  
					  case 19:
						  onImageClick(player2image4, 3);
						  break;
					  case 22:
						  onImageClick(player2image5, 4);
						  break;
					  case 25:
						  onImageClick(player2image6, 5);
						  break;
					  case 28:
						  onImageClick(player2image7, 6);
						  break;
					  case 31:
						  onImageClick(player2image8, 7);
						  break;
					  case 34:
						  onImageClick(player2image9, 8);
						  break;
					  case 37:
						  onImageClick(player2image10, 9);
						  break;  
					  case 7:
						  onImageClick(player2image3, 2);
						  break;

					  case 3:
						  onImageClick(player2image1, 0);
						  break;

					  default:
						  break;
					  }

				  }

			  }

			  // Records the pressed opponent as player 2, sets the computer mode and saves the
			  // tile index. It then either starts a match (state 38) or goes to state 32. The
			  // fields are written before the checks, so even a locked or unaffordable choice
			  // changes PLAYER2_NAME and the saved index.
			  private void onImageClick(Mycustomcontrol buttons, int index) {

				  if (!SoundManager.getInstance().isSoundOff()) {
					  SoundManager.getInstance().playSound(SoundManager.SOUND_BAGAMMON_BUTTON_SELECTION);
				  }
				  Constants.CURRENT_TOURNAMENT_PLAYER_INDEX = index;
				  // The roster name becomes the player 2 name and the base of its portrait file.
				  Constants.PLAYER2_NAME = PLAYERS_NAME.elementAt(index).toString();
				  Constants.PLAYER2_IMAGE.clear();
				  // The old portrait is released and a new one is loaded from the name. Example:
				  // index 1 in Bahamas is max, so max.png is loaded.
				  Constants.PLAYER2_IMAGE = new ImageLoadInfo(Constants.PLAYER2_NAME+".png", Resources.RESIZE_NONE);
				  Constants.PLAYER2_IMAGE.loadImage();
				  
				  // Indexes 0 to 4 use mode 1, 5 to 7 mode 2, and 8 to 9 mode 3. Example: index 6
				  // sets mode 2.
				  if(index < 5){
					  ComputerPlayer.setMode(1);
				  }

				  if(index > 4 && index < 8){
					  ComputerPlayer.setMode(2);
				  }

				  if(index > 7){
					  ComputerPlayer.setMode(3);
				  }
				  
				  ////for saving current player index
				  if(Constants.ISBAHAMAS_SELECTED){
					  // Saved per tournament, so update restores the right tile index for each
					  // tournament.
					  Constants.CURRENT_BAHAMAS_PlAYER_IMAGE_INDEX = index;
				  }
				  else if(Constants.ISLASVEGAS_SELECTED){
					  Constants.CURRENT_LASVEGAS_PlAYER_IMAGE_INDEX = index;
				  }
				  else if(Constants.ISMONTECARLO_SELECTED){
					  Constants.CURRENT_MONTECARLO_PlAYER_IMAGE_INDEX = index;
				  }


				  // For Monte Carlo Tournament
				  if(Constants.ISMONTECARLO_SELECTED){

					  // Starts only when the tile reports itself selected, the opponent is not
					  // locked and the balance covers that bet. Example: bet 500 with a balance of
					  // 500 starts the match, and 499 goes to state 32.
					  if(buttons.isSelected()&& Constants. IS_LOCKED_MONTECARLO_CHALLENGES[index] == false && Constants.PLAYER1_MONEY >=Constants.MONTECARLO_BETCOIN[index] ){
						  // Bitmaps are released before the state change, so the match does not
						  // inherit this screen's images.
						  clearImages();
						  ////start game 
						  BackgammonCanvas.getInstance().setGamestate(38);
					  }//end if
					  else
						  BackgammonCanvas.getInstance().setGamestate(32);


				  } //end if

				  // For Bahamas Tournament
				  if(Constants.ISBAHAMAS_SELECTED){

					  if(buttons.isSelected()&& Constants. IS_LOCKED_BAHAMAS_CHALLENGES[index] == false && Constants.PLAYER1_MONEY >=Constants.BAHAMAS_BETCOIN[index] ){

						  clearImages();
						  ////start game 
						  BackgammonCanvas.getInstance().setGamestate(38);
					  }//end if
					  else
						  BackgammonCanvas.getInstance().setGamestate(32);



				  }//end if

				  // For LasVegas Tournament
				  if(Constants.ISLASVEGAS_SELECTED){


					  if(buttons.isSelected() && Constants.IS_LOCKED_LASVEGAS_CHALLENGES[index] == false && Constants.PLAYER1_MONEY >=Constants.LASVEGAS_BETCOIN[index] ){

						  clearImages();
						  ////start game 
						  BackgammonCanvas.getInstance().setGamestate(38);
					  }//end if

					  else
						  BackgammonCanvas.getInstance().setGamestate(32);

				  }//end if

			  }

		  });

	  }catch(Exception e){
		  // Any failure while loading is only logged; controls not yet assigned stay null and the
		  // screen is left partly built.
		  e.printStackTrace();
	  }
  }

  /**
   * Clears and refills images and PLAYERS_NAME, in tile order, for each set tournament flag, then
   * publishes the names to CURRENT_TOURNAMENT_PLAYER_NAMES. If no flag is set, the previous
   * entries are kept and published again.
   */
  private void addImagestoVectors() {

	  // For Monte Carlo Players

	  if(Constants.ISMONTECARLO_SELECTED){

		  PLAYERS_NAME.removeAllElements();
		  images.removeAllElements();
		  images.addElement(Constants.Ana_IMG.getImage());  PLAYERS_NAME.addElement("ana");
		  images.addElement(Constants.Eva_IMG.getImage());  PLAYERS_NAME.addElement("eva");
		  images.addElement(Constants.Ivy_IMG.getImage());  PLAYERS_NAME.addElement("ivy");
		  // The jane and john entries depend on PLAYER1_NAME. When one is skipped, every later
		  // opponent moves up one index, and therefore one tile.
		  if(Constants.PLAYER1_NAME != "jane"){images.addElement(Constants.Jane_IMG.getImage());
		  PLAYERS_NAME.addElement("jane");} 
		  images.addElement(Constants.Jia_IMG.getImage());  PLAYERS_NAME.addElement("jia");
		  images.addElement(Constants.Joe_IMG.getImage());  PLAYERS_NAME.addElement("joe");
		  if(Constants.PLAYER1_NAME != "john"){
			  images.addElement(Constants.John_IMG.getImage());
			  PLAYERS_NAME.addElement("john");
		  }
		  images.addElement(Constants.Kai_IMG.getImage());  PLAYERS_NAME.addElement("kai");
		  images.addElement(Constants.Kim_IMG.getImage());  PLAYERS_NAME.addElement("kim");	
		  images.addElement(Constants.Lin_IMG.getImage());  PLAYERS_NAME.addElement("lin");
		  images.addElement(Constants.Liz_IMG.getImage());  PLAYERS_NAME.addElement("liz");


	  }//end if

	  // For LasVegas Players

	  if(Constants.ISLASVEGAS_SELECTED){

		  PLAYERS_NAME.removeAllElements();
		  images.removeAllElements();
		  // The same two conditional entries appear here, so the Las Vegas indexes also shift when
		  // either is skipped.
		  if(Constants.PLAYER1_NAME != "jane"){ 
			  images.addElement(Constants.Jane_IMG.getImage());
			  PLAYERS_NAME.addElement("jane");
		  } 
		  images.addElement(Constants.Max_IMG.getImage());  PLAYERS_NAME.addElement("max");
		  images.addElement(Constants.Jia_IMG.getImage());  PLAYERS_NAME.addElement("jia");	
		  images.addElement(Constants.Ron_IMG.getImage());  PLAYERS_NAME.addElement("ron");
		  if(Constants.PLAYER1_NAME != "john"){ 
			  images.addElement(Constants.John_IMG.getImage());
			  PLAYERS_NAME.addElement("john");
		  }
		  images.addElement(Constants.Kim_IMG.getImage());  PLAYERS_NAME.addElement("kim");
		  images.addElement(Constants.Kai_IMG.getImage());  PLAYERS_NAME.addElement("kai");	
		  images.addElement(Constants.Lin_IMG.getImage());  PLAYERS_NAME.addElement("lin");
		  images.addElement(Constants.Liz_IMG.getImage());  PLAYERS_NAME.addElement("liz");
		  images.addElement(Constants.Rex_IMG.getImage());  PLAYERS_NAME.addElement("rex");
		  images.addElement(Constants.Tim_IMG.getImage());  PLAYERS_NAME.addElement("tim");

	  }//end if

	  // For Bahamas Players

	  if(Constants.ISBAHAMAS_SELECTED){

		  // The Bahamas roster has no conditional entries, so it always holds exactly ten
		  // opponents in a fixed order.
		  images.removeAllElements();
		  PLAYERS_NAME.removeAllElements();
		  images.addElement(Constants.Ana_IMG.getImage());
		  PLAYERS_NAME.addElement("ana");
		  images.addElement(Constants.Max_IMG.getImage());
		  PLAYERS_NAME.addElement("max");
		  images.addElement(Constants.Eva_IMG.getImage());
		  PLAYERS_NAME.addElement("eva");
		  images.addElement(Constants.Rex_IMG.getImage());
		  PLAYERS_NAME.addElement("rex");
		  images.addElement(Constants.Ivy_IMG.getImage());
		  PLAYERS_NAME.addElement("ivy");
		  images.addElement(Constants.Ron_IMG.getImage());
		  PLAYERS_NAME.addElement("ron");
		  images.addElement(Constants.Jia_IMG.getImage());
		  PLAYERS_NAME.addElement("jia");
		  images.addElement(Constants.Tim_IMG.getImage());
		  PLAYERS_NAME.addElement("tim");
		  images.addElement(Constants.Kim_IMG.getImage());
		  PLAYERS_NAME.addElement("kim");
		  images.addElement(Constants.Joe_IMG.getImage());
		  PLAYERS_NAME.addElement("joe");
	  }//end if

	  // Other code reads this shared list, so it is copied entry by entry rather than shared.
	  Constants.CURRENT_TOURNAMENT_PLAYER_NAMES.removeAllElements();
	  for(int i = 0 ; i < PLAYERS_NAME.size(); i++){
		  Constants.CURRENT_TOURNAMENT_PLAYER_NAMES.addElement(PLAYERS_NAME.elementAt(i));
	  }

  }

  /**
   * Forwards the touch to the container, then blanks the hint. The null check covers a release
   * that arrives before loadPlayerChallenges has set info_text.
   */
  public void pointerReleased(int px, int py) {
	  getChallengescontainer().pointerReleased(px, py);
	  if(info_text != null)
		  info_text.setText(" ");
  }
}
