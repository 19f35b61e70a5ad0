// Stand-in for iFlytek's speech SDK error codes: only the success code the callers compare with.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
