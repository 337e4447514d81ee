/*
 * Shows the tasbih list loaded through DuaManager and opens a TasbihCount fragment for the tapped
 * entry. The fragment reads the list and the chosen position through getListItems and getPosition,
 * and returns its updated list through closeMe, which refreshes the adapter. Back closes an open
 * counter before it leaves the screen.
 */
package com.privaro.masnoonduain;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privaro.masnoonduain.adapter.RvAdapter;
import com.privaro.masnoonduain.fragment.FragmentBase;
import com.privaro.masnoonduain.fragment.TasbihCount;
import com.privaro.masnoonduain.helper.FragmentUtility;
import com.privaro.masnoonduain.manager.DuaManager;
import com.privaro.masnoonduain.model.DuaModel;
import com.privaro.masnoonduain.sherdPref.AyatTasbihSharedPref;

import java.util.ArrayList;

public class TasbeehListScreen extends AppCompatActivity implements RvAdapter.ListenDuaChoosed, TasbihCount.ListenFragment
{

    private Toolbar toolbar;
    private RecyclerView rvListDua;
    private ArrayList<DuaModel> listData;
    private RvAdapter rvAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Non-null only while a counter fragment is open; onBackPressed checks it to decide what Back
     * does.
     */
    private TasbihCount fragmentTasbihCount = null;

    private int position;
    private boolean isFirstRun;

    private AyatTasbihSharedPref ayatTasbihSharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dua_list_activity);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        rvListDua = findViewById(R.id.rv_list_dua);
        listData = DuaManager.getInstance().getDuasFromDb();
        // Starts at zero so getPosition has a value before any tap.
        position = 0;

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAdapter = new RvAdapter(this, listData);
        rvAdapter.setListenDuaChoosed(this);

        rvListDua.setAdapter(rvAdapter);
        rvListDua.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void duaChoosed(int position, DuaModel duaModel) {
        // Kept so the fragment can read which entry was chosen through getPosition.
        this.position = position;
        // A new fragment is made on each tap, with this screen as its listener for closeMe and the
        // getters.
        this.fragmentTasbihCount = new TasbihCount();
        this.fragmentTasbihCount.setListenFragment(this);
        FragmentUtility.addFragment(this, this.fragmentTasbihCount, FragmentBase.TAG_FRAGMENT_CONTAINER_MAIN, R.id.fl_container_dua, false, 0, 0);
    }

    @Override
    public void closeMe(ArrayList<DuaModel> listData) {
        // The fragment hands back the updated list. It replaces both the held list and the adapter
        // data, so the list shows changes made while counting. Once closed, the fragment is no
        // longer held, so the next Back leaves the screen.
        this.fragmentTasbihCount = null;
        this.listData = listData;
        if (this.rvAdapter != null)
            this.rvAdapter.setData(listData);

        FragmentUtility.removeFragment(this, FragmentBase.TAG_FRAGMENT_CONTAINER_MAIN);
    }

    @Override
    public ArrayList<DuaModel> getListItems() {
        // Returns the held list itself, so the fragment works on the same objects the adapter
        // shows.
        return listData;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void onBackPressed() {

        // While a counter is open, Back asks it to close and drops the reference instead of
        // leaving the screen.
        if (this.fragmentTasbihCount != null) {
            this.fragmentTasbihCount.closeFragment();
            this.fragmentTasbihCount = null;
        } else {
            super.onBackPressed();
        }
    }
}
