/*
 * Sorts SortModel items by their sort letters: "@" goes before everything, "#" goes after
 * everything, and all other letters follow plain String order.
 */
package com.stone.dudufreightshipper.ui.event;

import java.util.Comparator;

/**
 * 拼音比较
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            // Equal letters were handled above, so "@" against "B" gives -1, and "A" against "#"
            // also gives -1.
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
