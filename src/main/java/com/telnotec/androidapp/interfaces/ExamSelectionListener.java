/*
 * Callbacks for an exam selection screen: chosen course, member and brand ids, tab switches,
 * refresh requests, and loaded course ids as longs.
 */
package com.telnotec.androidapp.interfaces;

import java.util.ArrayList;

public interface ExamSelectionListener {
    void onExamSelected(ArrayList<Integer> courseIds, ArrayList<Integer> memberIds, ArrayList<Integer> brandIds);
    void onTabChanged(int position);
    void onRefresh();
    void onIdsLoaded(ArrayList<Long> courseIds);
}
