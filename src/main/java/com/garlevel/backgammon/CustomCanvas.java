/*
 * Base for game screens that adds on-screen left and right soft-key buttons to the painting and
 * input of a subclass. paintUi draws the screen through paint and then calls paintSoftKey.
 * paintSoftKey recomputes the two visibility flags from game, engine, rules and basics state, then
 * draws the button chosen by each of the lsk and rsk labels. The flags set while painting then
 * gate callKeyPress and handlePointerPressed. These send soft-key hits to the listener as action 0
 * (left) or 1 (right) and pass any other input to keyPressed or pointerPressed.
 */
package com.garlevel.backgammon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.backgammon.screen.BackGrounds;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.GameTextIds;
import com.garlevel.util.Util;

public abstract class CustomCanvas {

    /**
     * Receives soft-key actions, 0 for the left button and 1 for the right. While it is null, key
     * and touch input fall through to the subclass handlers.
     */
    protected CustomEventListener listener;

    /**
     * Both flags start visible and paintSoftKey rewrites them on every frame, so input handling
     * sees the visibility of the last painted frame.
     */
    boolean visibleRsk = true;
    boolean visibleLsk = true;

    /**
     * The subclass sets these labels. The left one is matched against BACK and UNDO, the right one
     * against NEXT, SKIP and PAUSE, and any other text draws no button. A null label turns that
     * soft key off for both drawing and input.
     */
    String lsk;
    String rsk;

    GFont gfont;

    public CustomCanvas(GFont gfont, String left, String right) {
        this.lsk = left;
        this.rsk = right;
        this.gfont = gfont;
    }

    protected abstract void paint(Canvas canvas, Paint paint);

    /**
     * Soft keys are drawn after the subclass content so they sit on top of it. In engine state 30
     * they are not drawn at all.
     */
    public final void paintUi(Canvas canvas, Paint paint) {
        paint(canvas, paint);
        {
            if (BackGammonEngine.getInstance().getEngineState() != 30) {
                paintSoftKey(canvas, paint);
            }
        }
    }

