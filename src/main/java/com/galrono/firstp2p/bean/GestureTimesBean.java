package com.galrono.firstp2p.bean;

/**
 * One choice of the gesture lock's grace time: the time in milliseconds, its label and whether it
 * is the chosen one.
 */
public class GestureTimesBean {
    /**
     * The grace time in milliseconds. strTime is set separately as its label and is not derived
     * from this value.
     */
    private int time;
    private String strTime;
    private boolean ischeck;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    /**
     * The getter is named ischeck, not isIscheck, so it does not follow the usual boolean getter
     * name for this field.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
