/*
 * Drives CouponDetail and ShowImage with intents built as the coupon list builds them. coupon
 * makes those extras, drawableOf and dialogMessage read back what Robolectric recorded, and html
 * rebuilds the markup ShowImage should load, so assertions compare exact strings. Image tests wait
 * for the feed server download. The favourite test checks the table through DatabaseHelper.
 * Expected file paths follow the same hash naming LoadImage uses for its cache.
 */
package com.dalvomex.coupon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;
import com.dalvomex.coupon.db.DatabaseHelper;
import com.dalvomex.coupon.db.DbMetaData;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

public class CouponDetailTest extends AppTest {
  static final String IMAGE = "http://api.coupon-feed.example/images/coupon.png";

  /** The extras Coupon puts in for a row of the given brand. */
  static Intent coupon(String parent, int tooltip) {
    // The id is the parent plus 9, e.g. "mc9", which the favourite test looks up in the database;
    // the tooltip goes in as the string form of the drawable id.
    return new Intent(RuntimeEnvironment.getApplication(), CouponDetail.class)
        .putExtra("id", parent + "9").putExtra("text", "第二杯半价").putExtra("created_at", "2026-12-01 09:00:00")
        .putExtra("start_date", "2026-12-01 00:00:00").putExtra("end_date", "2030-01-31 23:59:59")
        .putExtra("image", IMAGE).putExtra("image_thumb", "http://api.coupon-feed.example/images/coupon_thumb.png")
        .putExtra("tooltip", tooltip + "").putExtra("parent", parent);
  }

  static int drawableOf(ImageView v) {
    // Returns the resource id the drawable was created from, so a swapped icon can be told apart
    // from the original.
    return shadowOf(v.getDrawable()).getCreatedFromResId();
  }

  static String dialogMessage() {
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }

  @Test public void showsTheCouponAndFavTogglesItInTheDatabase() throws Exception {
    CouponDetail detail = Robolectric.buildActivity(CouponDetail.class, coupon("mc", R.drawable.tooltip_mc)).setup().get();
    assertEquals(R.drawable.tooltip_mc, shadowOf(detail.findViewById(R.id.tooltip).getBackground()).getCreatedFromResId());
    ImageView img = (ImageView) detail.findViewById(R.id.img);
    // The full image comes over the network, so the test polls up to 20 s until a bitmap is set.
    Wait.until(() -> img.getDrawable() instanceof BitmapDrawable, 20000);
    ImageView fav = (ImageView) detail.findViewById(R.id.fav_btn);
    // An mc coupon without need_print keeps the send-email button hidden; the next test covers the
    // cases that show it.
    assertEquals(View.GONE, detail.findViewById(R.id.sendEmail).getVisibility());

    // The first click saves the coupon: a dialog confirms it, the icon switches to the selected
    // one and the row appears in the table.
    fav.performClick();
    assertEquals("收藏优惠券成功", dialogMessage());
    assertEquals(R.drawable.fav_s_btn, drawableOf(fav));
    Cursor row = DatabaseHelper.getStatusById(new DatabaseHelper(detail, DbMetaData.DB_NAME).getReadableDatabase(), "mc9", null);
    assertTrue(row.moveToFirst());
    // Columns 1 to 7 hold text, created_at, start_date, end_date, image, image_thumb and parent in
    // that order; joining them with | lets one assertion cover all seven.
    assertEquals("第二杯半价|2026-12-01 09:00:00|2026-12-01 00:00:00|2030-01-31 23:59:59|" + IMAGE
        + "|http://api.coupon-feed.example/images/coupon_thumb.png|mc", row.getString(1) + "|" + row.getString(2) + "|"
        + row.getString(3) + "|" + row.getString(4) + "|" + row.getString(5) + "|" + row.getString(6) + "|" + row.getString(7));

    // A new activity for the same id starts with the selected icon, so the saved state outlives
    // the first activity.
    CouponDetail again = Robolectric.buildActivity(CouponDetail.class, coupon("mc", R.drawable.tooltip_mc)).setup().get();
    assertEquals(R.drawable.fav_s_btn, drawableOf((ImageView) again.findViewById(R.id.fav_btn)));

    // A second click on the same button removes the row and restores the plain icon.
    fav.performClick();
    assertEquals("取消收藏成功", dialogMessage());
    assertEquals(R.drawable.fav_btn, drawableOf(fav));
    assertEquals(0, DatabaseHelper.getStatusById(new DatabaseHelper(detail, DbMetaData.DB_NAME).getReadableDatabase(), "mc9").getCount());

    // back(null) must finish the activity.
    detail.back(null);
    assertTrue(detail.isFinishing());
  }

