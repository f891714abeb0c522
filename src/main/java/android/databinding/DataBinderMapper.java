/*
 * Resolves layout resources to binding objects and back. getLayoutId turns a root view's tag
 * string into a layout resource id, and the single-view getDataBinder turns that id plus the
 * inflated root view into the matching ViewDataBinding subclass. The two tables must agree: a tag
 * that getLayoutId accepts yields an id that getDataBinder must also handle, or the caller gets
 * null. convertBrIdToString reads a positional array of property names in InnerBrLookup, so each
 * name's index is its numeric id. No instance state is kept, and each method's result depends only
 * on its arguments and the static tables.
 */
package android.databinding;

import android.view.View;

/**
 * The class is package-private, so only code in the android.databinding package can name it,
 * create it or call its lookups. The public constructor and the public getDataBinder do not widen
 * that, because a member of an inaccessible class cannot be reached from outside the package.
 * Instances carry no fields, so any one of them behaves like any other.
 */
class DataBinderMapper {

    /**
     * This is a static final int initialised with a literal, which makes it a compile-time
     * constant. Other classes in the package that read it get the value 14 copied in when they are
     * compiled, so changing it here only takes effect in those readers once they are recompiled as
     * well.
     */
    final static int TARGET_MIN_SDK =  14;

    /**
     * The constructor takes no arguments, sets no fields and has no side effects. Creating an
     * instance is cheap, and two instances give identical answers from every method.
     */
    public DataBinderMapper() {
    }

