/*
 * Builds the pages of a product-detail pager, where each page is a non-scrolling RecyclerView of
 * label/value rows taken from one NetProduct. Page 0 gets four rows and every other position gets
 * the same eighteen rows, with the placeholder text standing in for fields that are missing. Each
 * page's layout manager measures every row itself and posts the summed height, with the page
 * position, on the default EventBus so a subscriber can size the pager to fit. Pages are attached
 * to the container when they are inflated. The same root view is returned as the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package com.prilator.adapter.viewpager;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.adapter.list.GdDetailAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.VpGdDetailBinding;
import com.prilator.eventbus.ViewPagerHeightEvent;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.KeyAndValue;
import com.prilator.model.NetProduct;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品详情 viewpager
 */
public class GDDetailViewPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List<String> titles;
    private NetProduct product;
    /**
     * Value shown in place of a product field that is null or empty.
     */
    private String placeholder = "一 一 一";
    private Activity activity;

    /**
     * Total row height from the latest measure pass; the field is shared by every page of this
     * adapter, so it holds whichever page measured last.
     */
    private int contentHeight;
    /**
     * Set once, to the running total after the first row measured on any page, and never reset
     * afterwards.
     */
    private int initialHeight;

    public GDDetailViewPagerAdapter(Activity context, NetProduct product,
                                    List<String> titles) {
        this.inflater = LayoutInflater.from(context);
        this.activity = context;
        this.product = product;
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // With no titles there is no page to build, so nothing is inflated or added to the
        // container.
        if (titles == null || titles.isEmpty()) return null;

        // Passing true attaches the inflated page to the container here, so the root returned at
        // the end is both the visible view and the key that destroyItem later removes.
        VpGdDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.vp_gd_detail, container, true);

        //不能上下滑动
        binding.rvContent.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            // Returning false stops the list from scrolling on its own, so the page has to be
            // given the list's full height, which onMeasure below computes and reports.
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

                // The parent measure runs first and sets the dimensions; the loop below only sums
                // row heights for the event and does not change what the parent set.
                super.onMeasure(recycler, state, widthSpec, heightSpec);

                // Reset so that a pass which measures no rows leaves zero and posts no event.
                contentHeight = 0;

                int height = 0;
                // Rows are fetched from the recycler by adapter position rather than taken from
                // attached children, so rows that have not been laid out yet are measured too.
                final int itemCount = state.getItemCount();

                // 逐项测量子 view，累加得到内容总高度
                for (int i = 0; i < itemCount; i++) {
                    View view = null;
                    // A row the recycler cannot supply is logged and skipped, and the total then
                    // leaves out its height.
                    try {
                        view = recycler.getViewForPosition(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        // Child specs come from the list's own specs minus its padding, combined
                        // with the row's layout params, in the same way a ViewGroup measures a
                        // child.
                        final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                        final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                        view.measure(childWidthSpec, childHeightSpec);


                        int measuredHeight = view.getMeasuredHeight();
                        // Margins are added to each row; for rows 40 and 60 tall, each with 4
                        // above and 4 below, the total goes to 48 and then to 116.
                        height = height + measuredHeight + p.bottomMargin + p.topMargin;


                        // In that example, initialHeight becomes 48, the first row alone, if this
                        // is the first measure of any page.
                        if (initialHeight <= 0) {
                            initialHeight = height;
                        }

                        // Updated after every row, so after the loop it holds the full sum, 116 in
                        // the example.
                        contentHeight = height;

                        // Hands the measured view back to the recycler pool so the layout pass can
                        // reuse it.
                        recycler.recycleView(view);
                    }
                }

                // The event carries the position captured from instantiateItem, so subscribers can
                // tell which page the height belongs to.
                if (contentHeight > 0) {
                    EventBus.getDefault().post(new ViewPagerHeightEvent(position, contentHeight));
                }
            }
        });

        // Rows are added in display order; the labels are fixed strings and the values are read
        // from product.
        List<KeyAndValue> cList = new ArrayList<>();
        // Position 0 gets four rows; any other position gets the same eighteen rows.
        if (position == 0) {
            KeyAndValue keyAndValue = new KeyAndValue();
            keyAndValue.setKey("收益说明");
            // A non-empty list is passed as the row's item list and no value is set; otherwise the
            // row shows the placeholder.
            if (!StringUtils.isEmpty(product.getShouyiDescList())) {
                keyAndValue.setYieldItemList(product.getShouyiDescList());
            } else {
                keyAndValue.setValue(placeholder);
            }
            cList.add(keyAndValue);

            KeyAndValue keyAndValue2 = new KeyAndValue();
            keyAndValue2.setKey("资金投向");
            if (!StringUtils.isEmpty(product.getTouxiang())) {
                keyAndValue2.setValue(product.getTouxiang());
            } else {
                keyAndValue2.setValue(placeholder);
            }
            cList.add(keyAndValue2);

            KeyAndValue keyAndValue3 = new KeyAndValue();
            keyAndValue3.setKey("付款周期");
            if (!StringUtils.isEmpty(product.getFuxi())) {
                keyAndValue3.setValue(product.getFuxi());
            } else {
                keyAndValue3.setValue(placeholder);
            }
            cList.add(keyAndValue3);

            KeyAndValue keyAndValue4 = new KeyAndValue();
            keyAndValue4.setKey("进度说明");
            if (!StringUtils.isEmpty(product.getProductSpeed())) {
                keyAndValue4.setValue(product.getProductSpeed());
            } else {
                keyAndValue4.setValue(placeholder);
            }
            cList.add(keyAndValue4);

        } else {
            KeyAndValue keyAndValue = new KeyAndValue();
            keyAndValue.setKey("产品名称");
            if (!StringUtils.isEmpty(product.getProductName())) {
                keyAndValue.setValue(product.getProductName());
            } else {
                keyAndValue.setValue(placeholder);
            }
            // This row and several later ones set the horizontal flag to 1; rows without the call
            // keep the KeyAndValue default.
            keyAndValue.setIsHorizontal(1);
            cList.add(keyAndValue);


            KeyAndValue keyAndValue1 = new KeyAndValue();
            keyAndValue1.setKey("发行机构");
            if (!StringUtils.isEmpty(product.getBrandName())) {
                keyAndValue1.setValue(product.getBrandName());
            } else {
                keyAndValue1.setValue(placeholder);
            }
            cList.add(keyAndValue1);


            KeyAndValue keyAndValue2 = new KeyAndValue();
            keyAndValue2.setKey("本期起售日");
            if (!StringUtils.isEmpty(product.getStartTime())) {
                // Only the text before the first space is kept, so "A B" shows "A". A value that
                // starts with a space yields an empty string rather than the placeholder.
                keyAndValue2.setValue(product.getStartTime().split(" ")[0]);
            } else {
                keyAndValue2.setValue(placeholder);
            }
            cList.add(keyAndValue2);


            KeyAndValue keyAndValue3 = new KeyAndValue();
            keyAndValue3.setKey("产品期限");
            // Only a null date falls back to the placeholder. Otherwise "+" and the added term
            // follow when present, then dateTemp, or dateType if dateTemp is empty. For example,
            // date 12, addTerm 6 and dateType "M" with no dateTemp give "12+6M".
            if (product.getDate() != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(product.getDate());
                if (!StringUtils.isEmpty(product.getAddTerm())) {
                    buffer.append("+").append(product.getAddTerm());
                }
                if (!StringUtils.isEmpty(product.getDateTemp())) {
                    buffer.append(product.getDateTemp());
                } else if (!StringUtils.isEmpty(product.getDateType())) {
                    buffer.append(product.getDateType());
                }

                keyAndValue3.setValue(buffer.toString());
            } else {
                keyAndValue3.setValue(placeholder);
            }
            cList.add(keyAndValue3);

            KeyAndValue keyAndValue4 = new KeyAndValue();
            keyAndValue4.setKey("付息方式");
            if (!StringUtils.isEmpty(product.getFuxi())) {
                keyAndValue4.setValue(product.getFuxi());
            } else {
                keyAndValue4.setValue(placeholder);
            }
            cList.add(keyAndValue4);

            KeyAndValue keyAndValue5 = new KeyAndValue();
            keyAndValue5.setKey("产品类别");
            if (!StringUtils.isEmpty(product.getLeibie())) {
                keyAndValue5.setValue(product.getLeibie());
            } else {
                keyAndValue5.setValue(placeholder);
            }
            cList.add(keyAndValue5);

            KeyAndValue keyAndValue6 = new KeyAndValue();
            keyAndValue6.setKey("投资领域");
            if (!StringUtils.isEmpty(product.getTouxiang())) {
                keyAndValue6.setValue(product.getTouxiang());
            } else {
                keyAndValue6.setValue(placeholder);
            }
            cList.add(keyAndValue6);

            KeyAndValue keyAndValue7 = new KeyAndValue();
            keyAndValue7.setKey("规模");
            // Only null is checked here, so an empty text is shown as it is instead of the
            // placeholder.
            if (product.getTotalOfferingSizeText() != null) {
                keyAndValue7.setValue(product.getTotalOfferingSizeText());
            } else {
                keyAndValue7.setValue(placeholder);
            }
            cList.add(keyAndValue7);

            KeyAndValue keyAndValue8 = new KeyAndValue();
            keyAndValue8.setKey("收益类型");
            if (!StringUtils.isEmpty(product.getShouyi())) {
                keyAndValue8.setValue(product.getShouyi());
            } else {
                keyAndValue8.setValue(placeholder);
            }
            cList.add(keyAndValue8);

            KeyAndValue keyAndValue9 = new KeyAndValue();
            keyAndValue9.setKey("抵/质押率");
            if (product.getDiyalv() != null) {
                // The formatted number gets a percent sign appended.
                keyAndValue9.setValue(StringUtils.formatNumber(product.getDiyalv()) + "%");
            } else {
                keyAndValue9.setValue(placeholder);
            }
            cList.add(keyAndValue9);

            KeyAndValue keyAndValue10 = new KeyAndValue();
            keyAndValue10.setKey("投资区域");
            // The placeholder is used only when both parts are empty; otherwise proname is
            // followed by two spaces, which stay even when cityname is empty.
            if (StringUtils.isEmpty(product.getProname()) && StringUtils.isEmpty(product.getCityname())) {
                keyAndValue10.setValue(placeholder);
            } else {
                StringBuffer buffer = new StringBuffer();
                if (!StringUtils.isEmpty(product.getProname())) {
                    buffer.append(product.getProname()).append("  ");
                }
                if (!StringUtils.isEmpty(product.getCityname())) {
                    buffer.append(product.getCityname());
                }
                keyAndValue10.setValue(buffer.toString());
            }
            cList.add(keyAndValue10);

            KeyAndValue keyAndValue11 = new KeyAndValue();
            keyAndValue11.setKey("募集账号");
            if (!StringUtils.isEmpty(product.getMujizhanghu())) {
                keyAndValue11.setValue(product.getMujizhanghu());
            } else {
                keyAndValue11.setValue(placeholder);
            }
            keyAndValue11.setIsHorizontal(1);
            cList.add(keyAndValue11);

            KeyAndValue keyAndValue12 = new KeyAndValue();
            keyAndValue12.setKey("融资方");
            if (!StringUtils.isEmpty(product.getRongzifang())) {
                // The description goes on its own line after the name and is dropped when the name
                // itself is empty.
                StringBuffer buffer = new StringBuffer();
                buffer.append(product.getRongzifang());
                if (!StringUtils.isEmpty(product.getRongzifangdesc())) {
                    buffer.append("\n").append(product.getRongzifangdesc());
                }
                keyAndValue12.setValue(buffer.toString());
            } else {
                keyAndValue12.setValue(placeholder);
            }
            keyAndValue12.setIsHorizontal(1);
            cList.add(keyAndValue12);

            KeyAndValue keyAndValue13 = new KeyAndValue();
            keyAndValue13.setKey("资金用途");
            if (!StringUtils.isEmpty(product.getYongtu())) {
                keyAndValue13.setValue(product.getYongtu());
            } else {
                keyAndValue13.setValue(placeholder);
            }
            keyAndValue13.setIsHorizontal(1);
            cList.add(keyAndValue13);

            KeyAndValue keyAndValue14 = new KeyAndValue();
            keyAndValue14.setKey("还款来源");
            if (!StringUtils.isEmpty(product.getHuankuan())) {
                keyAndValue14.setValue(product.getHuankuan());
            } else {
                keyAndValue14.setValue(placeholder);
            }
            keyAndValue14.setIsHorizontal(1);
            cList.add(keyAndValue14);

            KeyAndValue keyAndValue15 = new KeyAndValue();
            keyAndValue15.setKey("风控措施");
            if (!StringUtils.isEmpty(product.getAnquan())) {
                keyAndValue15.setValue(product.getAnquan());
            } else {
                keyAndValue15.setValue(placeholder);
            }
            keyAndValue15.setIsHorizontal(1);
            cList.add(keyAndValue15);

            KeyAndValue keyAndValue16 = new KeyAndValue();
            keyAndValue16.setKey("担保方");
            if (!StringUtils.isEmpty(product.getDanbaoname())) {
                // Same layout as the 融资方 row: the name, then the description on a new line only
                // when a name exists.
                StringBuffer buffer = new StringBuffer();
                buffer.append(product.getDanbaoname());
                if (!StringUtils.isEmpty(product.getDanbaodesc())) {
                    buffer.append("\n").append(product.getDanbaodesc());
                }
                keyAndValue16.setValue(buffer.toString());
            } else {
                keyAndValue16.setValue(placeholder);
            }
            keyAndValue16.setIsHorizontal(1);
            cList.add(keyAndValue16);

            KeyAndValue keyAndValue17 = new KeyAndValue();
            keyAndValue17.setKey("发行方");
            if (!StringUtils.isEmpty(product.getBrandDesc())) {
                keyAndValue17.setValue(product.getBrandDesc());
            } else {
                keyAndValue17.setValue(placeholder);
            }
            keyAndValue17.setIsHorizontal(1);
            cList.add(keyAndValue17);

        }

        //设置适配器
        GdDetailAdapter adapter = new GdDetailAdapter(activity, cList);
        // Setting the adapter makes the RecyclerView lay out again, which runs the measuring
        // override above and posts the height.
        binding.rvContent.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public int getCount() {
        // The page count follows titles, so titles must be non-null whenever the pager asks for a
        // count.
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page's root view itself.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title order also decides the rows: the title at index 0 gets the four-row set and
        // all others get the eighteen-row set.
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
