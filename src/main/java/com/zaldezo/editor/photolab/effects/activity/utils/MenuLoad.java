/*
 * Reads the crop_menu string array from resources and turns each name into a BottomMenuModel for
 * the crop screen's bottom menu, numbered from one so that an item's id is its array index plus
 * one.
 */
package com.zaldezo.editor.photolab.effects.activity.utils;

import android.content.Context;

import com.zaldezo.editor.photolab.effects.R;
import com.zaldezo.editor.photolab.effects.model.BottomMenuModel;

import java.util.ArrayList;
import java.util.List;

public class MenuLoad {
    private final Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /** The crop choices, ids 1 to 9 in the order of R.array.crop_menu. */
    public List<BottomMenuModel> getBottomMenuCropList() {
        String[] names = context.getResources().getStringArray(R.array.crop_menu);
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Index 0 gets id 1. An empty array gives an empty list rather than null.
            list.add(new BottomMenuModel(i + 1, names[i]));
        }
        return list;
    }
}
