/*
 * Holds only the fileKey string from the upload answer, which stays null until set.
 */
package com.galrono.firstp2p.stock.bean;

/**
 * 上传身份证图片的结果：服务器保存的文件key
 */
public class StockUploadID {

    private String fileKey;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
