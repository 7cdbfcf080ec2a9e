// Stand-in for the ad service's AdRequest, which is not served here and is not rebuilt.
// It holds only the members that the app calls and carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
