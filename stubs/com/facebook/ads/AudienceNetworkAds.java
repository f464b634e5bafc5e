// Stand-in for the Audience Network ad SDK: there is no ad service to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Empty; the SDK starts its initialization here.
     */
    public static void initialize(Context context) {
    }
}
