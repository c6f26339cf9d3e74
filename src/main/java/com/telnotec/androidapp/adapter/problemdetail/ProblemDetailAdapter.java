/*
 * Shows a problem's question and answer entries in one list. It registers two delegates that
 * choose a layout for each item from its isQuestion flag.
 */
package com.telnotec.androidapp.adapter.problemdetail;

import android.content.Context;

import com.telnotec.androidapp.been.ProblemDetailBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ProblemDetailAdapter extends MultiItemTypeAdapter<ProblemDetailBean.InfoBean> {


    public ProblemDetailAdapter(Context context, List<ProblemDetailBean.InfoBean> datas) {
        super(context, datas);
        addItemViewDelegate(new AnswerItemDelegate(context));
        addItemViewDelegate(new QuestionItemDelegate(context));
    }


}
