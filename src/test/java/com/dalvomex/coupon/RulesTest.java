package com.dalvomex.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.dalvomex.coupon.db.DatabaseHelper;
import com.dalvomex.coupon.db.DbMetaData;
import com.dalvomex.coupon.model.Status;
import com.dalvomex.coupon.parser.StatusParser;
import com.dalvomex.coupon.util.DeviceUuidFactory;
import com.dalvomex.coupon.util.StringUtil;
import java.util.GregorianCalendar;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the stored statuses, the parsing and the list's dates rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
  @Test public void databaseHelperStoresLooksUpAndDeletesStatuses() {
    DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), DbMetaData.DB_NAME);
    SQLiteDatabase db = helper.getWritableDatabase();
    DatabaseHelper.insertStatus(db, new Status("a", "first", null, null, null, null, null, "mc"));
    DatabaseHelper.insertStatus(db, new Status("a", "duplicate", null, null, null, null, null, "bk"));
    DatabaseHelper.insertStatus(db, new Status("b", "second", null, null, null, null, null, null));

    Cursor idOnly = DatabaseHelper.getStatusById(db, "a");
    assertEquals(1, idOnly.getCount());
    assertEquals(1, idOnly.getColumnCount());
    Cursor row = DatabaseHelper.getStatusById(db, "a", new String[] {DbMetaData.STATUS_TEXT, DbMetaData.STATUS_PARENT, DbMetaData.STATUS_IMAGE});
    row.moveToFirst();
    assertEquals("first", row.getString(0));
    assertEquals("mc", row.getString(1));
    assertNull(row.getString(2));
    assertEquals(2, DatabaseHelper.getStatuses(db).getCount());

    assertEquals(1, DatabaseHelper.deleteStatusById(db, "a"));
    assertEquals(0, DatabaseHelper.deleteStatusById(db, "a"));
    DatabaseHelper.insertStatus(db, new Status("c", "third", null, null, null, null, null, null));
    assertEquals(2, DatabaseHelper.deleteAllStatus(db));

    DatabaseHelper.insertStatus(db, new Status("d", "fourth", null, null, null, null, null, null));
    helper.onUpgrade(db, DbMetaData.DB_VERSION, DbMetaData.DB_VERSION + 1);
    assertEquals(0, DatabaseHelper.getStatuses(db).getCount());
  }

  @Test public void statusParserFillsOneStatusAndKeepsEarlierValues() throws Exception {
    StatusParser parser = new StatusParser();
    Status first = parser.parse(new JSONObject("{\"id\":\"s1\",\"text\":\"a\",\"start_date\":\"2030-01-01 00:00:00\",\"end_date\":\"2030-01-31 23:59:59\",\"image\":\"i\",\"parent\":\"dq\"}"));
    Status second = parser.parse(new JSONObject("{\"text\":42,\"image\":null,\"image_thumb\":\"t\"}"));
    assertSame(first, second);
    assertEquals("s1", second.getId());
    assertEquals("42", second.getText());
    assertEquals("2030-01-01 00:00:00", second.getStart_date());
    assertEquals("2030-01-31 23:59:59", second.getEnd_date());
    assertEquals("dq", second.getParent());
    assertEquals("i", second.getImage());
    assertEquals("t", second.getImage_thumb());
    assertNull(second.getCreated_at());
  }

  @Test public void deviceUuidIsMadeOnceAndKept() {
    DeviceUuidFactory factory = new DeviceUuidFactory(RuntimeEnvironment.getApplication());
    assertEquals(factory.getDeviceUuid(), factory.getDeviceUuid());
    assertEquals(factory.getDeviceUuid(), new DeviceUuidFactory(RuntimeEnvironment.getApplication()).getDeviceUuid());
  }

  @Test public void stringUtilFormatsDatesAndShowsNoneForAnUnparsableOne() {
    assertEquals("2026-12-01", StringUtil.formatDateSilent(new GregorianCalendar(2026, 11, 1).getTime()));
    assertEquals("2026年12月01日至01月31日", StringUtil.formatExpiredTime("2026-12-01 00:00:00", "2027-01-31 23:59:59"));
    assertEquals("", StringUtil.formatExpiredTime("2026-12-01", "2027-01-31 23:59:59"));
  }
}
