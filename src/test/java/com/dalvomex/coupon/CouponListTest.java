/*
 * Tests the brand coupon list. mcIntent taps the mc button on Home to get the exact intent the app
 * builds, and each test starts Coupon with it, sometimes altered. One test checks rows, thumbnails
 * and the extras a tap passes to CouponDetail. Another points the url at a feed with no coupons,
 * and a third removes the network and checks that nothing is loaded.
 */
package com.dalvomex.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.dalvomex.coupon.res.Res;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CouponListTest extends AppTest {
  private static Intent mcIntent() {
    // Reusing Home's own intent keeps url, title, tooltip and parent exactly as the app sets them.
    Home home = Robolectric.buildActivity(Home.class).setup().get();
    home.findViewById(R.id.mc).performClick();
    return nextStarted();
  }

  @Test public void listsTheBrandsCouponsWithThumbnailsAndATapOpensTheDetail() throws Exception {
    Coupon coupon = Robolectric.buildActivity(Coupon.class, mcIntent()).setup().get();
    ListView list = coupon.getListView();
    // Only the first two rows are examined, so the feed may hold more.
    Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2, 20000);
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("麦辣鸡腿汉堡套餐立减4元", ((TextView) row.findViewById(R.id.name)).getText().toString());
    // The time line shows the start as year, month and day and the end as month and day only.
    assertEquals("2026年12月01日至01月31日", ((TextView) row.findViewById(R.id.time)).getText().toString());
    row = list.getAdapter().getView(1, null, list);
    assertEquals("板烧鸡腿堡第二个半价", ((TextView) row.findViewById(R.id.name)).getText().toString());
    ImageView thumb = (ImageView) row.findViewById(R.id.img);
    Wait.until(() -> thumb.getDrawable() instanceof BitmapDrawable, 20000);

    // Position and id 1 open the second row, whose coupon id is mc2.
    list.performItemClick(row, 1, 1);
    Intent detail = nextStarted();
    assertEquals(CouponDetail.class.getName(), detail.getComponent().getClassName());
    assertEquals("mc2", detail.getStringExtra("id"));
    assertEquals("板烧鸡腿堡第二个半价", detail.getStringExtra("text"));
    assertEquals("http://api.coupon-feed.example/images/coupon.png", detail.getStringExtra("image"));
    assertEquals("http://api.coupon-feed.example/images/coupon_thumb.png", detail.getStringExtra("image_thumb"));
    assertEquals("2026-12-05 00:00:00", detail.getStringExtra("start_date"));
    assertEquals("2030-02-28 23:59:59", detail.getStringExtra("end_date"));
    // The tooltip travels as the string form of the drawable id, just as Home sent it.
    assertEquals(R.drawable.tooltip_mc + "", detail.getStringExtra("tooltip"));
    assertEquals("mc", detail.getStringExtra("parent"));
  }

  @Test public void aBusinessWithNoCouponsSaysSo() throws Exception {
    // Replacing that part of Res.MC with "nobody" yields a feed with no coupons, so the empty view
    // must show its message.
    Intent intent = mcIntent().putExtra("url", Res.MC.replace("4de85552b48d3e08f0000086", "nobody"));
    Coupon coupon = Robolectric.buildActivity(Coupon.class, intent).setup().get();
    TextView empty = (TextView) coupon.getListView().getEmptyView();
    Wait.until(() -> "未有优惠券发布，耐心等待".equals(empty.getText().toString()), 20000);
  }

  @Test public void withoutANetworkItToastsAndAsksNothing() {
    ConnectivityManager cm = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network is what Helper.isNetworkAvailable reports as offline.
    shadowOf(cm).setActiveNetworkInfo(null);
    Coupon coupon = Robolectric.buildActivity(Coupon.class, mcIntent()).setup().get();
    assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
    // Neither a dialog nor an adapter appears: the activity stops after the toast.
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(coupon.getListView().getAdapter());
  }
}
