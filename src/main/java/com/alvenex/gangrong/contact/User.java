/*
 * Plain holder for one list row: three independent Strings with getters and setters and no
 * validation. UserAdapter groups rows by letter and passes the whole object to its click callback.
 */
package com.alvenex.gangrong.contact;

/**
 * 通讯录式列表的一项: name 显示, key 回传, letter 是拼音首字母 (CompareSort 按它排序).
 */
public class User {

    private String letter;
    private String name;
    private String key;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
