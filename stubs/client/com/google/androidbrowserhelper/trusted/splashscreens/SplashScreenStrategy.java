/* Stand-in for androidbrowserhelper's SplashScreenStrategy (the library is not served): only its type is used. */
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
