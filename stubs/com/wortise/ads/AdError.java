// Stand-in for the Wortise ad SDK: why an ad failed to load or show.
package com.wortise.ads;

public enum AdError {
}
