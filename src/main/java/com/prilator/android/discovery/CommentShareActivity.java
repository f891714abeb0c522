/*
 * Lets the user write a text comment of up to 200 characters, attach photos, and upload both
 * together. Photos are added through event-bus events. An AddPicEvent picks a temp file into
 * photoUri and opens a selection popup. The popup's SingleSelectEvent checks camera or storage
 * permission and launches capture or picking. onActivityResult then compresses the result into the
 * adapter. photoUri is the shared state linking each request to its result, so handleAddPic must
 * run before the selection. Submitting validates text and photos, then starts a multipart upload;
 * a JsonDataEvent with code 1 routes to the returned "purl" and closes the screen.
 */
package com.prilator.android.discovery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prilator.adapter.list.CommentImageAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityCommentShareBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.AddPicEvent;
import com.prilator.eventbus.DelPhotoEvent;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.eventbus.SingleSelectEvent;
import com.prilator.util.AppUtils;
import com.prilator.util.FileUtil;
import com.prilator.util.ImageUtils;
import com.prilator.util.KeyboardUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.network.HttpRequests;
import com.prilator.view.DyPopup.SelectPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentShareActivity extends BaseAuthActivity {
    /**
     * Character limit used by both the live counter and the submit check.
     */
    private final int maxLength = 200;
    private String targetId, award;

    public ActivityCommentShareBinding binding;
    /**
     * Target file for the current camera or picker request; each AddPicEvent overwrites it, and it
     * is read again in onRequestPermissionsResult and onActivityResult.
     */
    private Uri photoUri;
    private CommentImageAdapter imageAdapter;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Longer text, such as a 205-character paste, is cut to its first 200 characters and
            // the cursor moved to the end. Setting the text fires onTextChanged again with length
            // 200, which updates the counter to "200/200".
            if (s.toString().length() <= 200) {
                binding.tvCount.setText(s.toString().length() + "/" + maxLength);
            } else {
                UiUtils.showToast(CommentShareActivity.this, "不能超过" + maxLength + "个字");
                CharSequence newText = s.subSequence(0, maxLength);
                binding.etComment.setText(newText);
                binding.etComment.setSelection(200);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Loading is hidden for any reply, but routing and closing happen only while this screen
        // is resumed and the code is 1.
        hideLoading();
        if (resumed && event.getCode() == 1) {
            UrlRouter.routeUrl(CommentShareActivity.this, event.getJsonData().optString("purl"));
            finishActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddPic(AddPicEvent event) {
        // The temp file name follows the slot position, e.g. position 2 gives "temp2.jpg".
        photoUri = FileUtil.getFile("temp" + event.getPosition() + ".jpg", false);
        new SelectPopupWindow(this, 0).showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDelPhoto(DelPhotoEvent event) {
        if (imageAdapter != null) {
            imageAdapter.removePhoto(event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleSelect(SingleSelectEvent event) {
        if (resumed) {
            // Type 0 matches the popup built with 0 in handleAddPic; position 0 opens the camera
            // and any other position opens the picker.
            switch (event.getType()) {
                case 0:
                    if (event.getPosition() == 0) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // With permission missing, the method returns here;
                            // onRequestPermissionsResult repeats the same action when request code
                            // 1001 or 1002 comes back granted.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
                            return;
                        }
                        UrlRouter.openCameraCapture(this, photoUri);
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                            return;
                        }
                        // API 19 and above uses pickImage; older versions use
                        // pickImageWithoutCrop.
                        if (Build.VERSION.SDK_INT >= 19) {
                            UrlRouter.pickImage(this, photoUri);
                        } else {
                            UrlRouter.pickImageWithoutCrop(this, photoUri);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array does nothing; a denial is handed to AppUtils with its
        // request code.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1001) {
                    UrlRouter.openCameraCapture(this, photoUri);
                } else if (requestCode == 1002) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        UrlRouter.pickImage(this, photoUri);
                    } else {
                        UrlRouter.pickImageWithoutCrop(this, photoUri);
                    }
                }
            } else {
                AppUtils.onRequestPermissionsResult(this, requestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 40 and 42 both compress the file already at photoUri, using it as both source
        // and target.
        if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
            if (photoUri != null && imageAdapter != null) {
                imageAdapter.addPhoto(ImageUtils.compressImage(this, photoUri, photoUri));
            }
        } else if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            if (photoUri != null && imageAdapter != null) {
                imageAdapter.addPhoto(ImageUtils.compressImage(this, photoUri, photoUri));
            }
        } else if (requestCode == 43 && resultCode == Activity.RESULT_OK) {
            Uri uri;
            if (data != null && data.getData() != null) {
                uri = data.getData();
                String path = uri.getPath();
                File f = new File(path);
                // the returned URI is not a plain file path, resolve the real one
                if (!f.exists()) {
                    // Resolution tries getPathFromUri first, then getPathFromIntent; if both
                    // throw, the unresolved URI is kept and still passed on.
                    try {
                        String realPath = FileUtil.getPathFromUri(this, uri);
                        f = new File(realPath);
                        uri = Uri.fromFile(f);
                    } catch (Exception e) {
                        try {
                            String realPath = FileUtil.getPathFromIntent(this, data);
                            f = new File(realPath);
                            uri = Uri.fromFile(f);
                        } catch (Exception ex) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                uri = photoUri;
            }
            if (uri != null && imageAdapter != null) {
                // The compressed output is written to photoUri, not to the picked file.
                imageAdapter.addPhoto(ImageUtils.compressImage(this, uri, photoUri));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        targetId = getIntent().getStringExtra("id");
        // Without an "id" extra there is nothing to comment on, so the screen is closed.
        if (StringUtils.isEmpty(targetId)) {
            finishActivity();
        }

        award = getIntent().getStringExtra("award");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_share);

        applyStatusBarColor();
        onPrepare();
    }

    @Override
    protected void onPrepare() {
        binding.titleBar.titleText.setText(getString(R.string.title_comment_share));
        binding.titleBar.rightText.setText(getString(R.string.right_comment_share));
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitComment();
            }
        });
        // The award text is shown only when the extra is non-empty.
        if (!StringUtils.isEmpty(award)) {
            binding.tvAward.setText(award);
        }

        binding.etComment.addTextChangedListener(textWatcher);

        // Photos are shown four per row. The adapter starts empty, grows in onActivityResult and
        // shrinks on DelPhotoEvent.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        imageAdapter = new CommentImageAdapter(this, new ArrayList<File>());
        binding.rvPhotos.setLayoutManager(layoutManager);
        binding.rvPhotos.setAdapter(imageAdapter);
    }

    @Override
    protected void onExtraAction() {
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops: text empty after
     * trimming, text longer than 200, no photos, more than 5 photos. For example, "   " with 3
     * photos fails the first check.
     */
    private void submitComment() {
        if (imageAdapter != null) {
            String comment = binding.etComment.getText().toString();

            if (comment != null) {
                comment = comment.trim();
            }

            List<File> files = imageAdapter.getPhotos();
            if (StringUtils.isEmpty(comment)) {
                UiUtils.showToast(this, "请填写文字评论");
            } else if (comment.length() > maxLength) {
                UiUtils.showToast(this, "文字评论不可超过" + maxLength + "字");
            } else if (StringUtils.isEmptyList(files)) {
                UiUtils.showToast(this, "请上传图片");
            } else if (files.size() > 5) {
                UiUtils.showToast(this, "最多只能上传5张图片");
            } else {
                showLoading("上传中...");
                // TreeMap keeps the form fields sorted by key, so "content" precedes "id".
                Map<String, String> params = new TreeMap<>();
                params.put("id", targetId);
                params.put("content", comment);

                HttpRequests.uploadFiles(this, ApiUrls.getOrderShareUrl(), params, files, new JsonDataCallback());
            }
        }
    }

    public void clickComment(View view) {
        // Focus is requested before showing the keyboard so input goes to the comment field.
        binding.etComment.requestFocus();
        KeyboardUtils.showKeyboard(this);
    }
}
