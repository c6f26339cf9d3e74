/*
 * Shows handout entries as rows, each with a title and an ExportButton whose starting state
 * depends on whether a saved local copy is found. The path is read from UserSettings using the
 * entry's handout URL as the key. The button's three state callbacks are forwarded to the
 * OnNotesActionListener together with the row position. The listener must be set through
 * setActionListener before a button is used, since the callbacks call it without a null check.
 */
package com.telnotec.androidapp.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.NotesNewBean;
import com.telnotec.androidapp.customView.ExportButton;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.File;
import java.util.List;

public class NotesNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount reads this list directly, so it must be non-null while the adapter is attached.
     */
    List<NotesNewBean.DataDTO> notes;

    public NotesNewAdapter(List<NotesNewBean.DataDTO> notes) {
        this.notes = notes;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    private OnNotesActionListener actionListener = null;

    public void setActionListener(OnNotesActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is an ItemViewHolder, so this branch runs for
        // all of them.
        if (holder instanceof ItemViewHolder) {
            if (notes != null && notes.size() > 0) {
                bindItem(position, (ItemViewHolder) holder, notes);
            }
            // Set again each time, since a recycled row view keeps the tag from its previous
            // position.
            holder.itemView.setTag(position);
        }
    }

    private void bindItem(final int position, final ItemViewHolder holder, final List<NotesNewBean.DataDTO> datas) {
        NotesNewBean.DataDTO entity = datas.get(position);
        holder.titleText.setText(entity.getJiangYiTitle());
        // The handout URL is the key for the stored local path. STATE_FINISHED is set only when that path
        // is non-empty and the file exists; otherwise STATE_NORMAL is set, so a recycled row does not keep
        // another note's state.
        String path = UserSettings.getValue(entity.getJiangYiUrl());
        File file = new File(path);
        if (!TextUtils.isEmpty(path) && file.exists()) {
            holder.exportButton.setCurrentState(ExportButton.STATE_FINISHED);
        } else {
            holder.exportButton.setCurrentState(ExportButton.STATE_NORMAL);
        }
        // Replaced on every bind so the callbacks report this row's holder and the position
        // captured now, not those of the item the row showed before.
        holder.exportButton.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onOpen() {
                actionListener.onExportClick(holder.exportButton, position);
            }

            @Override
            public void onStart() {
                actionListener.onDownloadClick(holder.exportButton, position);
            }

            @Override
            public void onPause() {
                actionListener.onOpenClick(holder.exportButton, position);
            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the item_notes layout, which must provide an ExportButton with id tv_export.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notes, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Receives the row's ExportButton as the view and the position fixed when the row was bound.
     */
    public interface OnNotesActionListener {
        void onExportClick(View v, int position);

        void onOpenClick(View v, int position);

        void onDownloadClick(View v, int position);
    }

    /**
     * Finds the title view and the export button once, when the row view is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;
        private final ExportButton exportButton;

        public ItemViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_notes_title);
            exportButton = (ExportButton) view.findViewById(R.id.tv_export);
        }
    }


}
