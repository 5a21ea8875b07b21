package com.galrono.firstp2p.bean;

/**
 * One entry of the money log's type filter: its title and whether it is the chosen one.
 */
public class MoneyLogFilterItemBean {
    /**
     * The title is fixed at construction. Only the chosen flag can change later, so a list can
     * move the selection in place.
     */
    private String itemTitle;
    private boolean isChosen;

    public MoneyLogFilterItemBean(String itemTitle, boolean isChosen) {
        this.itemTitle = itemTitle;
        this.isChosen = isChosen;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setIsChosen(boolean isChosen) {
        this.isChosen = isChosen;
    }
}
