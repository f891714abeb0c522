/*
 * Lists the user's saved shipping addresses and handles set-default, edit and delete. Each
 * onResume posts to the list URL, and handleJsonData parses "mcList", refreshes the adapter and
 * posts the count as a ConsigneeListChangeEvent. Operations arrive as OpConsigneeEvent.
 * Set-default and delete send requests whose OpConsigneeResponse then changes the in-memory list
 * in place, without a reload. The add button opens the detail screen only when the list has loaded
 * and holds fewer than five addresses.
 */
package com.prilator.android.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.ConsigneeAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityListConsigneeBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.ConsigneeListChangeEvent;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.eventbus.OpConsigneeEvent;
import com.prilator.eventbus.OpConsigneeResponse;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.Consignee;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.network.OpConsigneeCallback;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsigneeListActivity extends BaseAuthActivity
{
    public  ActivityListConsigneeBinding binding;
    /**
     * Created empty in onPrepare; its rows are replaced through refresh.
     */
    private ConsigneeAdapter             adapter;
    /**
     * Null until the first list load, which the add button relies on. The set-default and delete
     * responses change it in place.
     */
    private List<Consignee>              consignees;
    
    
    /*处理地址操作*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpConsignee(OpConsigneeEvent event)
    {
        // Events are dropped while the screen is not resumed or when they carry no consignee.
        if(!resumed) return;
        if(event.getConsignee() == null) return;
        
        /*相应操作*/
        switch(event.getType())
        {
            // Type 1 posts the id to the default URL. OpConsigneeCallback is given the type and
            // the consignee, so the response can say which operation it answers.
            case 1:   //设置默认
                showLoading();
                
                Map<String,String> params = new TreeMap<>();
                params.put("id",String.valueOf(event.getConsignee().getId()));
                HttpRequests.postWithParams(ConsigneeListActivity.this,ApiUrls.getConsigneeDefaultUrl(),params,
                                            new OpConsigneeCallback(event.getType(),event.getConsignee()));
                break;
            case 2:         //编辑
                // Type 2 opens the detail screen for this id without any request. onResume reloads
                // the list on return.
                UrlRouter.openConsigneeDetail(ConsigneeListActivity.this,event.getConsignee().getId());
                break;
            case 3:       //删除
                // Type 3 asks for confirmation first; the delete request is sent only from the OK
                // listener.
                DialogPopupWindow dialog = new DialogPopupWindow(ConsigneeListActivity.this,"确认删除该地址吗？","取消","删除");
                dialog.setOkListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The dialog is closed before loading is shown and the request is sent.
                        dialog.dismissWithOutAnima();
                        showLoading();
                        Map<String,String> params = new TreeMap<>();
                        params.put("id",String.valueOf(event.getConsignee().getId()));
                        HttpRequests.postWithParams(ConsigneeListActivity.this,ApiUrls.getConsigneeDeleteUrl(),params,
                                                    new OpConsigneeCallback(event.getType(),event.getConsignee()));
                    }
                });
                dialog.showPopupWindow();
                break;
        }
        
    }
    
    /*数据处理*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpConsignee(OpConsigneeResponse response)
    {
        // Responses are dropped while the screen is not resumed.
        if(!resumed) return;
        hideLoading();
        
        // Only code 1 with a consignee changes the list; any other response just hides loading.
        if(response.getCode() == 1 && response.getConsignee() != null)
        {
            /*刷新适配器*/
            switch(response.getType())
            {
                case 1:   //设置默认
                    if(!StringUtils.isEmpty(consignees) && adapter != null)
                    {
                        for(Consignee consignee : consignees)
                        {
                            // Ids are compared by int value. Example: with ids 3, 7 and 9 and a
                            // response for 7, address 7 gets 0 (default) and 3 and 9 get 1,
                            // leaving exactly one default.
                            if(consignee.getId().intValue() ==
                                    response.getConsignee().getId().intValue())
                            {
                                consignee.setIsDefault((byte) 0);
                            }else
                            {
                                consignee.setIsDefault((byte) 1);
                            }
                        }
                        adapter.refresh(consignees,false);
                    }
                    break;
                case 3:    //删除
                    if((!StringUtils.isEmpty(consignees)) && adapter != null)
                    {
                        for(Consignee consignee : consignees)
                        {
                            // Only the first match is removed. The break leaves the for-each loop
                            // right after the removal, so iteration never continues over the
                            // changed list.
                            if(consignee.getId().intValue() == response.getConsignee().getId().intValue())
                            {
                                consignees.remove(consignee);
                                break;
                            }
                        }
                        adapter.refresh(consignees,false);  //刷新列表
                        
                        /*通知外部调整地址数*/
                        EventBus.getDefault().post(new ConsigneeListChangeEvent(consignees.size()));
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    
    /*加载数据刷新数据*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event)
    {
        if(!resumed) return;
        hideLoading();
        if(event.getJsonData() != null)
        {
            // The list is replaced with a fresh parse of the "mcList" field rather than merged
            // with the old one.
            consignees = new Gson().fromJson(event.getJsonData().optString("mcList"),new TypeToken<ArrayList<Consignee>>()
            {
            }.getType());
            adapter.refresh(consignees,false);
            
            /*判断是否显示数据为空的样式*/
            showEmptyState(consignees.isEmpty(),binding.recyclerView,binding.emptyView,-1,"暂无收货地址");
            adapter.redrawFooterMessage();
            
            /*通知外部调整地址数*/
            EventBus.getDefault().post(new ConsigneeListChangeEvent(consignees.size()));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        binding = DataBindingUtil.setContentView(this,R.layout.activity_list_consignee);
        applyStatusBarColor();

        onPrepare();
    }
    
    @Override
    protected void onPrepare()
    {
        setupStatusView(binding.statusView);
        /*titlebar*/
        binding.includeTopBar.titleText.setText(getString(R.string.title_list_consignee));
        /*增加收货地址*/
        binding.includeTopBar.rightIcon.setImageResource(R.drawable.icon_add);
        binding.includeTopBar.rightIcon.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When the list has not loaded yet, the tap is ignored silently. At five or more
                // addresses a toast is shown instead of opening the form.
                if(!(consignees != null && consignees.size() < 5))
                {
                    if(consignees != null) UiUtils.showToast(ConsigneeListActivity.this,"最多保存5个地址");
                    return;
                }
                // Passes -1, a non-positive id, which the detail screen treats as a new address.
                UrlRouter.openConsigneeDetail(ConsigneeListActivity.this,-1);
            }
        });
        
        /*recyclerView*/
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter = new ConsigneeAdapter(this,new ArrayList<Consignee>());
        binding.recyclerView.setAdapter(adapter);
    }
    
    @Override
    protected void onResume()
    {
        // Reloading on every resume shows changes saved in the detail screen on return.
        super.onResume();
        /*加载地址列表*/
        onReload();
    }
    
    @Override
    protected void onReload()
    {
        binding.statusView.showLoading();
        // Sends no parameters; the result is handled by handleJsonData, which hides the loading
        // state.
        HttpRequests.post2(this,ApiUrls.getConsigneeListUrl(),new JsonDataCallback());
    }
}
