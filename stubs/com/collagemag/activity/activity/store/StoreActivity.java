// Stands in for the collage module's material store: lists the app's own filter packs (there is no store server).
package com.collagemag.activity.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlevex.callafilter.R;

import java.util.Arrays;
import java.util.List;

import unnamed.BaseFilterInfo;
import unnamed.FilterListProvider;
import unnamed.FilterLockState;
import unnamed.NetworkUtils;

public class StoreActivity extends Activity {
    public static void start(Activity activity, int type, int requestCode) {
        activity.startActivityForResult(new Intent(activity, StoreActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText(R.string.store_back);
        back.setOnClickListener(v -> finish());
        list.addView(back);
        // One row per filter group of the editor: its name, size and how many items are still locked.
        List<List<? extends BaseFilterInfo>> packs = Arrays.asList(FilterListProvider.getLookupList(),
                FilterListProvider.getBgFunctionListInfo(), FilterListProvider.getLightLeakList(), FilterListProvider.getDustList(),
                FilterListProvider.getGradientList(), FilterListProvider.getMaskList(), FilterListProvider.getThreeDList(),
                FilterListProvider.getRibbonList());
        for (List<? extends BaseFilterInfo> pack : packs) {
            int locked = 0;
            for (BaseFilterInfo info : pack) {
                if (info.lockState == FilterLockState.LOCK_WATCHADVIDEO && !NetworkUtils.isNetworkConnected(this, info.lockKey, info.infoName)) {
                    locked++;
                }
            }
            TextView row = new TextView(this);
            row.setText(getString(R.string.store_pack, pack.get(0).filterType.getCurString(), pack.size(), locked));
            row.setTextColor(Color.BLACK);
            row.setBackgroundColor(locked > 0 ? 0xFFFFE0B2 : 0xFFC8E6C9);
            row.setPadding(24, 24, 24, 24);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = 4;
            list.addView(row, lp);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
