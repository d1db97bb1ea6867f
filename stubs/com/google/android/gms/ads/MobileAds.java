// Stand-in for the ads service, which is not rebuilt here: it loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            public void loadAd(String adUnitId, AdRequest request) {
            }

            public void setRewardedVideoAdListener(com.google.android.gms.ads.reward.RewardedVideoAdListener listener) {
            }

            public boolean isLoaded() {
                // Always false; the real rewarded ad reports true after loading.
                return false;
            }

            public void show() {
            }
        };
    }
}
