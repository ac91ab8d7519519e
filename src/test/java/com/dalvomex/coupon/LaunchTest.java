package com.dalvomex.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;
import com.dalvomex.coupon.service.CheckNewEventService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test public void bootLeadsToQponWithItsFourTabsAndHome() throws Exception {
    feedserver.FeedServer.start();
    assertTrue(RuntimeEnvironment.getApplication() instanceof AppStart);
    assertEquals(CheckNewEventService.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(BootActivity.class.getName(), launcher.getComponent().getClassName());

    Activity boot = Robolectric.buildActivity(BootActivity.class, launcher).setup().get();
    assertNotNull(boot.getWindow().getDecorView().findViewById(android.R.id.content));
    Wait.until(() -> shadowOf(boot).peekNextStartedActivity() != null, 30000);
    Intent next = shadowOf(boot).getNextStartedActivity();
    assertEquals(Qpon.class.getName(), next.getComponent().getClassName());
    assertTrue(boot.isFinishing());

    Qpon qpon = Robolectric.buildActivity(Qpon.class, next).setup().get();
    TabHost tabs = qpon.getTabHost();
    assertEquals(4, tabs.getTabWidget().getTabCount());
    Activity home = qpon.getLocalActivityManager().getCurrentActivity();
    assertTrue(home instanceof Home);
    for (int id : new int[] {R.id.mc, R.id.bk, R.id.qcs, R.id.dq}) assertNotNull(home.findViewById(id));
  }
}
