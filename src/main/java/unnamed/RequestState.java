/*
 * Mutable error number and text; until set, errorNo is 0 and errorInfo is null.
 */
package unnamed;

/**
 * 请求的结果状态：服务器返回的错误号及错误信息
 */
final class RequestState {
    int errorNo;
    String errorInfo;
}
