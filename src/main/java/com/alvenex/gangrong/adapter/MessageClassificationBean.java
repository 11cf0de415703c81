/*
 * Holds one message-category entry built in code, not read from the network. It keeps an icon
 * drawable id, title, content, time text and unread count, each with a plain getter and setter and
 * no checks. Until set, the ints are 0 and the strings are null.
 */
package com.alvenex.gangrong.adapter;

/**
 * 消息页的分类条目 (本地构造, 不来自接口).
 */
public class MessageClassificationBean {

    private int imageAddress; // 图标 drawable id
    private String title;
    private String content;
    /**
     * The time is kept as display text, not as a timestamp.
     */
    private String time;
    private int messageNumber; // 未读数

    public int getImageAddress() {
        return imageAddress;
    }

    public void setImageAddress(int imageAddress) {
        this.imageAddress = imageAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }
}
