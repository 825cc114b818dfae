// Stand-in for the ad request under the short name that the screens use: an AdRequest.
package com.google.android.gms.ads;

public class d_2 extends AdRequest {
}
