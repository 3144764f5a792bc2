// Stand-in for the Wortise ad SDK: the content ratings an ad may carry.
package com.wortise.ads;

public enum AdContentRating {
    G
}
