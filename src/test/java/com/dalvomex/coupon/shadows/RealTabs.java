package com.dalvomex.coupon.shadows;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Registered for every test in robolectric.properties (shadows=RealTabs$RealTabActivity, ...RealTabHost,
 * ...RealTabSpec, ...RoboLocalActivityManager).
 * Empty shadows replace Robolectric's fake TabActivity/TabHost/TabSpec shadows so the real framework code runs;
 * LocalActivityManager starts children with Robolectric's ActivityController (the real one goes through
 * ActivityThread.startActivityNow, which Robolectric does not support).
 */
public final class RealTabs {
  private RealTabs() {}
  @Implements(TabActivity.class) public static class RealTabActivity extends ShadowActivity {}
  @Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup {}
  @Implements(TabHost.TabSpec.class) public static class RealTabSpec {}

  @Implements(LocalActivityManager.class)
  public static class RoboLocalActivityManager {
    private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
    private String currentId;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
      ActivityController<? extends Activity> c = children.get(id);
      if (c == null) {
        try {
          Class<? extends Activity> cls =
              Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
          c = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
        } catch (ClassNotFoundException e) {
          throw new RuntimeException(e);
        }
        children.put(id, c);
      }
      currentId = id;
      return c.get().getWindow();
    }

    @Implementation protected Activity getCurrentActivity() { return currentId == null ? null : children.get(currentId).get(); }
    @Implementation protected String getCurrentId() { return currentId; }
    @Implementation protected Activity getActivity(String id) { ActivityController<?> c = children.get(id); return c == null ? null : c.get(); }
  }
}
