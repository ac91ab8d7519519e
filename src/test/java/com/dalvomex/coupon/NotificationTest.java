package com.dalvomex.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.dalvomex.coupon.service.CheckNewEventService;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class NotificationTest extends AppTest {
  private static int checksDone() {
    return (int) ShadowLog.getLogsForTag("azk").stream()
        .filter(l -> l.msg.endsWith("gloableEventHandler check end")).count();
  }

  @Test public void aNewMessageIsNotifiedOnceTwoMinutesAfterStart() throws Exception {
    NotificationManager nm = (NotificationManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    Robolectric.buildService(CheckNewEventService.class).create();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
    Thread.sleep(300);
    assertEquals(0, checksDone());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Wait.until(() -> checksDone() == 1, 20000);
    assertEquals(1, shadowOf(nm).getAllNotifications().size());
    Notification n = shadowOf(nm).getAllNotifications().get(0);
    assertEquals("DQ通知", shadowOf(n).getContentTitle().toString());
    assertEquals("DQ冬季新品暴风雪，凭券立减3元", shadowOf(n).getContentText().toString());
    Intent opens = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(BootActivity.class.getName(), opens.getComponent().getClassName());

    nm.cancelAll();
    Robolectric.buildService(CheckNewEventService.class).create();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    Wait.until(() -> checksDone() == 2, 20000);
    assertEquals(0, shadowOf(nm).getAllNotifications().size());
  }

  @Test public void bootStartsTheService() {
    shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(CheckNewEventService.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
  }
}