  @Test public void sendEmailShowsForDqOrNeedPrint() {
    CouponDetail dq = Robolectric.buildActivity(CouponDetail.class, coupon("dq", R.drawable.tooltip_dq)).setup().get();
    assertEquals(View.VISIBLE, dq.findViewById(R.id.sendEmail).getVisibility());
    // An mc coupon shows the button too once need_print is true, so either condition is enough.
    Intent printable = coupon("mc", R.drawable.tooltip_mc).putExtra("need_print", true);
    CouponDetail mc = Robolectric.buildActivity(CouponDetail.class, printable).setup().get();
    assertEquals(View.VISIBLE, mc.findViewById(R.id.sendEmail).getVisibility());
  }

  @Test public void sendEmailAttachesTheFullImageFile() throws Exception {
    CouponDetail detail = Robolectric.buildActivity(CouponDetail.class, coupon("dq", R.drawable.tooltip_dq)).setup().get();
    // The click starts an image/jpeg ACTION_SEND with the coupon text as subject and in the body,
    // and the full image as a file URI.
    detail.findViewById(R.id.sendEmail).performClick();
    Intent mail = nextStarted();
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("image/jpeg", mail.getType());
    assertEquals("第二杯半价", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("第二杯半价"));
    Uri file = mail.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("file", file.getScheme());
    assertTrue(file.getPath().startsWith(detail.getCacheDir().getPath()));
    // The attached bytes must equal the served file under stubs/images, which shows the download
    // is stored byte for byte in the cache dir.
    assertArrayEquals(Files.readAllBytes(Paths.get("stubs/images/coupon.png")), Files.readAllBytes(new File(file.getPath()).toPath()));
  }

  static String html(String src) {
    // Width is the display width minus 16 px; e.g. a 480-pixel-wide screen gives 464.
    int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels - 16;
    // htmlEncode escapes the source, so the expected string matches the encoded attribute.
    return "<img style=\"max-width: " + width + "px;display:block;margin: 0 auto;\" src=\"" + TextUtils.htmlEncode(src) + "\" />";
  }

  @Test public void showImageLoadsTheLocalFileRefreshesAndGoesHome() throws Exception {
    Intent intent = new Intent().putExtra("imageUrl", IMAGE);
    ShowImage show = Robolectric.buildActivity(ShowImage.class, intent).setup().get();
    ShadowWebView web = shadowOf((WebView) show.findViewById(R.id.webview));
    Wait.until(() -> web.getLastLoadDataWithBaseURL() != null, 20000);
    ShadowWebView.LoadDataWithBaseURL first = web.getLastLoadDataWithBaseURL();
    String local = "file://" + new File(show.getCacheDir(), Integer.toHexString(IMAGE.hashCode())).getAbsolutePath();
    assertEquals(html(local), first.data);

    show.doRefresh(null);
    // Compares load objects by reference, since the refreshed page has the same markup as the
    // first one.
    Wait.until(() -> web.getLastLoadDataWithBaseURL() != first, 20000);
    assertEquals(html(local), web.getLastLoadDataWithBaseURL().data);

    show.goHome(null);
    Intent home = nextStarted();
    assertEquals(Qpon.class.getName(), home.getComponent().getClassName());
    // Exactly these two flags, so going home returns to the existing Qpon instead of stacking a
    // new one.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    show.back(null);
    assertTrue(show.isFinishing());
  }

  @Test public void showImageFallsBackToTheUrl() throws Exception {
    String missing = "http://api.coupon-feed.example/images/missing.png";
    ShowImage show = Robolectric.buildActivity(ShowImage.class, new Intent().putExtra("imageUrl", missing)).setup().get();
    ShadowWebView web = shadowOf((WebView) show.findViewById(R.id.webview));
    Wait.until(() -> web.getLastLoadDataWithBaseURL() != null, 20000);
    assertEquals(html(missing), web.getLastLoadDataWithBaseURL().data);
  }
}
