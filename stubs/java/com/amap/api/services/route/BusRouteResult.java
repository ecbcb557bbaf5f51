// Stand-in for AMap's com.amap.api.services.route.BusRouteResult: plain holder named by
// RouteSearch.OnRouteSearchListener; bus routes are not searched here.
package com.amap.api.services.route;

public class BusRouteResult extends RouteResult {
}
