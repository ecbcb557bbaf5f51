// Stand-in for AMap's com.amap.api.services.help.Inputtips: matches the query keyword against the
// names, addresses and districts of amap-places.json and reports the tips on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.standin.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int resultCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    /**
     * Posts the matching tips with code 1000. A missing or blank keyword gives an empty list with
     * code 1901. Places of the query's city come first.
     */
    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        final InputtipsListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                List<Tip> tips = new ArrayList<>();
                if (q == null || q.getKeyword() == null || q.getKeyword().trim().isEmpty()) {
                    l.onGetInputtips(tips, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                for (Places.Place p : Places.search(q.getKeyword(), q.getCity())) {
                    Tip tip = new Tip();
                    tip.setName(Places.nz(p.name));
                    tip.setAddress(Places.nz(p.address));
                    tip.setDistrict(Places.nz(p.district));
                    tip.setAdcode(Places.nz(p.adcode));
                    tip.setPoint(new LatLonPoint(p.lat, p.lng));
                    tips.add(tip);
                }
                l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
