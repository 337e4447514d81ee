/*
 * Lists duas in a RecyclerView with two tabs. The All tab copies the synced DuaLocal rows into
 * DuaData objects; the Favorites tab lists the stored DuaData favorite rows and shows an empty
 * placeholder when there are none. Each tab switch builds a new DuaListAdapter, and the toolbar
 * search filters whichever adapter is current. A static helper also reads the duas.json asset as
 * text.
 */
package com.privaro.masnoonduain;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaro.masnoonduain.adapter.DuaListAdapter;
import com.privaro.masnoonduain.interfaces.ItemClickCallBack;
import com.privaro.masnoonduain.model.DuaData;
import com.privaro.masnoonduain.model.DuaLocal;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ItemClickCallBack, View.OnClickListener {

  private Toolbar toolbar;
  private TextView favoriteTextView;
  private TextView allTextView;

  RecyclerView recylerView;
  RelativeLayout favEmptyRV;
  DuaListAdapter duaListAdapter;
  DuaData duaDataModel;
  ImageView favListIcon;
  private List<DuaData> duaList;
  boolean isFavList = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // This list is reused by the All tab and cleared before each fill, so switching back does not
    // duplicate entries.
    duaList = new ArrayList<>();


    //Toolbar
    toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);

    favListIcon = findViewById(R.id.favListIcon);
    favEmptyRV=findViewById(R.id.favEmptyRV);
    favListIcon.setOnClickListener(this);
    recylerView = findViewById(R.id.recylerView);
    allTextView = findViewById(R.id.allTextView);
    allTextView.setOnClickListener(this);
    favoriteTextView = findViewById(R.id.favoriteTextView);
    favoriteTextView.setOnClickListener(this);
    recylerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
    recylerView.setHasFixedSize(true);

    showDuasInList();
  }

  private void showDuasInList()
  {
    // The active tab is marked selected with black text and the other tab gets white text.
    allTextView.setSelected(true);
    favoriteTextView.setSelected(false);
    favoriteTextView.setTextColor(getResources().getColor(android.R.color.white));
    allTextView.setTextColor(getResources().getColor(android.R.color.black));
    List<DuaLocal> localDuas = DuaLocal.listAll(DuaLocal.class);

    duaList.clear();
    for (DuaLocal local : localDuas) {
      // Arguments follow the DuaData constructor order: id, name, Urdu name, Arabic, Urdu,
      // English, type, reference.
      DuaData data=new DuaData(local.getDuaID(),local.getDuaName(),local.getDuaNameUrdu(),local.getDuaArabic(),local.getDuaUrdu(),local.getDuaEnglish(),local.getDuaType(),local.getDuaRef());
      duaList.add(data);
    }
    setAdapter(duaList);
    // The All tab never shows the empty placeholder, even when there are no rows.
    favEmptyRV.setVisibility(View.GONE);

  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_search, menu);

    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    MenuItem myActionMenuItem = menu.findItem(R.id.searchid);
    SearchView searchView = (SearchView) myActionMenuItem.getActionView();

    // The search box's inner text view is found by the platform id search_src_text so its text can
    // be turned white on the toolbar.
    TextView searchText = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
    searchText.setTextColor(Color.WHITE);
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override public boolean onQueryTextChange(String newText) {
        // Filters the adapter of the current tab. Switching tabs makes a new adapter, so the typed
        // query is not applied to it again.
        duaListAdapter.getFilter().filter(newText);
        return false;
      }
    });

    return true;
  }


  /**
   * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, and returns
   * null if opening or reading fails.
   */
  public static String getAssetJsonData(Context context) {
    String json = null;
    try {
      InputStream is = context.getAssets().open("duas.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }

    return json;
  }


  @Override public void onItemClick(DuaData duaData) {

  }

  @Override public void onClick(View view) {
    if (view == allTextView) {
      showDuasInList();
    } else if (view == favoriteTextView) {
      showFavoriteDuas();
    }

  }

  private void showFavoriteDuas()
  {
    allTextView.setSelected(false);
    allTextView.setTextColor(getResources().getColor(android.R.color.white));
    favoriteTextView.setSelected(true);
    favoriteTextView.setTextColor(getResources().getColor(android.R.color.black));
    List<DuaData> favoriteDuas = DuaData.listAll(DuaData.class);
    setAdapter(favoriteDuas);
    // Fewer than one row means there are no favorites, so the placeholder shows over the empty
    // list.
    if(favoriteDuas.size()<1)
    {
      favEmptyRV.setVisibility(View.VISIBLE);
    }else
    {
      favEmptyRV.setVisibility(View.GONE);
    }
  }

  private void setAdapter(List<DuaData> duaDataList) {
    // Builds a new adapter on each call, so the click listener is registered again on each one.
    duaListAdapter = new DuaListAdapter(MainActivity.this, duaDataList);
    recylerView.setAdapter(duaListAdapter);
    duaListAdapter.setClickListener(MainActivity.this);
    duaListAdapter.notifyDataSetChanged();
  }
}
