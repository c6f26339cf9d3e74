/*
 * Lists the user's reread applications and their status. onCreate calls initViews, which sets up
 * the dialog, presenter, loading page and adapter, and then reloadData asks RereadListPresenter
 * for the list by user id; the presenter replies through showRereadList. An empty list
 * automatically opens ApplyRereadActivity, and a RESULT_OK return from that screen reloads the
 * list. Tapping an entry opens ApplyRereadResultActivity with that entry's state, remark and id.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.RereadListResult;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.RereadListPresenter;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import contract.RereadListContract;

/*
 * ==========================================================
 * Description :已申请的课程，查看进度或者概述
 * ==========================================================
 */
public class ApplyRereadListActivity extends BaseActivity implements RereadListContract.View {
    /**
     * Both routes that open ApplyRereadActivity use this request code, so onActivityResult reloads
     * the list after either one.
     */
    private static final int REQUEST_CODE_APPLY = 10000;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.answer_recyclerview)
    RecyclerView answerRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private Context context;
    private LoadingDialog progressDialog;
    private LoadingStatePage loadingPage;
    private RereadListPresenter presenter;
    private CommonAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be changed in place (clear, addAll)
     * for notifyDataSetChanged to show new data.
     */
    private List<RereadListResult.InfoBean> rereadList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reread_list);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        context = this;
        initViews();


    }

    @Override
    public void showRereadList(RereadListResult rereadListResult) {
        // A code other than "001" leaves the list as it was. When the list is empty, the empty
        // view is shown and the apply screen opens at once; a RESULT_OK return from there reloads
        // the list.
        if (TextUtils.equals("001", rereadListResult.getMsgCode())) {
            rereadList.clear();
            rereadList.addAll(rereadListResult.getInfo());
            if (rereadList.size() <= 0) {
                loadingPage.showEmptyState("您还没有申请过任何重读课程");
                adapter.notifyDataSetChanged();
                openPageForResult(ApplyRereadActivity.class, REQUEST_CODE_APPLY);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecycler() {
        rereadList = new ArrayList<>();
        answerRecyclerview.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new CommonAdapter<RereadListResult.InfoBean>(context, R.layout.item_apply_list, rereadList) {
            @Override
            protected void convert(ViewHolder holder, RereadListResult.InfoBean entity, int position) {
                holder.setText(R.id.tv_class_name, entity.getPackageName());
                holder.setText(R.id.tv_time, entity.getAddTime());
                TextView tvApplyState = holder.getView(R.id.tv_apply_state);
                // reState 0, 1 and 2 each set a label and background; any other state leaves the
                // label unchanged.
                switch (entity.getReState()) {
                    case 0:
                        tvApplyState.setText("查看进度");
                        tvApplyState.setBackgroundResource(R.drawable.shape_chakanjidu);
                        break;
                    case 1:
                        tvApplyState.setText("申请通过");
                        tvApplyState.setBackgroundResource(R.drawable.shape_shenqingtongguo);
                        break;
                    case 2:
                        tvApplyState.setText("申请被拒");
                        tvApplyState.setBackgroundResource(R.drawable.shape_shenqingbeiju);
                        break;
                    default:
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //根据点击的不同课程打开相应的界面
                RereadListResult.InfoBean bean = rereadList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("restate", bean.getReState());
                bundle.putString("remark", bean.getRemark());
                bundle.putInt("REAPPLYREADID", bean.getReApplyReadID());
                openPage(ApplyRereadResultActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        answerRecyclerview.setAdapter(adapter);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {
        progressDialog.showWithMessage(this.context, getString(R.string.progress_loading), true, null);
    }


    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

    /**
     * initRecycler must run before reloadData because showRereadList writes to rereadList and
     * adapter.
     */
    private void initViews() {
        progressDialog = new LoadingDialog(context);
        presenter = new RereadListPresenter(this);
        loadingPage = new LoadingStatePage(this) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {

            }
        };
        flContent.addView(loadingPage);
        initRecycler();
        reloadData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_APPLY:
                    reloadData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void reloadData() {
        if (loadingPage.checkNetworkState()) {
            // An empty stored id falls back to 0; a non-numeric id would make parseInt throw
            // NumberFormatException.
            int userId = TextUtils.isEmpty(UserSettings.getUserTableId()) ? 0 : Integer.parseInt(UserSettings.getUserTableId());
            presenter.onRereadListChanged(userId);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Shares REQUEST_CODE_APPLY with the automatic open, so a submitted application
            // refreshes the list on return.
            case R.id.btn_apply:
                //打开申请重读界面
                openPageForResult(ApplyRereadActivity.class, REQUEST_CODE_APPLY);
        }
    }

}
