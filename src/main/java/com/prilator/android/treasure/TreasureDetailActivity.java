/*
 * Shows a breakdown of the user's holdings from a single request to the amount endpoint. onCreate
 * binds the layout and calls onReload, which shows the loading view and posts the request.
 * handleTreasureDetailModel receives the resulting model on the main thread, hides loading, stores
 * it and calls onAfterLoad. onAfterLoad fills the round total and title, the pie chart, one legend
 * row per round item and the product list.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.prilator.adapter.list.TreasureDetailAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityDetailTreasureBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.TreasureDetailCallback;
import com.prilator.network.HttpRequests;
import com.prilator.common.ApiUrls;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.TreasureDetailModel;
import com.prilator.model.TreasureProductModel;
import com.prilator.util.StringUtils;
import com.prilator.view.TreasurePoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreasureDetailActivity extends BaseAuthActivity {

    private ActivityDetailTreasureBinding binding;

    /**
     * Latest loaded model; null until the first TreasureDetailModel event, and read only by
     * onAfterLoad.
     */
    private TreasureDetailModel detail;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTreasureDetailModel(TreasureDetailModel treasureDetailModel) {
        // Unlike the list screens, this handler is not gated on resumed, so it updates the views
        // whenever a model is delivered.
        hideLoading();
        detail = treasureDetailModel;
        onAfterLoad();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_treasure);
        applyStatusBarColor();
        onPrepare();
        onReload();
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_detail_treasure));
        setupStatusView(binding.statusView);
        binding.productList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onAfterLoad() {
        // Nothing is drawn when the model or its round info is missing, leaving the views as set
        // up in onPrepare.
        if (detail != null && detail.getRoundInfo() != null) {
            binding.roundMoneyText.setText(StringUtils.formatMoney(detail.getRoundInfo().getRoundMoney()));
            binding.roundTitleText.setText(detail.getRoundInfo().getRoundTitle());

            binding.treasurePie.setValues(detail.getRoundInfo().getRoundItems());

            if (detail.getRoundInfo().getRoundItems() != null) {
                // Legend rows use the same index i as the pie, so row i takes the pie's colour and
                // shadow colour for slice i and the legend stays matched to the chart.
                for (int i=0; i<detail.getRoundInfo().getRoundItems().size(); i++) {
                    TreasureProductModel product = detail.getRoundInfo().getRoundItems().get(i);
                    // Inflated with the round container as parent only for layout params; the row
                    // is attached later by addView.
                    View itemView = getLayoutInflater().inflate(R.layout.item_round_name_value, binding.layoutRound, false);
                    // point
                    TreasurePoint treasurePoint = itemView.findViewById(R.id.tp_round);
                    treasurePoint.setColor(binding.treasurePie.getColorByPosition(i), binding.treasurePie.getShadowColorByPosition(i));
                    // name
                    TextView tvName = itemView.findViewById(R.id.tv_name);
                    tvName.setText(product.getTitle());
                    // value
                    TextView tvValue = itemView.findViewById(R.id.tv_value);
                    // The money field is shown as a percentage, e.g. a value that formatPercent
                    // renders as "25" is displayed as "25%".
                    tvValue.setText(StringUtils.formatPercent(product.getMoney()) + "%");

                    binding.layoutRound.addView(itemView);
                }
            }

            // An empty fortune list hides the product list instead of attaching an adapter with no
            // rows.
            if (StringUtils.isEmpty(detail.getFortuneInfo())) {
                binding.productList.setVisibility(View.GONE);
            } else {
                binding.productList.setVisibility(View.VISIBLE);
                binding.productList.setAdapter(new TreasureDetailAdapter(this, detail.getFortuneInfo()));
            }
        }
    }

    @Override
    protected void onReload() {
        binding.statusView.showLoading();
        HttpRequests.post2(this, ApiUrls.getAmountUrl(), new TreasureDetailCallback());
    }
}
