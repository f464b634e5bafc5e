package com.quavenor.superbrowser.uc_browser_mini;

/**
 * The type of SplashScreenActivity's adhandler_fb field, on which nothing is called.
 */
public class AdRequestHandler_Fb {
}
