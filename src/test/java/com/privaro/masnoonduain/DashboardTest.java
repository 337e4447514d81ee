/*
 * Checks the splash's delay and what the dashboard reads, stores and shows on first and later
 * launches. Each test writes its database with database() and dua() through AppRun.database, then
 * advances the main looper, where each read is posted. Running one task at a time lets a test
 * stop, or change the file, between the dua, alert and zikr reads.
 */
package com.privaro.masnoonduain;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.privaro.masnoonduain.model.DuaLocal;
import com.privaro.masnoonduain.model.DuaModel;
import com.privaro.masnoonduain.sherdPref.DuaSharedPreffs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

  /**
   * Builds the whole document: the given comma-joined dua objects as DuaData, an alert with one
   * bold tag and the zikr version, and one ZikarData entry titled "Zikr seven".
   */
  static String database(String duas, boolean alertShow, long zikarVersion) {
    return "{\"MasnoonDuain\": {\"DuaData\": [" + duas + "], \"alert\": {\"isAlertShow\": " + alertShow
        + ", \"message\": \"Read <b>this</b>\", \"zikarVersion\": " + zikarVersion + "},"
        + " \"ZikarData\": [{\"zikrId\": 7, \"zikrName\": \"ذكر\", \"zikrTitle\": \"Zikr seven\"}]}}";
  }

  /**
   * Other text fields are fixed words plus the id, e.g. id 3 gives duaNameUrdu "اردو 3"; name and
   * reference go in unescaped.
   */
  static String dua(long id, String name, String reference) {
    return "{\"duaID\": " + id + ", \"duaName\": \"" + name + "\", \"duaNameUrdu\": \"اردو " + id
        + "\", \"duaArabic\": \"عربي " + id + "\", \"duaUrdu\": \"ترجمہ " + id
        + "\", \"duaEnglish\": \"English " + id + "\", \"duaType\": \"daily\", \"duaREF\": \""
        + reference + "\"}";
  }

  /** Launches the app and waits out the splash; the dashboard it starts is built, not created. */
  private static ActivityController<DashboardScreen> dashboardFromSplash() {
    // Building from the splash's intent without setup lets a test take the dashboard only as far
    // as create, or create then destroy.
    Activity splash = AppRun.launch();
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    return Robolectric.buildActivity(DashboardScreen.class, shadowOf(splash).getNextStartedActivity());
  }

  @Test public void splashOpensTheDashboardAfterOneSecondAndFinishes() {
    Activity splash = AppRun.launch();
    assertTrue(splash instanceof SplashScreen);
    assertNotNull(splash.findViewById(R.id.imageDuain));
    // Open at 900 ms and finished at 1000 ms, so the delay lies between the two.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
    assertFalse(splash.isFinishing());
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    assertTrue(splash.isFinishing());
    assertEquals(DashboardScreen.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void firstRunSyncsDuasThenAlertThenZikrBehindTheDialog() throws Exception {
    AppRun.database(database(dua(1, "Waking up", "Bukhari") + "," + dua(2, "Eating", ""), true, 5));
    // Created only: the reads are posted and have not run.
    DashboardScreen dashboard = dashboardFromSplash().create().get();
    ProgressDialog dialog = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Initializing app...", shadowOf(dialog).getMessage().toString());
    // Four rows exist before any read has run, so they do not come from ZikarData; the zikr read
    // leaves one.
    assertEquals(4, DuaModel.listAll(DuaModel.class).size());

    // Stops once duas are stored, before the alert and zikr reads, with the dialog still up.
    while (DuaLocal.listAll(DuaLocal.class).isEmpty()) {
      shadowOf(getMainLooper()).runOneTask();
    }
    List<DuaLocal> duas = DuaLocal.listAll(DuaLocal.class);
    assertEquals(2, duas.size());
    assertEquals(Long.valueOf(1), duas.get(0).getDuaID());
    assertEquals("Waking up", duas.get(0).getDuaName());
    assertEquals("Bukhari", duas.get(0).getDuaRef());
    assertTrue(dialog.isShowing());

    // Running the rest finishes the sync: the dialog closes and the first-run flag is cleared only
    // now.
    AppRun.idle();
    assertFalse(dialog.isShowing());
    assertFalse(DuaSharedPreffs.isFirstTime(dashboard));
    TextView alert = dashboard.findViewById(R.id.alertTextView);
    assertEquals(View.VISIBLE, alert.getVisibility());
    assertEquals("Read this", alert.getText().toString());
    // The HTML message keeps the 9 characters "Read this" and one bold span.
    assertEquals(1, ((Spanned) alert.getText()).getSpans(0, 9, StyleSpan.class).length);
    List<DuaModel> zikr = DuaModel.listAll(DuaModel.class);
    assertEquals(1, zikr.size());
    assertEquals("Zikr seven", zikr.get(0).getDuaTranslation());
    assertEquals(Long.valueOf(5), DuaSharedPreffs.getZikarVersion(dashboard));
  }

  @Test public void laterLaunchReplacesDuasHidesTheAlertAndKeepsZikrOfTheSameVersion()
      throws Exception {
    // Both launches use zikr version 200, so the total of 12 set between them must survive, while
    // the second launch's single dua replaces the first two.
    AppRun.database(database(dua(1, "Waking up", "") + "," + dua(2, "Eating", ""), true, 200));
    AppRun.dashboard();
    DuaModel zikr = DuaModel.listAll(DuaModel.class).get(0);
    zikr.setTotalCount(12);
    zikr.save();

    AppRun.database(database(dua(3, "Leaving home", ""), false, 200));
    DashboardScreen dashboard = AppRun.dashboard();
    assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    List<DuaLocal> duas = DuaLocal.listAll(DuaLocal.class);
    assertEquals(1, duas.size());
    assertEquals("Leaving home", duas.get(0).getDuaName());
    assertEquals(View.GONE, dashboard.findViewById(R.id.alertTextView).getVisibility());
    assertEquals(12, DuaModel.listAll(DuaModel.class).get(0).getTotalCount());
  }

  @Test public void failedReadDismissesTheDialogAndKeepsTheFirstRun() throws Exception {
    // Every read fails on the missing file; the dialog must still close and the first-run flag
    // stay set.
    System.setProperty(FirebaseDatabase.FILE_PROPERTY, "/nonexistent/database.json");
    DashboardScreen dashboard = AppRun.dashboard();
    assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    assertTrue(DuaSharedPreffs.isFirstTime(dashboard));
    assertEquals(0, DuaLocal.listAll(DuaLocal.class).size());

    // The duas are read, then the alert read fails.
    AppRun.database(database(dua(1, "Waking up", ""), true, 5));
    dashboard = dashboardFromSplash().create().get();
    while (DuaLocal.listAll(DuaLocal.class).isEmpty()) {
      shadowOf(getMainLooper()).runOneTask();
    }
    // The file is read when a posted read runs, so switching it now fails only the reads still
    // queued.
    System.setProperty(FirebaseDatabase.FILE_PROPERTY, "/nonexistent/database.json");
    AppRun.idle();
    assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    assertTrue(DuaSharedPreffs.isFirstTime(dashboard));
  }

  /**
   * Here a posted read runs only while its listener is still attached; the test expects nothing
   * stored after destroy.
   */
  @Test public void dashboardDestroyedBeforeItsReadsGetsNone() throws Exception {
    AppRun.database(database(dua(1, "Waking up", ""), true, 5));
    dashboardFromSplash().create().destroy();
    AppRun.idle();
    assertEquals(0, DuaLocal.listAll(DuaLocal.class).size());
  }

  @Test public void cardsOpenTheDuaListAndTheTasbihList() {
    DashboardScreen dashboard = AppRun.dashboard();
    dashboard.findViewById(R.id.duaCardview).performClick();
    // getNextStartedActivity takes the intent off the queue, so the second check sees only the
    // tasbih intent.
    assertEquals(MainActivity.class.getName(),
        shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    dashboard.findViewById(R.id.tasbihCardView).performClick();
    assertEquals(TasbeehListScreen.class.getName(),
        shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
  }
}
