/*
 * Builds a bottom share sheet whose grid of targets depends on a popup type chosen at
 * construction. Each constructor stores its arguments and then calls bindEvent. bindEvent turns
 * the parallel icon, label, key and platform-code arrays into App entries, puts them in a
 * four-column RecyclerView and hands them to ShareItemAdapter together with this popup, the type,
 * imageUri and mode. The grid's layout manager sizes the list to the height of its rows, capped at
 * the measured list height. setTitle must be called only once the binding exists.
 */
package com.prilator.view.DyPopup;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.prilator.adapter.ShareItemAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.PopShareBinding;
import com.prilator.model.App;
import com.prilator.util.AppUtils;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SharePopupWindow extends BasePopupWindow {
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_MARKETS = 2;
    public static final int TYPE_SHARE_WX = 3;
    public static final int TYPE_SHARE_SCREENSHOT = 4;
    public static final int TYPE_SHARE_CHOSEN = 5;
    public static final String TYPE_SHARE_NEWBIE = "1";
    public static final String TYPE_SHARE_DETAIL = "2";
    public static final String TYPE_SHARE_MORE = "3";
    
    /**
     * These int codes 1–6 equal the platform strings "1"–"6" in platforms, so both describe the
     * same targets.
     */
    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_WECHAT_MOMENTS = 2;
    public static final int PLATFORM_SINA = 3;
    public static final int PLATFORM_QQ = 4;
    public static final int PLATFORM_QZONE = 5;
    public static final int PLATFORM_MESSAGE = 6;
    /**
     * The arrays images, names, shareKeys and platforms are parallel: index i of each describes
     * one target. All four hold eight entries, and bindEvent reads the same index from each, so an
     * entry added to one must be added to all.
     */
    private int[] images = {R.drawable.logo_wechat, R.drawable.logo_wechatmoments, R.drawable.logo_qr,
            R.drawable.logo_sinaweibo, R.drawable.logo_qq, R.drawable.logo_qzone, R.drawable.logo_shortmessage
            , R.drawable.logo_copy};
    private String[] names = {"微信好友", "微信朋友圈", "二维码", "新浪微博", "QQ好友", "QQ空间", "短信", "复制链接"};
    private String[] shareKeys = {"Wechat", "WechatMoments", "QR", "SinaWeibo", "QQ", "QZone",
            "ShortMessage", "Copy"};
    /**
     * Index 2 (QR) carries code "8", so codes do not follow array order; TYPE_SHARE_CHOSEN matches
     * on these strings, not on positions.
     */
    private String[] platforms = {"1", "2", "8", "3", "4", "5", "6", "7"};
    private List<App> apps;
    private String stype; //分享类型，
    private byte mode;
    private String imageUri;
    private TreeMap<String, String> params;
    private PopShareBinding binding;

    /**
     * Set only by the five-argument constructor and read only for TYPE_SHARE_CHOSEN.
     */
    private String[] chosenPlatforms; //要展示的平台
    /**
     * 截图分享
     */
    public SharePopupWindow(Activity context, String imageUri) {
        // This constructor leaves stype, params and chosenPlatforms null and mode at its default
        // of 0.
        super(context);
        this.imageUri = imageUri;
        bindEvent(TYPE_SHARE_SCREENSHOT);
    }

    public SharePopupWindow(Activity context, int type, String stype, String[] chosenPlatforms) {
        this(context, type, stype, chosenPlatforms, (byte) 1);
    }
    /**
     * @param type             弹窗类型
     * @param chosenPlatforms  选择的平台
     * @param mode             分享模式
     */
    public SharePopupWindow(Activity context, int type, String stype, String[] chosenPlatforms, byte mode) {
        super(context);
        this.stype = stype;
        this.chosenPlatforms = chosenPlatforms;
        this.mode = mode;
        // chosenPlatforms must be assigned before this call, because TYPE_SHARE_CHOSEN reads it
        // while building the list.
        bindEvent(type);
    }




    public SharePopupWindow(Activity context, int type, String stype) {
        this(context, type, stype, (byte) 1);

    }

    public SharePopupWindow(Activity context, int type, String stype, byte mode) {
        super(context);
        this.stype = stype;
        this.mode = mode;
        bindEvent(type);
    }

    public SharePopupWindow(Activity context, int type, String stype, TreeMap<String, String> params) {
        // mode is left at 0 here, unlike the three- and four-argument forms, which pass 1.
        super(context);
        this.stype = stype;
        this.params = params;
        bindEvent(type);
    }




    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(1000, 0, 250);
    }

    @Override
    public Animation getExitAnimation() {
        // Uses the show animation's values in reverse, so the sheet leaves along the path it
        // entered by.
        return getTranslateAnimation(0, 1000, 250);
    }

    @Override
    protected View getClickToDismissView() {
        return binding.rlRoot;
    }

    @Override
    public View getPopupView() {
        // binding is assigned only here. bindEvent and setTitle dereference it, so this inflation
        // must happen before they run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.pop_share, null, false);
        return binding.getRoot();
    }

    @Override
    public View getAnimaView() {
        return binding.llPop;
    }

    private void bindEvent(int type) {
        // If the view has not been inflated yet, nothing is built and no cancel listener is
        // attached.
        if (binding != null) {
            // A type that matches no case leaves this list empty, so an empty grid is shown.
            apps = new ArrayList<>();
            switch (type) {
                case TYPE_SHARE:
                    for (int i = 0; i < images.length; i++) {
                        App mApp = new App();
                        mApp.setIcon(images[i]);
                        mApp.setName(names[i]);
                        mApp.setStype(stype);
                        mApp.setPlatform(platforms[i]);
                        mApp.setShareKey(shareKeys[i]);
                        mApp.setParams(params);
                        apps.add(mApp);
                    }
                    break;
                case TYPE_MARKETS:
                    apps = AppUtils.getMarketApps(mContext);
                    break;
                case TYPE_SHARE_WX: //微信
                    // Only indices 0 and 1 are used, giving the two WeChat targets.
                    for (int i = 0; i < 2; i++) {
                        App app = new App();
                        app.setIcon(images[i]);
                        app.setName(names[i]);
                        app.setStype(stype);
                        app.setPlatform(platforms[i]);
                        app.setShareKey(shareKeys[i]);
                        app.setParams(params);
                        apps.add(app);
                    }
                    break;
                case TYPE_SHARE_SCREENSHOT: //截图分享
                    // The bound excludes the last entry (Copy), and the check skips index 2 (QR).
                    // Six of the eight targets remain.
                    for (int i = 0; i < images.length - 1; i++) {
                        if(i != 2) { //去除二维码
                            App app = new App();
                            app.setIcon(images[i]);
                            app.setName(names[i]);
                            app.setStype(stype);
                            app.setPlatform(platforms[i]);
                            app.setShareKey(shareKeys[i]);
                            app.setParams(params);
                            apps.add(app);
                        }
                    }
                    break;
                case TYPE_SHARE_CHOSEN: //只展示选定的平台
                    // A null array yields an empty grid. Output follows the caller's order, and
                    // each code maps to the first matching platform entry. Unknown codes are
                    // dropped, and a repeated code adds a repeated tile; for example {"3","1","9"}
                    // gives SinaWeibo, then Wechat.
                    if(chosenPlatforms != null){
                        for(int i= 0; i<chosenPlatforms.length; i++){
                            for(int j=0; j<platforms.length; j++){
                                if(chosenPlatforms[i].equals(platforms[j])){
                                    App mApp = new App();
                                    mApp.setIcon(images[j]);
                                    mApp.setName(names[j]);
                                    mApp.setStype(stype);
                                    mApp.setPlatform(platforms[j]);
                                    mApp.setShareKey(shareKeys[j]);
                                    mApp.setParams(params);
                                    apps.add(mApp);
                                    break;
                                }
                            }
                        }
                    }

                    break;
            }

            // The span count of 4 must agree with the i % 4 test in onMeasure, which picks the
            // first item of each row.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                    // Despite its name, whiteHeight holds the list's measured width, which becomes
                    // the layout's width.
                    final int whiteHeight = binding.rvContent.getMeasuredWidth();
                    final int listHeight = binding.rvContent.getMeasuredHeight();

                    int count = state.getItemCount();
                    int actual_height = 0;
                    for (int i = 0; i < count; i++) {
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            // Rows are added only while the running total is below the list
                            // height. Once the cap is reached, later views are fetched and
                            // recycled without being measured.
                            if (actual_height < listHeight) {
                                if (i % 4 == 0) { //每行取第一个子项累加高度
                                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                                            getPaddingLeft() + getPaddingRight(),
                                            p.width);
                                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                            getPaddingTop() + getPaddingBottom(),
                                            p.height);
                                    view.measure(childWidthSpec, childHeightSpec);
                                    // The first child's height plus its margins stands for the
                                    // whole row. For example, eight items with rows 80 px tall and
                                    // no margins sum to 160. In a 500 px list, 160 is set; in a
                                    // 120 px list, the total stops at 160 and the min below yields
                                    // 120.
                                    actual_height = actual_height + p.bottomMargin + view.getMeasuredHeight() + p.topMargin;
                                }

                            }
                            // Each view taken from the recycler is handed back, so measuring does
                            // not keep extra children alive.
                            recycler.recycleView(view);
                        }
                    }
                    setMeasuredDimension(whiteHeight, Math.min(listHeight, actual_height));

                }
            };
            binding.rvContent.setLayoutManager(layoutManager);
            // The adapter gets this popup as well as the context, the list, the type, imageUri and
            // mode.
            ShareItemAdapter mShareItemAdapter = new ShareItemAdapter(this, mContext, apps, type, imageUri, mode);
            binding.rvContent.setAdapter(mShareItemAdapter);
            binding.rlCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setTitle(String title){
        // An empty title hides the whole title row. Otherwise the row is shown with the text, so
        // repeated calls can toggle it.
        if(StringUtils.isEmpty(title)){
            binding.rlTitle.setVisibility(View.GONE);
        }else{
            binding.tvTitle.setText(title);
            binding.rlTitle.setVisibility(View.VISIBLE);
        }
    }
}
