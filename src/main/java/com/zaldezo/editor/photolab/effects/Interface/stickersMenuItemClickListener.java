/*
 * Click callback for sticker-menu items, passing the tapped view and its adapter position.
 */
package com.zaldezo.editor.photolab.effects.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {

    void onItemClick(View view, int position);

}
