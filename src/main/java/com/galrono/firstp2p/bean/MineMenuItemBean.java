package com.galrono.firstp2p.bean;

/**
 * One row of the mine card's menu: its title, the amount shown beside it and its type (1
 * investments, 2 funds, 3 insurance, 4 stocks).
 */
public class MineMenuItemBean {
    private String title;
    /**
     * Content is the amount as ready-made text. Nothing here parses or formats it.
     */
    private String content;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
