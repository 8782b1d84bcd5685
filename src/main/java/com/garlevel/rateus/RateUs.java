/*
 * Decides when to ask the player to rate the game and builds that prompt as an Android dialog.
 * DisplayRateus loads the activation flag, level count, prompt counter and opt-out flag from
 * GlobalStorage into static fields. It turns prompting on once enough challenge levels are done,
 * then posts the dialog to the UI handler on alternating calls. The dialog's buttons and back key
 * write the opt-out flag and counter back to storage and then call setNextState. DisplayRateus
 * calls setNextState itself only when no dialog is shown.
 */
package com.garlevel.rateus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.backgammon.BackgammonCanvas;
import com.garlevel.backgammon.BackgammonMidlet;
import com.garlevel.backgammon.Constants;
import com.garlevel.backgammon.R;
import com.garlevel.localization.GameTextIds;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class RateUs {

    /**
     * Once true, in memory or in storage under "rate", no further prompts are shown and the
     * counter stops advancing.
     */
    public static boolean rateNever = false;
    /**
     * Counts DisplayRateus calls after activation; only the even values 0 to 8 show a prompt, so
     * at most five prompts appear.
     */
    public static int rateCounter = 0;
    public static boolean rateActivated = false;

    /**
     * Builds the dialog but does not show it. The counter and opt-out flag are reloaded from
     * storage first, so the handlers below act on the stored values.
     */
    public static AlertDialog makerateusDialogBox() {
        if (GlobalStorage.getInstance().getValue("counter") != null) {
            rateCounter = (Integer) GlobalStorage.getInstance().getValue("counter");

        }
        if (GlobalStorage.getInstance().getValue("rate") != null) {
            rateNever = (Boolean) GlobalStorage.getInstance().getValue("rate");

        }
        String title;
        String msg;
        String okbutton;
        String later;

        // English text is fixed here; any other language is looked up by text id.
        if (Constants.ISENGLISH_SELECTED) {
            title = "RATE US !";
            msg = "Please rate us to offer you better games.";
            okbutton = "Ok";
            later = "Later";
        } else {
            title = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_RATE_US);
            msg = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_Rate_us_to_create_best_possible_experience_for_our_users);
            okbutton = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_OK);
            later = BackgammonCanvas.getLocalizationvector(GameTextIds.TEXT_ID_LATER);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(BackgammonMidlet.getInstance())
                .setIcon(R.drawable.ic_launcher)
                .setTitle(title)
                .setMessage(msg)
                .setNeutralButton(okbutton, new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Opens the game's store page, then opts out for good and saves both
                        // values so later calls skip the prompt.
                        BackgammonMidlet.getInstance().startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.backgammon")));
                        rateNever = true;
                        GlobalStorage.getInstance().addValue("rate", rateNever);
                        GlobalStorage.getInstance().addValue("counter", rateCounter);
                        dialog.dismiss();
                        setNextState();


                    }
                })
                .setNegativeButton(later, new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // The counter was already incremented when this dialog was posted.
                        // Declining the fifth prompt (counter 8 to 9) opts out, but declining the
                        // fourth (6 to 7) does not.
                        if (rateCounter >= 8) {
                            rateNever = true;

                            GlobalStorage.getInstance().addValue("rate", rateNever);
                            GlobalStorage.getInstance().addValue("counter", rateCounter);
                        }
                        dialog.dismiss();
                        setNextState();

                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    public boolean onKey(DialogInterface dialog, int keyCode,
                            KeyEvent event) {
                        // Back is treated like the Later button, with the same cut-off at a
                        // counter of 8.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (rateCounter >= 8) {
                                rateNever = true;

                                GlobalStorage.getInstance().addValue("rate", rateNever);
                                GlobalStorage.getInstance().addValue("counter", rateCounter);
                            }
                            dialog.dismiss();
                            setNextState();

                        }

                        return false;
                    }
                });
        return builder.create();
    }

    public static void DisplayRateus() {
        if (GlobalStorage.getInstance().getValue("rateactivated") != null) {
            rateActivated = (Boolean) GlobalStorage.getInstance().getValue("rateactivated");

        }
        if (GlobalStorage.getInstance().getValue("levelcount") != null) {
            Constants.CURRENT_CHALLENGES_LEVEL_COUNT = (Integer) GlobalStorage.getInstance().getValue("levelcount");

        }
        if (GlobalStorage.getInstance().getValue("counter") != null) {
            rateCounter = (Integer) GlobalStorage.getInstance().getValue("counter");

        }
        if (GlobalStorage.getInstance().getValue("rate") != null) {
            rateNever = (Boolean) GlobalStorage.getInstance().getValue("rate");

        }
        // A stored level count of 5 gives 5 + 1 = 6 and activates prompting. The flag is saved so
        // it stays on even if the level count later reads lower.
        if ((Constants.CURRENT_CHALLENGES_LEVEL_COUNT + 1) >= 6 && !rateActivated) {
            rateActivated = true;
            GlobalStorage.getInstance().addValue("rateactivated", rateActivated);
        }
        if (!rateNever && rateActivated) {

            // The prompt appears on every other call. With counter 0 it is shown and the counter
            // becomes 1. The next call only raises it to 2, and the call after that shows it
            // again.
            if (rateCounter == 0 || rateCounter == 2 || rateCounter == 4 || rateCounter == 6 || rateCounter == 8) {
                GameActivity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        makerateusDialogBox().show();
                    }
                });
                rateCounter++;
                GlobalStorage.getInstance().addValue("counter", rateCounter);
                // Returns without calling setNextState, because the dialog's handlers call it when
                // the dialog closes.
                return;
            }

        }
        // Odd counters, or counters past 9, advance here with no prompt. Once the player has opted
        // out, the counter stays fixed.
        if (rateActivated) {
            if (!rateNever) {
                rateCounter++;
                GlobalStorage.getInstance().addValue("counter", rateCounter);
            }
        }
        setNextState();
    }

    private static void setNextState() {

    }
}
