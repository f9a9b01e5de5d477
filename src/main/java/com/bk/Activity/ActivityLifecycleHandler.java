/*
 * Implements the application's activity lifecycle callbacks with empty bodies. An activity being
 * created, started, resumed, paused, stopped, saving its state or destroyed therefore triggers no
 * work. It keeps the ApplicationLoader passed in at construction.
 */
package com.bk.Activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application's activity lifecycle callbacks. No screen event needs work here.
 */
class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    final ApplicationLoader loader;

    ActivityLifecycleHandler(ApplicationLoader loader)
    {
        this.loader = loader;
    }

    /**
     * Both arguments are ignored, including a null savedInstanceState on a first launch.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
