/*
 * Turns a three-level category tree from ThreeBean or TestReportBean into ItemData or
 * ReportItemData nodes. For the ItemData builders, it also flattens the tree into the rows a list
 * currently shows. Three maps remember which IDs are expanded, one each for the tree, operate and
 * special views. Callers change them through the set, collapse and clear methods, then call the
 * matching build method to get the visible rows. Both result lists are single instances held by
 * the singleton and cleared at the start of each build, so a list returned earlier changes when
 * the next build of that kind runs.
 */
package com.telnotec.androidapp.utils;

import com.telnotec.androidapp.been.ItemData;
import com.telnotec.androidapp.been.ReportItemData;
import com.telnotec.androidapp.been.TestReportBean;
import com.telnotec.androidapp.been.ThreeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ItemTreeManager {
    /**
     * volatile makes the fully constructed instance visible to other threads that read it outside
     * the lock in getInstance.
     */
    private static volatile ItemTreeManager instance;
    private ItemTreeManager() {
        
    }

    public static ItemTreeManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ItemTreeManager.class) {
                if (instance == null) {
                    instance = new ItemTreeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies level, specialID, specialName and totalNum at each of the three levels, with every
     * node starting collapsed, then appends rows to itemList in display order. A top node is
     * always added. If treeExpanded marks its specialID, each child follows it, and each expanded
     * child is followed by its own children. Example: top A (ID 1) with children B (ID 2, children
     * C and D) and E (ID 3), and the map {1:true, 2:true}, gives A, B, C, D, E, with A and B
     * flagged expanded.
     */
    public List<ItemData> buildTreeItems(List<ThreeBean.InfoBean> oneList) {
        // Clearing rather than allocating means the caller gets the same list object each time,
        // now holding only this build's rows.
        itemList.clear();
        for (int index=0; index<oneList.size(); index++) {
            ThreeBean.InfoBean bean = oneList.get(index);
            ItemData item = new ItemData();
            item.setLevel(bean.getLevel());
            item.setExpand(false);
            item.setSpecialID(bean.getSpecialID());
            item.setSpecialName(bean.getSpecialName());
            item.setTotalNum(bean.getTotalNum());
            List<ThreeBean.InfoBean.SubClassBeanX> oneSubList = bean.getSubClass();
            // A null or empty child list leaves subClass unset on the node, so it stays a leaf.
            if(oneSubList!=null&&oneSubList.size()>0) {
                List<ItemData> oneSubItemList = new ArrayList<>();
                for (int i=0; i<oneSubList.size(); i++) {
                    ThreeBean.InfoBean.SubClassBeanX oneBean = oneSubList.get(i);
                    ItemData oneSubItem = new ItemData();
                    oneSubItem.setLevel(oneBean.getLevel());
                    oneSubItem.setExpand(false);
                    oneSubItem.setSpecialID(oneBean.getSpecialID());
                    oneSubItem.setSpecialName(oneBean.getSpecialName());
                    oneSubItem.setTotalNum(oneBean.getTotalNum());
                    List<ThreeBean.InfoBean.SubClassBeanX.SubClassBean> twoSubList =oneBean.getSubClass();
                    if(twoSubList!=null&&twoSubList.size()>0){
                        List<ItemData> twoSubItemList = new ArrayList<>();
                        for (int j=0; j<twoSubList.size(); j++){
                            ThreeBean.InfoBean.SubClassBeanX.SubClassBean twoBean = twoSubList.get(j);
                            ItemData twoSubItem = new ItemData();
                            twoSubItem.setLevel(twoBean.getLevel());
                            twoSubItem.setExpand(false);
                            twoSubItem.setSpecialID(twoBean.getSpecialID());
                            twoSubItem.setSpecialName(twoBean.getSpecialName());
                            twoSubItem.setTotalNum(twoBean.getTotalNum());
                            twoSubItemList.add(twoSubItem);
                        }
                        oneSubItem.setSubClass(twoSubItemList);
                    }
                    oneSubItemList.add(oneSubItem);
                }
                item.setSubClass(oneSubItemList);
            }
            itemList.add(item);
            // Lookups use specialID as the key, so callers must store expansion state under that
            // ID, not under a row position, whatever the setter parameters are called.
            if (isTreeExpanded(item.getSpecialID())) {
                item.setExpand(true);
                // Grandchildren are added after their parent only. Their own expand flag stays
                // false, and no deeper level is read.
                for (ItemData oneItem : item.getSubClass()) {
                    Boolean oneStatus = isTreeExpanded(oneItem.getSpecialID());
                    itemList.add(oneItem);
                    if (oneStatus) {
                        oneItem.setExpand(true);
                        List<ItemData> twoItemList = oneItem.getSubClass();
                        itemList.addAll(twoItemList);
                    }
                }
            }
        }
        return itemList;
    }

    /**
     * Follows the same build and flatten steps as buildTreeItems, but also copies doneNum into
     * doneCount along with operateStatus, and reads expansion from operateExpanded.
     */
    public List<ItemData> buildOperateItems(List<ThreeBean.InfoBean> oneList) {
        itemList.clear();
        for (int index=0; index<oneList.size(); index++) {
            ThreeBean.InfoBean bean = oneList.get(index);
            ItemData item = new ItemData();
            item.setLevel(bean.getLevel());
            item.setDoneCount(bean.getDoneNum());
            item.setExpand(false);
            item.setOperateStatus(bean.getOperateStatus());
            item.setSpecialID(bean.getSpecialID());
            item.setSpecialName(bean.getSpecialName());
            item.setTotalNum(bean.getTotalNum());
            List<ThreeBean.InfoBean.SubClassBeanX> oneSubList = bean.getSubClass();
            if(oneSubList!=null&&oneSubList.size()>0) {
                List<ItemData> oneSubItemList = new ArrayList<>();
                for (int i=0; i<oneSubList.size(); i++) {
                    ThreeBean.InfoBean.SubClassBeanX oneBean = oneSubList.get(i);
                    ItemData oneSubItem = new ItemData();
                    oneSubItem.setLevel(oneBean.getLevel());
                    oneSubItem.setDoneCount(oneBean.getDoneNum());
                    oneSubItem.setExpand(false);
                    oneSubItem.setOperateStatus(oneBean.getOperateStatus());
                    oneSubItem.setSpecialID(oneBean.getSpecialID());
                    oneSubItem.setSpecialName(oneBean.getSpecialName());
                    oneSubItem.setTotalNum(oneBean.getTotalNum());
                    List<ThreeBean.InfoBean.SubClassBeanX.SubClassBean> twoSubList =oneBean.getSubClass();
                    if(twoSubList!=null&&twoSubList.size()>0){
                        List<ItemData> twoSubItemList = new ArrayList<>();
                        for (int j=0; j<twoSubList.size(); j++){
                            ThreeBean.InfoBean.SubClassBeanX.SubClassBean twoBean = twoSubList.get(j);
                            ItemData twoSubItem = new ItemData();
                            twoSubItem.setLevel(twoBean.getLevel());
                            twoSubItem.setDoneCount(twoBean.getDoneNum());
                            twoSubItem.setExpand(false);
                            twoSubItem.setOperateStatus(twoBean.getOperateStatus());
                            twoSubItem.setSpecialID(twoBean.getSpecialID());
                            twoSubItem.setSpecialName(twoBean.getSpecialName());
                            twoSubItem.setTotalNum(twoBean.getTotalNum());
                            twoSubItemList.add(twoSubItem);
                        }
                        oneSubItem.setSubClass(twoSubItemList);
                    }
                    oneSubItemList.add(oneSubItem);
                }
                item.setSubClass(oneSubItemList);
            }
            itemList.add(item);
            // Expansion here is separate from the tree view: an ID marked in treeExpanded stays
            // collapsed in this list unless operateExpanded marks it too.
            if (isOperateExpanded(item.getSpecialID())) {
                item.setExpand(true);
                for (ItemData oneItem : item.getSubClass()) {
                    Boolean oneStatus = isOperateExpanded(oneItem.getSpecialID());
                    itemList.add(oneItem);
                    if (oneStatus) {
                        oneItem.setExpand(true);
                        List<ItemData> twoItemList = oneItem.getSubClass();
                        itemList.addAll(twoItemList);
                    }
                }
            }
        }
        return itemList;
    }

    /**
     * Builds the same three-level shape for a test report, also copying parentSpecialID, rightNum,
     * rightPer and useTime. It reads no expansion map, so every node stays collapsed. The returned
     * list holds only top-level items, and their descendants are reachable through subClass.
     */
    public List<ReportItemData> buildReportItems(List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> oneList) {
        // reportItemList is separate from itemList, so a report build leaves the last tree,
        // operate or special rows intact.
        reportItemList.clear();
        for (int index=0; index<oneList.size(); index++) {
            TestReportBean.InfoBean.LstTSpecialExamGroupBean bean = oneList.get(index);
            ReportItemData item = new ReportItemData();
            item.setLevel(bean.getLevel());
            item.setExpand(false);
            item.setSpecialID(bean.getSpecialID());
            item.setSpecialName(bean.getSpecialName());
            item.setTotalNum(bean.getTotalNum());
            item.setParentSpecialID(bean.getParentSpecialID());
            item.setRightNum(bean.getRightNum());
            item.setRightPer(bean.getRightPer());
            item.setUseTime(bean.getUseTime());
            List<TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX> oneSubList = bean.getSubClass();
            if(oneSubList!=null&&oneSubList.size()>0) {
                List<ReportItemData> oneSubItemList = new ArrayList<>();
                for (int i=0; i<oneSubList.size(); i++) {
                    TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX oneBean = oneSubList.get(i);
                    ReportItemData oneSubItem = new ReportItemData();
                    oneSubItem.setLevel(oneBean.getLevel());
                    oneSubItem.setExpand(false);
                    oneSubItem.setSpecialID(oneBean.getSpecialID());
                    oneSubItem.setSpecialName(oneBean.getSpecialName());
                    oneSubItem.setTotalNum(oneBean.getTotalNum());
                    oneSubItem.setParentSpecialID(oneBean.getParentSpecialID());
                    oneSubItem.setRightNum(oneBean.getRightNum());
                    oneSubItem.setRightPer(oneBean.getRightPer());
                    oneSubItem.setUseTime(oneBean.getUseTime());
                    List<TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX.SubClassBean> twoSubList = oneBean.getSubClass();
                    if(twoSubList!=null&&twoSubList.size()>0){
                        List<ReportItemData> twoSubItemList = new ArrayList<>();
                        for (int j=0; j<twoSubList.size(); j++){
                            TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX.SubClassBean twoBean = twoSubList.get(j);
                            ReportItemData twoSubItem = new ReportItemData();
                            twoSubItem.setLevel(twoBean.getLevel());
                            twoSubItem.setExpand(false);
                            twoSubItem.setSpecialID(twoBean.getSpecialID());
                            twoSubItem.setSpecialName(twoBean.getSpecialName());
                            twoSubItem.setTotalNum(twoBean.getTotalNum());
                            twoSubItem.setParentSpecialID(twoBean.getParentSpecialID());
                            twoSubItem.setRightNum(twoBean.getRightNum());
                            twoSubItem.setRightPer(twoBean.getRightPer());
                            twoSubItem.setUseTime(twoBean.getUseTime());
                            twoSubItemList.add(twoSubItem);
                        }
                        oneSubItem.setSubClass(twoSubItemList);
                    }
                    oneSubItemList.add(oneSubItem);
                }
                item.setSubClass(oneSubItemList);
            }
            reportItemList.add(item);
        }
        return reportItemList;
    }

    /**
     * Same as buildTreeItems, with expansion read from specialExpanded. It shares itemList with
     * the other two ItemData builders, so calling any of them replaces the rows this one returned.
     */
    public List<ItemData> buildSpecialItems(List<ThreeBean.InfoBean> oneList) {
        itemList.clear();
        for (int index=0; index<oneList.size(); index++) {
            ThreeBean.InfoBean bean = oneList.get(index);
            ItemData item = new ItemData();
            item.setLevel(bean.getLevel());
            item.setExpand(false);
            item.setSpecialID(bean.getSpecialID());
            item.setSpecialName(bean.getSpecialName());
            item.setTotalNum(bean.getTotalNum());
            List<ThreeBean.InfoBean.SubClassBeanX> oneSubList = bean.getSubClass();
            if(oneSubList!=null&&oneSubList.size()>0) {
                List<ItemData> oneSubItemList = new ArrayList<>();
                for (int i=0; i<oneSubList.size(); i++) {
                    ThreeBean.InfoBean.SubClassBeanX oneBean = oneSubList.get(i);
                    ItemData oneSubItem = new ItemData();
                    oneSubItem.setLevel(oneBean.getLevel());
                    oneSubItem.setExpand(false);
                    oneSubItem.setSpecialID(oneBean.getSpecialID());
                    oneSubItem.setSpecialName(oneBean.getSpecialName());
                    oneSubItem.setTotalNum(oneBean.getTotalNum());
                    List<ThreeBean.InfoBean.SubClassBeanX.SubClassBean> twoSubList =oneBean.getSubClass();
                    if(twoSubList!=null&&twoSubList.size()>0){
                        List<ItemData> twoSubItemList = new ArrayList<>();
                        for (int j=0; j<twoSubList.size(); j++){
                            ThreeBean.InfoBean.SubClassBeanX.SubClassBean twoBean = twoSubList.get(j);
                            ItemData twoSubItem = new ItemData();
                            twoSubItem.setLevel(twoBean.getLevel());
                            twoSubItem.setExpand(false);
                            twoSubItem.setSpecialID(twoBean.getSpecialID());
                            twoSubItem.setSpecialName(twoBean.getSpecialName());
                            twoSubItem.setTotalNum(twoBean.getTotalNum());
                            twoSubItemList.add(twoSubItem);
                        }
                        oneSubItem.setSubClass(twoSubItemList);
                    }
                    oneSubItemList.add(oneSubItem);
                }
                item.setSubClass(oneSubItemList);
            }
            itemList.add(item);
            if (isSpecialExpanded(item.getSpecialID())) {
                item.setExpand(true);
                for (ItemData oneItem : item.getSubClass()) {
                    Boolean oneStatus = isSpecialExpanded(oneItem.getSpecialID());
                    itemList.add(oneItem);
                    if (oneStatus) {
                        oneItem.setExpand(true);
                        List<ItemData> twoItemList = oneItem.getSubClass();
                        itemList.addAll(twoItemList);
                    }
                }
            }
        }
        return itemList;
    }

    /**
     * Stores the flag under the given key, and a later call for the same key overwrites it. The
     * build methods look the key up by specialID.
     */
    public void setOperateExpanded(int index, Boolean status) {
        operateExpanded.put(index, status);
    }

    public void setTreeExpanded(int index, Boolean status) {
        treeExpanded.put(index, status);
    }

    public void setSpecialExpanded(int index, Boolean status) {
        specialExpanded.put(index, status);
    }

    /**
     * Writing false keeps the key in the map, but isOperateExpanded reads it the same as an absent
     * key.
     */
    public void collapseOperateItem(int pos) {
        operateExpanded.put(pos, false);
    }

    /**
     * Resets all three views to fully collapsed. The result lists keep their rows until the next
     * build.
     */
    public void clearAllExpanded() {
        if (operateExpanded != null) {
            operateExpanded.clear();
        }
        if (specialExpanded != null) {
            specialExpanded.clear();
        }
        if (treeExpanded != null) {
            treeExpanded.clear();
        }
    }

    /**
     * Only the tree view's state is cleared; operate and special expansion are kept.
     */
    public void clearTreeExpanded() {
        treeExpanded.clear();
    }

    public void clearSpecialExpanded() {
        specialExpanded.clear();
    }

    public void collapseTreeItem(int pos) {
        treeExpanded.put(pos, false);
    }

    public void collapseSpecialItem(int pos) {
        specialExpanded.put(pos, false);
    }

    /**
     * Returns the stored flag for a known key and false for an unknown one, so every node reads as
     * collapsed until a setter marks it.
     */
    public Boolean isOperateExpanded(int pos) {
        if (operateExpanded.containsKey(pos)) {
            return operateExpanded.get(pos);
        }
        return false;
    }

    public Boolean isTreeExpanded(int pos) {
        if (treeExpanded.containsKey(pos)) {
            return treeExpanded.get(pos);
        }
        return false;
    }

    public Boolean isSpecialExpanded(int pos) {
        if (specialExpanded.containsKey(pos)) {
            return specialExpanded.get(pos);
        }
        return false;
    }

    /**
     * Keyed by specialID, one map per view, so expanding a node in one view does not expand it in
     * the others.
     */
    private LinkedHashMap<Integer, Boolean> operateExpanded = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Boolean> specialExpanded = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Boolean> treeExpanded = new LinkedHashMap<>();

    /**
     * Returned directly by the ItemData builders and refilled on each call. It holds flattened
     * visible rows, not the tree.
     */
    private final List<ItemData> itemList = new ArrayList<>();
    /**
     * Returned by buildReportItems; it holds only top-level report nodes.
     */
    private final List<ReportItemData> reportItemList = new ArrayList<>();

}
