/*
 * Pairs a test runner with a launcher helper. The runner gives each test method a class loader
 * configuration of its own. start resolves the activity that the manifest marks as the launcher
 * and drives it through setup. Tests then advance the main looper themselves to run delayed work.
 */
package com.game;

import android.app.Activity;
import android.content.Intent;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test in a sandbox of its own, so that the static state of the game and ad classes
 * starts fresh, as in a new process.
 */
public class FreshStart extends RobolectricTestRunner {
    public FreshStart(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The Class#method string names no class that will be loaded; it only makes each method's
        // configuration different from every other's.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(method.getDeclaringClass().getName() + "#" + method.getName()).build();
    }

    /** Starts the launcher activity that the manifest declares, as the device does. */
    @SuppressWarnings("unchecked")
    public static ActivityController<GameActivity> start() throws Exception {
        // If no launcher is declared for com.game, getLaunchIntentForPackage returns null and
        // start fails on the next line.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.game");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible. The cast assumes that the
        // launcher is GameActivity.
        return (ActivityController<GameActivity>) Robolectric.buildActivity(launcher, launch).setup();
    }
}
