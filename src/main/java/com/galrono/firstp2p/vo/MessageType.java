package com.galrono.firstp2p.vo;

/**
 * A message type of the message center filter: its title, its type number (-1 stands for all)
 * and whether it is the selected one. The older center reads the type titles as one list.
 */
public class MessageType {
    private String title;
    /**
     * -1 selects all types; other values are server type numbers.
     */
    private int type;
    private boolean sel;
    /**
     * Type titles as one array, used by the older message center.
     */
    private String[] list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String[] getList() {
        return list;
    }

    public void setList(String[] list) {
        this.list = list;
    }
}
