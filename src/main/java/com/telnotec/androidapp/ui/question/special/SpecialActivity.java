/*
 * A screen where the user drills through a three-level category tree and then starts a practice
 * session for the chosen node. initData reads the launch extras and creates the presenter, the
 * loading helpers and one popup per level; initView then asks the presenter to load the tree for
 * subjectId. onTreeLoaded converts the result and selects the first top-level entry, and each
 * selectLevel step fills the next popup and selects its first entry, so a choice cascades
 * downward. The Go button sends the deepest selected item to TiKuKaoShiActivity.
 */
package com.telnotec.androidapp.ui.question.special;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.TiKuKaoShiActivity;
import com.telnotec.androidapp.base.BaseActivityNew;
import com.telnotec.androidapp.been.ItemData;
import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivityNew implements SpecialContract.SpecialView{
    @BindView(R.id.ll_level_1)
    View ll_level_1;
    @BindView(R.id.ll_level_2)
    View ll_level_2;
    @BindView(R.id.ll_level_3)
    View ll_level_3;
    @BindView(R.id.tv_level_1)
    TextView tv_level_1;
    @BindView(R.id.tv_level_2)
    TextView tv_level_2;
    @BindView(R.id.tv_level_3)
    TextView tv_level_3;
    @BindView(R.id.tv_level_title_1)

    TextView tv_level_title_1;
    @BindView(R.id.tv_level_title_2)
    TextView tv_level_title_2;
    @BindView(R.id.tv_level_title_3)
    TextView tv_level_title_3;
    @BindView(R.id.btn_go)
    Button btn_go;
    /**
     * Taken from the launch extras in initData and passed to loadTree.
     */
    private String subjectId;
    private String subjectName;
    private boolean isBuy;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The converted top-level list. buildItemTree clears and refills it, and the same list object
     * is handed to level1Popup's adapter.
     */
    private List<ItemData> items=new ArrayList<>();
    private SpecailSelectPop level1Popup;
    private SpecailSelectPop level2Popup;
    private SpecailSelectPop level3Popup;
    private SpecialPresenterImpl presenter;
    private LoadingStatePage loadingPage;
    private LoadingDialog loadingDialog;
    /**
     * The current choice at each level. A level is null when it has no entries, and the Go button
     * uses the deepest one that is not null.
     */
    private ItemData level1Item;
    private ItemData level2Item;
    private ItemData level3Item;
    /**
     * The extra keys written here must match those read back in initData.
     */
    public static void launch(Context context, String subjectId ,String subjectName,boolean isBuy){
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("subjectId",subjectId);
        intent.putExtra("subjectName",subjectName);
        intent.putExtra("isBuy",isBuy);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void showLoading() {
        // The helpers are created in initData, so the null checks cover calls that arrive before
        // it runs.
        if(loadingDialog!=null){
            loadingDialog.showWithMessage(this,getString(R.string.progress_loading),true,null);
        }
    }

    @Override
    public void hideLoading() {
        if(loadingDialog!=null){
            loadingDialog.hide();
        }
    }

    @Override
    public void showPageError(String message) {
        if(loadingPage!=null){
            loadingPage.showLoginMessage(message);
        }
    }

    @Override
    public void onRequestError(String code, String message) {
        hideLoading();
        ToastUtils2.showCenterToast(this,message);
    }

    @Override
    public void onTreeLoaded(ThreeBean bean) {
        // btn_go is made visible before selectLevel1 runs, because selectLevel1 hides it again
        // when the tree is empty. level1Popup also gets its items first, so its highlight at 0
        // matches the cascade that selectLevel1(0) starts.
        buildItemTree(bean.getInfo());
        btn_go.setVisibility(View.VISIBLE);
        level1Popup.setItems(items);
        selectLevel1(0);
    }

    @Override
    public void initView() {
        // Relies on presenter and subjectId, which initData sets.
        presenter.loadTree(subjectId);
    }

    @OnClick({R.id.ll_level_1,R.id.ll_level_2,R.id.ll_level_3,R.id.btn_go})
    public void onClick(View view){
        switch (view.getId()){
            // Each level row toggles its own popup.
            case R.id.ll_level_1:
                if(level1Popup.isShowing()){
                    level1Popup.dismiss();
                }else {
                    level1Popup.show();
                }
                break;
            case R.id.ll_level_2:
                if(level2Popup.isShowing()){
                    level2Popup.dismiss();
                }else {
                    level2Popup.show();
                }
                break;
            case R.id.ll_level_3:
                if(level3Popup.isShowing()){
                    level3Popup.dismiss();
                }else {
                    level3Popup.show();
                }
                break;
            case R.id.btn_go:{
                // id is assigned on every branch. name, level and operateStatus keep "" and 0 when
                // nothing is selected, and id becomes 0.
                int id;
                String name="";
                int level= 0;
                int operateStatus=0;
                // The deepest selection wins. If level 3 is empty and the level 2 "全部(A)" entry is
                // chosen, the id and level sent are those of top-level item A, because
                // buildItemTree copies them into that entry.
                if(level3Item!=null){
                    id=level3Item.getSpecialID();
                    name=level3Item.getSpecialName();
                    level=level3Item.getLevel();
                    operateStatus=level3Item.getOperateStatus();
                }else if(level2Item!=null){
                    id=level2Item.getSpecialID();
                    name=level2Item.getSpecialName();
                    level=level2Item.getLevel();
                    operateStatus=level2Item.getOperateStatus();
                }else if(level1Item!=null){
                    id=level1Item.getSpecialID();
                    name=level1Item.getSpecialName();
                    level=level1Item.getLevel();
                    operateStatus=level1Item.getOperateStatus();
                }else {
                    id=0;
                }
                // TiKuKaoShiActivity reads these extra keys.
                Intent intent = new Intent(this, TiKuKaoShiActivity.class);
                intent.putExtra("specialID", id);
                intent.putExtra("tag", "special");
                intent.putExtra("SpecialLevel", level);
                intent.putExtra("operateStatus", operateStatus);
                intent.putExtra("special_name", name);
                startActivity(intent);
                break;
            }
            default:break;
        }
    }

    @Override
    public void initData() {
        tv_title.setText("专项练习");
        presenter=new SpecialPresenterImpl(this);
        Intent intent = getIntent();
        subjectId=intent.getStringExtra("subjectId");
        subjectName=intent.getStringExtra("subjectName");
        isBuy=intent.getBooleanExtra("isBuy",false);
        // The state page sends Retry to the base class's onRefresh and Login to LoginActivity with
        // goToPageType 0.
        loadingPage=new LoadingStatePage(SpecialActivity.this) {
            @Override
            public void onRetryClick() {
                SpecialActivity.this.onRefresh();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(SpecialActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType",0);
                SpecialActivity.this.startActivity(intent);
            }
        };
        loadingDialog=new LoadingDialog(this);
        // The bound row views are the anchors here, so the views must be bound before this runs.
        // Each popup reports its choice to its matching level handler.
        level1Popup=new SpecailSelectPop(this, ll_level_1, this::onLevel1Selected);
        level2Popup=new SpecailSelectPop(this, ll_level_2, this::onLevel2Selected);
        level3Popup=new SpecailSelectPop(this, ll_level_3, this::onLevel3Selected);
    }

    /**
     * The popup calls this only when the index changes, so choosing the same entry again does not
     * rebuild the lower levels.
     */
    private void onLevel1Selected(int index) {
        selectLevel1(index);
    }

    private void onLevel2Selected(int index) {
        selectLevel2(index);
    }

    private void onLevel3Selected(int index) {
        selectLevel3(index);
    }

    /**
     * position must be within items. An empty tree hides the level 1 row, its title and the Go
     * button, and clears level1Item.
     */
    private void selectLevel1(int position){
        if(items.size()>0){
            level1Item = items.get(position);
            ll_level_1.setVisibility(View.VISIBLE);
            tv_level_title_1.setVisibility(View.VISIBLE);
            tv_level_1.setText(level1Item.getSpecialName());
            // setItems resets level 2's highlight to row 0, matching the selectLevel2(0) call that
            // follows.
            level2Popup.setItems(level1Item.getSubClass());
            selectLevel2(0);
        }else {
            level1Item=null;
            btn_go.setVisibility(View.GONE);
            ll_level_1.setVisibility(View.GONE);
            tv_level_title_1.setVisibility(View.GONE);
        }

    }
    /**
     * Reads level1Item, so it may only run after selectLevel1 has picked an item. A level 1 item
     * with no children hides the level 2 and level 3 rows and clears level2Item and level3Item.
     */
    private void selectLevel2(int position){
        if(level1Item.getSubClass().size()>0){
            level2Item = level1Item.getSubClass().get(position);
            ll_level_2.setVisibility(View.VISIBLE);
            tv_level_title_2.setVisibility(View.VISIBLE);
            tv_level_2.setText(level2Item.getSpecialName());
            level3Popup.setItems(level2Item.getSubClass());
            selectLevel3(0);
        }else{
            level2Item=null;
            ll_level_2.setVisibility(View.GONE);
            tv_level_title_2.setVisibility(View.GONE);
            level3Item=null;
            ll_level_3.setVisibility(View.GONE);
            tv_level_title_3.setVisibility(View.GONE);
        }
    }
    /**
     * Reads level2Item, so it runs only after selectLevel2 has picked an item. A level 2 item with
     * no children hides row 3 and clears level3Item.
     */
    private void selectLevel3(int position){
        if(level2Item.getSubClass().size()>0){
            level3Item = level2Item.getSubClass().get(position);
            ll_level_3.setVisibility(View.VISIBLE);
            tv_level_title_3.setVisibility(View.VISIBLE);
            tv_level_3.setText(level3Item.getSpecialName());
        }else{
            level3Item=null;
            ll_level_3.setVisibility(View.GONE);
            tv_level_title_3.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the three bean levels into ItemData and fills and returns items. At the head of
     * each non-empty child list it adds an extra "全部(name)" entry that copies the parent's level,
     * counts, status and id. Example: top A with children [B1, B2], where B1 has [C1], gives A's
     * sub list [全部(A), B1, B2] and B1's sub list [全部(B1), C1]. B2's sub list is never set. A null
     * or empty child list leaves the sub list unset.
     */
    public List<ItemData> buildItemTree(List<ThreeBean.InfoBean> oriTree) {
        // Clearing replaces any earlier tree on reload. The same list object is held by
        // level1Popup's adapter, so the clear shows there too.
        items.clear();
        //一层
        for (int i = 0; i < oriTree.size(); i++) {
            ThreeBean.InfoBean oriTopLevel = oriTree.get(i);
            ItemData topItem = new ItemData();
            topItem.setLevel(oriTopLevel.getLevel());
            topItem.setDoneCount(oriTopLevel.getDoneNum());
            topItem.setExpand(false);
            topItem.setOperateStatus(oriTopLevel.getOperateStatus());
            topItem.setSpecialID(oriTopLevel.getSpecialID());
            topItem.setSpecialName(oriTopLevel.getSpecialName());
            topItem.setTotalNum(oriTopLevel.getTotalNum());
            List<ThreeBean.InfoBean.SubClassBeanX> oriSecondLevelList = oriTopLevel.getSubClass();
            // The "全部" entry is added only when real children exist, so a list never holds just
            // that entry.
            if (oriSecondLevelList != null && oriSecondLevelList.size() > 0) {
                List<ItemData> subClass = new ArrayList<>();
                //添加全部
                ItemData allItem=new ItemData();
                allItem.setLevel(oriTopLevel.getLevel());
                allItem.setDoneCount(oriTopLevel.getDoneNum());
                allItem.setExpand(false);
                allItem.setOperateStatus(oriTopLevel.getOperateStatus());
                allItem.setSpecialID(oriTopLevel.getSpecialID());
                allItem.setSpecialName("全部("+oriTopLevel.getSpecialName()+")");
                allItem.setTotalNum(oriTopLevel.getTotalNum());
                subClass.add(allItem);
                //二层
                for (int j = 0; j < oriSecondLevelList.size(); j++) {
                    ThreeBean.InfoBean.SubClassBeanX oriSecondSubLevel = oriSecondLevelList.get(j);
                    ItemData secondItem = new ItemData();
                    secondItem.setLevel(oriSecondSubLevel.getLevel());
                    secondItem.setDoneCount(oriSecondSubLevel.getDoneNum());
                    secondItem.setExpand(false);
                    secondItem.setOperateStatus(oriSecondSubLevel.getOperateStatus());
                    secondItem.setSpecialID(oriSecondSubLevel.getSpecialID());
                    secondItem.setSpecialName(oriSecondSubLevel.getSpecialName());
                    secondItem.setTotalNum(oriSecondSubLevel.getTotalNum());
                    // The third-level pass mirrors the second: an "all" entry built from the level
                    // 2 parent, then its children. The third-level items themselves get no sub
                    // list.
                    List<ThreeBean.InfoBean.SubClassBeanX.SubClassBean> oriTreeSubLevel = oriSecondSubLevel.getSubClass();
                    if (oriTreeSubLevel != null && oriTreeSubLevel.size() > 0) {
                        List<ItemData> thirdSubClass = new ArrayList<>();
                        //添加全部
                        ItemData thirdAllItem=new ItemData();
                        thirdAllItem.setLevel(oriSecondSubLevel.getLevel());
                        thirdAllItem.setDoneCount(oriSecondSubLevel.getDoneNum());
                        thirdAllItem.setExpand(false);
                        thirdAllItem.setOperateStatus(oriSecondSubLevel.getOperateStatus());
                        thirdAllItem.setSpecialID(oriSecondSubLevel.getSpecialID());
                        thirdAllItem.setSpecialName("全部("+oriSecondSubLevel.getSpecialName()+")");
                        thirdAllItem.setTotalNum(oriSecondSubLevel.getTotalNum());
                        thirdSubClass.add(thirdAllItem);
                        //三层
                        for (int k = 0; k < oriTreeSubLevel.size(); k++) {
                            ThreeBean.InfoBean.SubClassBeanX.SubClassBean oriThirdSubLevel = oriTreeSubLevel.get(k);
                            ItemData thirdItem = new ItemData();
                            thirdItem.setLevel(oriThirdSubLevel.getLevel());
                            thirdItem.setDoneCount(oriThirdSubLevel.getDoneNum());
                            thirdItem.setExpand(false);
                            thirdItem.setOperateStatus(oriThirdSubLevel.getOperateStatus());
                            thirdItem.setSpecialID(oriThirdSubLevel.getSpecialID());
                            thirdItem.setSpecialName(oriThirdSubLevel.getSpecialName());
                            thirdItem.setTotalNum(oriThirdSubLevel.getTotalNum());
                            thirdSubClass.add(thirdItem);
                        }
                        secondItem.setSubClass(thirdSubClass);
                    }
                    subClass.add(secondItem);
                }
                topItem.setSubClass(subClass);
            }
            items.add(topItem);
        }
        return items;
    }
}
