/*
 * Checks the favourites screen against rows written straight into the database. save builds a
 * Status with derived text and fixed image URLs and inserts it through DatabaseHelper. The tests
 * then start Fav with the title extra and read its list.
 */
package com.dalvomex.coupon;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.dalvomex.coupon.db.DatabaseHelper;
import com.dalvomex.coupon.db.DbMetaData;
import com.dalvomex.coupon.model.Status;
import com.dalvomex.coupon.res.Res;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FavTest extends AppTest {
  static void save(String id, String endDate, String parent) {
    SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), DbMetaData.DB_NAME).getWritableDatabase();
    // The text is 券 plus the id, so rows can be told apart by name.
    DatabaseHelper.insertStatus(db, new Status(id, "券" + id, "2026-12-01 09:00:00", "2026-12-01 00:00:00", endDate,
        "http://api.coupon-feed.example/images/coupon.png", "http://api.coupon-feed.example/images/coupon_thumb.png", parent));
  }

  @Test public void listsLiveFavouritesDropsExpiredOnesAndRereadsOnResume() {
    // One favourite ends well in the future and one has already ended, so only the first should be
    // listed.
    save("live", "2030-01-31 23:59:59", "dq");
    save("old", "2020-01-31 23:59:59", "mc");
    ActivityController<Fav> controller = Robolectric.buildActivity(Fav.class,
        new Intent().putExtra("title", Res.FAV_TITLE)).setup();
    ListView list = controller.get().getListView();
    assertEquals(1, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("券live", ((TextView) row.findViewById(R.id.name)).getText().toString());
    SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), DbMetaData.DB_NAME).getReadableDatabase();
    // The expired row is gone from the table, not merely hidden from the list.
    assertEquals(0, DatabaseHelper.getStatusById(db, "old").getCount());

    list.performItemClick(row, 0, 0);
    Intent detail = nextStarted();
    assertEquals(CouponDetail.class.getName(), detail.getComponent().getClassName());
    // A dq favourite opens with the need_print tooltip rather than a brand tooltip.
    assertEquals(R.drawable.need_print + "", detail.getStringExtra("tooltip"));
    assertEquals("dq", detail.getStringExtra("parent"));
    assertEquals("live", detail.getStringExtra("id"));
    assertEquals("2030-01-31 23:59:59", detail.getStringExtra("end_date"));
    assertEquals("http://api.coupon-feed.example/images/coupon.png", detail.getStringExtra("image"));

    save("new", "2030-02-28 23:59:59", "bk");
    // Pause then resume makes Fav read the table again, so the newly saved row joins the first for
    // a count of 2.
    controller.pause().resume();
    assertEquals(2, controller.get().getListView().getAdapter().getCount());
  }

  @Test public void withNoFavouritesItSaysSo() {
    Fav fav = Robolectric.buildActivity(Fav.class, new Intent().putExtra("title", Res.FAV_TITLE)).setup().get();
    // With an empty table, the empty view shows its message and the title comes from the extra.
    assertEquals("还没有信息", ((TextView) fav.getListView().getEmptyView()).getText().toString());
    assertEquals(Res.FAV_TITLE, ((TextView) fav.findViewById(R.id.title)).getText().toString());
  }
}
