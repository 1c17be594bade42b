// Stand-in for the U8 SDK (a sign-in and billing service that no registry serves): not the real SDK.
package com.u8.sdk.platform;

import com.u8.sdk.verify.UToken;

/** What the SDK tells the game after init, login, logout, an account switch and a payment. */
public interface U8InitListener {

    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken token);

    void onLogout();

    void onSwitchAccount(UToken token);

    void onPayResult(int code, String msg);
}
