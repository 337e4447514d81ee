/*
 * Callback through which a clicked list item hands its DuaData to a listener.
 */
package com.privaro.masnoonduain.interfaces;

import com.privaro.masnoonduain.model.DuaData;

public interface ItemClickCallBack {
    void onItemClick(DuaData duaData);
}
