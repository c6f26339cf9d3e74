/*
 * Binds a title-only row. The constructor resolves the R.id.title view once, and bind writes the
 * MyClassResult.InfoBean's title into it each time the holder is reused.
 */
package com.telnotec.androidapp.adapter.openClass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.MyClassResult;

public class TeamMyClassViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;

    public TeamMyClassViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }

    public void bind(MyClassResult.InfoBean bean) {
        title.setText(bean.getTitle());
    }
}
