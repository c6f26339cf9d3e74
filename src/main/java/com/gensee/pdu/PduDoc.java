/*
 * Models one document as an ordered list of AnnoData pages with a current-page pointer and
 * descriptive fields such as id, name, width, timestamp, mode and visibility. Incoming Anno
 * packets and image or overlay bytes are routed by page id through findPageById, which checks the
 * current page first and then scans the list under its lock. The route, handle and apply paths
 * return a real result only when the packet targets the current page. Other pages still receive
 * the packet, but the caller sees -1 or false. Pages enter through addPage or addPages and leave
 * together through clearPages or releasePages, and both of those also drop the current page.
 */
package com.gensee.pdu;

import com.gensee.utils.GenseeLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 文档
 */
public class PduDoc extends PduBase {
    /*
     * 文档模式
     */
    public static final int DOC_MODE_A = 0x20;
    public static final int DOC_MODE_B = 0x30;
    public static final int DOC_MODE_C = 0x40;

    /*
     * 页面状态
     */
    public static final int PAGE_STATE_P = 0x01;

    public static final int PAGE_STATE_Q = 0x02;

    public static final int PAGE_STATE_R = 0x03;

    public static final int PAGE_STATE_S = 0x04;

    public static final int PAGE_STATE_T = 0x05;

    public static final int PAGE_STATE_U = 0x06;
    public static final int PAGE_STATE_V = 0x07;
    public static final int PAGE_STATE_W = 0x08;
    public static final int PAGE_STATE_X = 0x09;
    public static final int PAGE_STATE_Y = 0x0A;

    public static final int PAGE_STATE_Z = 0x10;

    private static final String LOG_TAG = "PduDoc";

    /**
     * 页面类型
     */
    protected byte kind;
    /**
     * 文档ID
     */
    private int docId;
    /**
     * 文档名称
     */
    private String docName;
    /**
     * 宽.
     */
    private int width;

    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * 文档的总页数(为0时取页面列表的大小)
     */
    private int pageCount;
    /**
     * 文档的所有页
     */
    private List<AnnoData> pages;
    /**
     * 当前页面
     */
    private AnnoData currentPage;

    /**
     * Not read or written by any method in this class.
     */
    protected int reserved;
    /**
     * 文档的模式(mode)
     */
    private byte mode;

    /**
     * 文档是否可见
     */
    private boolean visible;

    /**
     * 构造文档数据.
     */
    public PduDoc() {
        // Starts empty with capacity 0. This list is also the lock object for every synchronized
        // block below, and only the constructors assign it.
        pages = new ArrayList<>(0);
    }

    /**
     * 构造文档.
     *
     * @param docid
     *            文档ID.
     */
    public PduDoc(int docid) {
        this.docId = docid;
        pages = new ArrayList<>(0);
    }

    /**
     * 将数据交给指定ID的页面
     *
     * @param pageId
     *            页面id
     * @param data
     *            数据
     * @param reCreate
     *            传给页面的标志
     */
    public void applyPageImage(long pageId, byte[] data, boolean reCreate) {
        // Does nothing when no page has this id. The document's own docId is passed along, not a
        // value from the caller.
        AnnoData page = findPageById(pageId);
        if (page != null) {
            page.applyImage(data, reCreate, docId);
        }
    }

    /**
     * 将叠加数据交给指定ID的页面
     *
     * @param pageId
     *            页面id
     * @param data
     *            数据
     * @param fromOver
     *            传给页面的标志
     */
    public void applyPageOverlay(long pageId, byte[] data, boolean fromOver) {
        AnnoData page = findPageById(pageId);
        if (page != null) {
            page.applyOverlay(data, fromOver, docId);
        }
    }