    /**
     * Maps a layout resource id to a binding for a view that has already been inflated from that
     * layout. Each case hands the view and component to one binding class's static bind method and
     * returns that result unchanged. activity_web_browser is the only case that reads the view's
     * tag and calls a constructor instead. An id that matches no case falls through to the final
     * return null, so callers must treat null as "no binding for this id". Example:
     * R.layout.item_bank yields BankItemBinding.bind(view, bindingComponent).
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
        // Java requires each case label to be a constant expression and rejects two labels with
        // the same value. The layout ids used here must therefore be constant ints that differ
        // from one another, and adding a case whose id equals an existing one stops compilation.
        // Case order does not change which branch runs. The cases are listed alphabetically by
        // layout name, which makes it easy to find the pair for a given layout.
        switch(layoutId) {
            // The binding class for a layout cannot be worked out from the layout name alone. Many
            // pairs follow this one's pattern, where the snake_case name becomes CamelCase with
            // Binding appended. Several cases below use reordered or shortened class names, so
            // every new layout needs its own explicit case, checked against the binding class that
            // actually exists.
            case com.prilator.android.R.layout.activity_account_setting:
                return com.prilator.android.databinding.ActivityAccountSettingBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_bank_list:
                return com.prilator.android.databinding.ActivityBankListBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_bind_bankcard:
                return com.prilator.android.databinding.ActivityBindBankcardBinding.bind(view, bindingComponent);
            // activity_china_pay is bound by ChinaPayActivityBinding, with Activity moved after
            // the name. Searching for ActivityChinaPayBinding finds nothing. Renaming either the
            // layout or the class means editing this case by hand.
            case com.prilator.android.R.layout.activity_china_pay:
                return com.prilator.android.databinding.ChinaPayActivityBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_coin_detail:
                return com.prilator.android.databinding.ActivityCoinDetailBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_coin_home:
                return com.prilator.android.databinding.ActivityCoinHomeBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_comment_share:
                return com.prilator.android.databinding.ActivityCommentShareBinding.bind(view, bindingComponent);
            // activity_common_product_buy drops the Activity prefix and maps to
            // CommonProductBuyBinding. The neighbouring activity cases keep that prefix, so the
            // pattern of one case cannot be used to predict the next.
            case com.prilator.android.R.layout.activity_common_product_buy:
                return com.prilator.android.databinding.CommonProductBuyBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_contact_us:
                return com.prilator.android.databinding.ActivityContactUsBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_coupon_select:
                return com.prilator.android.databinding.ActivityCouponSelectBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_detail_consignee:
                return com.prilator.android.databinding.ActivityDetailConsigneeBinding.bind(view, bindingComponent);
            // activity_detail_db maps to ActivityDetailBinding, with the Db part absent from the
            // class name. The sibling layouts activity_detail_dq, _gd, _finance and others keep
            // their suffix in the class name. A binding called ActivityDetailBinding therefore
            // belongs to the db variant only.
            case com.prilator.android.R.layout.activity_detail_db:
                return com.prilator.android.databinding.ActivityDetailBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_detail_dq:
                return com.prilator.android.databinding.ActivityDetailDqBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_detail_finance:
                return com.prilator.android.databinding.ActivityDetailFinanceBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_detail_gd:
                return com.prilator.android.databinding.ActivityDetailGdBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_detail_message:
                return com.prilator.android.databinding.ActivityDetailMessageBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_detail_smart:
                return com.prilator.android.databinding.ActivityDetailSmartBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_detail_treasure:
                return com.prilator.android.databinding.ActivityDetailTreasureBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_doc_list:
                return com.prilator.android.databinding.ActivityDocListBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_doc_list_smart:
                return com.prilator.android.databinding.ActivityDocListSmartBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_find:
                return com.prilator.android.databinding.ActivityFindBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_find_light:
                return com.prilator.android.databinding.ActivityFindLightBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_gd_agree:
                return com.prilator.android.databinding.ActivityGdAgreeBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_gd_doc_list:
                return com.prilator.android.databinding.ActivityGdDocListBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_hd_center:
                return com.prilator.android.databinding.ActivityHdCenterBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_home:
                return com.prilator.android.databinding.ActivityHomeBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_list_common_order:
                return com.prilator.android.databinding.ActivityListCommonOrderBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_list_consignee:
                return com.prilator.android.databinding.ActivityListConsigneeBinding.bind(view, bindingComponent);
            // The next four list layouts (coupon, dq, earning_total, earning_underway) and two
            // more below (gd, money_change) drop the Activity prefix and put the subject first.
            // For example, activity_list_coupon becomes CouponListBinding, and activity_list_dq
            // becomes DqListBinding.
            case com.prilator.android.R.layout.activity_list_coupon:
                return com.prilator.android.databinding.CouponListBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_list_dq:
                return com.prilator.android.databinding.DqListBinding.bind(view, bindingComponent);
            // activity_list_earning_total is paired with EarningTotalBinding, while
            // item_earning_total further down is paired with EarningTotalBinding2. The same holds
            // for the underway pair on the next case. The trailing 2 is the only thing that tells
            // the two classes apart, and swapping them returns the other layout's class for a
            // view.
            case com.prilator.android.R.layout.activity_list_earning_total:
                return com.prilator.android.databinding.EarningTotalBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_list_earning_underway:
                return com.prilator.android.databinding.EarningUnderwayBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_list_gd:
                return com.prilator.android.databinding.GdListBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_list_money_change:
                return com.prilator.android.databinding.MoneyChangeListBinding.bind(view, bindingComponent);
            // From activity_list_optimal through activity_list_smart_period the ActivityList
            // prefix comes back: ActivityListOptimalBinding, ActivityListSmartBinding and
            // ActivityListSmartPeriodBinding. Only the list cases just above this one use the
            // subject-first form.
            case com.prilator.android.R.layout.activity_list_optimal:
                return com.prilator.android.databinding.ActivityListOptimalBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_list_smart:
                return com.prilator.android.databinding.ActivityListSmartBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_list_smart_period:
                return com.prilator.android.databinding.ActivityListSmartPeriodBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_lock:
                return com.prilator.android.databinding.ActivityLockBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_login:
                return com.prilator.android.databinding.ActivityLoginBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_login_switch:
                return com.prilator.android.databinding.ActivityLoginSwitchBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_more_payment:
                return com.prilator.android.databinding.ActivityMorePaymentBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_msg:
                return com.prilator.android.databinding.ActivityMsgBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_order_amount_dq:
                return com.prilator.android.databinding.ActivityOrderAmountDqBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_order_batch_redeem:
                return com.prilator.android.databinding.ActivityOrderBatchRedeemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_order_pay_type_dq:
                return com.prilator.android.databinding.ActivityOrderPayTypeDqBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_password:
                return com.prilator.android.databinding.ActivityPasswordBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_photo_view:
                return com.prilator.android.databinding.ActivityPhotoViewBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_product_buy_next_smart:
                return com.prilator.android.databinding.ActivityProductBuyNextSmartBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_product_buy_smart:
                return com.prilator.android.databinding.ActivityProductBuySmartBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_product_db:
                return com.prilator.android.databinding.ActivityProductDbBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_product_smart:
                return com.prilator.android.databinding.ActivityProductSmartBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_profile_setting:
                return com.prilator.android.databinding.ActivityProfileSettingBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_recharge:
                return com.prilator.android.databinding.ActivityRechargeBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_redeem_calendar:
                return com.prilator.android.databinding.ActivityRedeemCalendarBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_redeem_date_shortcut:
                return com.prilator.android.databinding.ActivityRedeemDateShortcutBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_register:
                return com.prilator.android.databinding.ActivityRegisterBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_result:
                return com.prilator.android.databinding.ActivityResultBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_search_gd:
                return com.prilator.android.databinding.ActivitySearchGdBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_set_password_light:
                return com.prilator.android.databinding.ActivitySetPasswordLightBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_smart_match_detail:
                return com.prilator.android.databinding.ActivitySmartMatchDetailBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_smart_redeem:
                return com.prilator.android.databinding.ActivitySmartRedeemBinding.bind(view, bindingComponent);
            // activity_smart_redeem and activity_smart_redeem_v2 are separate layouts with
            // separate ids and separate classes. The v2 suffix becomes V2 in
            // ActivitySmartRedeemV2Binding, and neither case falls back to the other.
            case com.prilator.android.R.layout.activity_smart_redeem_v2:
                return com.prilator.android.databinding.ActivitySmartRedeemV2Binding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_splash:
                return com.prilator.android.databinding.ActivitySplashBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_suggest:
                return com.prilator.android.databinding.ActivitySuggestBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_trade_record:
                return com.prilator.android.databinding.ActivityTradeRecordBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_version_info:
                return com.prilator.android.databinding.ActivityVersionInfoBinding.bind(view, bindingComponent);
            // This is the only layout whose binding class is chosen by the root view's tag rather
            // than by the id alone. getLayoutId maps two different tag strings to this same id, so
            // the id cannot tell the two variants apart. The braces give the local variable tag a
            // scope of its own inside the switch, so the name does not clash with other cases.
            case com.prilator.android.R.layout.activity_web_browser: {
                // getTag returns whatever object was set on the view. The checks below call equals
                // on that object, so a String tag matches only when every character is identical
                // to one of the two literals.
                final Object tag = view.getTag();
                // A null tag is rejected before any comparison is made, because calling equals on
                // null would otherwise throw a NullPointerException with no context. For a missing
                // tag, this case ends with this message and returns nothing.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The first check tests the layout-v20 variant and yields WebStatusAltBinding.
                // That object is built with its constructor, taking the component first and the
                // view second, rather than through a static bind method like the other cases.
                // Example: the tag "layout-v20/activity_web_browser_0" returns a new
                // WebStatusAltBinding, and the second check never runs.
                if(tag.equals("layout-v20/activity_web_browser_0")) {
                    return new com.prilator.android.databinding.WebStatusAltBinding(bindingComponent, view);
                }
                // The plain layout variant yields WebStatusBinding. The two literals differ, so at
                // most one check can succeed, and their order only affects how many comparisons
                // run.
                if(tag.equals("layout/activity_web_browser_0")) {
                    return new com.prilator.android.databinding.WebStatusBinding(bindingComponent, view);
                }
                // Any other non-null tag ends with an IllegalArgumentException whose message
                // includes the received tag. Examples are a tag with a different suffix or one
                // that differs only in letter case. So this case either returns a binding or
                // throws; it never returns null the way an unknown layout id does.
                throw new IllegalArgumentException("The tag for activity_web_browser is invalid. Received: " + tag);
            }
            case com.prilator.android.R.layout.activity_withdraw:
                return com.prilator.android.databinding.ActivityWithdrawBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_yec_account:
                return com.prilator.android.databinding.ActivityYecAccountBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_yec_into_first:
                return com.prilator.android.databinding.ActivityYecIntoFirstBinding.bind(view, bindingComponent);
            // The yec layouts do not follow one naming rule. activity_yec_into_first,
            // activity_yec_account, activity_yec_setting and activity_yec_to_plus keep the
            // Activity prefix. activity_yec_into_next, activity_yec_list_earning,
            // activity_yec_money_change and activity_yec_out drop it, as YecIntoNextBinding and
            // the three cases after it show.
            case com.prilator.android.R.layout.activity_yec_into_next:
                return com.prilator.android.databinding.YecIntoNextBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_yec_list_earning:
                return com.prilator.android.databinding.YecListEarningBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_yec_money_change:
                return com.prilator.android.databinding.YecMoneyChangeBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_yec_out:
                return com.prilator.android.databinding.YecOutBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_yec_setting:
                return com.prilator.android.databinding.ActivityYecSettingBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.activity_yec_to_plus:
                return com.prilator.android.databinding.ActivityYecToPlusBinding.bind(view, bindingComponent);
            // The dialog_, footer_, fragment_ and include_ layouts use the same static bind call
            // as the activity layouts. Nothing in this method treats a dialog or fragment layout
            // differently; the id alone decides which class is asked to bind the view.
            case com.prilator.android.R.layout.dialog_common:
                return com.prilator.android.databinding.DialogCommonBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.dialog_payment:
                return com.prilator.android.databinding.DialogPaymentBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.dialog_version:
                return com.prilator.android.databinding.DialogVersionBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.footer_load_more:
                return com.prilator.android.databinding.FooterLoadMoreBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.fragment_discovery:
                return com.prilator.android.databinding.FragmentDiscoveryBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.fragment_more:
                return com.prilator.android.databinding.FragmentMoreBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.fragment_products:
                return com.prilator.android.databinding.FragmentProductsBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.fragment_recommend:
                return com.prilator.android.databinding.FragmentRecommendBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.fragment_treasure:
                return com.prilator.android.databinding.FragmentTreasureBinding.bind(view, bindingComponent);
            // The three top-bar layouts (include_top_bar, _light and _vm) are separate ids, each
            // with its own class. A view inflated from one variant is routed only to that
            // variant's binding.
            case com.prilator.android.R.layout.include_top_bar:
                return com.prilator.android.databinding.IncludeTopBarBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.include_top_bar_light:
                return com.prilator.android.databinding.IncludeTopBarLightBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.include_top_bar_vm:
                return com.prilator.android.databinding.IncludeTopBarVmBinding.bind(view, bindingComponent);
            // Most item_ cases from here through item_gd_yield_section leave the Item word out of
            // the class name. item_agreement maps to AgreementBinding, item_condition to
            // ConditionBinding and item_daily to DailyBinding. item_bank and item_bank_pop are the
            // exceptions: they map to BankItemBinding, with Item moved to the end, and to
            // BankPopBinding.
            case com.prilator.android.R.layout.item_agreement:
                return com.prilator.android.databinding.AgreementBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_bank:
                return com.prilator.android.databinding.BankItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_bank_pop:
                return com.prilator.android.databinding.BankPopBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_comment_share:
                return com.prilator.android.databinding.CommentShareBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_condition:
                return com.prilator.android.databinding.ConditionBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_consignee:
                return com.prilator.android.databinding.ConsigneeBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_coupon:
                return com.prilator.android.databinding.CouponBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_daily:
                return com.prilator.android.databinding.DailyBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_doc:
                return com.prilator.android.databinding.DocBinding.bind(view, bindingComponent);
            // The 2 suffix keeps this class apart from EarningTotalBinding, which
            // activity_list_earning_total uses above. The next case pairs item_earning_underway
            // with EarningUnderwayBinding2 in the same way.
            case com.prilator.android.R.layout.item_earning_total:
                return com.prilator.android.databinding.EarningTotalBinding2.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_earning_underway:
                return com.prilator.android.databinding.EarningUnderwayBinding2.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_empty:
                return com.prilator.android.databinding.EmptyBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_faster:
                return com.prilator.android.databinding.FasterBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_filter:
                return com.prilator.android.databinding.FilterBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_filter_vertical:
                return com.prilator.android.databinding.FilterVerticalBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_gd_detail:
                return com.prilator.android.databinding.GdDetailBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_gd_yield_section:
                return com.prilator.android.databinding.GdYieldSectionBinding.bind(view, bindingComponent);
            // From item_icon_text_line through item_single_select the class name keeps the leading
            // Item, as in ItemLockBinding and ItemSelectChildBinding. Within that range, the
            // item_products_ layouts and item_redeem_date instead put Item after the name.
            case com.prilator.android.R.layout.item_icon_text_line:
                return com.prilator.android.databinding.ItemIconTextLineBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_index_huodong:
                return com.prilator.android.databinding.ItemIndexHuodongBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_index_product:
                return com.prilator.android.databinding.ItemIndexProductBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_index_product_other:
                return com.prilator.android.databinding.ItemIndexProductOtherBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_index_product_other_child:
                return com.prilator.android.databinding.ItemIndexProductOtherChildBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_key_value_horizontal:
                return com.prilator.android.databinding.ItemKeyValueHorizontalBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_key_value_horizontal_divider_line:
                return com.prilator.android.databinding.ItemKeyValueHorizontalDividerLineBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_key_value_vertical:
                return com.prilator.android.databinding.ItemKeyValueVerticalBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_lock:
                return com.prilator.android.databinding.ItemLockBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_match_asset:
                return com.prilator.android.databinding.ItemMatchAssetBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_match_overview:
                return com.prilator.android.databinding.ItemMatchOverviewBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_message:
                return com.prilator.android.databinding.ItemMessageBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_money_detail:
                return com.prilator.android.databinding.ItemMoneyDetailBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_msg:
                return com.prilator.android.databinding.ItemMsgBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_net_error:
                return com.prilator.android.databinding.ItemNetErrorBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_optimal:
                return com.prilator.android.databinding.ItemOptimalBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_order_batch_redeem:
                return com.prilator.android.databinding.ItemOrderBatchRedeemBinding.bind(view, bindingComponent);
            // The five item_products_ layouts map to Products…ItemBinding classes.
            // item_products_common maps to ProductsCommonItemBinding and item_products_hq to
            // ProductsHqItemBinding, for example. The class name starts with Products, not Item.
            case com.prilator.android.R.layout.item_products_common:
                return com.prilator.android.databinding.ProductsCommonItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_products_dingqi:
                return com.prilator.android.databinding.ProductsDingqiItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_products_gd:
                return com.prilator.android.databinding.ProductsGdItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_products_hq:
                return com.prilator.android.databinding.ProductsHqItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_products_new:
                return com.prilator.android.databinding.ProductsNewItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_redeem_date:
                return com.prilator.android.databinding.RedeemDateItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_redeem_month:
                return com.prilator.android.databinding.ItemRedeemMonthBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_result_detail:
                return com.prilator.android.databinding.ItemResultDetailBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_result_guide:
                return com.prilator.android.databinding.ItemResultGuideBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_round_name_value:
                return com.prilator.android.databinding.ItemRoundNameValueBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_select:
                return com.prilator.android.databinding.ItemSelectBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_select_child:
                return com.prilator.android.databinding.ItemSelectChildBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_server_error:
                return com.prilator.android.databinding.ItemServerErrorBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_share:
                return com.prilator.android.databinding.ItemShareBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_single_select:
                return com.prilator.android.databinding.ItemSingleSelectBinding.bind(view, bindingComponent);
            // From item_smart_period through item_treasure_gd, Item again moves to the end of the
            // class name. item_tab_bottom maps to TabBottomItemBinding and item_treasure_dq to
            // TreasureDqItemBinding.
            case com.prilator.android.R.layout.item_smart_period:
                return com.prilator.android.databinding.SmartPeriodItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_tab_bottom:
                return com.prilator.android.databinding.TabBottomItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_time_money:
                return com.prilator.android.databinding.TimeMoneyItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_tip:
                return com.prilator.android.databinding.TipItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_top_products:
                return com.prilator.android.databinding.TopProductsItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_treasure_coupon:
                return com.prilator.android.databinding.TreasureCouponItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_treasure_detail_products:
                return com.prilator.android.databinding.TreasureDetailProductsItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_treasure_dq:
                return com.prilator.android.databinding.TreasureDqItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_treasure_faster:
                return com.prilator.android.databinding.TreasureFasterItemBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_treasure_gd:
                return com.prilator.android.databinding.TreasureGdItemBinding.bind(view, bindingComponent);
            // item_treasure_products, item_treasure_recomd and item_treasure_smart keep the
            // leading Item (ItemTreasureProductsBinding and so on). The treasure cases just above
            // them do not, so related layouts in this method do not share one naming rule.
            case com.prilator.android.R.layout.item_treasure_products:
                return com.prilator.android.databinding.ItemTreasureProductsBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_treasure_recomd:
                return com.prilator.android.databinding.ItemTreasureRecomdBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.item_treasure_smart:
                return com.prilator.android.databinding.ItemTreasureSmartBinding.bind(view, bindingComponent);
            // Every pop_ layout maps to a class with the matching Pop prefix. pop_cal and
            // pop_calendar are two distinct ids with two distinct classes, PopCalBinding and
            // PopCalendarBinding; one is not a short name for the other.
            case com.prilator.android.R.layout.pop_bank_list:
                return com.prilator.android.databinding.PopBankListBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_cal:
                return com.prilator.android.databinding.PopCalBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_calendar:
                return com.prilator.android.databinding.PopCalendarBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_customer_service:
                return com.prilator.android.databinding.PopCustomerServiceBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_filter:
                return com.prilator.android.databinding.PopFilterBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_filter_vertical:
                return com.prilator.android.databinding.PopFilterVerticalBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_qr:
                return com.prilator.android.databinding.PopQrBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_screenshot:
                return com.prilator.android.databinding.PopScreenshotBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_select:
                return com.prilator.android.databinding.PopSelectBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_share:
                return com.prilator.android.databinding.PopShareBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.pop_single_select:
                return com.prilator.android.databinding.PopSingleSelectBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.test:
                return com.prilator.android.databinding.TestBinding.bind(view, bindingComponent);
            // Every vp_ layout maps to a class with the matching Vp prefix. vp_products and
            // vp_products_sub are separate ids bound by VpProductsBinding and
            // VpProductsSubBinding.
            case com.prilator.android.R.layout.vp_gd_detail:
                return com.prilator.android.databinding.VpGdDetailBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.vp_list_common_order:
                return com.prilator.android.databinding.VpListCommonOrderBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.vp_list_coupon:
                return com.prilator.android.databinding.VpListCouponBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.vp_list_gd:
                return com.prilator.android.databinding.VpListGdBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.vp_msg:
                return com.prilator.android.databinding.VpMsgBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.vp_photo_view:
                return com.prilator.android.databinding.VpPhotoViewBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.vp_products:
                return com.prilator.android.databinding.VpProductsBinding.bind(view, bindingComponent);
            case com.prilator.android.R.layout.vp_products_sub:
                return com.prilator.android.databinding.VpProductsSubBinding.bind(view, bindingComponent);
        }
        // This line is reached only when layoutId matched none of the cases. 0 is not a valid
        // Android resource id, so it matches no case. The 0 that getLayoutId returns for a null or
        // unknown tag therefore comes out here as null rather than as an exception.
        return null;
    }

    /**
     * This overload takes an array of root views instead of a single view. It returns null for
     * every argument, including a null or empty array and any layout id. So no layout here gets
     * its binding through this path, and a caller using it must cope with null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        return null;
    }

    /**
     * Maps a root view's tag string to a layout resource id by exact, case-sensitive match, and
     * returns 0 for a null or unknown tag. Every accepted tag starts with "layout/" or
     * "layout-v20/" and ends in "_0". Example: "layout/item_bank_0" gives R.layout.item_bank,
     * while "layout/item_bank_1" or "Layout/item_bank_0" gives 0. Passing that result to
     * getDataBinder completes the round trip from tag to binding.
     */
    int getLayoutId(String tag) {
        // In Java, a switch on a null String throws NullPointerException. This check turns null
        // into 0 before the switch is reached, and 0 then makes getDataBinder return null.
        if (tag == null) {
            return 0;
        }
        // The String switch matches using equals, so only an exact match wins, and case order
        // cannot change the outcome. Two identical labels would not compile. Unlike getDataBinder,
        // these cases are in no alphabetical order. A tag added here needs a matching id case in
        // getDataBinder, or the id it returns binds to null.
        switch(tag) {
            // This traces one round trip: "layout/item_products_new_0" gives
            // R.layout.item_products_new. getDataBinder then hands the view to
            // ProductsNewItemBinding.bind. Neither method consults the other; the pairing works
            // only because both tables name the same layout.
            case "layout/item_products_new_0":
                return com.prilator.android.R.layout.item_products_new;
            case "layout/item_index_huodong_0":
                return com.prilator.android.R.layout.item_index_huodong;
            case "layout/item_treasure_dq_0":
                return com.prilator.android.R.layout.item_treasure_dq;
            case "layout/item_treasure_gd_0":
                return com.prilator.android.R.layout.item_treasure_gd;
            case "layout/activity_recharge_0":
                return com.prilator.android.R.layout.activity_recharge;
            case "layout/activity_withdraw_0":
                return com.prilator.android.R.layout.activity_withdraw;
            case "layout/activity_list_optimal_0":
                return com.prilator.android.R.layout.activity_list_optimal;
            case "layout/activity_coupon_select_0":
                return com.prilator.android.R.layout.activity_coupon_select;
            case "layout/item_share_0":
                return com.prilator.android.R.layout.item_share;
            case "layout/activity_order_amount_dq_0":
                return com.prilator.android.R.layout.activity_order_amount_dq;
            case "layout/activity_detail_db_0":
                return com.prilator.android.R.layout.activity_detail_db;
            case "layout/activity_detail_dq_0":
                return com.prilator.android.R.layout.activity_detail_dq;
            case "layout/activity_detail_gd_0":
                return com.prilator.android.R.layout.activity_detail_gd;
            case "layout/item_smart_period_0":
                return com.prilator.android.R.layout.item_smart_period;
            case "layout/activity_yec_into_first_0":
                return com.prilator.android.R.layout.activity_yec_into_first;
            case "layout/item_match_overview_0":
                return com.prilator.android.R.layout.item_match_overview;
            case "layout/activity_bind_bankcard_0":
                return com.prilator.android.R.layout.activity_bind_bankcard;
            case "layout/item_index_product_other_child_0":
                return com.prilator.android.R.layout.item_index_product_other_child;
            case "layout/item_message_0":
                return com.prilator.android.R.layout.item_message;
            case "layout/item_result_guide_0":
                return com.prilator.android.R.layout.item_result_guide;
            case "layout/item_condition_0":
                return com.prilator.android.R.layout.item_condition;
            case "layout/item_consignee_0":
                return com.prilator.android.R.layout.item_consignee;
            case "layout/item_products_common_0":
                return com.prilator.android.R.layout.item_products_common;
            case "layout/include_top_bar_vm_0":
                return com.prilator.android.R.layout.include_top_bar_vm;
            case "layout/item_bank_0":
                return com.prilator.android.R.layout.item_bank;
            case "layout/dialog_payment_0":
                return com.prilator.android.R.layout.dialog_payment;
            case "layout/pop_filter_vertical_0":
                return com.prilator.android.R.layout.pop_filter_vertical;
            case "layout/activity_msg_0":
                return com.prilator.android.R.layout.activity_msg;
            case "layout/activity_gd_doc_list_0":
                return com.prilator.android.R.layout.activity_gd_doc_list;
            case "layout/item_agreement_0":
                return com.prilator.android.R.layout.item_agreement;
            case "layout/activity_product_buy_next_smart_0":
                return com.prilator.android.R.layout.activity_product_buy_next_smart;
            case "layout/activity_profile_setting_0":
                return com.prilator.android.R.layout.activity_profile_setting;
            case "layout/item_lock_0":
                return com.prilator.android.R.layout.item_lock;
            case "layout/fragment_products_0":
                return com.prilator.android.R.layout.fragment_products;
            case "layout/pop_qr_0":
                return com.prilator.android.R.layout.pop_qr;
            case "layout/item_empty_0":
                return com.prilator.android.R.layout.item_empty;
            case "layout/activity_smart_match_detail_0":
                return com.prilator.android.R.layout.activity_smart_match_detail;
            case "layout/activity_list_smart_period_0":
                return com.prilator.android.R.layout.activity_list_smart_period;
            case "layout/item_single_select_0":
                return com.prilator.android.R.layout.item_single_select;
            case "layout/item_round_name_value_0":
                return com.prilator.android.R.layout.item_round_name_value;
            case "layout/activity_yec_account_0":
                return com.prilator.android.R.layout.activity_yec_account;
            case "layout/activity_product_smart_0":
                return com.prilator.android.R.layout.activity_product_smart;
            case "layout/item_filter_0":
                return com.prilator.android.R.layout.item_filter;
            case "layout/item_server_error_0":
                return com.prilator.android.R.layout.item_server_error;
            case "layout/activity_detail_message_0":
                return com.prilator.android.R.layout.activity_detail_message;
            case "layout/activity_result_0":
                return com.prilator.android.R.layout.activity_result;
            case "layout/pop_share_0":
                return com.prilator.android.R.layout.pop_share;
            case "layout/item_products_dingqi_0":
                return com.prilator.android.R.layout.item_products_dingqi;
            case "layout/activity_hd_center_0":
                return com.prilator.android.R.layout.activity_hd_center;
            case "layout/activity_yec_to_plus_0":
                return com.prilator.android.R.layout.activity_yec_to_plus;
            case "layout/fragment_more_0":
                return com.prilator.android.R.layout.fragment_more;
            case "layout/vp_products_0":
                return com.prilator.android.R.layout.vp_products;
            case "layout/vp_list_common_order_0":
                return com.prilator.android.R.layout.vp_list_common_order;
            case "layout/activity_detail_treasure_0":
                return com.prilator.android.R.layout.activity_detail_treasure;
            case "layout/item_treasure_recomd_0":
                return com.prilator.android.R.layout.item_treasure_recomd;
            case "layout/include_top_bar_light_0":
                return com.prilator.android.R.layout.include_top_bar_light;
            case "layout/activity_more_payment_0":
                return com.prilator.android.R.layout.activity_more_payment;
            case "layout/fragment_treasure_0":
                return com.prilator.android.R.layout.fragment_treasure;
            case "layout/item_coupon_0":
                return com.prilator.android.R.layout.item_coupon;
            case "layout/item_products_gd_0":
                return com.prilator.android.R.layout.item_products_gd;
            case "layout/item_products_hq_0":
                return com.prilator.android.R.layout.item_products_hq;
            case "layout/vp_products_sub_0":
                return com.prilator.android.R.layout.vp_products_sub;
            case "layout/activity_list_consignee_0":
                return com.prilator.android.R.layout.activity_list_consignee;
            case "layout/item_money_detail_0":
                return com.prilator.android.R.layout.item_money_detail;
            case "layout/item_gd_detail_0":
                return com.prilator.android.R.layout.item_gd_detail;
            case "layout/item_treasure_coupon_0":
                return com.prilator.android.R.layout.item_treasure_coupon;
            case "layout/activity_yec_list_earning_0":
                return com.prilator.android.R.layout.activity_yec_list_earning;
            case "layout/activity_search_gd_0":
                return com.prilator.android.R.layout.activity_search_gd;
            case "layout/activity_order_pay_type_dq_0":
                return com.prilator.android.R.layout.activity_order_pay_type_dq;
            case "layout/item_bank_pop_0":
                return com.prilator.android.R.layout.item_bank_pop;
            case "layout/activity_redeem_date_shortcut_0":
                return com.prilator.android.R.layout.activity_redeem_date_shortcut;
            case "layout/item_index_product_0":
                return com.prilator.android.R.layout.item_index_product;
            case "layout/pop_cal_0":
                return com.prilator.android.R.layout.pop_cal;
            case "layout/vp_list_coupon_0":
                return com.prilator.android.R.layout.vp_list_coupon;
            case "layout/activity_login_0":
                return com.prilator.android.R.layout.activity_login;
            case "layout/item_time_money_0":
                return com.prilator.android.R.layout.item_time_money;
            case "layout/activity_set_password_light_0":
                return com.prilator.android.R.layout.activity_set_password_light;
            case "layout/activity_list_common_order_0":
                return com.prilator.android.R.layout.activity_list_common_order;
            case "layout/activity_yec_into_next_0":
                return com.prilator.android.R.layout.activity_yec_into_next;
            case "layout/fragment_discovery_0":
                return com.prilator.android.R.layout.fragment_discovery;
            case "layout/activity_redeem_calendar_0":
                return com.prilator.android.R.layout.activity_redeem_calendar;
            case "layout/item_key_value_horizontal_0":
                return com.prilator.android.R.layout.item_key_value_horizontal;
            case "layout/item_tab_bottom_0":
                return com.prilator.android.R.layout.item_tab_bottom;
            case "layout/activity_detail_consignee_0":
                return com.prilator.android.R.layout.activity_detail_consignee;
            case "layout/footer_load_more_0":
                return com.prilator.android.R.layout.footer_load_more;
            case "layout/activity_china_pay_0":
                return com.prilator.android.R.layout.activity_china_pay;
            case "layout/vp_gd_detail_0":
                return com.prilator.android.R.layout.vp_gd_detail;
            case "layout/activity_coin_detail_0":
                return com.prilator.android.R.layout.activity_coin_detail;
            case "layout/item_order_batch_redeem_0":
                return com.prilator.android.R.layout.item_order_batch_redeem;
            case "layout/activity_list_dq_0":
                return com.prilator.android.R.layout.activity_list_dq;
            case "layout/activity_list_gd_0":
                return com.prilator.android.R.layout.activity_list_gd;
            case "layout/pop_filter_0":
                return com.prilator.android.R.layout.pop_filter;
            case "layout/item_net_error_0":
                return com.prilator.android.R.layout.item_net_error;
            case "layout/item_comment_share_0":
                return com.prilator.android.R.layout.item_comment_share;
            case "layout/pop_calendar_0":
                return com.prilator.android.R.layout.pop_calendar;
            case "layout/activity_find_0":
                return com.prilator.android.R.layout.activity_find;
            case "layout/item_key_value_vertical_0":
                return com.prilator.android.R.layout.item_key_value_vertical;
            case "layout/activity_home_0":
                return com.prilator.android.R.layout.activity_home;
            case "layout/dialog_common_0":
                return com.prilator.android.R.layout.dialog_common;
            case "layout/activity_product_db_0":
                return com.prilator.android.R.layout.activity_product_db;
            case "layout/activity_comment_share_0":
                return com.prilator.android.R.layout.activity_comment_share;
            case "layout/activity_list_money_change_0":
                return com.prilator.android.R.layout.activity_list_money_change;
            case "layout/activity_bank_list_0":
                return com.prilator.android.R.layout.activity_bank_list;
            case "layout/activity_lock_0":
                return com.prilator.android.R.layout.activity_lock;
            case "layout/include_top_bar_0":
                return com.prilator.android.R.layout.include_top_bar;
            case "layout/activity_list_earning_underway_0":
                return com.prilator.android.R.layout.activity_list_earning_underway;
            case "layout/item_faster_0":
                return com.prilator.android.R.layout.item_faster;
            case "layout/pop_customer_service_0":
                return com.prilator.android.R.layout.pop_customer_service;
            // item_earning_total and activity_list_earning_total have separate tags and separate
            // ids. getDataBinder then sends them to EarningTotalBinding2 and EarningTotalBinding
            // respectively, so the two must not be confused when either table is edited.
            case "layout/item_earning_total_0":
                return com.prilator.android.R.layout.item_earning_total;
            case "layout/activity_contact_us_0":
                return com.prilator.android.R.layout.activity_contact_us;
            case "layout/activity_list_smart_0":
                return com.prilator.android.R.layout.activity_list_smart;
            case "layout/activity_list_earning_total_0":
                return com.prilator.android.R.layout.activity_list_earning_total;
            case "layout/pop_single_select_0":
                return com.prilator.android.R.layout.pop_single_select;
            case "layout/activity_detail_finance_0":
                return com.prilator.android.R.layout.activity_detail_finance;
            case "layout/activity_smart_redeem_v2_0":
                return com.prilator.android.R.layout.activity_smart_redeem_v2;
            case "layout/activity_doc_list_0":
                return com.prilator.android.R.layout.activity_doc_list;
            // This is the first of two tags that both return R.layout.activity_web_browser; the
            // other is "layout/activity_web_browser_0" further down. Because the id alone cannot
            // tell them apart, getDataBinder reads the view's tag again to choose between
            // WebStatusAltBinding and WebStatusBinding.
            case "layout-v20/activity_web_browser_0":
                return com.prilator.android.R.layout.activity_web_browser;
            case "layout/item_result_detail_0":
                return com.prilator.android.R.layout.item_result_detail;
            case "layout/item_earning_underway_0":
                return com.prilator.android.R.layout.item_earning_underway;
            case "layout/vp_photo_view_0":
                return com.prilator.android.R.layout.vp_photo_view;
            case "layout/test_0":
                return com.prilator.android.R.layout.test;
            case "layout/activity_smart_redeem_0":
                return com.prilator.android.R.layout.activity_smart_redeem;
            case "layout/item_select_0":
                return com.prilator.android.R.layout.item_select;
            case "layout/activity_product_buy_smart_0":
                return com.prilator.android.R.layout.activity_product_buy_smart;
            case "layout/item_treasure_detail_products_0":
                return com.prilator.android.R.layout.item_treasure_detail_products;
            case "layout/item_treasure_faster_0":
                return com.prilator.android.R.layout.item_treasure_faster;
            case "layout/item_redeem_date_0":
                return com.prilator.android.R.layout.item_redeem_date;
            case "layout/activity_password_0":
                return com.prilator.android.R.layout.activity_password;
            case "layout/vp_msg_0":
                return com.prilator.android.R.layout.vp_msg;
            case "layout/item_treasure_products_0":
                return com.prilator.android.R.layout.item_treasure_products;
            case "layout/item_icon_text_line_0":
                return com.prilator.android.R.layout.item_icon_text_line;
            case "layout/activity_login_switch_0":
                return com.prilator.android.R.layout.activity_login_switch;
            case "layout/activity_trade_record_0":
                return com.prilator.android.R.layout.activity_trade_record;
            case "layout/item_key_value_horizontal_divider_line_0":
                return com.prilator.android.R.layout.item_key_value_horizontal_divider_line;
            case "layout/dialog_version_0":
                return com.prilator.android.R.layout.dialog_version;
            case "layout/item_doc_0":
                return com.prilator.android.R.layout.item_doc;
            case "layout/item_redeem_month_0":
                return com.prilator.android.R.layout.item_redeem_month;
            case "layout/item_msg_0":
                return com.prilator.android.R.layout.item_msg;
            case "layout/item_tip_0":
                return com.prilator.android.R.layout.item_tip;
            case "layout/activity_photo_view_0":
                return com.prilator.android.R.layout.activity_photo_view;
            case "layout/item_top_products_0":
                return com.prilator.android.R.layout.item_top_products;
            case "layout/item_filter_vertical_0":
                return com.prilator.android.R.layout.item_filter_vertical;
            case "layout/activity_coin_home_0":
                return com.prilator.android.R.layout.activity_coin_home;
            case "layout/item_optimal_0":
                return com.prilator.android.R.layout.item_optimal;
            case "layout/pop_screenshot_0":
                return com.prilator.android.R.layout.pop_screenshot;
            case "layout/activity_common_product_buy_0":
                return com.prilator.android.R.layout.activity_common_product_buy;
            case "layout/item_gd_yield_section_0":
                return com.prilator.android.R.layout.item_gd_yield_section;
            case "layout/activity_splash_0":
                return com.prilator.android.R.layout.activity_splash;
            case "layout/activity_account_setting_0":
                return com.prilator.android.R.layout.activity_account_setting;
            case "layout/item_index_product_other_0":
                return com.prilator.android.R.layout.item_index_product_other;
            case "layout/activity_suggest_0":
                return com.prilator.android.R.layout.activity_suggest;
            case "layout/activity_doc_list_smart_0":
                return com.prilator.android.R.layout.activity_doc_list_smart;
            case "layout/item_daily_0":
                return com.prilator.android.R.layout.item_daily;
            case "layout/item_match_asset_0":
                return com.prilator.android.R.layout.item_match_asset;
            case "layout/activity_order_batch_redeem_0":
                return com.prilator.android.R.layout.activity_order_batch_redeem;
            case "layout/activity_version_info_0":
                return com.prilator.android.R.layout.activity_version_info;
            case "layout/activity_gd_agree_0":
                return com.prilator.android.R.layout.activity_gd_agree;
            case "layout/fragment_recommend_0":
                return com.prilator.android.R.layout.fragment_recommend;
            case "layout/item_select_child_0":
                return com.prilator.android.R.layout.item_select_child;
            case "layout/activity_list_coupon_0":
                return com.prilator.android.R.layout.activity_list_coupon;
            case "layout/vp_list_gd_0":
                return com.prilator.android.R.layout.vp_list_gd;
            case "layout/item_treasure_smart_0":
                return com.prilator.android.R.layout.item_treasure_smart;
            case "layout/activity_detail_smart_0":
                return com.prilator.android.R.layout.activity_detail_smart;
            case "layout/activity_find_light_0":
                return com.prilator.android.R.layout.activity_find_light;
            case "layout/activity_register_0":
                return com.prilator.android.R.layout.activity_register;
            // This is the second tag for the same id as the "layout-v20/activity_web_browser_0"
            // case above. Removing either tag here makes views carrying it resolve to 0, although
            // getDataBinder would still accept that tag once given the id.
            case "layout/activity_web_browser_0":
                return com.prilator.android.R.layout.activity_web_browser;
            case "layout/pop_select_0":
                return com.prilator.android.R.layout.pop_select;
            case "layout/activity_yec_money_change_0":
                return com.prilator.android.R.layout.activity_yec_money_change;
            case "layout/pop_bank_list_0":
                return com.prilator.android.R.layout.pop_bank_list;
            case "layout/activity_yec_out_0":
                return com.prilator.android.R.layout.activity_yec_out;
            case "layout/activity_yec_setting_0":
                return com.prilator.android.R.layout.activity_yec_setting;
        }
        // Any tag with no exact match ends here with 0, including one that differs only by case,
        // prefix or suffix. 0 is never a layout id in this mapping, so callers can test for it to
        // detect an unknown tag.
        return 0;
    }

