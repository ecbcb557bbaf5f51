// Stand-in for AMap's com.amap.api.services.route.WalkRouteResult: plain holder named by
// RouteSearch.OnRouteSearchListener; walk routes are not searched here.
package com.amap.api.services.route;

public class WalkRouteResult extends RouteResult {
}
