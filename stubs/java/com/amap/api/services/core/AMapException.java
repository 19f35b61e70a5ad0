// Stand-in for AMap search SDK's exception, holding the result code a search reports on success.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
