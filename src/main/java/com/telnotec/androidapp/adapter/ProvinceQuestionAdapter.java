/*
 * Shows question papers in rows with a title, a start button whose text and background follow the
 * paper's operate status, and an export button. For each row, bindItem reads a stored file path
 * from UserSettings using the paper id as key and marks the export button finished when that file
 * exists. It then wires the start and export callbacks to the ProvinceItemListener set through
 * setItemListener, passing the bound position. The questions and info fields are public, so
 * outside code can replace or read them directly.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.been.QuestionListBean;
import com.telnotec.androidapp.customView.ExportButton;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.File;
import java.util.List;

public class ProvinceQuestionAdapter extends RecyclerView.Adapter<ProvinceQuestionAdapter.ViewHolder> {
    private Context context;
    public List<QuestionListBean.ListContainerBean> questions = null;
    public ElectiveListResult.InfoBean info = null;
    private ProvinceItemListener listener = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ExportButton exportButton;
        TextView startButton;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_name);
            exportButton = itemView.findViewById(R.id.tv_export);
            startButton = itemView.findViewById(R.id.tv_start);
        }
    }

    public ProvinceQuestionAdapter(List<QuestionListBean.ListContainerBean> questionList,Context context) {
        questions = questionList;
        this.context = context;
    }

    /**
     * position and holder are final because the anonymous listeners below capture them; each bind
     * replaces the listeners, so clicks report the holder's latest position.
     */
    private void bindItem(final int position, final ViewHolder holder, List<QuestionListBean.ListContainerBean> list){
        final QuestionListBean.ListContainerBean questionContainer = list.get(position);
        String key = String.valueOf(questionContainer.getPaperID());
        // The paper id, turned into a string, is the key looked up in UserSettings for the
        // exported file's path.
        String filePath = UserSettings.getValue(key);

        //检查是否已导出文件
        File file = new File(filePath);
        // STATE_FINISHED is applied only when a stored path exists on disk. Otherwise the button keeps
        // its current state.
        if (!TextUtils.isEmpty(filePath)&&file.exists()) {
            holder.exportButton.setCurrentState(ExportButton.STATE_FINISHED);
        }

        // Status 0 to 3 chooses the start, continue_question, jiaojuan and redo texts; any other
        // value leaves the text and background from the holder's previous bind.
        int paperStatus = questionContainer.getOperateStatus();
        // trim() throws if the paper name is null.
        holder.titleView.setText(questionContainer.getPaperName().trim());
        switch (paperStatus){
            case 0:
                //未做
                holder.startButton.setText(R.string.start);
                holder.startButton.setBackgroundResource(R.drawable.item_start);
                break;
            case 1:
                //答题
                holder.startButton.setText(R.string.continue_question);
                holder.startButton.setBackgroundResource(R.drawable.item_continue);
                break;
            case 2:
                //交卷
                holder.startButton.setText(R.string.jiaojuan);
                holder.startButton.setBackgroundResource(R.drawable.item_continue);
                break;
            case 3:
                //重做
                holder.startButton.setText(R.string.redo);
                holder.startButton.setBackgroundResource(R.drawable.item_continue);
                break;
            default:
                break;
        }

        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStartClick(holder.startButton,position);
            }
        });
        //导出
        if(TextUtils.isEmpty(questionContainer.getDownUrl())){
            holder.exportButton.setVisibility(View.GONE);
        }else{
                holder.exportButton.setVisibility(View.GONE); //隐藏导出按钮
        }
        // ExportButton reports its transitions here: onOpen maps to onExportStart and onStart to
        // onExportResume, so the callback names do not match one to one.
        holder.exportButton.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onOpen() {
                listener.onExportStart(holder.exportButton,position);
            }

            @Override
            public void onStart() {
                listener.onExportResume(holder.exportButton,position);

            }

            @Override
            public void onPause() {
                listener.onExportPause(holder.exportButton,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(questions != null && questions.size() > 0){
            bindItem(position, holder, questions);
        }
        // Set even when the list is empty, keeping the row's tag equal to its adapter position.
        holder.itemView.setTag(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent's context rather than the stored one; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.province_set_item,parent,false);

        return new ViewHolder(view);
    }

    public void setItemListener(ProvinceItemListener listener){
        this.listener = listener;
    }

    /**
     * Each callback gets the view that fired and the position captured at bind time.
     */
    public interface ProvinceItemListener{
        void onExportStart(View view,int position);
        void onExportPause(View view,int position);
        void onExportResume(View view,int position);
        void onStartClick(View view,int position);

    }
}
