/*
 * Renders the flat paper list with two row layouts: chapter headers that expand or collapse on
 * tap, and paper rows whose status label and tap action depend on the paper's operate status.
 * Statuses 0, 1 and 3 open TiKuKaoShiActivity with the paper id and status, status 2 goes to the
 * OnPaperClickListener set by the host, and a logged-out user gets a toast instead of either
 * action. Header names fall back to subjectName when a chapter name is empty.
 */
package com.telnotec.androidapp.ui.question.tree;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.TiKuKaoShiActivity;
import com.telnotec.androidapp.been.TreeListLevel0Bean;
import com.telnotec.androidapp.been.TreeListLevel1Bean;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.List;

public class TreeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  /**
   * convert switches on these view types, and each item's getItemType selects the layout
   * registered for it in the constructor.
   */
  public static final int TYPE_LEVEL0 = 0;
  public static final int TYPE_LEVEL1 = 1;

  private int from;
  private String subjectName;
  private boolean isBuy;
  private OnPaperClickListener paperClickListener;

  public TreeListAdapter(List<MultiItemEntity> data, int from, String subjectName, boolean isBuy) {
    super(data);
    this.subjectName = subjectName;
    this.isBuy = isBuy;
    // Each view type must be registered here before rows of that type are bound.
    addItemType(TreeListAdapter.TYPE_LEVEL0, R.layout.item_tree_list_level0);
    addItemType(TreeListAdapter.TYPE_LEVEL1, R.layout.item_tree_list_level1);
  }

  @Override
  protected void convert(@NonNull final BaseViewHolder helper, MultiItemEntity item) {
    switch (helper.getItemViewType()) {
      case TreeListAdapter.TYPE_LEVEL0:
        final TreeListLevel0Bean level0Bean = (TreeListLevel0Bean) item;
        String chapterName = level0Bean.getExamName();
        // A null or empty chapter name, for example "", shows the subject name instead.
        if (TextUtils.isEmpty(chapterName)) {
          helper.setText(R.id.tv_item_tree_list_level0_name, subjectName);
        } else {
          helper.setText(R.id.tv_item_tree_list_level0_name, level0Bean.getExamName());
        }

        // The arrow shows the current expansion state; the header is bound again after expand or
        // collapse, which updates it.
        helper.setImageResource(R.id.iv_item_tree_list_level0_back, level0Bean.isExpanded() ? R.drawable.ic_arrow_down_gray : R.drawable.overyears_item_back);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read at tap time rather than at bind time because expanding shifts
            // later rows; a header at 0 that opens three papers moves the next header from 1 to 4.
            int pos = helper.getAdapterPosition();
            if (level0Bean.isExpanded()) {
              collapse(pos);
            } else {
              expand(pos);
            }
          }
        });

        break;
      case TreeListAdapter.TYPE_LEVEL1:
        final TreeListLevel1Bean level1Bean = (TreeListLevel1Bean) item;

        helper.setText(R.id.tv_item_tree_list_level1_name, level1Bean.getPaperName());

        // 0 === 开始答卷 1,===> 继续答卷 2,===> 交券 3,===> 重做    开始/继续按钮点击进入对应
        switch (level1Bean.getOperateStatus()) {
          case 0:
            helper.setText(R.id.tv_item_tree_list_level1_name_status, R.string.start);
            helper.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.bg_paper_state_start);
            helper.setTextColor(R.id.tv_item_tree_list_level1_name_status, 0xFF0060BD);
            break;
          case 1:
            helper.setText(R.id.tv_item_tree_list_level1_name_status, R.string.continue_question);
            helper.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.bg_paper_state_continue);
            helper.setTextColor(R.id.tv_item_tree_list_level1_name_status, Color.WHITE);
            break;
          case 2:
            helper.setText(R.id.tv_item_tree_list_level1_name_status, R.string.jiaojuan);
            helper.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.bg_paper_state_continue);
            helper.setTextColor(R.id.tv_item_tree_list_level1_name_status, Color.WHITE);
            break;
          case 3:
            helper.setText(R.id.tv_item_tree_list_level1_name_status, R.string.redo);
            helper.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.bg_paper_state_redo);
            helper.setTextColor(R.id.tv_item_tree_list_level1_name_status, Color.WHITE);
            break;
          default:
            helper.setText(R.id.tv_item_tree_list_level1_name_status, R.string.start);
            helper.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.bg_paper_state_start);
            helper.setTextColor(R.id.tv_item_tree_list_level1_name_status, 0xFF0060BD);
            break;
        }


        // 点击试卷  进入试题页面或交卷
        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // 拿到当前点击的item索引和数据
            int pos = helper.getAdapterPosition();
            // NO_POSITION means the row is no longer in the list, for example after its chapter
            // collapsed, so the tap is dropped.
            if (pos == RecyclerView.NO_POSITION) return;
            // The paper id is taken from the list entry at the current position, while the status
            // below comes from the bean this row was bound with.
            TreeListLevel1Bean data = (TreeListLevel1Bean) getData().get(pos);
            if (data == null) return;
            int operateStatus = level1Bean.getOperateStatus();

            // 未登录
            if(!UserSettings.isLogin()){
              ToastUtils2.showToast(mContext, "\u672c\u529f\u80fd\u4ec5\u5bf9\u6b63\u5f0f\u5b66\u5458\u5f00\u653e\uff0c\u8bf7\u60a8\u5148\u624b\u673a\u767b\u5f55\u54e6\uff5e");
              return;
            }

            switch (operateStatus){
              case 0:  // 开始答题
                TiKuKaoShiActivity.start(mContext, "moni_linian", data.getPaperId(), operateStatus);
                break;
              case 1:  // 继续答题(已开始未交卷)
                TiKuKaoShiActivity.start(mContext, "moni_linian", data.getPaperId(), operateStatus);
               break;
              case 2:  // 交卷
                if(paperClickListener != null) {
                  // The id is turned into a String by concatenation before it is handed to the
                  // host.
                  paperClickListener.onPaperClick(data.getPaperId() + "");
                }
                break;
              case 3:  // 重做
                TiKuKaoShiActivity.start(mContext, "moni_linian", data.getPaperId(), operateStatus);
                break;
              default:
                break;
            }
          }
        });

        break;
    }
  }

  public void setBuy(boolean buy) {
    isBuy = buy;
  }

  public void setOnPaperClickListener(OnPaperClickListener listener) {
    this.paperClickListener = listener;
  }

  /**
   * Implemented by the host activity to submit a paper through its presenter.
   */
  public interface OnPaperClickListener{
    void onPaperClick(String paperId);
  }

  /**
   * A new subject name only shows on headers the next time they are bound.
   */
  public void setSubjectName(String subjectName) {
    this.subjectName = subjectName;
  }
}
