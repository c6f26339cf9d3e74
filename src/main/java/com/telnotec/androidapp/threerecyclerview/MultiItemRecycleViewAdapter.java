/*
 * Lets each row of the common adapter use its own layout. The supplied MultiItemTypeSupport maps a
 * position and its item to a view type, and onCreateViewHolder asks it to turn that type into the
 * layout id to inflate. Both constructors pass -1 to the parent and reject a null support object,
 * so the fallbacks to the parent's behaviour run only if the protected field is set to null after
 * construction.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T>
{

    /**
     * Supplies both the type of each position and the layout for each type; never null once a
     * constructor returns.
     */
    protected MultiItemTypeSupport<T> multiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas,
                                       MultiItemTypeSupport<T> multiItemTypeSupport)
    {
        super(context, -1, datas);
        this.multiItemTypeSupport = multiItemTypeSupport;
        // The field is assigned before this check, but a null still aborts construction, so no
        // instance ever holds a null from here.
        if (multiItemTypeSupport == null)
            throw new IllegalArgumentException("the mMultiItemTypeSupport can not be null.");
    }

    @Override
    public int getItemViewType(int position)
    {
        if (multiItemTypeSupport != null)
            return multiItemTypeSupport.getItemViewType(position, datas.get(position));
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (multiItemTypeSupport == null)
            return super.onCreateViewHolder(parent, viewType);

        int layoutId = multiItemTypeSupport.getLayoutId(viewType);
        // The holder is built from the layout chosen for this view type, with -1 in the last
        // argument, and setListener is called with the view type before the holder is returned.
        ViewHolderHelper holder = ViewHolderHelper.get(context, null, parent, layoutId, -1);
        setListener(parent, holder, viewType);
        return holder;
    }

    public MultiItemRecycleViewAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport)
    {
        super(context, -1);
        this.multiItemTypeSupport = multiItemTypeSupport;
        if (multiItemTypeSupport == null)
            throw new IllegalArgumentException("the mMultiItemTypeSupport can not be null.");
    }

}
