/*
 * Shows BottomMenuModel names as rows inflated from row_bottom_menu and keeps at most one row
 * marked as selected. A tap reads the row's adapter position, marks that row through setSel, which
 * rebinds every row, and only then passes the view and position on to the listener. The mark is
 * therefore already drawn when the listener runs. The marked position is held only in this
 * adapter.
 */
package com.zaldezo.editor.photolab.effects.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldezo.editor.photolab.effects.Interface.bottomMenuItemClickListener;
import com.zaldezo.editor.photolab.effects.R;
import com.zaldezo.editor.photolab.effects.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.ViewHolder> {
    private final Context context;
    private final List<BottomMenuModel> items;
    private final bottomMenuItemClickListener listener;
    /**
     * NO_POSITION (-1) matches no row, so nothing is marked until setSel is called or a row is
     * tapped.
     */
    private int selected = RecyclerView.NO_POSITION;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> items, bottomMenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setSel(int position) {
        selected = position;
        // Every row is rebound, so the row that was marked before loses its mark and the new one
        // gains it.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_bottom_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast needs the root view of row_bottom_menu to be a TextView; any other root throws
        // ClassCastException here.
        TextView name = (TextView) holder.itemView;
        name.setText(items.get(position).getName());
        name.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives NO_POSITION (-1) while the holder is being removed. In that
            // case setSel clears the mark and the listener receives -1.
            int position = getAdapterPosition();
            setSel(position);
            listener.onItemClick(view, position);
        }
    }
}
