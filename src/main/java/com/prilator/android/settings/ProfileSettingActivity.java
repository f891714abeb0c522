/*
 * Shows and edits the user's profile: avatar, nickname, sex and address count. onReload posts a
 * request, and the resulting ProfileSetting arrives as an event that fills the rows in
 * onAfterLoad. A SingleSelectEvent of type 0 picks the avatar source (camera or gallery, after a
 * permission check) and type 1 saves the sex. Nickname edits reuse the same save path with type 2.
 * Avatar images go through crop activities tracked by request codes 40–43 in onActivityResult
 * before uploadPortrait sends the cropped file.
 */
package com.prilator.android.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityProfileSettingBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.ConsigneeListChangeEvent;
import com.prilator.eventbus.SavePortraitResponse;
import com.prilator.eventbus.SaveProfileEvent;
import com.prilator.eventbus.SingleSelectEvent;
import com.prilator.model.ProfileSetting;
import com.prilator.network.HttpRequests;
import com.prilator.network.ProfileSettingCallback;
import com.prilator.network.SavePortraitCallback;
import com.prilator.network.SaveProfileCallback;
import com.prilator.util.AppUtils;
import com.prilator.util.FileUtil;
import com.prilator.util.UiUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.DyPopup.SelectPopupWindow;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户个人设置界面
 */
public class ProfileSettingActivity extends BaseAuthActivity{

	private ActivityProfileSettingBinding binding;

	private ProfileSetting profile;

	/**
	 * The camera writes here and the crop step reads from it; for gallery picks it is replaced by
	 * the picked image's URI.
	 */
	private Uri tempPhotoUri = FileUtil.getFileUri("temp.jpg");

	/**
	 * The crop step writes the cropped image here, and uploadPortrait sends this file.
	 */
	private Uri cropPhotoUri = FileUtil.getFileUri("temp_crop.jpg");

