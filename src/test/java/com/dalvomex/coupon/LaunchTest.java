package com.dalvomex.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import com.dalvomex.coupon.service.CheckNewEventService;
import com.dalvomex.coupon.util.DeviceUuidFactory;
import feedserver.FeedServer;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {
  @Test public void bootSignsTheDeviceInAndLeadsToQponWithItsFourTabsAndHome() throws Exception {
    assertTrue(RuntimeEnvironment.getApplication() instanceof AppStart);
    assertEquals(CheckNewEventService.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(BootActivity.class.getName(), launcher.getComponent().getClassName());

    Activity boot = Robolectric.buildActivity(BootActivity.class, launcher).setup().get();
    TextView screen = (TextView) ((ViewGroup) boot.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(boot.getString(R.string.app_name), screen.getText().toString());
    Wait.until(() -> shadowOf(boot).peekNextStartedActivity() != null, 30000);
    Intent next = shadowOf(boot).getNextStartedActivity();
    assertEquals(Qpon.class.getName(), next.getComponent().getClassName());
    assertTrue(boot.isFinishing());
    String udid = new DeviceUuidFactory(boot).getDeviceUuid().toString();
    JSONObject user = FeedServer.users.get(udid);
    assertEquals("YOUR_APP_NAME", user.getString("app_name"));
    assertEquals("android", user.getString("os"));

    Qpon qpon = Robolectric.buildActivity(Qpon.class, next).setup().get();
    TabHost tabs = qpon.getTabHost();
    assertEquals(4, tabs.getTabWidget().getTabCount());
    Activity home = qpon.getLocalActivityManager().getCurrentActivity();
    assertTrue(home instanceof Home);
    for (int id : new int[] {R.id.mc, R.id.bk, R.id.qcs, R.id.dq}) assertNotNull(home.findViewById(id));
  }
}