    /**
     * The right soft key takes priority. If it is visible, has a label and a listener exists, any
     * key sends action 1 whatever softKey is. Otherwise the left key sends 0 under the same
     * conditions, and only when neither applies does the key reach keyPressed.
     */
    public final void callKeyPress(int softKey, int state) {
        {
            if (visibleRsk) {
                if (listener != null && rsk != null) {
                    // An exception from the right-key handler is printed and swallowed, and the
                    // method still returns. The left-key call below has no such guard.
                    try {
                        listener.listenSoftKeys(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
            if (visibleLsk) {
                if (listener != null && lsk != null) {
                    listener.listenSoftKeys(0);
                    return;
                }
            }
            keyPressed(softKey);
        }

    }// callKeyPress

    protected abstract void keyPressed(int key);


    /**
     * Visibility is decided before any drawing because the same flags later gate callKeyPress and
     * handlePointerPressed.
     */
    public void paintSoftKey(Canvas canvas, Paint paint) {
        gfont.setColor(0);
        // Game state 15 turns both keys on, subject to the rules override below.
        if (BackgammonCanvas.getInstance().getGamestate() == 15) {
            setVisibleLsk(true);
            setVisibleRsk(true);
        } else if (BackGammonEngine.getInstance() != null) {

            // The left key hides during engine states 22 and 28, in game state 31, or on a
            // computer turn. Otherwise it shows if the first backup triangle has an id other than
            // -2, and failing that only in basics mode.
            if (BackGammonEngine.getInstance().getEngineState() == 22
                    || BackGammonEngine.getInstance().getEngineState() == 28
                    || BackgammonCanvas.getInstance().getGamestate() == 31
                    || Constants.CUURRENT_PLAYER.isComputer) {


                setVisibleLsk(false);
            } else if (BackGrounds.getInstance().getBoard().getBackuptriangles()[0].getTriangle_id() != -2) {
                setVisibleLsk(true);
            } else {
                if (Constants.IS_BASICS_SElECTED) {
                    setVisibleLsk(true);
                } else {
                    setVisibleLsk(false);
                }
            }


        }
        // Rules mode overrides everything above. The left key is always hidden, and the right key
        // shows unless RULE_CASES is -1, 9 or 10.
        if (Constants.IS_RULES_SElECTED) {
            setVisibleLsk(false);
            if (Constants.RULE_CASES != -1 && Constants.RULE_CASES != 10
                    && Constants.RULE_CASES != 9) {
                setVisibleRsk(true);
            } else {
                setVisibleRsk(false);
            }

        }
        if (lsk != null && this.visibleLsk) {
            // Images load lazily on first use, so each branch checks and loads only what it draws.
            if (lsk == "BACK") {
                if (Constants.button_small_PNG.isNull()) {
                    Constants.button_small_PNG.loadImage();
                }
                if (Constants.i_back_PNG.isNull()) {
                    Constants.i_back_PNG.loadImage();
                }
                // The back button sits in the bottom-left corner with its icon centred on it. For
                // a 100x60 button and a 40x40 icon, the icon lands at x = 50 - 20 = 30 and 30 - 20
                // = 10 pixels below the button's top.
                int y = Constants.SCREEN_HEIGHT - Constants.button_small_PNG.getHeight();
                if (BackgammonCanvas.getInstance().getGamestate() == 15 && Constants.touchPhone) {
                    GraphicsUtil.drawBitmap(canvas,
                            Constants.button_small_PNG.getImage(), 0, y,
                            0);
                    int x = (Constants.button_small_PNG.getWidth() >> 1)
                            - (Constants.i_back_PNG.getWidth() >> 1);
                    y += (Constants.button_small_PNG.getHeight() >> 1)
                            - (Constants.i_back_PNG.getHeight() >> 1);
                    GraphicsUtil.drawBitmap(canvas, Constants.i_back_PNG.getImage(), x, y,
                            0);
                } else if (BackgammonCanvas.getInstance().getGamestate() == 15 && !Constants.touchPhone) {
                    BackgammonCanvas.fontverdanabig.drawString(canvas,
                            BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_BACK),
                            Constants.MENU_LSK_X, Constants.MENU_LSK_Y,
                            5, paint);
                } else {
                    GraphicsUtil.drawBitmap(canvas,
                            Constants.button_small_PNG.getImage(), 0, y,
                            0);
                    int x = (Constants.button_small_PNG.getWidth() >> 1)
                            - (Constants.i_back_PNG.getWidth() >> 1);
                    y += (Constants.button_small_PNG.getHeight() >> 1)
                            - (Constants.i_back_PNG.getHeight() >> 1);
                    GraphicsUtil.drawBitmap(canvas, Constants.i_back_PNG.getImage(), x, y,
                            0);
                }

            } else if (lsk == "UNDO") {
                if (Constants.button_small_PNG.isNull()) {
                    Constants.button_small_PNG.loadImage();
                }
                if (Constants.UNDO_PNG.isNull()) {
                    Constants.UNDO_PNG.loadImage();
                }
                // Rect 35 of frame 0 of the board sprite is relative to the board, so the board
                // position is added. The button and the undo icon are then each centred in that
                // rect separately.
                int[] undo_rect = new int[4];
                Constants.BACK_BOARD_gTantra.getCollisionRect(0, undo_rect,
                        35);
                int x =  Constants.BOARD_X_POSITION+undo_rect[0] ;
                int y =  Constants.BOARD_Y_POSITION+undo_rect[1];
                int width = undo_rect[2];
                int height = undo_rect[3];

                int buttonX = x + (width >> 1) - (Constants.button_small_PNG.getWidth() >> 1);
                int buttonY = y + (height >> 1)
                        - (Constants.button_small_PNG.getHeight() >> 1);
                GraphicsUtil.drawBitmap(canvas,
                        Constants.button_small_PNG.getImage(), buttonX, buttonY,
                        0);

                x += (width >> 1) - (Constants.UNDO_PNG.getWidth() >> 1);
                y += (height >> 1) - (Constants.UNDO_PNG.getHeight() >> 1);
                GraphicsUtil.drawBitmap(canvas, Constants.UNDO_PNG.getImage(), x, y,
                        0);

            }

        }
        if (rsk != null && visibleRsk) {
            if (rsk == "NEXT") {
                if (Constants.button_small_PNG.isNull()) {
                    Constants.button_small_PNG.loadImage();
                }
                if (Constants.i_next_PNG.isNull()) {
                    Constants.i_next_PNG.loadImage();
                }

                // Next and skip both take the bottom-right corner, the same area
                // handlePointerPressed tests for any right label other than PAUSE.
                int x = Constants.SCREEN_WIDTH - Constants.button_small_PNG.getWidth();
                int y = Constants.SCREEN_HEIGHT - Constants.button_small_PNG.getHeight();

                GraphicsUtil.drawBitmap(canvas,
                        Constants.button_small_PNG.getImage(), x, y,
                        0);
                x += (Constants.button_small_PNG.getWidth() >> 1)
                        - (Constants.i_next_PNG.getWidth() >> 1);
                y += (Constants.button_small_PNG.getHeight() >> 1)
                        - (Constants.i_next_PNG.getHeight() >> 1);
                GraphicsUtil.drawBitmap(canvas, Constants.i_next_PNG.getImage(), x, y,
                        0);

            } else if (rsk == "SKIP") {
                if (Constants.button_small_PNG.isNull()) {
                    Constants.button_small_PNG.loadImage();
                }
                if (Constants.i_skip_PNG.isNull()) {
                    Constants.i_skip_PNG.loadImage();
                }

                int x = Constants.SCREEN_WIDTH - Constants.button_small_PNG.getWidth();
                int y = Constants.SCREEN_HEIGHT - Constants.button_small_PNG.getHeight();

                GraphicsUtil.drawBitmap(canvas,
                        Constants.button_small_PNG.getImage(), x, y,
                        0);
                x += (Constants.button_small_PNG.getWidth() >> 1)
                        - (Constants.i_skip_PNG.getWidth() >> 1);
                y += (Constants.button_small_PNG.getHeight() >> 1)
                        - (Constants.i_skip_PNG.getHeight() >> 1);
                GraphicsUtil.drawBitmap(canvas, Constants.i_skip_PNG.getImage(), x, y,
                        0);


            } else if (rsk == "PAUSE") {
                if (Constants.button_small_PNG.isNull()) {
                    Constants.button_small_PNG.loadImage();
                }
                if (Constants.PAUSE_PNG.isNull()) {
                    Constants.PAUSE_PNG.loadImage();
                }

                // Pause draws only its icon, centred in a button-sized area at the top-left
                // corner, with no button background.
                int x = (Constants.button_small_PNG.getWidth() >> 1)
                        - (Constants.PAUSE_PNG.getWidth() >> 1);
                int y = (Constants.button_small_PNG.getHeight() >> 1)
                        - (Constants.PAUSE_PNG.getHeight() >> 1);
                GraphicsUtil.drawBitmap(canvas, Constants.PAUSE_PNG.getImage(), x, y,
                        0);

            }
        }

    }

    public final void handlePointerPressed(int x, int y) {
        // The button image must be loaded because its width and height define the soft-key hit
        // rects.
        if (Constants.button_small_PNG.isNull()) {
            Constants.button_small_PNG.loadImage();
        }
        int x1 = 0, y1 = 0, w = 0, h = 0;
        // If rsk is null the rect stays all zero, and the right-key tests below are skipped by
        // their own null checks.
        if (rsk != null) {

            {
                if (rsk == "PAUSE") {
                    x1 = 0;
                    y1 = 0;
                    w = Constants.button_small_PNG.getWidth();
                    h = Constants.button_small_PNG.getHeight();
                } else {
                    x1 = Constants.SCREEN_WIDTH - Constants.button_small_PNG.getWidth();
                    y1 = Constants.SCREEN_HEIGHT - Constants.button_small_PNG.getHeight();
                    w = Constants.button_small_PNG.getWidth();
                    h = Constants.button_small_PNG.getHeight();
                }
            }

        }

        // Board rect 33 lets a NEXT key also fire on a tap anywhere on the board while in basics
        // mode and not in rules mode.
        int[] board_rect = new int[4];
        Constants.BACK_BOARD_gTantra.getCollisionRect(0, board_rect, 33);
        int bx = Constants.BOARD_X_POSITION+board_rect[0];
        int by = Constants.BOARD_Y_POSITION+board_rect[1];

        if (rsk != null && rsk == "PAUSE") {
            if (Util.isInRect(x1, y1, w, h, x, y)) {
                if (listener != null && visibleRsk) {
                    // A pause tap requests the middle ad before notifying the listener.
                    BackgammonMidlet.apponAds.loadAd(AppOnAds.APP_MIDDLE);
                    listener.listenSoftKeys(1);
                    return;
                }

            }
        }else if (rsk != null && Util.isInRect(x1, y1, w, h, x, y)||((rsk != null && rsk == "NEXT")&&Constants.IS_BASICS_SElECTED&&!Constants.IS_RULES_SElECTED&&Util.isInRect(bx, by, board_rect[2], board_rect[3], x, y))) {
             // The condition above groups as either a set rsk whose rect is hit, or NEXT in basics
             // mode outside rules with a board hit. A hit while the listener is null or the key is
             // hidden falls through to the left-key test.
             if (listener != null && visibleRsk) {
                listener.listenSoftKeys(1);
                return;
            }

        }
        // The same rect variables are reused. UNDO uses board rect 35, and any other left label
        // uses the bottom-left button area, matching where paintSoftKey draws them.
        if (lsk != null){
            if(lsk == "UNDO"){
                   int[] undo_rect = new int[4];
                Constants.BACK_BOARD_gTantra.getCollisionRect(0, undo_rect,
                        35);
                x1 = Constants.BOARD_X_POSITION+undo_rect[0] ;
                y1 = Constants.BOARD_Y_POSITION +undo_rect[1];
                w = undo_rect[2];
                h = undo_rect[3];
            }else{
                x1 = 0;
                y1 = Constants.SCREEN_HEIGHT - Constants.button_small_PNG.getHeight();
                w = Constants.button_small_PNG.getWidth();
                h = Constants.button_small_PNG.getHeight();
            }
        }
        if (lsk != null && Util.isInRect(x1, y1, w, h, x, y)) {
            if (listener != null && visibleLsk) {
                listener.listenSoftKeys(0);
                return;
            }
        }

        // Only touches that no visible soft key consumed reach the subclass.
        pointerPressed(x, y);

    }

    public void setListener(CustomEventListener listener) {
        this.listener = listener;
    }

    public void setVisibleRsk(boolean val) {
        visibleRsk = val;
    }

    public void setVisibleLsk(boolean val) {
        visibleLsk = val;
    }

    /**
     * No-op default for subclasses that handle touches outside the soft keys.
     */
    public void pointerPressed(int x, int y) {

    }

    /**
     * No-op default for screens that show hints.
     */
    public void setShowHint(boolean b) {

    }

}
