/*
 * Wraps SplashActivity.navigateNext as a Runnable; each run calls it again, and the activity stays
 * strongly held until the runnable is released.
 */
package com.zp.tvstation.ui.activity;

final class SplashRunnable implements Runnable {
    private final SplashActivity activity;

    private SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashRunnable(activity);
    }

    @Override
    public void run() {
        activity.navigateNext();
    }
}
