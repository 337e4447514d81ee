/*
 * Sugar ORM record with the same eight dua fields as DuaData but only the implicit no-argument
 * constructor, so values are set one by one through the setters before saving.
 */
package com.privaro.masnoonduain.model;

import com.orm.SugarRecord;

import java.io.Serializable;

public class DuaLocal extends SugarRecord<DuaLocal> implements Serializable {

    /**
     * duaID is independent of the row id SugarRecord manages.
     */
    private Long duaID;
    private String duaName;
    private String duaNameUrdu;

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

    /**
     * These fields are declared after the setters that write them, which Java allows; Sugar ORM
     * still maps each field to a column.
     */
    private String duaArabic;
    private String duaUrdu;
    private String duaEnglish;
    private String duaType;
    private String duaRef;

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
