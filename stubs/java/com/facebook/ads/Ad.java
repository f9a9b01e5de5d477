// Stand-in for the ad SDK (no network): the common type of the ads handed to listeners.
package com.facebook.ads;

public interface Ad {
}