	/**
	 * Called when the avatar upload finishes. Code 1 shows success and loads the returned portrait
	 * URL if it is non-empty; any other code shows a retry toast.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSavePortrait(SavePortraitResponse response){
		hideLoading();
		switch (response.getCode()){
			case 1:
				UiUtils.showToast(this, "上传成功");
				//更新头像: portrait url
				if(!StringUtils.isEmpty(response.getPortraitUrl())){
					Glide.with(this).load(response.getPortraitUrl()).placeholder(R.drawable.ph_avatar).dontAnimate().into(binding.avatarView);
				}
				break;
			default:
				UiUtils.showToast(this, "上传失败，请重试");
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleConsigneeListChange(ConsigneeListChangeEvent event){
		// For example, a size of 3 shows "3个", and a size of 0 or less shows "未设置".
		if(event.getSize() > 0){
			binding.addressGroup.setVal(String.valueOf(event.getSize()) + "个");
		}else{
			binding.addressGroup.setVal("未设置");
		}
	}

	/**
	 * The loaded profile is stored before onAfterLoad runs, because the save handlers and
	 * clickNick read it later.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleProfileSetting(ProfileSetting profile){
		hideLoading();
		this.profile = profile;
		this.onAfterLoad();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSingleSelect(SingleSelectEvent event){
		// Selections are ignored while this screen is not resumed.
		if(!resumed){return;}
		switch (event.getType()){
			case 0:
				// Position 0 opens the camera and any other position opens the gallery. If the
				// permission is missing it is requested with codes 1001 and 1002, and
				// onRequestPermissionsResult continues the same action once it is granted.
				if(event.getPosition() == 0){
					if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
					}else{
						UrlRouter.openCameraCapture(this, tempPhotoUri);
					}
				}else{
					if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
					}else{
						// API 19 and above use pickImage, whose result (request 43) is cropped
						// afterwards; older versions use cropPickedImage, which writes straight to
						// cropPhotoUri.
						if(Build.VERSION.SDK_INT >= 19){
							UrlRouter.pickImage(this, tempPhotoUri);
						}else{
							UrlRouter.cropPickedImage(this, cropPhotoUri, 640, 640);
						}
					}
				}
				break;
			case 1:
				showLoading();
				Map<String, String> map = new TreeMap<>();
				// Position 0 is sent as sex "1" and any other position as "0". The event itself
				// goes to SaveProfileCallback so the displayed text can be updated after the save
				// succeeds.
				if(event.getPosition() == 0){
					map.put("sex", String.valueOf(1));
				}else{
					map.put("sex", String.valueOf(0));
				}
				HttpRequests.postWithParams(this, ApiUrls.getUserSetSaveUrl(), map, new SaveProfileCallback(event));
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSaveProfile(SaveProfileEvent event){
		// Results with a code other than 1 are dropped and leave the loading indicator up. If no
		// profile has loaded yet, nothing is updated and no toast is shown.
		if(!resumed || event.getCode() != 1){return;}
		if(profile != null){
			hideLoading();
			// Type 0 (avatar) needs no row update here; types 1 and 2 copy the chosen text into
			// both the profile and the row.
			switch (event.getSelectEvent().getType()){
				case 0:
					break;
				case 1:
					profile.setSex(event.getSelectEvent().getContent());
					binding.sexGroup.setVal(event.getSelectEvent().getContent());
					break;
				case 2:
					profile.setNick(event.getSelectEvent().getContent());
					binding.nickGroup.setVal(event.getSelectEvent().getContent());
					break;
			}
			UiUtils.showToast(this, "保存成功");
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is checked, because each request asks for a single
		// permission; a denial is handed to AppUtils with the request code.
		if(grantResults.length > 0){
			if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
				if(requestCode == 1001){
					UrlRouter.openCameraCapture(this, tempPhotoUri);
				}else if(requestCode == 1002){
					if(Build.VERSION.SDK_INT >= 19){
						UrlRouter.pickImage(this, tempPhotoUri);
					}else{
						UrlRouter.cropPickedImage(this, cropPhotoUri, 640, 640);
					}
				}
			}else{AppUtils.onRequestPermissionsResult(this, requestCode);}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// [1]40: calling system camera
		// [2]41: calling system crop inActivity with uri setting
		// [3]42: start upload file
		// [4]43: pick image from gallery and then crop
		if(requestCode == 40 && resultCode == RESULT_OK){
			//[1]设定当前uri
			if(tempPhotoUri != null){
				UrlRouter.cropImage(this, tempPhotoUri, cropPhotoUri, 640, 640); //[2]裁剪后进行上传
			}
		}else if(requestCode == 42 && resultCode == RESULT_OK){
			uploadPortrait();//[3]启动上传
		}else if(requestCode == 43 && resultCode == RESULT_OK){
			// The picked URI's path is used directly when it names an existing file. Otherwise the
			// path is resolved through FileUtil, first from the URI and then from the intent; if
			// both fail, a toast is shown and nothing is cropped.
			if(data != null && data.getData() != null){
				Uri uri = data.getData();
				String path = uri.getPath();
				File file = new File(path);
				if(!file.exists()){
					try{
						String filepath = FileUtil.getPathFromUri(this, uri);
						file = new File(filepath);
						tempPhotoUri = Uri.fromFile(file);
					}catch (Exception e){
						try{
							String filepath = FileUtil.getPathFromIntent(this, data);
							file = new File(filepath);
							tempPhotoUri = Uri.fromFile(file);
						}catch (Exception e1){
							e.printStackTrace();
							UiUtils.showToast(this, "图片读取失败，请重试");
							return;
						}
					}
				}else{
					tempPhotoUri = uri;
				}
			}
			// If data was null, tempPhotoUri keeps its previous value and that image is cropped.
			if(tempPhotoUri != null){
				UrlRouter.cropImage(this, tempPhotoUri, cropPhotoUri, 640, 640);//[4]裁剪后启动上传
			}
		}else if(requestCode == 41 && resultCode == RESULT_OK){
			//[2]裁剪图片, upload
			if(cropPhotoUri != null){
				uploadPortrait();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// onPrepare has to set up the status view before it is switched to loading; onReload then
		// starts the profile request.
		super.onCreate(savedInstanceState);
		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_setting);
		this.applyStatusBarColor();
		this.onPrepare();
		binding.statusView.showLoading();
		this.onReload();
	}

	@Override
	protected void onPrepare() {
		this.setupStatusView(binding.statusView);
		binding.topBar.titleText.setText(getString(R.string.title_profile_setting));
	}

	@Override
	protected void onAfterLoad() {
		if(profile != null){
			//进行数据准备
			if(!StringUtils.isEmpty(profile.getPortraitUrl())){
				Glide.with(this).load(profile.getPortraitUrl()).placeholder(R.drawable.ph_avatar).dontAnimate().into(binding.avatarView);
			}else{
				binding.avatarView.setImageResource(R.drawable.ph_avatar); //默认
				binding.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			if(!StringUtils.isEmpty(profile.getNick())){
				binding.nickGroup.setVal(profile.getNick());
			}else{
				binding.nickGroup.setVal("未设置");
			}
			if(!StringUtils.isEmpty(profile.getSex())){
				binding.sexGroup.setVal(profile.getSex());
			}else{
				binding.sexGroup.setVal("未设置");
			}
			if(!StringUtils.isEmpty(profile.getAddress())){
				binding.addressGroup.setVal(profile.getAddress());
			}else{
				binding.addressGroup.setVal("未设置");
			}
		}
	}

	@Override
	protected void onReload() {
		//加载个人信息
		HttpRequests.post2(this, ApiUrls.getUserSetGetUrl(), new ProfileSettingCallback());
	}


	/**
	 * The cropped file at cropPhotoUri's path is uploaded with no extra parameters, and the result
	 * arrives later in handleSavePortrait.
	 */
	private void uploadPortrait(){
		if(cropPhotoUri != null){
			showLoading("上传中...");
			HttpRequests.upload(this, ApiUrls.getUserPortraitSaveUrl(), null, new File(cropPhotoUri.getPath()),
					new SavePortraitCallback());
		}
	}


