// Stand-in for the ad service's MobileAds, which is not served here and is not rebuilt.
// It holds only the member that the app calls, and contacts no ad server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
