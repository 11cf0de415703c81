package com.alvenex.gangrong.eventbus;

/**
 * EventBus event carrying a text and a kind (what): 2 = new nickname, 3 = profile changed
 * (refetch), 11111 = SMS verification code read by SmsObserver. url is a new avatar address;
 * no poster sets it, so it stays null and receivers keep the current avatar.
 */
public class TitleMsg {

    private String title;
    private int what;
    private String url;

    public TitleMsg(String title, int what) {
        this.title = title;
        this.what = what;
    }

    public String getTitle() {
        return title;
    }

    public int getWhat() {
        return what;
    }

    public String getUrl() {
        return url;
    }
}
