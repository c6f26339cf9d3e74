/*
 * Lists handouts as rows, each with a title and an ExportButton whose state shows whether a
 * downloaded copy exists locally. bindItem looks up the saved local path stored under the handout
 * URL in UserSettings to set the button's starting state. It then wires the button's state
 * callbacks to the OnNotesActionListener, passing the row position. setActionListener must be
 * called before any button is used, because the callbacks call the listener without a null check.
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
import com.telnotec.androidapp.been.NotesBean;
import com.telnotec.androidapp.customView.ExportButton;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.File;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount reads this list directly, so it must be non-null.
     */
    List<NotesBean.InfoBean> notes;

    public NotesAdapter(List<NotesBean.InfoBean> notes) {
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
        // onCreateViewHolder only creates ItemViewHolder, so this check passes for every holder it
        // makes.
        if (holder instanceof ItemViewHolder) {
            if (notes != null && notes.size() > 0) {
                bindItem(position, (ItemViewHolder) holder, notes);
            }
            // Set again on each bind because recycled views keep their old tag.
            holder.itemView.setTag(position);
        }
    }

    private void bindItem(final int position, final ItemViewHolder holder, final List<NotesBean.InfoBean> datas) {
        NotesBean.InfoBean entity = datas.get(position);
        holder.titleText.setText(entity.getJiangyiTitle());
        // The saved local path is looked up with the handout URL as key. Only a non-empty path to
        // an existing file sets the button to STATE_FINISHED; otherwise it is reset to STATE_NORMAL,
        // since a recycled row may still show another note's state.
        String path = UserSettings.getValue(entity.getJiangyiUrl());
        File file = new File(path);
        if (!TextUtils.isEmpty(path) && file.exists()) {
            holder.exportButton.setCurrentState(ExportButton.STATE_FINISHED);
        } else {
            holder.exportButton.setCurrentState(ExportButton.STATE_NORMAL);
        }
        // A new listener is set on every bind and captures this row's holder and position,
        // replacing the listener from the row's previous item. Each callback passes the button
        // itself as the view, along with the position fixed at bind time.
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
        // Uses a single view type; item_notes must contain an ExportButton with id tv_export.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notes, parent, false);
        return new ItemViewHolder(view);
    }
    /**
     * Callbacks from a row's ExportButton, each given the button and the row position.
     */
    public interface OnNotesActionListener {
        void onExportClick(View v, int position);

        void onOpenClick(View v, int position);

        void onDownloadClick(View v, int position);
    }

    /**
     * Holds the title view and the export button, found once when the row is created.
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
