// Stand-in for the U8 SDK (a sign-in and billing service that no registry serves): not the real SDK.
package com.u8.sdk.verify;

/** The signed-in player's id and the token of that sign-in. */
public class UToken {

    private final String userID;
    private final String token;

    public UToken(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }
}
