/*
 * Converts a getSheetInfoResponse into a serializable bean: the nested sheet, each
 * FilmDynamicsInfo entry wrapped as a bean, and counts with Wire defaults.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmDynamicsInfo;
import com.tencent.txentproto.contentserivice.getSheetInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SheetInfoResponseBean implements Serializable{
    public SheetInfoBean sheet;
    public ArrayList<FilmDynamicsInfoBean> vec_info;
    public int total;
    public int wanted;
    public String want_acid;

    public SheetInfoResponseBean(getSheetInfoResponse sheetInfoResponse) {
        // sheet stays null when the response carries none, so callers must check it before use.
        if (sheetInfoResponse.sheet != null) {
        	sheet = new SheetInfoBean(sheetInfoResponse.sheet);
        }

        // vec_info is always a non-null list. It is empty when the response has no entries, so it
        // can be iterated without a null check.
        vec_info = new ArrayList<>();
        if (sheetInfoResponse.vec_info != null) {
        	for (FilmDynamicsInfo filmDynamicsInfo : sheetInfoResponse.vec_info) {
        		vec_info.add(new FilmDynamicsInfoBean(filmDynamicsInfo));
			}
		}

        // Absent counts fall back to the response's declared defaults, and a missing want_acid
        // becomes "".
        total = Wire.get(sheetInfoResponse.total, getSheetInfoResponse.DEFAULT_TOTAL).intValue();
        wanted = Wire.get(sheetInfoResponse.wanted, getSheetInfoResponse.DEFAULT_WANTED).intValue();
        want_acid = Wire.get(sheetInfoResponse.want_acid, "");
    }

	@Override
	public String toString() {
		return "SheetInfoResponseBean{" +
				"sheet=" + sheet +
				", vec_info=" + vec_info +
				", total=" + total +
				", wanted=" + wanted +
				", want_acid='" + want_acid + '\'' +
				'}';
	}
}
