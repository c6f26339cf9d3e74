/*
 * Lets the user pick a problem category and hands it back to the calling screen. onCreate creates
 * the loading dialog and ProblemTypePresenter before initView. initView builds the list and then
 * asks the presenter for the categories. The reply reaches showProblemTypes, while showLoading and
 * hideLoading toggle the dialog. Tapping a row puts that category's id and name into the result
 * Intent, sets RESULT_OK and finishes.
 */
package com.telnotec.androidapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.telnotec.androidapp.been.ProblemTypeBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.ProblemTypePresenter;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.ProblemTypeContract;

public class ProblemTypeActivity extends BaseActivity implements ProblemTypeContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_level3)
    RecyclerView rvLevel3;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private Context context;
    private ProblemTypePresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Created in initView before the adapter, which keeps this object; replies refill it in place.
     */
    private List<ProblemTypeBean.InfoBean> typeList;
    private LoadMoreWrapper loadMoreWrapper;

    private void initView() {
        tvTitle.setText("问题分类");
        typeList = new ArrayList<>();
        rvLevel3.setLayoutManager(new LinearLayoutManager(context));
        // Wrapped in LoadMoreWrapper below, so updates are announced on loadMoreWrapper rather
        // than on this adapter.
        MultiItemTypeAdapter multiItemTypeAdapter = new CommonAdapter<ProblemTypeBean.InfoBean>(context,
                R.layout.item_belong_level3, typeList
        ) {
            @Override
            protected void convert(ViewHolder holder, ProblemTypeBean.InfoBean infoBean, int position) {
                // This local tvTitle is the row's title view and shadows the activity's own
                // tvTitle field.
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText(typeList.get(position).getProblemTypeName());

            }
        };
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The chosen row's id and name travel back in the result Intent under the keys
                // PROBLEMTYPE_ID and PROBLEMTYPE_NAME.
                intent.putExtra("PROBLEMTYPE_ID", typeList.get(position).getProblemIdTypeId());
                intent.putExtra("PROBLEMTYPE_NAME", typeList.get(position).getProblemTypeName());

                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        loadMoreWrapper = new LoadMoreWrapper<>(multiItemTypeAdapter);
        rvLevel3.setAdapter(loadMoreWrapper);

        // Runs last so that the list and loadMoreWrapper exist before any reply arrives. The
        // presenter must already be set, as onCreate arranges.
        presenter.loadProblemTypes();
    }

    @Override
    public void showProblemTypes(ProblemTypeBean typeBean) {
        // Any other message code leaves the list as it was.
        if ("001".equals(typeBean.getMsgCode())) {
            typeList.clear();
            typeList.addAll(typeBean.getInfo());
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, "加载中...", true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();

    }

    @Override
    public void onError(String message) {
        // The toast ignores the message argument and always shows the same network hint.
        ToastUtils2.showCenterToast(context, "亲，请检查网络");

    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_class_second);
        ButterKnife.bind(this);

        context = this;

        loadingDialog = new LoadingDialog(context);
        // Both must be assigned before initView, because initView ends by starting the request
        // through the presenter.
        presenter = new ProblemTypePresenter(this);

        initView();
    }
}
