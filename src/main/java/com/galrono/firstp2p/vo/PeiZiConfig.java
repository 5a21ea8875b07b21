/*
 * Holds one int flag for whether the entrance item is shown, with VISIABLE as 1 and GONE as 0; an
 * unset field is 0, the same as GONE.
 */
package com.galrono.firstp2p.vo;

import java.io.Serializable;

/**
 * 配资配置文件
 *
 */
public class PeiZiConfig implements Serializable {



    public static int VISIABLE = 1;  //显示入口
    public static int GONE =0; //不显示 入口

    int PEIZI_SHOW_ENTRANCE_ITEM; // 是否显示配资首页入口

    public int getPEIZI_SHOW_ENTRANCE_ITEM() {
        return PEIZI_SHOW_ENTRANCE_ITEM;
    }

    public void setPEIZI_SHOW_ENTRANCE_ITEM(int peizi_show_entrance_item) {
        PEIZI_SHOW_ENTRANCE_ITEM = peizi_show_entrance_item;
    }
}
