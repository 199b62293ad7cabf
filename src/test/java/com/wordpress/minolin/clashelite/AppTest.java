/*
 * Base for the Robolectric tests: before each test it starts StandInServer with the stubs/data
 * directory, after each it tears Glide down, and idleUntil gives subclasses a bounded wait for
 * results coming from background threads.
 */
package com.wordpress.minolin.clashelite;

import android.os.Looper;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start(new File("stubs/data"));
    }

    /**
     * Glide outlives the test, but what it posted to the main looper does not: a load left waiting
     * for it would hold every later load of the same image.
     */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /**
     * Runs the main looper, its clock moving on, while the network answers, until done or 15 s.
     */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round moves the paused main looper on by 10 ms and then sleeps 20 ms so Volley and
        // Glide threads can post results; 500 rounds come to 5 s of looper time and 10 s of sleep.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        // Checked once more so that a condition met on the last round still passes, and a miss
        // fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
