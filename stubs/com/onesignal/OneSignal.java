// Stand-in for the OneSignal push SDK: accepts the context and app id and does nothing else.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
