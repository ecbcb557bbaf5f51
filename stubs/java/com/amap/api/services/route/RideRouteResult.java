// Stand-in for AMap's com.amap.api.services.route.RideRouteResult: plain holder named by
// RouteSearch.OnRouteSearchListener; ride routes are not searched here.
package com.amap.api.services.route;

public class RideRouteResult extends RouteResult {
}
