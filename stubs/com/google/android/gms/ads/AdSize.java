// Stand-in for the Google Mobile Ads SDK's AdSize: the standard 320x50 dp banner.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Only the height is kept; the SDK's BANNER is 320 wide by 50 high.
     */
    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
