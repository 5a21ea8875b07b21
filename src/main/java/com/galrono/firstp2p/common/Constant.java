/*
 * Holds writable global state shared across the app (base address, pending pages, weak-password
 * flag) and registration parameter names; each getter appends a service-specific path to
 * getBaseUrl(), so the base must end with a slash for the paths to join.
 */
package com.galrono.firstp2p.common;

/**
 * 服务器地址与全局常量。
 * 所有服务器地址都以同一个基础地址开头：Java 系统属性 firstp2p.server（默认 http://127.0.0.1:18080/），
 * 每次取地址时读取；SERVER_URL 一经设置（RequestVo.setServerUrl）即取代该属性。
 */
public class Constant {

    /** 基础地址；为 null 时使用系统属性 firstp2p.server */
    public static String SERVER_URL;

    /** 登录前暂存的随心约首页、详情页地址 */
    public static String SXY_URL;
    public static String SXYDETAL_URL;

    /** 是否要求用户修改弱密码 */
    public static boolean ISREQUEIRMODIFYPWD = false;

    /** 注册流程中传递的参数名 */
    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";
    public static final String INVITECODE = "invitecode";

    private static String getBaseUrl() {
        // A non-null SERVER_URL always wins; with it null and no property set, getServerUrl()
        // yields the default host followed by p2p/.
        return SERVER_URL != null ? SERVER_URL : System.getProperty("firstp2p.server", "http://127.0.0.1:18080/");
    }

    public static String getServerUrl() {
        return getBaseUrl() + "p2p/";
    }

    public static String getFundServerUrl() {
        return getBaseUrl() + "fund/";
    }

    public static String getStockOpenServerUrl() {
        return getBaseUrl() + "stock-open/";
    }

    public static String getStockTradeServerUrl() {
        return getBaseUrl() + "stock-trade/";
    }

    /** 行情WebSocket地址：系统属性 firstp2p.stockmarket（如 ws://127.0.0.1:18081/），未设置时同其他服务 */
    public static String getStockMarketServerUrl() {
        // Unlike the other getters, a set firstp2p.stockmarket property is returned whole with no
        // path added and outranks SERVER_URL; the base plus stock-market/ applies only when it is
        // absent.
        return System.getProperty("firstp2p.stockmarket", getBaseUrl() + "stock-market/");
    }

    public static String getGqzcPayUrl() {
        return getBaseUrl() + "gqzc/";
    }

    public static String getSiteSettingUrl() {
        return getBaseUrl() + "site/";
    }

    public static String getStockF10ServerUrl() {
        return getBaseUrl() + "f10/";
    }

    public static String getEventServerUrl() {
        return getBaseUrl() + "event/";
    }

    public static String getBXUrl() {
        return getBaseUrl() + "bx/";
    }

    public static String getBXListUrl() {
        return getBaseUrl() + "bx-list/";
    }

    public static String getRedPacketSeverUrl() {
        return getBaseUrl() + "redpacket/";
    }
}
