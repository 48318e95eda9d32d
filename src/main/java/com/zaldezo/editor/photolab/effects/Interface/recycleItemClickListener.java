/*
 * Click callback for recycler items, passing the tapped view and its adapter position.
 */
package com.zaldezo.editor.photolab.effects.Interface;

import android.view.View;

public interface recycleItemClickListener {

	void onItemClick(View view, int position);

}
