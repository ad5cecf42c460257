/*
 * Lets the user write a text post of up to 100 characters and attach images, then sends both to
 * the server. Images come from the gallery picker (request 17) or the camera (request 0x01). Each
 * one is saved into the app cache and uploaded through ImageUploadRequest. The returned
 * ImageListBean entries are inserted into imageList ahead of a placeholder entry that sits last
 * and stands for the add tile. On submit, the ids of every entry except the last are joined with
 * commas and posted with the value from getNewId of the session's user info. Success sets result
 * code 4 and closes the screen.
 */
package com.zp.tvstation.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.request.ImageUploadRequest;
import com.zp.tvstation.mvp.request2.PostContentRequest;
import com.zp.tvstation.ui.adapter.SendBrokeImageAdapter;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.DensityUtil;
import com.zp.tvstation.util.ImagePicker;
import com.zp.tvstation.util.ImageLoader;
import com.zp.tvstation.util.LoadingDialogs;
import com.zp.tvstation.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SendBrokeActivity extends ToolbarActivity {

    @Bind(R.id.etBrokeContent)
    EditText etBrokeContent;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvlimit)
    TextView tvlimit;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Uploaded images in display order, followed by the placeholder entry with id -1. The adapter
     * is handed this list after each change.
     */
    private ArrayList<ImageListBean> imageList = new ArrayList<>();
    private SendBrokeImageAdapter imageAdapter;
    /**
     * The picker limit is this value minus imageList.size(), and the placeholder counts in that
     * size.
     */
    private int maxImageCount = 10;
    private Dialog loadingDialog = null;
    private Dialog pickerDialog;
    private File cameraFile;
    /**
     * Content URI the camera writes its photo to. It is set in openCamera, saved with the instance
     * state, and read when the camera returns.
     */
    private Uri cameraUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendbroke;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target when the screen was rebuilt while the camera app was open.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        loadingDialog = LoadingDialogs.createProgressDialog(this);
        // Caps the content field at 100 characters and updates the counter on each edit.
        etBrokeContent.addTextChangedListener(new TextLimitWatcher(etBrokeContent, 100, SendBrokeActivity.this));
        setupImageList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen, and its photo comes back to the rebuilt one.
        outState.putParcelable("cameraUri", cameraUri);
    }

    private void setupImageList() {
        //添加一个占位的默认图片
        ImageListBean listBean = new ImageListBean();
        // Id -1 marks the placeholder. submitBroke leaves out the last entry, which is this one
        // while it stays last.
        listBean.setId(-1);
        imageList.add(listBean);
        imageAdapter = new SendBrokeImageAdapter(this);
        // Three images per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setLayoutManager(manager);
        imageAdapter.setImageActionListener(new SendBrokeImageAdapter.ImageActionListener() {
            @Override
            public void onRemoveClick(int position) {
                // Removes the entry at the reported position, then hands the list to the adapter
                // again.
                imageList.remove(position);
                imageAdapter.setImages(imageList);
            }

            @Override
            public void onAddClick() {
                showPickerDialog();
            }

        });
        imageAdapter.setImages(imageList);
    }

    private void showPickerDialog() {
        pickerDialog = new Dialog(this, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_select_camera, null);
        view.findViewById(R.id.tvOpenCamera).setOnClickListener(dialogClickListener);
        view.findViewById(R.id.tvChooseImg).setOnClickListener(dialogClickListener);
        view.findViewById(R.id.tvDialogCancel).setOnClickListener(dialogClickListener);
        pickerDialog.setContentView(view);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The dialog spans the screen width minus 16dp and has an 8dp bottom margin.
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(16f);
        params.bottomMargin = DensityUtil.dp2px(8f);
        view.setLayoutParams(params);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.getWindow().setGravity(Gravity.BOTTOM);
        pickerDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        pickerDialog.show();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Only emptiness is checked, so text made only of spaces still counts as content.
        String content = etBrokeContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.sendbroke_input_content2);

        } else {
            submitBroke(content);
        }
    }


    /**
     * Shows the loading dialog and uploads the given local file paths. On success the returned
     * entries join imageList before the placeholder, and the dialog is dismissed on both success
     * and error.
     */
    private void uploadImages(ArrayList<String> imageUriList) {
        loadingDialog.show();
        ArrayList<String> tmpImageList = new ArrayList<>();
        // The upload is given a copy, so the caller's list is not the one handed to the request.
        tmpImageList.addAll(imageUriList);
        new ImageUploadRequest().uploadImages(new ResultCallback<ImageListBean>() {
            @Override
            public void onPage(long page, @Nullable List<ImageListBean> results) {

            }

            @Override
            public void onSuccess(@Nullable List<ImageListBean> results) {
                if (results != null && results.size() > 0) {
                    // Example: [a, placeholder] has size 2, so results r1 and r2 go in at index 1,
                    // giving [a, r1, r2, placeholder].
                    int size = imageList.size();
                    //添加图片是必须放在前面
                    imageList.addAll(size - 1, results);
                    imageAdapter.setImages(imageList);
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                ToastUtil.show(errMsg);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, tmpImageList, false);
    }


    private void submitBroke(String content) {

        String imgId = "";
        StringBuffer sb = new StringBuffer();
        int imageCount = imageList.size();
        // Example: ids 5 and 8 followed by the placeholder give "5,8,", and the trailing comma is
        // cut below to "5,8". With only the placeholder, nothing is added and imgId stays empty.
        for (int i = 0; i < imageCount; i++) {
            //把最后的占位图片id不添加
            if (i != imageCount - 1) {
                sb.append(imageList.get(i).getId() + ",");
            }
        }
        if (sb.toString().length() > 0) {
            imgId = sb.toString().substring(0, sb.length() - 1);
        }
        int pubId = UserSession.getInstance().getUserInfo().getNewId();
        new PostContentRequest().sendContent(new ResultCallback<String>() {
            @Override
            public void onPage(long page, @Nullable List<String> results) {

            }

            @Override
            public void onSuccess(@Nullable List<String> results) {
                if (results != null && results.size() > 0)
                    ToastUtil.show(results.get(0));
                // Result code 4 is set before finish, so it is the code the calling screen
                // receives.
                setResult(4);
                finish();
            }

            @Override
            public void onError(int code, String errMsg) {
                ToastUtil.show(errMsg);
            }
        }, pubId, content, imgId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择器返回图片
        if (requestCode == 17 && data != null) {
            // The gallery picker returns the chosen file paths under "select_result".
            ArrayList<String> images = data.getStringArrayListExtra("select_result");

            ArrayList<String> compressImages = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // Every file in one batch gets the same second-level timestamp, so the index i is
                // appended after it to keep the cache names distinct.
                compressImages.add(compressImage(images.get(i), String.valueOf(i)));
            }

            // An empty selection skips the upload and its loading dialog.
            if (compressImages.size() > 0) {
                uploadImages(compressImages);
            }
        }
        //相机返回数据
        else if (requestCode == 0x01) {
            // Reads the photo the camera wrote to cameraUri. cameraUri is set by openCamera and
            // kept across a rebuild of the screen.
            ContentResolver contentResolver = getContentResolver();
            try {
                // The photo is read through the content resolver because cameraUri is a
                // FileProvider content URI, not a file path.
                ParcelFileDescriptor photo = contentResolver.openFileDescriptor(cameraUri, "r");
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(photo.getFileDescriptor());
                photo.close();
                // The photo is copied into the same cache folder compressImage uses, under a new
                // timestamp name, then uploaded as a one-item list.
                String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
                String cacheDir = getCacheDir().getPath() + File.separator + "image_select";
                File dir = new File(cacheDir);
                if (!dir.exists())
                    dir.mkdirs();
                String imgFileName = cacheDir + File.separator + fileName;
                File mImageFile = new File(imgFileName);
                ImageLoader.saveBitmap(bitmap, mImageFile, 1000, 1000);
                ArrayList<String> list = new ArrayList<>();
                list.add(imgFileName);
                uploadImages(list);

            } catch (IOException e) {
                // A photo that cannot be read is only logged: no upload starts and no message is
                // shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the three rows of the picker dialog, and every row closes the dialog.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvOpenCamera:
                    openCamera();
                    pickerDialog.dismiss();
                    break;
                case R.id.tvChooseImg:
                    // Example: two images plus the placeholder give a size of 3, so the picker is
                    // allowed 10 - 3 = 7 more.
                    int curImageCount = imageList.size();
                    // Request code 17 is the gallery branch in onActivityResult.
                    ImagePicker.startImageSelector(SendBrokeActivity.this, 17, false, maxImageCount - curImageCount);
                    pickerDialog.dismiss();
                    break;
                case R.id.tvDialogCancel:
                    pickerDialog.dismiss();
                    break;
            }
        }
    };

    //压缩图片并保存到缓存文件夹
    private String compressImage(String file, String postfix) {
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString();

        String imgFileName = fileName + postfix + ".png";


        String cacheDir = getCacheDir().getPath() + File.separator + "image_select";
        File dir = new File(cacheDir);
        if (!dir.exists())
            dir.mkdirs();
        String compressFile = cacheDir + File.separator + imgFileName;
        File mImageFile = new File(compressFile);
        ImageLoader.saveBitmap(bitmap, mImageFile, 1000, 1000);
        return compressFile;
    }


    /**
     * Creates a target file in an "images" folder on external storage, turns it into a
     * FileProvider content URI, and asks a camera app to write the photo there.
     */
    private void openCamera() {
        //执行打开相机的Intent
        String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";

        File dir = new File(Environment.getExternalStorageDirectory(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        cameraFile = new File(dir, fileName);
        // The authority string must match a provider declared for this app, or getUriForFile
        // throws.
        cameraUri = FileProvider.getUriForFile(this, "com.zp.tvstation.fileprovider", cameraFile);
        //调用系统相机
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //将拍摄的照片保存到指定URI
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the system copies EXTRA_OUTPUT into the intent's ClipData, so the flag
            // alone grants the camera write access.
            intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= 16) {
            // On API 16 to 20 the URI is put into ClipData by hand so that the grant flag applies
            // to it.
            intentCamera.setClipData(ClipData.newUri(getContentResolver(), "A photo", cameraUri));
            intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            List<ResolveInfo> resInfoList =
                    getPackageManager().
                            queryIntentActivities(intentCamera,
                                    PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                // Below API 16 the flag has no ClipData to apply to, so write access is granted to
                // every app that can handle the capture intent.
                grantUriPermission(packageName, cameraUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        // Request code 0x01 is the camera branch in onActivityResult.
        startActivityForResult(intentCamera, 0x01);
    }

    /**
     * Caps an EditText at maxLength characters. Before the edit it records the text length without
     * the replaced range, and during the edit where the change began. After the edit it updates
     * the counter and, on overflow, deletes the tail of the inserted text.
     */
    public class TextLimitWatcher implements TextWatcher {
        private EditText editText;
        private int maxLength;
        int beforeLength;
        int changeStart = 0;
        private Context context;

        public TextLimitWatcher(EditText editText, int maxLength, Context context) {
            this.maxLength = maxLength;
            this.editText = editText;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int
                count, int after) {
            // Without the range being replaced, so the difference after the edit is what it inserted.
            beforeLength = s.length() - count;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int
                count) {
            // Start of the inserted range, used as the offset for the deletion.
            changeStart = start;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int curLength = s.length();
            // The counter always shows "/100", whatever maxLength is.
            tvlimit.setText(curLength + "/100");
            if (curLength > maxLength) {
                // Example: 98 characters with 5 pasted at index 10 gives curLength 103, overflow
                // 3, insertedCount 5 and removeStart 12. Characters 12 to 15 are deleted, keeping the
                // first 2 pasted characters.
                int overflowSize = curLength - maxLength;
                int insertedCount = curLength - beforeLength; //输入的字符数量
                int removeStart = insertedCount - overflowSize + changeStart;
                // The delete and the setText both call this watcher again. The text is then
                // exactly maxLength long, so those calls only refresh the counter.
                Editable temp = s.delete(removeStart, insertedCount + changeStart);
                editText.setText(temp.toString());
                // The cursor goes right after the kept part of the insertion; in the example
                // above, index 12.
                editText.setSelection(removeStart);
                ToastUtil.show(R.string.feedback_limit);
            }
        }
    }

}