    /**
     * 事件分派
     *
     * @param anno
     *            所要分派的批注数据
     * @param docId
     *            传给页面的值
     */
    public void dispatchToPage(Anno anno, long docId) {
        // Unlike the image and overlay methods, this forwards the docId given by the caller rather
        // than the field.
        AnnoData page = findPageById(anno.getPageId());
        if (page != null) {
            page.dispatch(anno, docId);
        }
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Each page gets this document's docId before it is appended. Unlike addPage there is no
     * duplicate check, and a null array is ignored.
     */
    protected void addPages(AnnoData[] allPage) {
        if (allPage != null) {
            synchronized (pages) {
                for (int i = 0; i < allPage.length; i++) {
                    allPage[i].setDocId(docId);
                    pages.add(allPage[i]);
                }
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * 事件分派和同步
     *
     * @param anno
     *            所要分派的批注数据
     * @return 当前页的处理结果, 非当前页时为-1
     */

    public int routePacket(Anno anno) {
        // When the packet targets the current page, its route result is returned directly.
        // Otherwise the matching page still routes the packet but -1 is returned, so callers can
        // tell the packet was not for the current page.
        if (currentPage != null && currentPage.getPageId() == anno.getPageId()) {
            return currentPage.route(anno, false);
        }
        AnnoData page = findPageById(anno.getPageId());
        if (page != null) {
            page.route(anno, false);
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        // An Integer argument is compared against docId, so contains or indexOf on a collection of
        // PduDoc can use a plain Integer id. For another PduDoc only docId is compared.
        if (o instanceof Integer) {
            Integer i = (Integer) o;
            return docId == i.intValue();
        }
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        PduDoc other = (PduDoc) o;
        if (docId != other.docId)
            return false;
        return true;
    }

    /**
     * 添加页.
     *
     * @param page
     * @return
     */
    public boolean addPage(AnnoData page) {
        // Rejects null and any page the list already contains (judged by AnnoData.equals),
        // returning false. Unlike addPages, this does not set the added page's docId.
        if (page == null)
            return false;
        synchronized (pages) {
            if (!pages.contains(page)) {
                return pages.add(page);
            }
            return false;
        }
    }

    /**
     * 处理数据.
     *
     * @param anno
     * @return 当前页的处理结果, 非当前页时为false
     */
    public boolean handlePacket(Anno anno) {
        // Same split as routePacket: the current page's handle result is returned, while another
        // matching page handles the packet but false is returned.
        if (currentPage != null && currentPage.getPageId() == anno.getPageId()) {
            return currentPage.handle(anno);
        }
        AnnoData page = findPageById(anno.getPageId());
        if (page != null) {
            page.handle(anno);
        }
        return false;
    }

    /**
     * 设当前页.
     *
     * @param currentIndex
     * @return
     */
    public AnnoData changeCurrentPage(int currentIndex) {
        // An index past the end returns null and leaves currentPage unchanged. With three pages,
        // index 3 returns null while index 2 selects the last page.
        if (pages == null) {
            GenseeLog.i(LOG_TAG, "changeCurrentPage pages is null");
            return null;
        }
        if (currentIndex >= pages.size())
            return null;
        currentPage = pages.get(currentIndex);
        return currentPage;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses docId only, matching equals.
        result = prime * result + docId;
        return result;
    }

    /**
     * 清除所有页.
     */
    public void clearPages(boolean current) {
        synchronized (pages) {
            for (AnnoData page : pages) {
                // With current set, the current page is not cleared: its position and docId become
                // -1 and it skips clear(). Every other page is cleared, and then the list is
                // emptied and currentPage dropped in both cases.
                if (current) {
                    if (page != null && page.equals(currentPage)) {
                        page.setPosition(-1);
                        page.setDocId(-1);
                        continue;
                    }
                }
                page.clear();
            }
            pages.clear();
            currentPage = null;
        }
    }

    /**
     * 释放所有页.
     */
    public void releasePages() {
        // Like clearPages, currentPage is reset once the pages are released.
        synchronized (pages) {
            for (AnnoData page : pages) {
                // Calls release() instead of clear(), and no page is spared.
                page.release();
            }
            pages.clear();
            currentPage = null;
        }
    }

    /**
     * 应用数据.
     *
     * @param anno
     * @return 当前页的处理结果, 非当前页时为false
     */
    public boolean applyPacket(Anno anno) {
        // Same current-page split as handlePacket, but using apply.
        if (currentPage != null && currentPage.getPageId() == anno.getPageId()) {
            return currentPage.apply(anno);
        }
        AnnoData page = findPageById(anno.getPageId());
        if (page != null) {
            page.apply(anno);
        }
        return false;
    }

    /**
     * @return 获取文档中当前页.
     */
    public AnnoData getCurrentPage() {
        // Lazily picks the first page when none is selected, so a document with pages never
        // returns null here. An empty document still returns null.
        if (currentPage == null) {
            synchronized (pages) {
                if (0 < pages.size()) {
                    currentPage = pages.get(0);
                }
            }
        }
        return currentPage;
    }

    /**
     * 当前页的索引
     *
     * @return
     */
    public int getCurrentPageIndex() {
        // indexOf gives -1 when currentPage is null or no longer in the list, and that case is
        // reported as 0.
        int index = pages.indexOf(currentPage);

        if (index < 0) {
            return 0;
        }
        return index;
    }

    public int getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    protected AnnoData[] toPageArray() {
        int size = pages.size();
        // Returns null rather than an empty array when there are no pages. The local array shadows
        // the field and is sized exactly, so toArray fills it in place.
        if (size > 0) {
            AnnoData[] pages = new AnnoData[size];
            return this.pages.toArray(pages);
        }

        return null;
    }

    /**
     * @return 获取文档的宽度.
     */
    public int getWidth() {
        return width;
    }

    /**
     * 获取当前页之后的下一页
     *
     * @return
     */
    public AnnoData getNextPage() {
        int index = pages.indexOf(currentPage);

        // An index of -1 (current page not in the list) and the last index both give null. With
        // four pages and the current page at index 1, this returns the page at index 2.
        if (index < pages.size() - 1 && index >= 0) {
            return pages.get(index + 1);
        }
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 通过ID获取页
     *
     * @param pageId
     * @return
     */
    public AnnoData findPageById(long pageId) {
        // The current page is checked without taking the lock. The list scan then returns the
        // first non-null page with a matching id, or null if none matches.
        if (currentPage != null && currentPage.getPageId() == pageId) {
            return currentPage;
        }
        synchronized (pages) {
            Iterator<AnnoData> iterator = pages.iterator();
            while (iterator.hasNext()) {
                AnnoData page = iterator.next();
                if (page != null && page.getPageId() == pageId) {
                    return page;
                }
            }
            return null;
        }
    }

    @Override
    public String toString() {
        // The page list is appended directly after docId, with no separator or label.
        return "PduDoc [docName=" + docName + ", docId=" + docId + pages
                + "]";
    }

    /**
     * 文档的总页数
     *
     * @return
     */
    public int getPageCount() {
        // A pageCount of 0 means it was never set: with 0 stored and 5 pages loaded this returns
        // 5, while a stored 12 is returned as is even if fewer pages are loaded.
        return pageCount == 0 ? pages.size() : pageCount;
    }

    public List<AnnoData> getPages() {
        // Returns the live list itself; the methods here synchronize on this same object while
        // changing it.
        return pages;
    }

    /**
     * 当前页之前的页.
     *
     * @return
     */
    public AnnoData getPreviousPage() {
        int index = pages.indexOf(currentPage);
        // The index must be above 0, so both the first page and a missing current page (-1) give
        // null.
        if (index < pages.size() && index > 0) {
            return pages.get(index - 1);
        }
        return null;
    }

    /**
     * 获取当前文档的mode模式
     *
     * @return
     */
    public byte getMode() {
        return mode;
    }

    /**
     * 判断文档是否可见
     *
     * @return
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 找到某一页并选择
     *
     * @param pageId
     * @return
     */
    public AnnoData selectPage(long pageId, int index) {
        // Selecting a page makes it current and sets its docId to this document's id and its index
        // to the given value. An unknown id returns null and keeps the old current page.
        AnnoData page = findPageById(pageId);
        if (page != null) {
            currentPage = page;
            page.setDocId(docId);
            page.setIndex(index);
        }
        return page;
    }
}
