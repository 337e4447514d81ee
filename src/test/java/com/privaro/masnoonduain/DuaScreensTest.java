/*
 * Exercises the dua list screen and its detail screen on three synced duas, reached through the
 * dashboard's dua card as a user would. Each helper idles the main looper before reading rows,
 * because binding and layout are posted there. openDetail starts a fresh detail screen each time,
 * so what that screen shows comes from stored state. Favourites are checked on screen, by the
 * heart's drawable id, and in the DuaData table.
 */
package com.privaro.masnoonduain;

import static com.privaro.masnoonduain.DashboardTest.dua;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.privaro.masnoonduain.model.DuaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class DuaScreensTest {

  private MainActivity list;

  /**
   * Only dua 1 has a reference, so detail tests see the line both shown and hidden.
   */
  @Before public void openTheDuaListFromTheStart() throws Exception {
    AppRun.database(DashboardTest.database(dua(1, "Waking up", "Bukhari") + ","
        + dua(2, "Eating", "") + "," + dua(3, "Leaving home", ""), true, 1));
    DashboardScreen dashboard = AppRun.dashboard();
    dashboard.findViewById(R.id.duaCardview).performClick();
    list = (MainActivity) AppRun.next(dashboard);
    AppRun.idle();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Without the idle, a holder not yet laid out comes back null and the chained call throws.
   */
  private String row(int position, int id) {
    AppRun.idle();
    RecyclerView rows = list.findViewById(R.id.recylerView);
    return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
        .getText().toString();
  }

  /**
   * Reads the adapter's item count, which filtering and the tabs change.
   */
  private int rowCount() {
    return ((RecyclerView) list.findViewById(R.id.recylerView)).getAdapter().getItemCount();
  }

  /**
   * Each call starts a new DuaDetailScreen from the clicked row's intent, so it shows what is
   * stored now.
   */
  private DuaDetailScreen openDetail(int position) {
    AppRun.idle();
    ((RecyclerView) list.findViewById(R.id.recylerView)).findViewHolderForAdapterPosition(position)
        .itemView.performClick();
    DuaDetailScreen detail = (DuaDetailScreen) AppRun.next(list);
    AppRun.idle();
    return detail;
  }

  /**
   * Submit false fires only the text-change path; the loop waits up to 500 rounds of 10 ms, about
   * five seconds, for the expected row count, then idles once more so the new rows get bound.
   */
  private void search(String query, int expectedRows) throws InterruptedException {
    Toolbar toolbar = list.findViewById(R.id.toolbar);
    ((SearchView) toolbar.getMenu().findItem(R.id.searchid).getActionView()).setQuery(query, false);
    // The filter runs on its own thread, then posts its result to the main thread.
    for (int i = 0; i < 500 && rowCount() != expectedRows; i++) {
      Thread.sleep(10);
      AppRun.idle();
    }
    AppRun.idle();
  }

  /**
   * Robolectric records the resource a drawable was made from, so the filled and bordered hearts
   * differ by id.
   */
  private static int favourite(Activity detail) {
    ImageView icon = detail.findViewById(R.id.favIcon);
    return shadowOf(icon.getDrawable()).getCreatedFromResId();
  }

  /**
   * Row 2 holds dua 3: its English name, the Urdu name from dua(), and the 1-based number "3".
   */
  @Test public void allTabListsTheSyncedDuas() {
    assertEquals(3, rowCount());
    assertEquals("Leaving home", row(2, R.id.duaNameEnglishText));
    assertEquals("اردو 3", row(2, R.id.duaNameUrduText));
    assertEquals("3", row(2, R.id.numberingText));
  }

  @Test public void searchFiltersByEnglishNameIgnoringCaseAndEmptyBringsAllBack()
      throws Exception {
    // An upper-case query still matches "Eating", so case is ignored.
    search("EAT", 1);
    assertEquals(1, rowCount());
    assertEquals("Eating", row(0, R.id.duaNameEnglishText));
    search("", 3);
    assertEquals(3, rowCount());
  }

  @Test public void tappedRowOpensItsDetailWithTheReferenceHiddenWhenEmpty() {
    Activity detail = openDetail(0);
    assertEquals("اردو 1", text(detail, R.id.duaNameUrdu));
    assertEquals("عربي 1", text(detail, R.id.duaArabic));
    assertEquals("ترجمہ 1", text(detail, R.id.duaTransUrdu));
    assertEquals("English 1", text(detail, R.id.duaTransEng));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.duaRefTextView).getVisibility());
    assertEquals("Bukhari", text(detail, R.id.duaRefTextView));
    // Dua 2's empty reference hides the line.
    assertEquals(View.GONE, openDetail(1).findViewById(R.id.duaRefTextView).getVisibility());
  }

  /**
   * The favourites tab starts empty with its placeholder; a heart tap stores one DuaData row and
   * fills the icon, a fresh detail shows it filled, the tab lists it, and a second tap removes the
   * row.
   */
  @Test public void heartStoresTheFavouriteAndTheFavouritesTabListsItOrThePlaceholder() {
    View placeholder = list.findViewById(R.id.favEmptyRV);
    list.findViewById(R.id.favoriteTextView).performClick();
    assertEquals(0, rowCount());
    assertEquals(View.VISIBLE, placeholder.getVisibility());
    list.findViewById(R.id.allTextView).performClick();
    assertEquals(View.GONE, placeholder.getVisibility());

    Activity detail = openDetail(1);
    assertEquals(R.drawable.ic_favorite_border_black_24dp, favourite(detail));
    detail.findViewById(R.id.favIcon).performClick();
    assertEquals(R.drawable.ic_favorite_black_24dp, favourite(detail));
    assertEquals(1, DuaData.listAll(DuaData.class).size());
    detail = openDetail(1);
    assertEquals(R.drawable.ic_favorite_black_24dp, favourite(detail));

    list.findViewById(R.id.favoriteTextView).performClick();
    assertEquals(1, rowCount());
    assertEquals("Eating", row(0, R.id.duaNameEnglishText));
    assertEquals(View.GONE, placeholder.getVisibility());

    detail.findViewById(R.id.favIcon).performClick();
    assertEquals(R.drawable.ic_favorite_border_black_24dp, favourite(detail));
    assertEquals(0, DuaData.listAll(DuaData.class).size());

    list.findViewById(R.id.allTextView).performClick();
    detail = openDetail(0);
    // Three taps toggle add, remove, add, so exactly one row for dua_id 1 remains and the heart
    // ends filled.
    for (int i = 0; i < 3; i++) {
      detail.findViewById(R.id.favIcon).performClick();
    }
    assertEquals(R.drawable.ic_favorite_black_24dp, favourite(detail));
    assertEquals(1, DuaData.find(DuaData.class, "dua_id = ?", "1").size());
    assertEquals(R.drawable.ic_favorite_black_24dp, favourite(openDetail(0)));
    list.findViewById(R.id.favoriteTextView).performClick();
    assertEquals("Waking up", row(0, R.id.duaNameEnglishText));
  }

  /**
   * Menu items one to three must set the Arabic text to lateef, amiri and roboto in turn, each
   * differing from the face before it; the popup's listener is called directly as a tap on each
   * item.
   */
  @Test public void fontMenuSetsTheArabicTypeface() {
    Activity detail = openDetail(0);
    TextView arabic = detail.findViewById(R.id.duaArabic);
    detail.findViewById(R.id.fontMenu).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    String[] fonts = {"lateef.ttf", "amiri.ttf", "roboto.ttf"};
    int[] items = {R.id.menu1, R.id.menu2, R.id.menu3};
    for (int i = 0; i < fonts.length; i++) {
      Typeface before = arabic.getTypeface();
      shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(items[i]));
      assertNotEquals(before, arabic.getTypeface());
      assertEquals(Typeface.createFromAsset(detail.getAssets(), fonts[i]), arabic.getTypeface());
    }
  }
}
