/*
 * Keeps a single fileKey string, which is null until set.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 一张证件照片；上传成功后记下服务器返回的文件key
 */
public class StockCardItem {
    private String fileKey;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
