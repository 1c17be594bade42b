/*
 * Robolectric tests driving BFXTWPay against the stub U8Platform, checking its getters and the
 * U8SDK log lines it leaves. Each test gets a new Activity and a new init, yet BFXTWPay's static
 * fields and the U8Platform singleton's account counter carry over between tests. Effects that
 * land on the main looper are read only after idle().
 */
package com.seltetro.bfxtw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.u8.sdk.platform.U8Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Each job of BFXTWPay as a game calls it; its static fields keep their values between tests. */
@RunWith(RobolectricTestRunner.class)
public class BFXTWPayTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the Activity through create, start and resume, so init gets a live
        // Activity and the stub answers with its success code.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BFXTWPay.init(activity);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The first U8SDK log line that starts with the prefix. */
    private static String sdkLogLine(String prefix) {
        // orElseThrow makes a missing line fail the test with NoSuchElementException instead of
        // passing null to the assertions.
        return ShadowLog.getLogsForTag("U8SDK").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).findFirst().orElseThrow();
    }

    private static void login() {
        BFXTWPay.Login();
        idle();
    }

    private static void exitAndTap(int button) {
        BFXTWPay.exit();
        idle();
        // The stub's exitSDK calls onGameExit at once, so the dialog found here is the game's own
        // exit dialog; the cast is needed for getButton.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void init_givenActivity_isInitialised_givenNone_isNot() {
        assertEquals("1", BFXTWPay.getInitState());
        BFXTWPay.init(null);
        assertEquals("0", BFXTWPay.getInitState());
    }

    @Test
    public void login_storesTheSignedInPlayer() {
        login();
        // The stub's user id is "u8user" plus its account counter, which a switchAccount in an
        // earlier test may have raised, so only the prefix is checked.
        assertTrue(BFXTWPay.getSid().startsWith("u8user"));
        assertFalse(BFXTWPay.getToken().isEmpty());
    }

    @Test
    public void logout_clearsThePlayerAndFlagsIt() {
        login();
        U8Platform.getInstance().logout();
        assertEquals("0", BFXTWPay.getSid());
        assertEquals("", BFXTWPay.getToken());
        assertEquals("1", BFXTWPay.getSwichAccountFlag());
    }

    @Test
    public void switchAccount_storesTheNewPlayer_andTheFlagCanBeSet() {
        login();
        String sid = BFXTWPay.getSid();
        String token = BFXTWPay.getToken();
        U8Platform.getInstance().switchAccount(activity);
        // The switch raises the stub's account counter (u8user1 to u8user2 after a first login)
        // and signs in with a new random UUID token, so both values change.
        assertNotEquals(sid, BFXTWPay.getSid());
        assertNotEquals(token, BFXTWPay.getToken());
        assertEquals("2", BFXTWPay.getSwichAccountFlag());

        BFXTWPay.setSwichAccountFlag("0");
        idle();
        assertEquals("0", BFXTWPay.getSwichAccountFlag());
    }

    @Test
    public void pay_sendsTheOrder_andLogsTheResult() {
        BFXTWPay.pay("r1", "hero", 12, "s1", "server one", 600, "gems", "60 gems", "gem60");
        idle();
        String result = sdkLogLine("pay result. code:");
        assertTrue(result, result.contains("productId=gem60"));
        assertTrue(result, result.contains("extension=gem60"));
        assertTrue(result, result.contains("price=600"));
        assertTrue(result, result.contains("roleId=r1"));
    }

    @Test
    public void setRoleInfo_submitsTheRoleData() {
        // Taken in whole seconds before the call and compared after it: BFXTWPay must stamp
        // roleLevelUpTime with the current epoch second, while the 1700000000 argument is expected
        // back as roleCreateTime.
        long before = System.currentTimeMillis() / 1000;
        BFXTWPay.setRoleInfo(3, "r1", "hero", "12", 7, "server one", 1700000000);
        idle();
        String data = sdkLogLine("submitExtraData");
        assertTrue(data, data.contains("dataType=3, roleID=r1, roleName=hero, roleLevel=12"));
        assertTrue(data, data.contains("roleCreateTime=1700000000"));
        assertTrue(data, data.contains("serverID=7, serverName=server one"));
        long levelUp = Long.parseLong(data.replaceAll(".*roleLevelUpTime=(\\d+).*", "$1"));
        assertTrue(data, levelUp >= before && levelUp <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void exit_confirmSetsTheFlag_backLeavesIt_loginClearsIt() {
        // Logs in first so the sequence starts from a cleared exit flag; the final login shows
        // that a sign-in resets it to 0.
        login();
        exitAndTap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", BFXTWPay.getExitFlag());

        exitAndTap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", BFXTWPay.getExitFlag());

        login();
        assertEquals("0", BFXTWPay.getExitFlag());
    }
}