	public void clickAvatar(View view){
		SelectPopupWindow popup = new SelectPopupWindow(this, 0);
		popup.showPopupWindow();
	}

	public void clickNick(View view){
		final DialogPopupWindow dialog = new DialogPopupWindow(this, "", true, false, "取消", "保存", true, false, false);
		dialog.setTitle("设置昵称");
		// The current nickname is prefilled unless it is missing or equals the placeholder text
		// "未设置".
		if(profile !=null && profile.getNick() != null && !profile.getNick().equals("未设置")){
			dialog.showNickInput(profile.getNick());
		}else{
			dialog.showNickInput("");
		}
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nickName = dialog.getNickInput().getText().toString();
				// The length check uses the trimmed text: "  Tom  " has length 3 and passes, while
				// 9 or more non-blank characters are rejected. The request and the displayed row
				// both use the text as typed, without trimming.
				int strLen = nickName != null ? nickName.trim().length() : 0;
				if(strLen ==0 ){
					UiUtils.showToast(ProfileSettingActivity.this, "昵称不能为空");
				}else if(strLen > 8){
					UiUtils.showToast(ProfileSettingActivity.this, "昵称不得超过8位");
				}else{
					dialog.dismissWithOutAnima();
					showLoading();
					// Type 2 tells handleSaveProfile to update the nickname row once the save
					// succeeds.
					SingleSelectEvent selectEvent = new SingleSelectEvent(2, 0, nickName);
					Map<String, String> map = new TreeMap<>();
					map.put("nick", dialog.getNickInput().getText().toString());
					HttpRequests.postWithParams(ProfileSettingActivity.this, ApiUrls.getUserSetSaveUrl(), map, new SaveProfileCallback(selectEvent));
				}
			}
		});
		dialog.showPopupWindow();
	}

	public void clickSex(View view){
		SelectPopupWindow popup = new SelectPopupWindow(this, 1);
		popup.showPopupWindow();
	}

	public void clickAddress(View view){
		UrlRouter.openConsigneeList(this);
	}
}
