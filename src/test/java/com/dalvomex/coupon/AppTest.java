/*
 * Base class that supplies the Robolectric runner, the before and after hooks, and nextStarted to
 * its subclasses. nextStarted pops the next activity the application was asked to start, or
 * returns null when none is queued.
 */
package com.dalvomex.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the feed server stand-in for each test and drops the image loader's singleton after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  @Before public void startFeedServer() throws Exception {
    feedserver.FeedServer.start();
  }

  @After public void dropImageLoader() {
    // Destroying only an initialised loader lets the next test set it up afresh instead of
    // inheriting the previous test's state.
    if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
  }

  static Intent nextStarted() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }
}
