package com.dalvomex.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

/** Drain the (PAUSED) main looper until cond holds; real background threads keep running meanwhile. */
public final class Wait {
  private Wait() {}
  public static void until(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
    long end = System.currentTimeMillis() + timeoutMs;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();   // run whatever background threads posted
      if (cond.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
      Thread.sleep(10);
    }
  }
}
