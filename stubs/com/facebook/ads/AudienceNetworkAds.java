// Stand-in for Facebook Audience Network (no ad service here): SDK start-up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        // nothing to start: the stand-in serves its ads locally
    }
}
