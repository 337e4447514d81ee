/*
 * Sugar ORM record holding one dua's identifier, names, Arabic, Urdu and English texts, type and
 * reference; ItemClickCallBack passes it on a click. Because it is Serializable, an instance can
 * go into an Intent or Bundle extra.
 */
package com.privaro.masnoonduain.model;

import com.orm.SugarRecord;

import java.io.Serializable;

public class DuaData  extends SugarRecord<DuaData> implements Serializable {

    /**
     * duaID is this record's own field, separate from the row id SugarRecord keeps.
     */
    private Long duaID;
    private String duaName;
    private String duaNameUrdu;
    private String duaArabic;
    private String duaUrdu;
    private String duaEnglish;
    private String duaType;
    private String duaRef;

    /**
     * Sugar ORM builds rows read from the database through this no-argument constructor, so every
     * field starts out null.
     */
    public DuaData() {
        super();
    }

    /**
     * Sets all eight fields at once; nothing is persisted until save() is called.
     */
    public DuaData(Long duaID, String duaName, String duaNameUrdu, String duaArabic, String duaUrdu, String duaEnglish, String duaType, String duaRef) {
        super();
        this.duaID = duaID;
        this.duaName = duaName;
        this.duaNameUrdu = duaNameUrdu;
        this.duaArabic = duaArabic;
        this.duaUrdu = duaUrdu;
        this.duaEnglish = duaEnglish;
        this.duaType = duaType;
        this.duaRef = duaRef;
    }

    public void setDuaID(Long duaID) {
        this.duaID = duaID;
    }

    public void setDuaName(String duaName) {
        this.duaName = duaName;
    }

    public void setDuaNameUrdu(String duaNameUrdu) {
        this.duaNameUrdu = duaNameUrdu;
    }

    public void setDuaArabic(String duaArabic) {
        this.duaArabic = duaArabic;
    }

    public void setDuaUrdu(String duaUrdu) {
        this.duaUrdu = duaUrdu;
    }

    public void setDuaEnglish(String duaEnglish) {
        this.duaEnglish = duaEnglish;
    }

    public void setDuaType(String duaType) {
        this.duaType = duaType;
    }

    public void setDuaRef(String duaRef) {
        this.duaRef = duaRef;
    }

    public Long getDuaID() {
        return duaID;
    }

    public String getDuaName() {
        return duaName;
    }

    public String getDuaNameUrdu() {
        return duaNameUrdu;
    }

    public String getDuaArabic() {
        return duaArabic;
    }

    public String getDuaUrdu() {
        return duaUrdu;
    }

    public String getDuaEnglish() {
        return duaEnglish;
    }

    public String getDuaType() {
        return duaType;
    }

    public String getDuaRef() {
        return duaRef;
    }
}
