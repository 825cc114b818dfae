// Stand-in for the second ad service's ad type (ads are not rebuilt).
package com.facebook.ads;

public interface Ad {
}
