/*
 * Runs the whole game-side flow once against the stub SDK, from init through login, role data, two
 * payments, logout, relogin, account switch and both exit buttons, printing each step and what
 * BFXTWPay's getters then return. ShadowLog output goes to standard out, so the stub's
 * submitExtraData lines and the logged pay results appear between the steps. It ends by calling
 * onExit, which is expected to stop the process; returning from it is treated as a failure.
 */
package com.seltetro.bfxtw;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.u8.sdk.platform.U8Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Supplier;

/**
 * Plays the game's part, from init to onExit, printing what BFXTWPay's getters return.
 * Started by the README's command (not by mvn test: onExit ends the process).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void step(String what) {
        System.out.println("== " + what);
    }

    /** Runs what the calls posted to the UI thread, then prints the values that came back. */
    private static void show(Supplier<String> values) {
        idle();
        System.out.println("   " + values.get());
    }

    private static void player() {
        show(() -> "sid=" + BFXTWPay.getSid() + " token=" + BFXTWPay.getToken()
                + " switchAccountFlag=" + BFXTWPay.getSwichAccountFlag());
    }

    private static void exitAndTap(int button) {
        BFXTWPay.exit();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Prints the button's label before clicking it, so the output shows which choice led to
        // the flag printed next.
        System.out.println("   tap \"" + dialog.getButton(button).getText() + "\"");
        dialog.getButton(button).performClick();
        show(() -> "exitFlag=" + BFXTWPay.getExitFlag());
    }

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        step("1. init");
        BFXTWPay.init(activity);
        show(() -> "initState=" + BFXTWPay.getInitState());

        step("2. login");
        BFXTWPay.Login();
        player();

        step("3a. role enters the game");
        // The role id is built from the sid read at this moment, u8user1-r1 in a fresh process
        // where the stub's account counter is still 1.
        BFXTWPay.setRoleInfo(2, BFXTWPay.getSid() + "-r1", "Hero", "1", 1, "Server 1", 1700000000);
        idle();
        step("3b. the same role after a level-up");
        BFXTWPay.setRoleInfo(4, BFXTWPay.getSid() + "-r1", "Hero", "2", 1, "Server 1", 1700000000);
        idle();

        step("4a. pay for 60 gems");
        BFXTWPay.pay("r1", "Hero", 2, "1", "Server 1", 600, "60 gems", "A pouch of 60 gems", "gems60");
        idle();
        step("4b. pay for a month card");
        BFXTWPay.pay("r1", "Hero", 2, "1", "Server 1", 3000, "Month card", "30 days of rewards", "card30");
        idle();

        step("5a. the player logs out");
        U8Platform.getInstance().logout();
        player();
        step("5b. logs in again");
        BFXTWPay.Login();
        player();
        step("5c. switches account");
        // After the relogin as u8user1 the switch raises the counter, so the next line shows
        // u8user2 with a new token.
        U8Platform.getInstance().switchAccount(activity);
        player();
        step("5d. setSwichAccountFlag(\"0\")");
        BFXTWPay.setSwichAccountFlag("0");
        show(() -> "switchAccountFlag=" + BFXTWPay.getSwichAccountFlag());

        step("6a. exit");
        exitAndTap(DialogInterface.BUTTON_NEGATIVE);
        step("6b. exit again");
        exitAndTap(DialogInterface.BUTTON_POSITIVE);

        // onExit is reached only when the positive tap has set the exit flag to 1.
        if ("1".equals(BFXTWPay.getExitFlag())) {
            step("7. onExit: the process ends with status 0");
            BFXTWPay.onExit();
            idle();
        }
        // Reached if onExit returns or the flag never became 1; either way the run fails instead
        // of ending quietly.
        throw new AssertionError("the process is still running after onExit");
    }
}
