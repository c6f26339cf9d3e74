/*
 * Shows one question passed from the search list. On a fresh start, onCreate binds the frame, and
 * initFragment picks a single-select, multi-select or indefinite fragment by the question's type
 * and adds it with a tag. The tag is kept in currentFragmentTag, so onBackPressed can find the
 * fragment again. If the fragment's collectSynced flag is set, onBackPressed posts refresh_search
 * so that SearchActivity reloads its results.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.base.BaseQuestionFragmnet;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.fragment.questionFragments.IndefiniteFragment;
import com.telnotec.androidapp.fragment.questionFragments.MultiselectFragment;
import com.telnotec.androidapp.fragment.questionFragments.SingleFragment;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class SearchDetailActivity extends BaseActivity {

    @BindView(R.id.fl_search_detail)
    FrameLayout fl_search_detail;

    private Context context;
    private Unbinder butterKnifeUnbinder;
    private String currentFragmentTag;

    private void initFragment() {
        // Requires the Serializable question extra that SearchActivity puts. The same object is
        // passed on to the chosen fragment in its arguments.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) getIntent().getSerializableExtra("question");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        currentFragmentTag = "";
        Fragment fragment;
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);

        // Question types 16, 17 and 51 share the indefinite layout; every type other than 2 falls back to single select
        switch (question.getSbjType()) {
            default:
                // The tag is the number of the layout chosen: for example, type 17 gets tag 16,
                // and any unlisted type gets tag 1.
                currentFragmentTag = String.valueOf(1);
                fragment = SingleFragment.newInstance();
                fragment.setArguments(bundle);
                transaction.add(R.id.fl_search_detail, fragment, currentFragmentTag).commit();
                break;
            case 2:
                currentFragmentTag = String.valueOf(2);
                fragment = MultiselectFragment.newInstance();
                fragment.setArguments(bundle);
                transaction.add(R.id.fl_search_detail, fragment, currentFragmentTag).commit();
                break;
            case 16:
            case 17:
            case 51:
                currentFragmentTag = String.valueOf(16);
                fragment = IndefiniteFragment.newInstance();
                fragment.setArguments(bundle);
                transaction.add(R.id.fl_search_detail, fragment, currentFragmentTag).commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cast requires every fragment added here to extend BaseQuestionFragmnet. If no
        // fragment is found, no event is posted.
        BaseQuestionFragmnet fragmnet = (BaseQuestionFragmnet) getSupportFragmentManager().findFragmentByTag(currentFragmentTag); //重返页面，刷新数据
        boolean collectSynced = fragmnet != null && fragmnet.collectSynced;
        if (collectSynced) {
            // SearchActivity's onEvent handles this string by reloading page 1.
            EventBus.getDefault().post("refresh_search");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        butterKnifeUnbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // After recreation, such as a rotation, the FragmentManager has already restored the
        // fragment. Its tag is recovered here instead of adding a second fragment on top.
        Fragment restored = savedInstanceState == null ? null : getSupportFragmentManager().findFragmentById(R.id.fl_search_detail);
        if (restored != null) {
            currentFragmentTag = restored.getTag();
        } else {
            initFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        butterKnifeUnbinder.unbind();
    }
}
