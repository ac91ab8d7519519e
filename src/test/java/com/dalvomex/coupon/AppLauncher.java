/*
 * A single JUnit test walks the app screen by screen. It starts the launcher activity, prints each
 * screen's text views, taps the next queued id when that view is on the current screen, and
 * follows whatever activity is started next. settle links the steps by pumping the main looper and
 * returning the next started activity, or null when none arrives within its time limit. main runs
 * the test through JUnitCore and turns the result into the process exit code.
 */
package com.dalvomex.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: the app as a user starts it, under Robolectric (RealTabs shadows from robolectric.properties),
 * with the feed server stand-in running. Not matched by surefire's default includes; run via main().
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  /**
   * Failures go to stderr with header and trace; exit status 0 means the whole walk passed.
   */
  public static void main(String[] args) {
    Result r = JUnitCore.runClasses(AppLauncher.class);
    r.getFailures().forEach(f -> { System.err.println(f.getTestHeader()); System.err.println(f.getTrace()); });
    System.out.println("launcher ok=" + r.wasSuccessful());
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test public void launch() throws Exception {
    feedserver.FeedServer.start();
    System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
    System.out.println("services started by app: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> ris = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    // The first match of the MAIN/LAUNCHER query becomes the starting screen.
    Intent intent = new Intent(main).setClassName(ris.get(0).activityInfo.packageName, ris.get(0).activityInfo.name);
    // -Dtap=mc,... : ids of views a user taps, in turn, on the screens where they stand.
    List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("tap", "").split(",")));
    // At most ten screens are visited; the walk also ends once a screen starts nothing and no
    // queued tap can be made on it.
    for (int step = 0; intent != null && step < 10; step++) {
      Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity a = Robolectric.buildActivity(cls, intent).setup().get();
      intent = settle();
      System.out.println("== " + cls.getSimpleName() + (a.isFinishing() ? " (finishing)" : ""));
      dump(a.getWindow().getDecorView(), "  ");
      // Without -Dtap the list holds one empty string; its lookup gives 0, so nothing is tapped.
      int id = taps.isEmpty() ? 0 : a.getResources().getIdentifier(taps.get(0), "id", a.getPackageName());
      // In a TabActivity the tappable views belong to the current tab's child activity, so the
      // lookup goes there.
      Activity shown = a instanceof TabActivity ? ((TabActivity) a).getLocalActivityManager().getCurrentActivity() : a;
      // A tap happens only when the screen started nothing by itself and the view exists;
      // otherwise the id stays queued for a later screen.
      if (intent == null && id != 0 && shown.findViewById(id) != null) {
        System.out.println("-- tap " + taps.remove(0));
        shown.findViewById(id).performClick();
        intent = settle();
      }
    }
  }

  /** Runs the looper until an activity is started, for at most 3 s of real time (network calls run on real threads). */
  static Intent settle() throws InterruptedException {
    // Each pass advances the looper by a simulated second, then sleeps 50 ms of real time so
    // background network threads can post their results.
    for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) return next;
    }
    return null;
  }

  static void dump(View v, String indent) {
    if (v instanceof TextView) System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
    // Recurses with the same indent, so the output is a flat list of texts in tree order.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
  }
}
