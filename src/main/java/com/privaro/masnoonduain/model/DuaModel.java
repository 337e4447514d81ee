/*
 * Sugar ORM record for one tasbih entry: Arabic text, translation, roman text, a dua number and
 * three counters. DuaManager fills it from tasbih.json with tasbihCount and totalCount at 0 and
 * tasbihValue at 33, saves it and lists it back.
 */
package com.privaro.masnoonduain.model;

import com.orm.SugarRecord;

import java.io.Serializable;

public class DuaModel extends SugarRecord<DuaModel> implements Serializable {

    public static final int MODEL_TYPE_DUA = 1001;
    private String duaArabic;
    private String duaTranslation;
    private int tasbihCount;
    private int totalCount;
    private int tasbihValue;
    /**
     * duaNo comes from the JSON duaID and is separate from SugarRecord's own row id.
     */
    private Long duaNo;
    private String duaRoman;
    private int type;

    /**
     * Sugar ORM uses this constructor to create instances when reading rows.
     */
    public DuaModel() {
        super();
    }

    /**
     * The argument order differs from the field order: duaNo, duaRoman, duaArabic and
     * duaTranslation come first, then the three counters; type stays at 0.
     */
    public DuaModel(Long duaNo, String duaRoman, String duaArabic, String duaTranslation, int tasbihCount, int totalCount, int tasbihValue) {
        super();
        this.duaNo = duaNo;
        this.duaRoman = duaRoman;
        this.duaArabic = duaArabic;
        this.duaTranslation = duaTranslation;
        this.tasbihCount = tasbihCount;
        this.totalCount = totalCount;
        this.tasbihValue = tasbihValue;
    }

    public String getDuaArabic() {
        return duaArabic;
    }

    public void setDuaArabic(String duaArabic) {
        this.duaArabic = duaArabic;
    }

    public String getDuaTranslation() {
        return duaTranslation;
    }

    public void setDuaTranslation(String duaTranslation) {
        this.duaTranslation = duaTranslation;
    }

    public int getTasbihCount() {
        return tasbihCount;
    }

    public void setTasbihCount(int tasbihCount) {
        this.tasbihCount = tasbihCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Long getDuaNo() {
        return duaNo;
    }

    public void setDuaNo(Long duaNo) {
        this.duaNo = duaNo;
    }

    public String getDuaRoman() {
        return duaRoman;
    }

    public void setDuaRoman(String duaRoman) {
        this.duaRoman = duaRoman;
    }

    public int getTasbihValue() {
        return tasbihValue;
    }

    public void setTasbihValue(int tasbihValue) {
        this.tasbihValue = tasbihValue;
    }
}
