/*
 * An immutable pair of a menu id and its display name. MenuLoad numbers these ids from one, and
 * BottomMenuAdapter shows only the name.
 */
package com.zaldezo.editor.photolab.effects.model;

public class BottomMenuModel {
    private final int itemId;
    private final String name;

    public BottomMenuModel(int itemId, String name) {
        this.itemId = itemId;
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }
}