    /**
     * Turns a numeric property id into its name by using the id as an index into
     * InnerBrLookup.sKeys, with no search by name. Example: 0 gives "_all", 1 gives "account" and
     * 2 gives "actDesc". -1 gives null, and so does any id equal to or greater than the array
     * length.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked before indexing, so an out-of-range id returns null instead of
        // throwing ArrayIndexOutOfBoundsException. The length is read on each call, so the check
        // follows the array's current size.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // For an in-range id, this returns the element stored at that position, which is the
        // reference held in the array.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Static nested holder for the name table. Java initialises a class on first access to one of
     * its static fields, so the array is built the first time convertBrIdToString reads
     * InnerBrLookup.sKeys.length.
     */
    private static class InnerBrLookup {
        /**
         * Position in this array is the property id. Inserting, removing or reordering a name
         * shifts the id of every later name, and code holding those ids must change with it. The
         * names run in ascending character-code order, for example "actUrl" before "activate" and
         * "isYuecBuy" before "iscash", with "_all" at index 0. The field is static and not final,
         * so every caller shares this one array.
         */
        static String[] sKeys = new String[]{
            "_all",
            "account",
            "actDesc",
            "actUrl",
            "activate",
            "activitor",
            "activityTag",
            "addAnnualYield",
            "addMoney",
            "addTerm",
            "address",
            "advanceCashTimes",
            "advert",
            "agMoney",
            "agTime",
            "agreementList",
            "agreementTitle",
            "all",
            "amount",
            "amount1",
            "amount2",
            "amount3",
            "amount4",
            "anquan",
            "appointDesc",
            "appointStatus",
            "appointTime",
            "assetUrl",
            "avaBalance",
            "avaBalanceDec",
            "availableMoneyCouponCount",
            "backAmountDateStr",
            "backMoneyTime",
            "balance",
            "balancePayAmount",
            "bank",
            "bankAppName",
            "bankCardId",
            "bankCardNumber",
            "bankCodeTail",
            "bankIcon",
            "bankId",
            "bankLimit",
            "bankLogoUrl",
            "bankName",
            "bankTipInfo",
            "banner",
            "banyueying",
            "banyueyingAmount",
            "beforeSubsidyAnnualYield",
            "brandDesc",
            "brandLogo",
            "brandLogoUrl",
            "brandName",
            "buyCompTime",
            "buyExpiredTime",
            "buyModel",
            "buyMoney",
            "callType",
            "cashEarnings",
            "cashPrincipal",
            "cashTime",
            "cashTimeNew",
            "categoryId",
            "centralList",
            "characteristic",
            "characteristicBriefly",
            "chenglishouyi",
            "cid",
            "city",
            "cityname",
            "code",
            "coin",
            "collTime",
            "combinationId",
            "comingEarnings",
            "comingTotalIncome",
            "commonTip",
            "consignee",
            "consigneeAddress",
            "consigneeMobile",
            "consigneeName",
            "coupon",
            "couponName",
            "couponNominalValue",
            "couponType",
            "createTime",
            "ctype",
            "cumTotalEarnings",
            "cumTotalIncome",
            "currencyPrice",
            "currencyPriceStr",
            "currentRateAccountTotalAmount",
            "cycleDay",
            "cycleNumDesc",
            "danbaodesc",
            "danbaoname",
            "date",
            "dateTemp",
            "dateType",
            "daxiaoepeibi",
            "dayQuota",
            "dayQuotaDecimal",
            "desc",
            "description",
            "detail",
            "detailExampleDesc",
            "detailSellTip",
            "detailUrl",
            "dialogWarn",
            "dingqiProportion",
            "discoverySelected",
            "district",
            "diyalv",
            "downNum",
            "dpbModel",
            "dyCoinAvaBalance",
            "dyCoinDeducMoney",
            "dyCoinMoney",
            "earnMaturityTime",
            "earnMaturityTimeNew",
            "earnOriginTime",
            "earnOriginTimeNew",
            "endInterestDate",
            "endTime",
            "entrustSubUrl",
            "expAnnuaYield",
            "expAnnualYield",
            "expAnnualYield2",
            "expEarningsMoney",
            "expMaturityTime",
            "expectDateStr",
            "faster",
            "fee",
            "feeStr",
            "floatStr",
            "flowContent",
            "freeProcFeeAmount",
            "freezeDyb",
            "freezeOrderId",
            "fundTo",
            "fundToBriefly",
            "fuxi",
            "giveMoney",
            "giveScore",
            "globalParentType",
            "globalType",
            "good",
            "goods",
            "gushouAmount",
            "hasAssetFiles",
            "headerViewModel",
            "hotCount",
            "hotRecommendList",
            "huankuan",
            "huodongList",
            "huoqiProportion",
            "id",
            "imgUrl",
            "imgUrl2",
            "incomeType",
            "increaseAnnualYield",
            "increasePeriods",
            "increaseStartAnnualYield",
            "infoList",
            "insDesc",
            "intellectBuy",
            "isBalanceBuy",
            "isBest",
            "isBtBank",
            "isCapitalProduct",
            "isCardBuy",
            "isCoinBuy",
            "isColl",
            "isCoupon",
            "isCurrUserNovice",
            "isCycle",
            "isDefault",
            "isFastUser",
            "isFloat",
            "isFloatStr",
            "isFlow",
            "isHorizontal",
            "isHot",
            "isIdEdit",
            "isLogin",
            "isMax",
            "isMoreSelected",
            "isNeedOpenNocard",
            "isNewbie",
            "isNovice",
            "isOnSale",
            "isOnlineBuy",
            "isPdf",
            "isRecommend",
            "isRedirect",
            "isRemind",
            "isReturn",
            "isSelect",
            "isShow",
            "isShowCycleList",
            "isShowTerm",
            "isSingleTarget",
            "isTip",
            "isUsable",
            "isYieldIncrease",
            "isYuecBuy",
            "iscash",
            "iscoll",
            "jpPageDesc",
            "key",
            "kv",
            "leibie",
            "leijijingzhi",
            "level",
            "linkUrl",
            "list",
            "llpayId",
            "lockDay",
            "logoUrl",
            "maxAnnualYield",
            "maxCycle",
            "maxDyCoinCanUse",
            "maxEarnings",
            "maxIncreaseAnnualYield",
            "maxInvestment",
            "maxMoney",
            "messagePayload",
            "millionIncome",
            "millionIncomeDesc",
            "minMoney",
            "mobile",
            "model",
            "moreSelected",
            "msg",
            "mujizhanghu",
            "myyModelList",
            "name",
            "navi",
            "needAnim",
            "nick",
            "noAssetFileDes",
            "nominalValue",
            "nowTime",
            "npList",
            "onceQuota",
            "onceQuotaDecimal",
            "operationalAnnotation",
            "order",
            "orderId",
            "orderNumber",
            "orderStatus",
            "pList",
            "parentType",
            "payMoney",
            "payType",
            "paymentsTimeDec",
            "perAnnumTime",
            "picUrl",
            "picUrl2",
            "portraitUrl",
            "price",
            "principalEarnings",
            "procFee",
            "procFeeDec",
            "product",
            "productAmount",
            "productAnnualYield",
            "productDetailUrl",
            "productId",
            "productList",
            "productName",
            "productOperationalDesc",
            "productProgress",
            "productShortName",
            "productSpeed",
            "productType",
            "productsSelected",
            "proname",
            "province",
            "pzName",
            "pzUrl",
            "quota",
            "rateProgress",
            "rating",
            "realBuyMoney",
            "realName",
            "realPayAmount",
            "recommandDesc",
            "recommend",
            "recommendSelected",
            "redeemDate",
            "redeemEarnings",
            "redeemPrincipal",
            "remainTime",
            "remindStatus",
            "riskAppetiteDescription",
            "riskGrade",
            "rongzifang",
            "rongzifangdesc",
            "rpList",
            "ruleUrl",
            "sacLongchampTaille",
            "saleProcFee",
            "saleStatus",
            "schedule",
            "scoreAvaBalance",
            "secDesc",
            "seckill",
            "security",
            "securityBriefly",
            "securityUrl",
            "selText",
            "selected",
            "sendMailNum",
            "sendWxNum",
            "serviceUrl",
            "sevenDayEarnings",
            "sevendayAnnualYieldDesc",
            "sex",
            "shortTitle",
            "shouldMoney",
            "shouyi",
            "shouyiDesc",
            "showProductName",
            "singleTargetName",
            "smallLogoUrl",
            "snappingTime",
            "sonType",
            "source",
            "startInterestDate",
            "startScale",
            "startTime",
            "status",
            "subsidyAnnualYield",
            "subsidyDay",
            "subsidyDesc",
            "subsidyEarnings",
            "subsidyYieldDesc",
            "summary",
            "summaryBriefly",
            "summaryUrl",
            "surplusMoney",
            "tag1",
            "tag2",
            "tag3",
            "tagTitle",
            "term",
            "termType",
            "thirtyDayEarnings",
            "tianyingbao",
            "tianyingbaoAmount",
            "title",
            "totalAmount",
            "totalAssets",
            "totalOfferingSize",
            "totalOfferingSizeText",
            "touxiang",
            "treasureSelected",
            "type",
            "typeName",
            "typeValue",
            "unit",
            "url",
            "useMoney",
            "useScope",
            "useScore",
            "useTerm",
            "userAccountAvaBalance",
            "userId",
            "userIdNo",
            "userIdNumber",
            "userMaxMoney",
            "userName",
            "userRealName",
            "userScoreAvaBalance",
            "value",
            "viewModel",
            "warn",
            "warn2",
            "warn3",
            "wenyingbao",
            "wenyingbaoAmount",
            "witBalance",
            "withBalance",
            "withdraw",
            "xintuoAmount",
            "yecAvaBalance",
            "yecBalancePayAmount",
            "yecCanUseAvaBalance",
            "yecInto",
            "yestEarnings",
            "yield",
            "yieldAppend",
            "yieldAppendDesc",
            "yieldAppendEarnings",
            "yieldHelpDesc",
            "yieldId",
            "yieldItemList",
            "yieldStr",
            "yinghuobao",
            "yinhangAmount",
            "yongtu",
            "yueProportion",
            "yuecunAvaBalance",
            "zhinengProportion",
            "zhouzhouying",
            "zhouzhouyingAmount"
        };
    }
}
