// Stand-in for AMap search SDK's bus route result: only named by the route listener (no caller searches one).
package com.amap.api.services.route;

public class BusRouteResult {
}
