package com.galrono.firstp2p.vo;

/**
 * A contract linked on the invest confirm screen.
 */
public class ContractVo {
    /**
     * The name is the text shown for the contract link.
     */
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
