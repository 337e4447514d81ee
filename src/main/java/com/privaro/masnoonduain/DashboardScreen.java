/*
 * Home screen that opens the dua list or the tasbih list from two cards and keeps local tables in
 * step with the Firebase Realtime Database under MasnoonDuain. onCreate seeds the tasbih table on
 * a first run, may show a blocking progress dialog, then attaches a listener on DuaData. Each dua
 * sync rebuilds the DuaLocal table and then reads the alert node. That read shows or hides a
 * server message and, when its zikarVersion differs from the stored one, attaches a ZikarData
 * listener that rebuilds the DuaModel table. The three listeners are kept in fields so onDestroy
 * can detach them.
 */
package com.privaro.masnoonduain;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.privaro.masnoonduain.manager.DuaManager;
import com.privaro.masnoonduain.model.DuaLocal;
import com.privaro.masnoonduain.model.DuaModel;
import com.privaro.masnoonduain.sherdPref.AyatTasbihSharedPref;
import com.privaro.masnoonduain.sherdPref.DuaSharedPreffs;

import java.util.HashMap;
import java.util.Objects;

public class DashboardScreen extends AppCompatActivity implements View.OnClickListener {

  private CardView duaCardview, tasbihCardView;
  private TextView alertTextView;
  private boolean isFirstRun;
  private ProgressDialog progressDialog;
  /**
   * Each field is set when its listener is attached; the alert and zikr ones stay null until the
   * dua sync has reached them.
   */
  private ValueEventListener duaListener, alertListener, zikrListener;
  AyatTasbihSharedPref ayatTasbihSharedPref;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dashboard_screen);

    alertTextView = findViewById(R.id.alertTextView);

    duaCardview = findViewById(R.id.duaCardview);
    tasbihCardView = findViewById(R.id.tasbihCardView);

    tasbihCardView.setOnClickListener(this);
    duaCardview.setOnClickListener(this);

    // The tasbih list is seeded from the asset once, before any sync, so a zikr sync replaces it.
    ayatTasbihSharedPref = new AyatTasbihSharedPref(DashboardScreen.this);
    // With no stored value the default true makes a fresh install count as a first run, and the
    // flag is cleared right after seeding so later launches skip it.
    isFirstRun = ayatTasbihSharedPref.getBoolStatus(AyatTasbihSharedPref.KEY_APP_FIRST_RUN, true);
    if (isFirstRun) {
      DuaManager.getInstance().addDuasInDb(DashboardScreen.this);
      ayatTasbihSharedPref.setBoolStatus(AyatTasbihSharedPref.KEY_APP_FIRST_RUN, false);
    }

    // The first-time flag is cleared only when an alert read completes, so the dialog shows on
    // each launch until one sync has got that far.
    if (DuaSharedPreffs.isFirstTime(DashboardScreen.this)) {
      showProgressDialog();
    }
    // The sync starts on every creation, not just the first, so server edits reach the local
    // tables each time the screen opens.
    readDuaFromServerOnce();
  }

  private void showProgressDialog() {
    progressDialog = new ProgressDialog(DashboardScreen.this);
    progressDialog.setMessage("Initializing app...");
    // Back cannot dismiss the dialog; only the listener callbacks close it, after the alert read
    // or on a database error.
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  @Override public void onClick(View view) {
    int id = view.getId();
    // Both cards share this listener, so the clicked view's id picks the screen to open.
    if (id == R.id.duaCardview) {
      startActivity(new Intent(DashboardScreen.this, MainActivity.class));
    } else if (id == R.id.tasbihCardView) {
      startActivity(new Intent(DashboardScreen.this, TasbeehListScreen.class));
    }
  }

  /**
   * The listeners hold this screen, so they are removed with it.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    DatabaseReference myRef = FirebaseDatabase.getInstance().getReference().child("MasnoonDuain");
    myRef.child("DuaData").removeEventListener(duaListener);
    // The null checks cover a screen destroyed before the dua sync attached these listeners.
    if (alertListener != null) {
      myRef.child("alert").removeEventListener(alertListener);
    }
    if (zikrListener != null) {
      myRef.child("ZikarData").removeEventListener(zikrListener);
    }
  }

  /**
   * Listens on MasnoonDuain/DuaData. The listener stays attached until this screen is destroyed,
   * so every later change to that node runs this again and rebuilds the table.
   */
  private void readDuaFromServerOnce() {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();

    duaListener = myRef.child("MasnoonDuain")
        .child("DuaData")
        .addValueEventListener(new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot dataSnapshot) {

            try {
              // Clearing the table first makes rows deleted on the server disappear locally; if
              // the delete throws, it is logged and the new rows are still added.
              DuaLocal.deleteAll(DuaLocal.class);
            } catch (Exception ee) {
              ee.printStackTrace();
            }
            for (DataSnapshot datas : dataSnapshot.getChildren()) {

              // Each child of DuaData is one dua stored as a map of fields. String.valueOf turns a
              // missing field into the text "null", so a dua without duaREF gets "null" as its
              // reference. duaID is cast to Long because Firebase returns whole numbers as Long.
              HashMap mapObject = (HashMap) datas.getValue();
              DuaLocal duaModel = new DuaLocal();
              duaModel.setDuaID((Long) mapObject.get("duaID"));
              duaModel.setDuaName(String.valueOf(mapObject.get("duaName")));
              duaModel.setDuaArabic(String.valueOf(mapObject.get("duaArabic")));
              duaModel.setDuaUrdu(String.valueOf(mapObject.get("duaUrdu")));
              duaModel.setDuaNameUrdu(String.valueOf(mapObject.get("duaNameUrdu")));
              duaModel.setDuaEnglish(String.valueOf(mapObject.get("duaEnglish")));
              duaModel.setDuaType(String.valueOf(mapObject.get("duaType")));
              duaModel.setDuaRef(String.valueOf(mapObject.get("duaREF")));

              duaModel.save();
            }
            // Chained here so the alert, and through it the zikr version, is checked after each
            // dua sync.
            readAlertMessageFromFirebaseDatabase();
          }

          @Override public void onCancelled(DatabaseError databaseError) {
            // A failed read leaves the local table as it was and releases the dialog so the screen
            // is not stuck.
            if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            Log.e("FirebaseDatabaseIssue", databaseError.getMessage());
          }
        });
  }

  /**
   * Rebuilds the zikr table from ZikarData. zikerVersion is stored only after every row is saved,
   * so an interrupted sync is tried again on the next alert read. Each read replaces the listener
   * of the one before.
   */
  private void readZikrFromServerOnce(final Long zikerVersion) {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();

    DatabaseReference zikarData = myRef.child("MasnoonDuain").child("ZikarData");
    // Removing the old listener first means at most one ZikarData listener is attached, so one
    // change does not rebuild the table twice.
    if (zikrListener != null) {
      zikarData.removeEventListener(zikrListener);
    }
    zikrListener = zikarData
        .addValueEventListener(new ValueEventListener() {
          @Override public void onDataChange(DataSnapshot dataSnapshot) {

            try {
              DuaModel.deleteAll(DuaModel.class);
            } catch (Exception ee) {
              ee.printStackTrace();
            }
            for (DataSnapshot datas : dataSnapshot.getChildren()) {

              HashMap mapObject = (HashMap) datas.getValue();
              DuaModel duaModel = new DuaModel();
              // Server fields map onto the tasbih model: zikrId to the number, zikrName to the
              // Arabic text and zikrTitle to the translation.
              duaModel.setDuaNo((Long) mapObject.get("zikrId"));
              duaModel.setDuaArabic(String.valueOf(mapObject.get("zikrName")));
              duaModel.setDuaTranslation(String.valueOf(mapObject.get("zikrTitle")));

              duaModel.save();
            }
            DuaSharedPreffs.saveZikarVersion(DashboardScreen.this,zikerVersion);
          }

          @Override public void onCancelled(DatabaseError databaseError) {
            if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            Log.e("FirebaseDatabaseIssue", databaseError.getMessage());
          }
        });
  }


  /**
   * Each read, one per dua sync, replaces the listener of the one before.
   */
  private void readAlertMessageFromFirebaseDatabase() {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();

    DatabaseReference alertData = myRef.child("MasnoonDuain").child("alert");
    if (alertListener != null) {
      alertData.removeEventListener(alertListener);
    }
    alertListener = alertData.addValueEventListener(new ValueEventListener() {
      @Override public void onDataChange(DataSnapshot dataSnapshot) {

        // If the alert node is empty the map is null and the first lookup throws inside the try,
        // so the message view stays as it was while the flag and dialog below are still handled.
        HashMap mapObject = (HashMap) dataSnapshot.getValue();

        try {
          Long latestZikarVersion = (Long) mapObject.get("zikarVersion");

          // Objects.equals copes with null on either side. Example: stored 3 and server 4 start a
          // zikr sync; stored 4 and server 4 skip it.
          if(!Objects.equals(latestZikarVersion, DuaSharedPreffs.getZikarVersion(DashboardScreen.this))){
            readZikrFromServerOnce(latestZikarVersion);
          }

          // Unboxing throws if isAlertShow is missing, and the catch then leaves the view
          // unchanged.
          boolean isMessageShow = (Boolean) mapObject.get("isAlertShow");
          if (isMessageShow) {
            String message = String.valueOf(mapObject.get("message"));

            alertTextView.setVisibility(View.VISIBLE);

            // Android N added the overload that takes flags; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              alertTextView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            } else {
              alertTextView.setText(Html.fromHtml(message));
            }
          } else {
            alertTextView.setVisibility(View.GONE);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        // This runs after the try, so any completed alert read, even one that threw, ends the
        // first-run wait and closes the dialog.
        DuaSharedPreffs.saveAppFirstTime(DashboardScreen.this, false);
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      }

      @Override public void onCancelled(DatabaseError databaseError) {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        Log.e("FirebaseDatabaseIssue", databaseError.getMessage());
      }
    });
  }
}
