// Stand-in for the ads service, which is not rebuilt here: no reward is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
