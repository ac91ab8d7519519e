/*
 * Opens the recommended-apps tab inside Qpon and waits for its two-row list to load from the feed
 * server. It checks the second row's texts, that a tap on that row starts a VIEW intent for that
 * app's page, and that back starts Qpon.
 */
package com.dalvomex.coupon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AppListTest extends AppTest {
  @Test public void listsTheRecommendedAppsOpensOneAndGoesBack() throws Exception {
    Qpon qpon = Robolectric.buildActivity(Qpon.class).setup().get();
    qpon.getTabHost().setCurrentTabByTag("app_list");
    AppList appList = (AppList) qpon.getLocalActivityManager().getCurrentActivity();
    ListView list = appList.getListView();
    // The list fills only after a network reply, so the test polls with a 20 s ceiling.
    Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20000);
    View row = list.getAdapter().getView(1, null, list);
    assertEquals("天气通", ((TextView) row.findViewById(R.id.name)).getText().toString());
    assertEquals("出门前看一眼天气", ((TextView) row.findViewById(R.id.desc)).getText().toString());

    // Position and id 1 pick the second row, the one whose texts were just checked.
    list.performItemClick(row, 1, 1);
    Intent view = nextStarted();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://apps.coupon-feed.example/weather", view.getDataString());

    appList.back(null);
    assertEquals(Qpon.class.getName(), nextStarted().getComponent().getClassName());
  }
}
