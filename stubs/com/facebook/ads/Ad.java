// Stand-in for the Audience Network ad SDK: only what SplashScreenActivity calls. Nothing is
// fetched or shown.
package com.facebook.ads;

public interface Ad {
}
