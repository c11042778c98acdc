// Stand-in for Google Mobile Ads: the SDK start-up result.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
