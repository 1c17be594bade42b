// Stand-in for the U8 SDK (a sign-in and billing service that no registry serves): not the real SDK.
// It signs players in locally, has no screens of its own and, having no billing, answers every
// payment unpaid.
package com.u8.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

import java.util.UUID;

public class U8Platform {

    public static final int CODE_INIT_SUCCESS = 1;
    public static final int CODE_INIT_FAIL = 2;
    public static final int CODE_LOGIN_SUCCESS = 4;
    /** The stand-in's answer to every payment: nothing was charged. */
    public static final int CODE_PAY_UNPAID = 11;

    private static final String TAG = "U8SDK";
    private static final U8Platform instance = new U8Platform();

    private U8InitListener listener;
    /** The account that login signs in; an account switch moves to the next one. */
    private int account = 1;

    public static U8Platform getInstance() {
        return instance;
    }

    public void init(Activity activity, U8InitListener listener) {
        this.listener = listener;
        if (activity == null) {
            listener.onInitResult(CODE_INIT_FAIL, "no activity given");
        } else {
            listener.onInitResult(CODE_INIT_SUCCESS, "init success");
        }
    }

    public void login(Activity activity) {
        listener.onLoginResult(CODE_LOGIN_SUCCESS, signIn());
    }

    /** The player's own logout, offered by the real SDK in its screens. */
    public void logout() {
        listener.onLogout();
    }

    /** The player's own account switch, offered by the real SDK in its screens. */
    public void switchAccount(Activity activity) {
        account++;
        listener.onSwitchAccount(signIn());
    }

    public void exitSDK(U8ExitListener exitListener) {
        // No exit screen of its own: the game shows its own.
        exitListener.onGameExit();
    }

    public void pay(Activity activity, PayParams params) {
        listener.onPayResult(CODE_PAY_UNPAID, "unpaid, no billing in the stand-in: " + params);
    }

    public void submitExtraData(UserExtraData data) {
        Log.d(TAG, "submitExtraData: " + data);
    }

    private UToken signIn() {
        return new UToken("u8user" + account, UUID.randomUUID().toString());
    }
}
