package com.telnotec.androidapp.utils;

/**
 * 资讯栏目号：科目 id 为负数（如"周年庆"页签的 -1）时没有对应栏目，按 0 取全部。
 */
public class MediaModeUtils {

    public static int normalizeMode(int subjectId) {
        return subjectId < 0 ? 0 : subjectId;
    }
}
