/*
 * Shows and saves one shipping address: receiver name, mobile, a province/city/district region and
 * a detail address, plus a default flag. With a positive "cid" intent extra, onReload posts that
 * id, and a Consignee received by handleConsignee fills the form through onAfterLoad. The region
 * comes from a three-level picker built from the province.json asset. Either source writes
 * regionText as space-joined names, and saving and picker prefill both read it. The top bar action
 * validates the form and posts it; handleCode closes the screen when the result code is 1.
 */
package com.prilator.android.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityDetailConsigneeBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.CodeEvent;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.model.City;
import com.prilator.model.Consignee;
import com.prilator.model.District;
import com.prilator.model.Province;
import com.prilator.network.CodeCallback;
import com.prilator.network.ConsigneeCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.AppUtils;
import com.prilator.util.KeyboardUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.view.pickview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*收货地址详情*/
public class ConsigneeDetailActivity extends BaseAuthActivity
{
    public ActivityDetailConsigneeBinding binding;
    /**
     * Set only by handleConsignee, and only when the received record has a non-null id; it stays
     * null while a new address is being entered.
     */
    private Consignee consignee;    //数据
    /**
     * Read from the "cid" extra, defaulting to -1. A positive value means edit mode: onCreate
     * loads the record, and onExtraAction sends the value as "id".
     */
    private int      consigneeId;   //ID参数
    
    private OptionsPickerView     pickerView;
    /**
     * provinces, cities and districts are parallel lists. cities.get(i) holds the cities of
     * provinces.get(i), and districts.get(i).get(j) holds the districts of city j in that
     * province. All three are filled once by setupAddressPicker.
     */
    private ArrayList<Province>   provinces = new ArrayList<>();
    private ArrayList<ArrayList<City>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<District>>> districts = new ArrayList<>();
    
    /**
     * Holds one to three names joined by single spaces. It is null until onAfterLoad or the picker
     * sets it, and onExtraAction refuses to save while it is empty.
     */
    private String  regionText;
    /**
     * Makes clickProvince move the picker to the current regionText only on the first open; after
     * that the picker keeps the position the user left it at.
     */
    private boolean hasPrefilledPicker = false;         /*是否已预设选择器位置*/
    
