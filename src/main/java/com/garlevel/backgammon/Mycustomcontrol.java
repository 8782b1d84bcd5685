/*
 * A UI control whose numeric id picks which screen singleton paints it, sized from the player
 * background image.
 */
package com.garlevel.backgammon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.backgammon.screen.DecisionPopUp;
import com.garlevel.backgammon.screen.PlayerChallenges;
import com.garlevel.backgammon.screen.TournamentSelection;
import com.garlevel.backgammon.screen.TwoPlayerAvatarSelection;
import com.garlevel.miniframework.controls.CustomControl;

public class Mycustomcontrol extends CustomControl {

    /**
     * Routing key for paint, also passed on to the screen that draws the control.
     */
    public int id;
    public boolean isControlSelected;

    public Mycustomcontrol(int id) {
        this.id = id;
    }


    /**
     * Both preferred dimensions fall back to 1 while the image is not loaded, so layout never gets
     * a zero size.
     */
    @Override
    public int getPreferredWidth() {
        if (!Constants.PLAYER1_BG_IMAGE.isNull()) {
            return Constants.PLAYER1_BG_IMAGE.getWidth();
        }
        return 1;
    }

    @Override
    public int getPreferredHeight() {
        if (!Constants.PLAYER1_BG_IMAGE.isNull()) {
            return Constants.PLAYER1_BG_IMAGE.getHeight();
        }
        return 1;
    }

    @Override
    public void paint(Canvas c, Paint paint) {
        // Ids below 7 go to avatar selection, 7 through 16 to player challenges, 20 to the
        // decision pop-up, and 21 through 23 to tournament selection. Any other id, such as 17 or
        // 24, paints nothing.
        if (id < 7) {
            TwoPlayerAvatarSelection.getInstance().paintImages(c, id, paint);

        } else if (id != 7 && id != 8 && id != 9 && id != 10 && id != 11
                && id != 12 && id != 13 && id != 14 && id != 15 && id != 16) {


            if (id == 21 || id == 22 || id == 23) {
                TournamentSelection.getInstance().paintCustomControl(id, c, paint);
            } else if (id == 20) {
                DecisionPopUp.getInstance().paintImages(c, id, paint);
            }

        } else {
            PlayerChallenges.getInstance().paintImages(c, id, paint);
        }


    }

    /**
     * Every instance reports class code 0, whatever its id.
     */
    @Override
    public int getClassCode() {
        return 0;
    }

}
