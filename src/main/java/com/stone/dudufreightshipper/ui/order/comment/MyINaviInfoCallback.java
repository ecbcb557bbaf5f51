/*
 * Supplies an AMap navigation callback in which every event handler does nothing and each of the
 * three custom-view getters returns null.
 */
package com.stone.dudufreightshipper.ui.order.comment;

import android.view.View;

import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;

/**
 * No callback is acted on, so a subclass can override only the events it needs and leave the
 * others as no-ops.
 */
public class MyINaviInfoCallback implements INaviInfoCallback {

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(
            String s) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviView() {
        // Returning null offers no custom view for this slot, and the bottom and middle view
        // getters below do the same.
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

	@Override
	public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
		
	}

	@Override
	public void onMapTypeChanged(int aMapSDKIndex) {
		
	}

	@Override
	public View getCustomMiddleView() {
		return null;
	}

}