    /*保存成功*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCode(CodeEvent event)
    {
        // The loading indicator is hidden before the resumed check, so it is cleared even when the
        // event is then ignored.
        hideLoading();
        
        if(!resumed) return;
        
        // Only code 1 counts as success. Any other code only hides loading and leaves the form
        // open for another attempt.
        if(event.getCode() == 1)
        {
            UiUtils.showToast(ConsigneeDetailActivity.this, "保存成功");
            finish();
        }
    }
    
    /*加载数据*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleConsignee(Consignee consignee)
    {
        hideLoading();
        
        if(!resumed) return;
        
        // A Consignee without an id is treated as no data, and the form is left as it is.
        if(consignee.getId() != null)  //数据回来了
        {
            this.consignee = consignee;
            onAfterLoad();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        consigneeId = getIntent().getIntExtra("cid",-1);
        
        binding = DataBindingUtil.setContentView(this,R.layout.activity_detail_consignee);
        applyStatusBarColor();

        // The picker and listeners are set up before onReload starts the load, so they exist when
        // the data arrives.
        onPrepare();
        
        /*编辑已有地址时加载数据*/
        if(consigneeId > 0) onReload();
    }
    
    @Override
    protected void onPrepare()
    {
        // msvContent is the status view that onReload switches to its loading state.
        setupStatusView(binding.msvContent);
        /*titlebar*/
        binding.includeTopBar.titleText.setText(getString(R.string.title_detail_consignee));
        binding.includeTopBar.rightText.setText(getString(R.string.right_detail_consignee));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The right-hand title text is the save action.
                onExtraAction();
            }
        });
        /* 控制输入长度 */
        InputLimitWatcher watcher1 = new InputLimitWatcher(binding.etName,8);
        // Each field gets its own InputLimitWatcher with its own limit argument, and all three are
        // attached before any data is bound.
        binding.etName.addTextChangedListener(watcher1);
        InputLimitWatcher watcher2 = new InputLimitWatcher(binding.etMobile,0);
        binding.etMobile.addTextChangedListener(watcher2);
        InputLimitWatcher watcher3 = new InputLimitWatcher(binding.etAddress,9);
        binding.etAddress.addTextChangedListener(watcher3);
        /*地址数据*/
        setupAddressPicker();
    }
    
    @Override
    protected void onAfterLoad()
    {
        // Returns without touching the form when no record with a positive id has been loaded, as
        // in new-address mode.
        if(consignee == null || consignee.getId() == null || consignee.getId() <= 0) return;
        
        // Passes the record to the layout's data binding variable.
        binding.setConsignee(consignee);
        
        /*编辑状态下的地区数据*/
        StringBuffer proSet = new StringBuffer();
        if(!StringUtils.isEmpty(consignee.getProvince()))
        {
            proSet.append(consignee.getProvince());
        }
        
        if(!StringUtils.isEmpty(consignee.getCity()))
        {
            proSet.append(" ").append(consignee.getCity());
        }
        
        if(!StringUtils.isEmpty(consignee.getDistrict()))
        {
            proSet.append(" ").append(consignee.getDistrict());
        }
        // Parts are joined with single spaces, for example "P C D". onExtraAction and clickProvince
        // split on " " and read the parts by position.
        regionText = proSet.toString();
        binding.tvPro.setText(regionText);
        
        /*0 表示默认地址*/
        if(consignee.getIsDefault() != null && consignee.getIsDefault() == 0)
        {
            // Disabling the toggle blocks taps on it, so an address that is already the default
            // cannot be unset from this screen. A non-default address gets an enabled, unselected
            // toggle.
            binding.ivDefault.setSelected(true);
            binding.ivDefault.setEnabled(false);
        }else
        {
            binding.ivDefault.setSelected(false);
            binding.ivDefault.setEnabled(true);
        }
    }
    
    @Override
    protected void onReload()
    {
        binding.msvContent.showLoading();
        // TreeMap keeps the request parameters ordered by key.
        Map<String,String> params = new TreeMap<>();
        params.put("id",String.valueOf(consigneeId));
        // The reply is handled by handleConsignee, which hides the loading state and binds the
        // record.
        HttpRequests.postWithParams(this,ApiUrls.getConsigneeGetUrl(),params,new ConsigneeCallback());
    }
    
    @Override
    protected void onExtraAction()
    {
        /*解析输入框*/
        String receiver = binding.etName.getText().toString();
        String mobile   = binding.etMobile.getText().toString();
        String address  = binding.etAddress.getText().toString();
        // Name and address are trimmed, but the mobile number is checked and sent exactly as
        // typed.
        if(receiver != null) receiver = receiver.trim();
        if(address != null) address = address.trim();
        
        // The checks run in a fixed order: name, mobile, region, then address. Only the first
        // failure is shown as a toast, and nothing is sent.
        if(StringUtils.isEmpty(receiver))
        {
            UiUtils.showToast(ConsigneeDetailActivity.this,"请输入收件人姓名");
            return;
        }else if(!StringUtils.isMobile(mobile))
        {
            UiUtils.showToast(ConsigneeDetailActivity.this,"请输入正确的手机号码");
            return;
        }else if(StringUtils.isEmpty(regionText))
        {
            UiUtils.showToast(ConsigneeDetailActivity.this,"请选择省、市、区");
            return;
        }else if(StringUtils.isEmpty(address))
        {
            UiUtils.showToast(ConsigneeDetailActivity.this,"请输入您的详细收货地址");
            return;
        }
        
        /*拆解省市区*/
        String[] regionArray = regionText.split(" ");
        if(regionArray.length <= 0)
        {
            UiUtils.showToast(ConsigneeDetailActivity.this,"请选择省、市、区");
            return;
        }
        
        /*save*/
        showLoading();
        Map<String,String> params = new TreeMap<>();
        
        // The id is included only in edit mode, so the same update URL is used both to create and
        // to change an address.
        if(consigneeId > 0) params.put("id",String.valueOf(consigneeId));
        params.put("userId",AppUtils.getUserId2(this));
        params.put("consigneeName",receiver);
        params.put("consigneeMobile",mobile);
        
        /*拆解省市区*/
        if(regionArray.length == 1)
        {
            // Missing levels are sent as empty strings. For example, "P C" sends province P, city
            // C and an empty district. With three or more parts, only the first three are used.
            params.put("province",regionArray[0]);
            params.put("city","");
            params.put("district","");
        }else if(regionArray.length == 2)
        {
            params.put("province",regionArray[0]);
            params.put("city",regionArray[1]);
            params.put("district","");
        }else
        {
            params.put("province",regionArray[0]);
            params.put("city",regionArray[1]);
            params.put("district",regionArray[2]);
        }
        params.put("consigneeAddress",address);
        /*是否默认地址*/
        if(binding.ivDefault.isSelected())
        {
            // A selected toggle is sent as "0", the value onAfterLoad reads as default; an
            // unselected toggle is sent as "1".
            params.put("isDefault","0");
        }else
        {
            params.put("isDefault","1");
        }
        // The result arrives in handleCode, where code 1 closes the screen.
        HttpRequests.postWithParams(this,ApiUrls.getConsigneeUpdateUrl(),params,new CodeCallback());
    }
    
    /*点击默认地址*/
    public void clickDefault(View view)
    {
        // Flips the default flag locally; nothing is sent until the address is saved.
        binding.ivDefault.setSelected(!binding.ivDefault.isSelected());
    }
    
    
    /*初始化省市区选择器*/
    private void setupAddressPicker()
    {
        pickerView = new OptionsPickerView(this);
        
        // Gson parses the asset into Province objects. Each Province holds its cities in getC(),
        // and each City holds its districts in getA().
        String json = AppUtils.readAssetFile(this,"province.json");
        provinces = new Gson().fromJson(json,new TypeToken<ArrayList<Province>>()
        {
        }.getType());
        
        // Example: if P0 has cities C0 and C1, then cities[0] is [C0, C1] and districts[0] is
        // [C0.getA(), C1.getA()].
        for(int i = 0; i < provinces.size(); i++)
        {
            Province         province         = provinces.get(i);
            ArrayList<City>  cityArrayList    = province.getC();
            cities.add(cityArrayList);
            ArrayList<ArrayList<District>> districtArrayList = new ArrayList<>();
            for(int j = 0; j < province.getC().size(); j++)
            {
                City city = province.getC().get(j);
                districtArrayList.add(city.getA());
            }
            districts.add(districtArrayList);
        }
        pickerView.setPicker(provinces,cities,districts,true);
        
        // Cycling is turned off on all three wheels.
        pickerView.setCyclic(false,false,false);
        pickerView.setSelectOptions(0,0,0);     /* 设置默认选中的三级项目*/
        /* 监听确定选择按钮*/
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1,int option2,int options3)
            {
                try
                {
                    // The three indices are positions in the province list, in that province's
                    // city list and in that city's district list.
                    Province province = provinces.get(options1);
                    // regionText gets as many names as the data has levels: only the province name
                    // when the province has no cities, and province plus city when the city has no
                    // districts.
                    if(StringUtils.isEmpty(province.getC()))
                    {
                        regionText = province.getName();
                    }else
                    {
                        City city = province.getC().get(option2);
                        if(StringUtils.isEmpty(city.getA()))
                        {
                            regionText = province.getName() + " " + city.getName();
                        }else
                        {
                            District district = city.getA().get(options3);
                            regionText = province.getName() + " " + city.getName() + " " + district.getName();
                        }
                    }
                    /*回调数据*/
                    binding.tvPro.setText(regionText);
                }catch(Exception e)
                {
                    // Any exception, such as an index out of range, is only printed; regionText
                    // and the label keep their previous values.
                    e.printStackTrace();
                }
            }
        });
    }
    
    /*点击省市区*/
    public void clickProvince(View view)
    {
        // Does nothing while the picker is already open.
        if(pickerView != null && !pickerView.isShowing())
        {
            /*  隐藏键盘*/
            KeyboardUtils.hideKeyboard(this,binding.tvPro);
            
            
            /*第一次点击的时候，地址预设初始化*/
            if(!hasPrefilledPicker && !StringUtils.isEmpty(regionText) && !StringUtils.isEmpty(provinces))
            {
                // The flag is set before searching, so the prefill runs at most once, even when no
                // name matches.
                hasPrefilledPicker = true;
                // -1 marks a level with no match yet.
                int cityIndex = -1, districtIndex = -1;
                /*  上次保留数据*/
                String[] split = regionText.split(" ");
                /* 只有省时不查市，只有省市时不查区*/
                boolean  findedCity = split.length > 1, findedDistrict = split.length > 2;
                /* 查出索引数据*/
                int provinceIndex = -1;
                Province province;
                City     city;
                // Names are compared with exact equals against the split parts of regionText. Each
                // index found is a position within its parent's list.
                for(int i = 0; i < provinces.size(); i++)
                {
                    /*省*/
                    province = provinces.get(i);
                    if(province.getName() != null && province.getName().equals(split[0]))
                    {
                        provinceIndex = i;
                    }
                    /*市*/
                    if(!StringUtils.isEmpty(province.getC()) && findedCity)
                    {
                        for(int j = 0; j < province.getC().size(); j++)
                        {
                            city = province.getC().get(j);
                            if(city.getName() != null && city.getName().equals(split[1]))
                            {
                                cityIndex = j;
                            }
                            if(!StringUtils.isEmpty(city.getA()) && findedDistrict)
                            {
                                /*区*/
                                for(int k = 0; k < city.getA().size(); k++)
                                {
                                    District districtData = city.getA().get(k);
                                    if(districtData.getName() != null && districtData.getName().equals(split[2]))
                                    {
                                        districtIndex = k;
                                        break;
                                    }
                                }
                            }
                            if(cityIndex >= 0) break;
                        }
                    }
                    // Scanning stops once the province name has matched.
                    if(provinceIndex >= 0) break;
                }
                
                // Any level without a match falls back to the first entry. For example, "P X" with
                // no city named X selects province P's index, then 0 and 0.
                if(provinceIndex < 0) provinceIndex = 0;
                if(cityIndex < 0) cityIndex = 0;
                if(districtIndex < 0) districtIndex = 0;
                
                pickerView.setSelectOptions(provinceIndex,cityIndex,districtIndex);/*设置默认选中的三级项目*/
            }
            pickerView.show();
        }
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        // While the picker is open, back closes it and consumes the key instead of leaving the
        // screen; otherwise the default handling applies.
        if(keyCode == KeyEvent.KEYCODE_BACK && pickerView != null && pickerView.isShowing())
        {
            pickerView.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
