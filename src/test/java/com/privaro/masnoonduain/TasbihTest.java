/*
 * Drives the tasbih list and its counter with touches and menu items, starting from the
 * dashboard's tasbih card. Setup keeps the four seeded zikr and gives each media file a 60 ms
 * length with no preparation delay, so the counter's sounds can load. touch() sends one gesture
 * and idles 200 ms; counter() joins the three counter texts, as "4 / 33 70" for count 4 of a 33
 * round with total 70; stored() reads back what a zikr's row saved.
 */
package com.privaro.masnoonduain;

import static android.os.Looper.getMainLooper;
import static com.privaro.masnoonduain.DashboardTest.dua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privaro.masnoonduain.model.DuaModel;
import com.privaro.masnoonduain.sherdPref.AyatTasbihSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TasbihTest {

  private TasbeehListScreen screen;

  @Before public void openTheTasbihListFromTheStart() throws Exception {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60, 0));
    // Zikr version 0 is the stored default, so no zikr sync replaces the seeded list.
    AppRun.database(DashboardTest.database(dua(1, "Waking up", ""), false, 0));
    DashboardScreen dashboard = AppRun.dashboard();
    dashboard.findViewById(R.id.tasbihCardView).performClick();
    screen = (TasbeehListScreen) AppRun.next(dashboard);
    AppRun.idle();
  }

  private String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  /**
   * Idles so the holder is bound; an unbound one would be null.
   */
  private View row(int position) {
    AppRun.idle();
    return ((RecyclerView) screen.findViewById(R.id.rv_list_dua))
        .findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * The row's click opens the counter fragment; rl_tasbih is the area the touches go to.
   */
  private View openCounter(int position) {
    row(position).performClick();
    AppRun.idle();
    return screen.findViewById(R.id.rl_tasbih);
  }

  private String counter() {
    return text(screen.findViewById(R.id.rl_main_tasbih), R.id.tv_current_count)
        + text(screen.findViewById(R.id.rl_main_tasbih), R.id.tv_count_tasbih)
        + text(screen.findViewById(R.id.rl_main_tasbih), R.id.tv_total_count_tasbihs);
  }

  /** A touch from one point to another; a tap where both are the same. */
  private void touch(View view, float fromX, float fromY, float toX, float toY) {
    // All events share one down time, so they form a single gesture; a move is sent only when the
    // points differ, which makes it a swipe.
    long down = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
    if (fromX != toX || fromY != toY) {
      view.dispatchTouchEvent(MotionEvent.obtain(down, down + 5, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, toX, toY, 0));
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  /**
   * Matches getDuaNo, the number shown in the list, not the row's id; a missing number fails the
   * test.
   */
  private DuaModel stored(long duaNo) {
    for (DuaModel model : DuaModel.listAll(DuaModel.class)) {
      if (model.getDuaNo() == duaNo) {
        return model;
      }
    }
    throw new AssertionError("no zikr " + duaNo);
  }

  /**
   * Row 1 is zikr number 2, with a 33 round and no counts yet.
   */
  @Test public void listShowsTheSeededZikr() {
    assertEquals(4, ((RecyclerView) screen.findViewById(R.id.rv_list_dua)).getAdapter().getItemCount());
    assertEquals("2", text(row(1), R.id.tv_dua_no));
    assertEquals("All praise is for Allah", text(row(1), R.id.tv_dua));
    assertEquals("0/33", text(row(1), R.id.tv_dua_tasbih_count));
    assertEquals("Total : 0", text(row(1), R.id.tv_total_count));
  }

  @Test public void tapsAndSwipesCountWrapTheRoundAndAreStored() throws InterruptedException {
    View pad = openCounter(1);
    assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_duas)).getCurrentItem());
    assertEquals("0 / 33 0", counter());
    // 33 taps fill the round: 33 / 33, total 33.
    for (int i = 0; i < 33; i++) {
      touch(pad, 100, 100, 100, 100);
    }
    assertEquals("33 / 33 33", counter());
    // The 34th tap wraps the round to 1 while the total goes on to 34.
    touch(pad, 100, 100, 100, 100);
    assertEquals("1 / 33 34", counter());
    // A leftward swipe, x 300 to 100, undoes one count, taking the round back to 33 / 33.
    touch(pad, 300, 100, 100, 100);
    assertEquals("33 / 33 33", counter());
    // 37 more taps give total 70, and 70 minus two rounds of 33 leaves 4.
    for (int i = 0; i < 37; i++) {
      touch(pad, 100, 100, 100, 100);
    }
    assertEquals("4 / 33 70", counter());
    touch(pad, 300, 100, 100, 100);
    assertEquals("3 / 33 69", counter());
    // A rightward swipe adds one (3 to 4, total 70); after the wait a swipe up adds another (5 /
    // 71) and a swipe down takes one (4 / 70).
    touch(pad, 100, 100, 300, 100);
    // A swipe up or down counts only once 100 ms of wall time have passed since a side swipe.
    Thread.sleep(150);
    touch(pad, 100, 300, 100, 100);
    assertEquals("5 / 33 71", counter());
    touch(pad, 100, 100, 100, 300);
    assertEquals("4 / 33 70", counter());
    // The round count and the total are both saved to the zikr's row.
    assertEquals(4, stored(2).getTasbihCount());
    assertEquals(70, stored(2).getTotalCount());
  }

  @Test public void menuSwitchesTheRoundCyclesTheFeedbackAndResets() {
    View pad = openCounter(0);
    Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    touch(pad, 100, 100, 100, 100);
    // Switching to the 99 round keeps the one count, stores 99 as the row's round and shows the
    // item to switch back.
    shadowOf(screen).clickMenuItem(R.id.actionTasbih33);
    assertEquals("1 / 99 1", counter());
    assertTrue(menu.findItem(R.id.actionTasbih99).isVisible());
    assertFalse(menu.findItem(R.id.actionTasbih33).isVisible());
    assertEquals(99, stored(1).getTasbihValue());

    AyatTasbihSharedPref preferences = new AyatTasbihSharedPref(screen);
    assertTrue(menu.findItem(R.id.actionSoundOn).isVisible());
    // Each feedback item stores the next value of KEY_CLICK_SOUND_STATE, 13, then 14, then 12, and
    // shows the item for the step after; with 13 a tap vibrates for 100 ms.
    shadowOf(screen).clickMenuItem(R.id.actionSoundOn);
    assertTrue(menu.findItem(R.id.actionVibrate).isVisible());
    assertEquals(13, preferences.getIntegervalue(AyatTasbihSharedPref.KEY_CLICK_SOUND_STATE, 0));
    touch(pad, 100, 100, 100, 100);
    Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
    assertEquals(100, shadowOf(vibrator).getMilliseconds());
    shadowOf(screen).clickMenuItem(R.id.actionVibrate);
    assertTrue(menu.findItem(R.id.actionSoundOff).isVisible());
    assertEquals(14, preferences.getIntegervalue(AyatTasbihSharedPref.KEY_CLICK_SOUND_STATE, 0));
    shadowOf(screen).clickMenuItem(R.id.actionSoundOff);
    assertTrue(menu.findItem(R.id.actionSoundOn).isVisible());
    assertEquals(12, preferences.getIntegervalue(AyatTasbihSharedPref.KEY_CLICK_SOUND_STATE, 0));

    // Reset zeroes the shown counts and the stored total but keeps the 99 round.
    shadowOf(screen).clickMenuItem(R.id.actionReset);
    assertEquals("0 / 99 0", counter());
    assertEquals(0, stored(1).getTotalCount());
  }

  @Test public void backClosesTheCounterShowingTheNewCountsThenLeaves() {
    View pad = openCounter(2);
    touch(pad, 100, 100, 100, 100);
    touch(pad, 100, 100, 100, 100);
    Fragment counter = screen.getSupportFragmentManager().findFragmentByTag("tag_frag_main");
    // The first back removes the counter fragment, ending both of its media players, and the list
    // then shows the two taps; only a second back finishes the screen.
    screen.onBackPressed();
    AppRun.idle();
    assertNull(screen.getSupportFragmentManager().findFragmentByTag("tag_frag_main"));
    for (String player : new String[] {"mediaPlayerForward", "mediaPlayerBackward"}) {
      // The players are private fields read by name, so renaming them breaks this loop.
      MediaPlayer released = ReflectionHelpers.getField(counter, player);
      assertEquals(ShadowMediaPlayer.State.END, shadowOf(released).getState());
    }
    assertEquals("2/33", text(row(2), R.id.tv_dua_tasbih_count));
    assertEquals("Total : 2", text(row(2), R.id.tv_total_count));
    assertFalse(screen.isFinishing());
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }
}
