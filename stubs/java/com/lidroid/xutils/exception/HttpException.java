// Stand-in for xUtils' HTTP error (com.lidroid.xutils), which no package served here provides:
// the error a request's callback is handed.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
