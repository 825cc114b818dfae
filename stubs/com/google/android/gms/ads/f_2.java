// Stand-in for the ad request builder under the short name that the screens use: a() builds a d_2.
package com.google.android.gms.ads;

public class f_2 {

    public d_2 a() {
        return new d_2();
    }
}
