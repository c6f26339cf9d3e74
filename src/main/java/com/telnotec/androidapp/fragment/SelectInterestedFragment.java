/*
 * Shows a two-column grid of courses from the list argument and lets the user toggle courses not
 * already liked. Initial checks come from the idList argument, matched against each course's
 * directory id as text, and the course objects are marked in place. Courses in UserSettings' liked
 * classes are drawn selected with a separate background and ignore clicks. Each toggle flips the
 * course's checked flag, stores its id in selectedId and posts a CourseCheckedEvent with id, name
 * and new state, while a CourseInfoEvent replaces selectedId and redraws the grid. Registration on
 * the default EventBus happens in initView and ends in onDestroy.
 */
package com.telnotec.androidapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LRGanXinQuCourse;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.event.CourseCheckedEvent;
import com.telnotec.androidapp.event.CourseInfoEvent;
import com.telnotec.androidapp.utils.UserSettings;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  感兴趣课程选择Fragment
 */
public class SelectInterestedFragment extends BaseFragment {

    /**
     * 所有选中的id列表
     */
    private List<String> idList = new ArrayList<>();
    /**
     * 所有选中的课程名称列表
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * 当前选中的课程ID
     */
    private int selectedId ;

    @BindView(R.id.rvSelect)
    RecyclerView rvSelect;
    private CommonAdapter<LRGanXinQuCourse.ResultDataBean.ExamListBean> adapter;

    /**
     * 从Bundle当中获取所传过来的数据
     */
    private ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean> getCourseList() {
        // Returns null when there are no arguments or no list under "list"; the cast assumes the
        // list was stored as this element type.
        if(getArguments() != null)
        {
            return  (ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean>) getArguments().getSerializable("list");
        }else {
            return  null;
        }
    }

    public SelectInterestedFragment() {
    }

    /**
     * Puts no idList or nameList, so initView starts with no prior checks.
     */
    public static SelectInterestedFragment newInstance(ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean> list, int id) {
        Bundle args = new Bundle();
        SelectInterestedFragment fragment = new SelectInterestedFragment();
        args.putSerializable("list",list);
        args.putSerializable("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *
     * @param list      传入的对象，用于实例化fragment
     * @param idList    传入的所有已经选中的课程id列表
     * @param nameList  传入的所有已经选中的课程名列表
     */
    public static SelectInterestedFragment newInstanceWithNames(ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean> list,
                                                                ArrayList<String> idList, ArrayList<String> nameList) {
        Bundle args = new Bundle();
        SelectInterestedFragment fragment = new SelectInterestedFragment();
        args.putSerializable("list",list);
        args.putStringArrayList("idList",idList);
        args.putStringArrayList("nameList",nameList);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_interested;
    }

    /**
     * 判断课程是否喜欢过
     */
    private boolean isLiked(int id ){
        // Linear scan over the liked classes, run for every bound item and every click; a null or
        // empty list means not liked.
        List<LikeClassBean> userClasses = UserSettings.getUserClasses();
        if (userClasses != null && userClasses.size() > 0 ){
            for (LikeClassBean userClasse : userClasses) {
                if (id == userClasse.DirectoryID){
                    return true ;
                }
            }
        }
        return false ;
    }

    /**
     * 收到事件后更新选中的课程ID并刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseInfoEvent event){
        selectedId = event.getCourseId();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);  //注册

        try {
            // Falls back to -1 when reading the stored id throws.
            selectedId = UserSettings.getSelectGxqId();
        }catch (Exception e){
            selectedId = -1 ;
        }

        // Throws if the fragment has no arguments; missing id or name lists are treated as empty.
        ArrayList<String> argIds = getArguments().getStringArrayList("idList");
        ArrayList<String> argNames = getArguments().getStringArrayList("nameList");
        if (argIds != null) {
            idList.addAll(argIds);
        }
        if (argNames != null) {
            nameList.addAll(argNames);
        }
        ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean> list = getCourseList();

        // Checks are set only when both lists are non-empty; a course is checked if its directory
        // id as a string equals some idList entry, so id 12 matches "12" but not "012".
        if ( idList.size() > 0  && nameList.size() > 0 ){
            for (LRGanXinQuCourse.ResultDataBean.ExamListBean lRGanXinQuCourse : list) {
                for (String s : idList) {
                    if ( String.valueOf(lRGanXinQuCourse.getDirectoryId()).equals(s)){
                        lRGanXinQuCourse.setChecked(true);
                        break ;
                    }
                }
            }
        }

        adapter =  new CommonAdapter<LRGanXinQuCourse.ResultDataBean.ExamListBean>(context, R.layout.course_select_item, list) {
            @Override
            protected void convert(ViewHolder holder, LRGanXinQuCourse.ResultDataBean.ExamListBean examListBean, int position) {
                TextView tv = holder.getView(R.id.tvQuestionLabel);
                holder.setText(R.id.tvQuestionLabel,examListBean.getDirectoryName());
                // Liked courses always look selected with the alternate background, others follow
                // their checked flag; both branches set the background because item views are
                // reused.
                if (isLiked(examListBean.getDirectoryId())){
                    tv.setSelected(true);
                    tv.setBackground(getResources().getDrawable(R.drawable.course_label_bg_selector2));
                }else {
                    tv.setBackground(getResources().getDrawable(R.drawable.course_label_bg_selector));
                    tv.setSelected(examListBean.isChecked());
                }
            }
        };
        GridLayoutManager manager = new GridLayoutManager(context,2);
        rvSelect.setLayoutManager(manager);
        rvSelect.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's own data list, which is the list passed in at
                // construction.
                LRGanXinQuCourse.ResultDataBean.ExamListBean examListBean =  adapter.getDatas().get(position);
                if (  isLiked(examListBean.getDirectoryId() )){ //已经选过了的不能干
                    return;
                }
                // The flag is flipped before posting so the event carries the new state;
                // notifyItemChanged redraws only this cell.
                boolean isChecked = !examListBean.isChecked();
                examListBean.setChecked(isChecked);
                selectedId = examListBean.getDirectoryId();
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new CourseCheckedEvent(selectedId,examListBean.getDirectoryName(),isChecked));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initView.
        EventBus.getDefault().unregister(this);  //注销
    }
}
