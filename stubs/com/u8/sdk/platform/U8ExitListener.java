// Stand-in for the U8 SDK (a sign-in and billing service that no registry serves): not the real SDK.
package com.u8.sdk.platform;

/** Called when the SDK leaves the exit to the game's own dialog. */
public interface U8ExitListener {

    void onGameExit();
}
