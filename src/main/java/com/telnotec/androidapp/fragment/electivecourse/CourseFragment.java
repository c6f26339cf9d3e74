/*
 * Shows a paged, pull-to-refresh list of elective course packages for one tag. It asks
 * ElectiveListPresenter for pages and gets them back through the ElectiveListContract.View
 * callbacks. initViews must run before loadData, since it builds the presenter, the loading page
 * and the adapter that requestList and the callbacks use. The inherited pageSize field is a mode
 * flag shared by request and response: 2 marks a refresh that replaces the list, 1 marks a
 * load-more that appends. Picking a tag from the pop-up reloads from page 1, and tapping a row
 * opens a screen chosen by the row's level type.
 */
package com.telnotec.androidapp.fragment.electivecourse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.TGHtmlActivity;
import com.telnotec.androidapp.activity.XuanKeSecondaryActivity;
import com.telnotec.androidapp.adapter.ChoseClassAdapter;
import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.base.BaseMyClassFragment;
import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.customView.ClassBuyPop;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.ElectiveListPresenter;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import contract.ElectiveListContract;

public class CourseFragment extends BaseMyClassFragment implements ElectiveListContract.View {
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.course_recyclerview)
    XRecyclerView course_recyclerview;
    private ChoseClassAdapter adapter;
    private ArrayList<ElectiveListResult.InfoBean> infoList;
    private ElectiveListResult.InfoBean selectedInfo;
    private ElectiveListPresenter presenter;
    /**
     * pageNum is 1-based and resets to 1 on every refresh. rowsPerPage is the number of rows sent
     * with each request.
     */
    private int pageNum = 1;
    private int rowsPerPage = 20;

    private LoadingStatePage loadingPage;
    /**
     * Tag whose courses are listed; it is sent with every request and passed on to the secondary
     * screen.
     */
    private int tagId;

    private List<PkTagBean.InfoBean> tagList;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;

    private ClassBuyPop buyPop;

    /**
     * Called from the ClassBuyPop callback. Switching tag shows the new tag name and reloads page
     * 1 in refresh mode, so showElectiveList clears the old tag's rows.
     */
    private void onTagSelected(PkTagBean.InfoBean infoBean) {
        tagId = infoBean.getTagId();
        tv_right.setText(infoBean.getTagName());
        pageSize = 2; // 刷新
        pageNum = 1;
        requestList();
    }

    private void showBuyPop(View view) {
        buyPop.show();
    }

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    /**
     * Asks the presenter for a page only when the loading page's network check passes; otherwise
     * no request is sent.
     */
    private void requestList() {
        if (loadingPage.checkNetworkState())
            presenter.onElectiveSelected(pageNum, rowsPerPage, tagId);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showCenterToast(context, "亲，请检查网络");
        hideLoading();
        // Uses the same pageSize flag to stop whichever spinner, refresh or load-more, the failed
        // request started.
        if (pageSize == 2) {
            course_recyclerview.refreshComplete();
        } else {
            course_recyclerview.loadMoreComplete();
        }
    }

    @Override
    protected void initViews() {
        tv_title.setText("课程选择");
        tagList = UserSettings.getPkTagInfos("pktg");
        // Starts on the first stored tag; get(0) throws if the stored tag list is empty.
        tagId = tagList.get(0).getTagId();
        tv_right.setText(tagList.get(0).getTagName());
        tv_right.setVisibility(View.VISIBLE);

        // The pop-up is anchored to tv_right and reports the chosen tag back through
        // onTagSelected.
        buyPop = new ClassBuyPop(TGApplication.appContext, tv_right, infoBean -> onTagSelected(infoBean));
        tv_right.setOnClickListener(view -> showBuyPop(view));

        presenter = new ElectiveListPresenter(this);
        // Its retry button re-sends the request for the current pageNum and tagId.
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                requestList();
            }

            @Override
            public void onLoginClick() {

            }
        };
        fl_content.addView(loadingPage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        course_recyclerview.setLayoutManager(layoutManager);
        //布局分割线
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // The divider is inset 15 dp on each side, converted to pixels for the current density.
        int left = DensityUtils.dp2px(context, 15.0F);
        int right = left;

        InsetDrawable decoration = new InsetDrawable(drawable, left, 0, right, 0);
        course_recyclerview.addItemDecoration(course_recyclerview.new DividerItemDecoration(decoration));

        course_recyclerview.setRefreshProgressStyle(22);//设置下拉刷新样式
        course_recyclerview.setLoadingMoreProgressStyle(22);//设置上拉刷新样式
        course_recyclerview.setLoadingListener(loadingListener);
        infoList = new ArrayList<>();
        adapter = new ChoseClassAdapter(infoList, getContext());
        course_recyclerview.setAdapter(adapter);
        adapter.setItemListener(new ChoseClassAdapter.ChoseClassItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes infoList directly, the same list the adapter was built on.
                selectedInfo = infoList.get(position);
                // Level type 1 opens the secondary elective screen with the elective id, tag and
                // package name. Any other value opens the package's web page, with an empty user
                // id when none is stored.
                if (selectedInfo.getLevelType() == 1) {
                    Intent intent = new Intent(context, XuanKeSecondaryActivity.class);
                    intent.putExtra("ElectiveId", selectedInfo.getElectiveId());
                    intent.putExtra("elective_tag", tagId);
                    intent.putExtra("PARAS_TITLE", selectedInfo.getPackageName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_pid", String.valueOf(selectedInfo.getPackageId()));
                    intent.putExtra("web_uid", UserSettings.getUserTableId() == null ? "" : UserSettings.getUserTableId());
                    intent.putExtra("web_name", selectedInfo.getPackageName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // First load: page 1 in refresh mode, so the result replaces whatever infoList holds.
        pageNum = 1;
        pageSize = 2; // 刷新
        requestList();
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageSize = 2; // 刷新
            pageNum = 1;
            requestList();
        }
        @Override
        public void onLoadMore() {
            // Load-more moves to the next page and flags append mode before requesting it.
            pageSize = 1; // 加载更多
            pageNum++;
            requestList();
        }
    };

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showElectiveList(ElectiveListResult result) {
        // A refresh drops the old rows before adding the new page; a load-more keeps them and only
        // stops the footer spinner.
        if (pageSize == 2) {
            infoList.clear();
            course_recyclerview.refreshComplete();
            if (result.getInfo() == null) {
                loadingPage.showEmptyState("暂无数据");
            } else {
                loadingPage.hideAllStates();
            }
        } else {
            course_recyclerview.loadMoreComplete();
        }
        if (result.getInfo() != null) {
            infoList.addAll(result.getInfo());
        }
        // Checked again after the append, so the empty state follows the final row count, not just
        // a null page.
        if (infoList.size() <= 0) {
            loadingPage.showEmptyState("暂无数据");
        } else {
            loadingPage.hideAllStates();
        }
        // Paging stops once the loaded rows reach the server's total. With totalCount 45 and 20
        // rows per page, sizes 20 and 40 keep load-more on, and 45 turns it off.
        if (infoList.size() >= result.getTotalCount()) {
            course_recyclerview.setLoadingMoreEnabled(false);
        } else {
            course_recyclerview.setLoadingMoreEnabled(true);
        }
        adapter.notifyDataSetChanged();
        course_recyclerview.setVisibility(View.VISIBLE);
    }
}
