/*
 * Shows a paged keyword search over exam questions. Pressing the search text asks SearchPresenter
 * for results, which come back through showSchedule, showLoading, hideLoading and showMessage. The
 * fields pageIndex, pageCount, loadType and keyword are shared by the search button,
 * pull-to-refresh, load-more, retry and the event-bus refresh; each of these sets the page before
 * calling loadData. showSchedule clears or appends into the one list the adapter was built on and
 * switches between the list and the empty placeholder. Tapping a result opens either login or the
 * detail screen, and the detail screen can ask for a reload by posting an event string.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.SearchAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.SearchPresenter;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.ExamScheduleContract;

public class SearchActivity extends BaseActivity implements ExamScheduleContract.View {
    @BindView(R.id.search_back)
    ImageView search_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.search_xrecyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.rl_default)
    RelativeLayout rl_default;
    @BindView(R.id.et_search)
    EditText et_search;

    private SearchPresenter presenter;
    private LoadingDialog loadingDialog;
    private Context context;
    private Unbinder butterKnifeUnbinder;
    private LoadingStatePage loadingStatePage;
    /**
     * Only loadMoreType and refreshType are ever assigned here. Until a refresh or load-more sets
     * it, the value is 0, and showSchedule handles it like a load-more.
     */
    private int loadType;
    private static final int loadMoreType = 1;
    private static final int refreshType = 2;
    private int pageIndex = 1;
    private int pageSize = 20;
    private int pageCount;
    /**
     * Set only when the search text is pressed, so refresh, load-more, retry and the bus refresh
     * reuse the last submitted query rather than whatever is now in the box. It is null before the
     * first search.
     */
    private String keyword;
    private SearchAdapter adapter;
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questionList;

    private void initView() {
        loadingDialog = new LoadingDialog(context);
        presenter = new SearchPresenter(this);
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onLoginClick() {

            }

            @Override
            public void onRetryClick() {
                // Starts again from page 1, which replaces the list: a load-more that found no
                // network leaves pageIndex on the last page shown.
                loadType = refreshType;
                pageIndex = 1;
                loadData(keyword);
            }
        };
        fl_search.addView(loadingStatePage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(layoutManager);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        int padding = DensityUtils.dp2px(context, 15.0F);
        // Insets the thin divider by 15dp on each side, converted to pixels for the screen
        // density, so separators stop short of the list edges.
        InsetDrawable inset = new InsetDrawable(divider, padding, 0, padding, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(inset));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        // refreshListener is a field initializer, so it already exists when onCreate reaches this
        // line.
        recyclerview.setLoadingListener(refreshListener);

        // The adapter holds this same list instance, so it must be cleared and filled in place and
        // never reassigned.
        questionList = new ArrayList<>();
        adapter = new SearchAdapter(questionList, context);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new SearchAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Signed-out users go to login with a page-type extra instead of seeing the
                // result. Otherwise position is used directly as an index into questionList.
                if (!UserSettings.isLogin()) {
                    //还未登录,去登陆
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 15);
                    startActivity(intent);
                } else {
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = questionList.get(position);
                    Bundle bundle = new Bundle();
                    // The whole question travels as a Serializable under the key question, which
                    // SearchDetailActivity reads back.
                    bundle.putSerializable("question", question);
                    openPage(SearchDetailActivity.class, bundle);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();

                // The search text is disabled whenever the trimmed box text is empty.
                if (str.length() > 0){
                    tv_search.setEnabled(true);
                }else{
                    tv_search.setEnabled(false);
                }

                // Cuts the text to 38 characters: for example, a 40-character paste keeps its
                // first 38. setText fires this watcher once more with 38 characters, which passes
                // without another cut or toast.
                if (str.length() > 38) {
                    ToastUtils2.showToast(context, "字数超过限制");
                    str = str.substring(0, 38);
                    et_search.setText(str);
                }
                // setText moves the cursor back to the start, so the cursor is put at the end
                // after each change.
                et_search.setSelection(et_search.getText().length());
            }
        });
    }

    private void loadData(String keyword) {
        // Without a network nothing is sent, and none of the presenter callbacks run.
        if (loadingStatePage.checkNetworkState()) {
            String userTableID = UserSettings.getUserTableId();
            // A signed-out user has an empty id and is sent as 0. A non-numeric id would throw
            // NumberFormatException.
            int uid = TextUtils.isEmpty(userTableID) ? 0 : Integer.parseInt(userTableID);
            presenter.search(pageSize, pageIndex, uid, keyword);
        }
    }

    private void showEmptyState() {
        recyclerview.setVisibility(View.GONE);
        rl_default.setVisibility(View.VISIBLE);
    }

    private void showListState() {
        recyclerview.setVisibility(View.VISIBLE);
        rl_default.setVisibility(View.GONE);
    }

    @Override
    public void showSchedule(TiKuKaoShiBean searchResult) {
        // pageCount comes from the response, and items are read only from its first list
        // container.
        pageCount = searchResult.getPageCount();
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> lstTExamSubjectsBeans =
                searchResult.getListContainer().get(0).getLstTExamSubjects();

        // A refresh replaces the list and stops the pull spinner. Any other load stops the
        // load-more footer.
        if (loadType == refreshType) {
            questionList.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }

        // Page 1 always starts from an empty list, which covers a new search and the bus refresh,
        // since neither sets loadType. Later pages append: for example, two pages of 20 give 40
        // rows.
        if (pageIndex == 1) {
            questionList.clear();
        }
        questionList.addAll(lstTExamSubjectsBeans);

        if (questionList.size() == 0) {
            showEmptyState();
        } else {
            // With a pageCount of 3, load-more stays on after pages 1 and 2 and turns off once
            // page 3 has been shown.
            if (pageIndex >= pageCount) {
                recyclerview.setLoadingMoreEnabled(false);
            } else {
                recyclerview.setLoadingMoreEnabled(true);
            }

            adapter.setKeyword(keyword);
            adapter.notifyDataSetChanged();
            showListState();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showLoading();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String s) {
        hideLoading();
        // Closes the loading dialog, then shows a fixed network hint whatever s carries.
        ToastUtils2.showCenterToast(context, "亲，请检查网络");
    }


    @OnClick({R.id.search_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.tv_search:
                // A new search resets to page 1 and empties the shared list at once, before any
                // response arrives.
                keyword = et_search.getText().toString().trim();
                pageIndex = 1;
                if (questionList != null && questionList.size() > 0) {
                    questionList.clear();
                }
                loadData(keyword);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The views must be bound before initView, which uses fl_search, recyclerview and
        // et_search.
        butterKnifeUnbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // Registered so it receives the refresh_search string posted from the detail screen; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        butterKnifeUnbinder.unbind();
    }

    XRecyclerView.LoadingListener refreshListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads page 1 of the current keyword and marks the reply as a
            // refresh, so the reply replaces the list.
            loadType = refreshType;
            pageIndex = 1;
            loadData(keyword);
        }

        @Override
        public void onLoadMore() {
            loadType = loadMoreType;
            // Without a network nothing is requested, so the spinner is closed and the page stays.
            if (!loadingStatePage.checkNetworkState()) {
                recyclerview.loadMoreComplete();
                return;
            }
            // pageIndex advances before the request, so showSchedule compares the page just
            // requested with pageCount.
            pageIndex++;
            loadData(keyword);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String message) {
        // Only the refresh_search string has an effect. It reloads page 1 of the current keyword
        // and leaves loadType as it was.
        if (message.equals("refresh_search")){
            pageIndex = 1;
            loadData(keyword);
        }
    }
}
