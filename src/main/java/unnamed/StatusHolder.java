/*
 * Error number and text; the text is private and is set only through the static setErrorInfo.
 */
package unnamed;

/**
 * 只记录错误号及错误信息的状态
 */
final class StatusHolder {
    int errorNo;
    private String errorInfo;

    static void setErrorInfo(StatusHolder holder, String errorInfo) {
        holder.errorInfo = errorInfo;
    }
}
