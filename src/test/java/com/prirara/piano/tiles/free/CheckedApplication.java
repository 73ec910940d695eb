package com.prirara.piano.tiles.free;

/**
 * The game's application as it runs once the signing-certificate check in MyiApplication.onCreate has passed:
 * tests begin behind that check (this build is not signed with the game's certificate, so the check stops it).
 */
public class CheckedApplication extends MyiApplication {
    @Override
    public void onCreate() {
        // super.onCreate is left out, since it would run the certificate check.
        onSignatureChecked();
    }
}
