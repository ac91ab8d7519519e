/*
 * Tests Qpon's tabs and the Home screen: tab icons and labels, the about text, the intent each
 * brand button starts, the spinning ad, and the exit flow on back. click presses a dialog button
 * and then idles the main looper so posted work runs. pressBack calls onBackPressed and returns
 * the dialog it raised. Robolectric keeps the started intents, broadcasts and dialogs, so each
 * test reads the newest one right after acting.
 */
package com.dalvomex.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import com.dalvomex.coupon.res.Res;
import com.dalvomex.coupon.util.Rotate3dAnimation;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {
  @Test public void theCurrentTabShowsItsFocusedIconAndTheOthersTheirUnfocusedOnes() {
    Qpon qpon = Robolectric.buildActivity(Qpon.class).setup().get();
    TabHost tabs = qpon.getTabHost();
    // All four arrays are indexed by tab position 0 to 3.
    String[] tags = {"home", "fav", "about", "app_list"};
    String[] words = {"首页", "收藏", "关于", "推荐"};
    int[] focused = {R.drawable.home_active, R.drawable.fav_active, R.drawable.about_active, R.drawable.app_active};
    int[] unfocused = {R.drawable.home, R.drawable.fav, R.drawable.about, R.drawable.app};
    // Visits tabs out of order and comes back to 0, so icons must switch back as well as forward.
    for (int current : new int[] {0, 2, 1, 3, 0}) {
      tabs.setCurrentTab(current);
      assertEquals(tags[current], tabs.getCurrentTabTag());
      for (int i = 0; i < 4; i++) {
        View indicator = tabs.getTabWidget().getChildTabViewAt(i);
        // Child 1 of each indicator is its label; nav_img holds the icon.
        assertEquals(words[i], ((TextView) ((ViewGroup) indicator).getChildAt(1)).getText().toString());
        ImageView img = (ImageView) indicator.findViewById(R.id.nav_img);
        // Only the current tab shows its focused icon; e.g. with tab 2 current, it shows
        // about_active and the others their plain icons.
        assertEquals(i == current ? focused[i] : unfocused[i], shadowOf(img.getDrawable()).getCreatedFromResId());
      }
    }
  }

  @Test public void aboutShowsTheAboutText() {
    Qpon qpon = Robolectric.buildActivity(Qpon.class).setup().get();
    qpon.getTabHost().setCurrentTabByTag("about");
    About about = (About) qpon.getLocalActivityManager().getCurrentActivity();
    assertTrue(((TextView) about.findViewById(R.id.about_desc)).getText().toString().contains("“小丽爱优惠”是“DQ电子优惠券”的升级版"));
  }

  @Test public void eachBrandOpensItsCouponList() {
    Home home = Robolectric.buildActivity(Home.class).setup().get();
    // Each row is button id, url, title, tooltip drawable and parent; bk and ws reuse the mc
    // tooltip, only dq has its own, and the qcs button maps to ws.
    Object[][] brands = {
      {R.id.mc, Res.MC, Res.MC_TITLE, R.drawable.tooltip_mc, "mc"}, {R.id.bk, Res.BK, Res.BK_TITLE, R.drawable.tooltip_mc, "bk"},
      {R.id.qcs, Res.WS, Res.WS_TITLE, R.drawable.tooltip_mc, "ws"}, {R.id.dq, Res.DQ, Res.DQ_TITLE, R.drawable.tooltip_dq, "dq"}};
    for (Object[] b : brands) {
      home.findViewById((Integer) b[0]).performClick();
      Intent intent = nextStarted();
      assertEquals(Coupon.class.getName(), intent.getComponent().getClassName());
      assertEquals(b[1], intent.getStringExtra("url"));
      assertEquals(b[2], intent.getStringExtra("title"));
      assertEquals(b[3] + "", intent.getStringExtra("tooltip"));
      assertEquals(b[4], intent.getStringExtra("parent"));
      // need_print must be present and true for dq only; for the others it may be absent or false.
      assertEquals("dq".equals(b[4]), intent.hasExtra("need_print") && intent.getBooleanExtra("need_print", false));
    }
  }

  @Test public void theAdShowsSpinningAndCloses() {
    Home home = Robolectric.buildActivity(Home.class).setup().get();
    ViewGroup ad = (ViewGroup) home.findViewById(R.id.ad);
    View close = home.findViewById(R.id.ad_close);
    assertEquals(View.VISIBLE, ad.getVisibility());
    assertEquals(View.VISIBLE, close.getVisibility());
    // The ad's first child must carry a Rotate3dAnimation as its first animation.
    assertTrue(shadowOf(ad.getChildAt(0)).getAnimations().get(0) instanceof Rotate3dAnimation);
    close.performClick();
    assertEquals(View.GONE, ad.getVisibility());
    assertEquals(View.GONE, close.getVisibility());
  }

  private static void click(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    // Runs whatever the click posted to the main looper before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static AlertDialog pressBack(Home home) {
    home.onBackPressed();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test public void backOffersAShortcutOnceThenConfirmsTheExit() {
    Home home = Robolectric.buildActivity(Home.class).setup().get();
    AlertDialog prompt = pressBack(home);
    ((CheckBox) shadowOf(prompt).getView().findViewById(R.id.shortcut_ck)).setChecked(true);
    // Confirming the first prompt with shortcut_ck checked finishes Home, sets
    // xiaoliaiyouhui_cancel and broadcasts an install-shortcut request.
    click(prompt, DialogInterface.BUTTON_POSITIVE);
    assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("xiaoliaiyouhui_cancel", false));
    assertTrue(home.isFinishing());
    Intent add = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
    assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", add.getAction());
    assertEquals(home.getString(R.string.app_name), add.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    Intent shortcut = add.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    // The shortcut resolves to BootActivity, not to Home.
    assertEquals(BootActivity.class.getName(), home.getPackageManager().resolveActivity(shortcut, 0).activityInfo.name);

    // Clearing the preferences brings back the first-back prompt; confirming it with the box left
    // unchecked must send no broadcast.
    PreferenceManager.getDefaultSharedPreferences(home).edit().clear().commit();
    shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
    home = Robolectric.buildActivity(Home.class).setup().get();
    click(pressBack(home), DialogInterface.BUTTON_POSITIVE);
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

    // The previous confirmation set the preference, so this back shows the exit question instead:
    // the negative button keeps Home open and the positive one finishes it.
    home = Robolectric.buildActivity(Home.class).setup().get();
    AlertDialog exit = pressBack(home);
    assertEquals("确定要退出程序吗？", shadowOf(exit).getTitle().toString());
    assertEquals("不，我再看看", exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    click(exit, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(home.isFinishing());
    click(pressBack(home), DialogInterface.BUTTON_POSITIVE);
    assertTrue(home.isFinishing());
  }
}
