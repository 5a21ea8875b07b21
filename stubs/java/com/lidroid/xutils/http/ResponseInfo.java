// Stand-in for xUtils' HTTP response (com.lidroid.xutils), which no package served here provides:
// the result a request's callback is handed.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
