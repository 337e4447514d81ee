/*
 * Shows one dua passed in the Intent as the serializable extra duaDataObject and lets the user
 * mark it as a favorite or change the Arabic font. Favorites are DuaData rows matched by dua_id.
 * favCheck holds the icon state and duaDataFav holds the row that a later unfavorite removes.
 */
package com.privaro.masnoonduain;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privaro.masnoonduain.model.DuaData;

import java.util.List;

import me.grantland.widget.AutofitHelper;

public class DuaDetailScreen extends AppCompatActivity implements View.OnClickListener {
  SharedPreferences font_pref;
  ImageView favIcon, fontMenu;
  Boolean favCheck = false;
  DuaData duaData;
  List<DuaData> savedFavorites;
  TextView duaNameUrdu, duaArabic, duaTransUrdu, duaTransEng;
  Typeface fontStyle;
  TextView duaRefTextView;
  DuaData duaDataFav;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dua_detail_screen);

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);

    // Everything below reads this object, so the screen needs the extra to be present.
    duaData = (DuaData) getIntent().getSerializableExtra("duaDataObject");

    favIcon = findViewById(R.id.favIcon);
    fontMenu = findViewById(R.id.fontMenu);
    duaNameUrdu = findViewById(R.id.duaNameUrdu);
    duaArabic = findViewById(R.id.duaArabic);
    duaTransUrdu = findViewById(R.id.duaTransUrdu);
    duaTransEng = findViewById(R.id.duaTransEng);
    duaRefTextView = findViewById(R.id.duaRefTextView);

    // AutofitHelper resizes the Urdu name's text so that it fits its view.
    AutofitHelper.create(duaNameUrdu);

    try {
      // A stored row with the same dua id marks the dua as already a favorite, and that row is
      // kept for later removal. If the query throws, the error is logged and the screen starts as
      // not favorite.
      savedFavorites = DuaData.find(DuaData.class, "dua_id = ?", String.valueOf(duaData.getDuaID()));
      if (savedFavorites.size() > 0) {
        duaDataFav = savedFavorites.get(0);
        favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
        favCheck = true;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    duaNameUrdu.setText(duaData.getDuaNameUrdu());
    duaArabic.setText(duaData.getDuaArabic());
    // The Urdu translation uses the bundled alvi.ttf font; the Arabic text keeps the layout font
    // until a menu choice is made.
    Typeface typeface_urdu_trans = Typeface.createFromAsset(getAssets(), "alvi.ttf");
    duaTransUrdu.setTypeface(typeface_urdu_trans);
    duaTransUrdu.setText(duaData.getDuaUrdu());
    duaTransEng.setText(duaData.getDuaEnglish());

    // An empty reference hides its view so no blank line is left.
    if (!duaData.getDuaRef().isEmpty()) {
      duaRefTextView.setText(duaData.getDuaRef());
      duaRefTextView.setVisibility(View.VISIBLE);
    } else {
      duaRefTextView.setVisibility(View.GONE);
    }

    fontMenu.setOnClickListener(this);
    favIcon.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    if (view.getId() == R.id.favIcon) {
      // favCheck decides which way the tap toggles: when off the tap saves a row, when on it
      // deletes one.
      if (!favCheck) {
        favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
        favCheck = true;
        // Saving the passed-in object, cleared of any earlier record id, stores it as a new
        // favorite row.
        duaDataFav = duaData;
        duaDataFav.setId(null);
        duaDataFav.save();
      } else {
        favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
        favCheck = false;
        // duaDataFav is set only when a row was found at start or saved here. The row is looked up
        // again by dua id, so the stored copy is the one that gets deleted.
        if (duaDataFav != null) {

          List<DuaData> found = DuaData.find(DuaData.class, "dua_id = ?", String.valueOf(duaData.getDuaID()));
          if (found.size() > 0) {
            duaDataFav= found.get(0);
            duaDataFav.delete();
          }
        }
      }
    } else if (view.getId() == R.id.fontMenu) {
      // The popup is anchored to the font icon, and each item loads one asset font into the Arabic
      // text only.
      PopupMenu pop = new PopupMenu(DuaDetailScreen.this, fontMenu);
      pop.inflate(R.menu.font_menu);
      font_pref = getSharedPreferences("FontStyle", 0);
      font_pref.edit();

      pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override public boolean onMenuItemClick(MenuItem item) {
          switch (item.getItemId()) {
            case R.id.menu1: {
              Typeface typeface_1 = Typeface.createFromAsset(getAssets(), "lateef.ttf");
              duaArabic.setTypeface(typeface_1);
              return true;
            }
            case R.id.menu2: {
              Typeface typeface_2 = Typeface.createFromAsset(getAssets(), "amiri.ttf");
              duaArabic.setTypeface(typeface_2);
              return true;
            }
            case R.id.menu3: {
              Typeface typeface_3 = Typeface.createFromAsset(getAssets(), "roboto.ttf");
              duaArabic.setTypeface(typeface_3);
              return true;
            }
          }
          // Unknown items are not consumed, which leaves them to default handling.
          return false;
        }
      });

      pop.show();
    }
  }
}
