/*
 * Loads the tasbih.json asset, turns each JSON object into a DuaModel, saves the models through
 * Sugar ORM and reads all saved rows back. One lazily created instance is shared. Its duaList
 * keeps every model parsed by earlier addDuasInDb calls.
 */
package com.privaro.masnoonduain.manager;

import android.content.Context;

import com.privaro.masnoonduain.model.DuaModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DuaManager {

    private static DuaManager duaManager;
    DuaModel duaModel;
    String duaArabic;
    String duaTranslation;
    String duaRoman;
    ArrayList<DuaModel> duaList = new ArrayList<>();

    private DuaManager() {
    }

    public static DuaManager getInstance() {

        if (duaManager == null) {
            duaManager = new DuaManager();
        }

        return duaManager;
    }

    public void addDuasInDb(Context context) {
        String json = getAssetJsonData(context);

        try {

            JSONArray obj = new JSONArray(json);

            // Each object must have tasbihName, tasbihEng, tasbihWord and duaID. A missing key
            // throws, skips the save below and leaves the models parsed so far in duaList. Counts
            // start at 0 and tasbihValue at 33.
            for (int i = 0; i < obj.length(); i++) {

                JSONObject dua = obj.getJSONObject(i);
                duaModel = new DuaModel();
                duaArabic = dua.getString("tasbihName");
                duaModel.setDuaTranslation(dua.getString("tasbihEng"));
                duaTranslation = dua.getString("tasbihEng");
                duaModel.setDuaRoman(dua.getString("tasbihWord"));
                duaRoman = dua.getString("tasbihWord");
                Long duaNo = dua.getLong("duaID");
                duaModel.setDuaNo(dua.getLong("duaID"));
                DuaModel tasbihModel = new DuaModel(duaNo, duaRoman, duaArabic, duaTranslation, 0, 0, 33);
                duaList.add(tasbihModel);
            }

            // Saves the whole list, so models from any earlier call are saved again.
            addDataInDb(duaList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAssetJsonData(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("tasbih.json");
            // The buffer is sized from available(), filled by one read and decoded as UTF-8; on
            // IOException null is returned.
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

    public void saveDua(DuaModel dua) {
        dua.save();
    }

    private void addDataInDb( ArrayList<DuaModel> duaList) {

        for (int i = 0; i < duaList.size(); i++) {
            DuaModel d = duaList.get(i);
            saveDua(d);
        }
    }

    public ArrayList<DuaModel> getDuasFromDb(){

        // listAll returns every stored DuaModel row; the rows are copied into an ArrayList to
        // match the return type.
        List<DuaModel> models = DuaModel.listAll(DuaModel.class);
        ArrayList<DuaModel> duas = new ArrayList<>();
        for (DuaModel model : models){
            duas.add(model);
        }
        return duas;
    }


}
