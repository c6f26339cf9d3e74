package backhandler;

/**
 * 能处理返回键的页面（Fragment）。
 */
public interface BackPressable {

    /** 处理了返回键时返回 true */
    boolean onBackPressed();
}
