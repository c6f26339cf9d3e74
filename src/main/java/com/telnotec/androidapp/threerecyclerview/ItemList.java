/*
 * Operations on an ordered item list: read by position, add, insert at a position, set, replace,
 * remove by item or index, bulk add, insert and remove, clear, size and fetch all.
 */
package com.telnotec.androidapp.threerecyclerview;

import java.util.List;

public interface ItemList<T> {
    T get(int position);
    void add(T item);
    void remove(T item);
    boolean contains(T item);
    int getSize();
    void clear();
    List<T> getAll();
    void addAll(List<T> items);
    void removeAt(int position);
    void set(int position, T item);
    void insert(int position,T item);
    void insertAll(int position, List<T> items);
    void replace(T oldItem, T newItem);
    void replaceAll(List<T> newItems);
    void removeAll(List<T> items);
}
