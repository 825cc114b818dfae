// Stand-in for the second ad service's error (ads are not rebuilt).
package com.facebook.ads;

public class AdError {
}
