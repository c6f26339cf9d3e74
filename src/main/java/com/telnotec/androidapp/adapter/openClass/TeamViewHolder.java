/*
 * Binds a title-only row. The constructor resolves the R.id.title view once, and bind writes the
 * OpenClassResult.InfoBean's title into it each time the holder is reused.
 */
package com.telnotec.androidapp.adapter.openClass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.OpenClassResult;

public class TeamViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;

    public TeamViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }

    public void bind(OpenClassResult.InfoBean bean) {
        title.setText(bean.getTitle());
    }
}
