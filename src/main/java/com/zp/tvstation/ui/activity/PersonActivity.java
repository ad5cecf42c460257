/*
 * Shows and edits the signed-in user's profile: avatar, account name, nickname, sex, birthday and
 * signature. On creation it loads the profile from the server into the bound views, keeping a
 * cached copy in UserSession. The avatar can come from the camera, which is followed by a crop
 * screen, or from an image picker; both return a local file path under request code 0x11. Tapping
 * finish validates the text fields, then either uploads the chosen avatar and saves with its
 * thumbnail URL, or saves straight away with an empty avatar. A shared loading dialog covers the
 * save and is dismissed on each ending path.
 */
package com.zp.tvstation.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meg7.widget.CircleImageView;
import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ImageListBean;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.mvp.request.ImageUploadRequest;
import com.zp.tvstation.mvp.request.UserInfoRequest;
import com.zp.tvstation.ui.base.StateActivity;
import com.zp.tvstation.util.DateUtils;
import com.zp.tvstation.util.DensityUtil;
import com.zp.tvstation.util.ImagePicker;
import com.zp.tvstation.util.ImageUtils;
import com.zp.tvstation.util.LoadingDialogs;
import com.zp.tvstation.util.ToastUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class PersonActivity extends StateActivity {

    /**
     * A new dialog is built each time the avatar is tapped; the shared click listener dismisses
     * whichever one was built last.
     */
    private Dialog cameraDialog;

    private File photoFile;//拍照文件
    /**
     * Holds the content URI the camera writes to; it is read back when the camera result arrives,
     * so it is also kept in the saved instance state.
     */
    private Uri photoUri;

    @Bind(R.id.tvChangeHead)
    TextView tvChangeHead;
    @Bind(R.id.tv_header_finish)
    TextView tvHeaderFinish;
    @Bind(R.id.ivUserHead)
    CircleImageView ivUserHead;
    @Bind(R.id.tvUserAcountContent)
    TextView tvUserAcountContent;
    @Bind(R.id.etNickname)
    EditText etNickname;
    @Bind(R.id.manGroupID)
    RadioButton manGroupID;
    @Bind(R.id.womanGroupID)
    RadioButton womanGroupID;
    @Bind(R.id.radioGroupSex)
    RadioGroup radioGroupSex;
    @Bind(R.id.relativeUserBirth)
    RelativeLayout relativeUserBirth;
    @Bind(R.id.tvUserBirthday)
    TextView tvUserBirthday;
    @Bind(R.id.etUserSignText)
    EditText etUserSignText;

    /**
     * Starts as the session's cached profile and is replaced by the server copy after a load or a
     * save; its newId keys both requests and its birthday seeds the date picker.
     */
    private UserInfoBean userInfo;
    private UserInfoRequest userRepository = new UserInfoRequest();

    /**
     * Created once in onCreate, shown when a save starts and dismissed by whichever callback ends
     * that save.
     */
    private Dialog loadingDialog = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera URI so a photo returned to a recreated screen can still be opened.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        loadingDialog = LoadingDialogs.createProgressDialog(this);
        loadUserInfo();

        // The listener is registered after the load is started; once it is in place, setChecked
        // calls made while filling in the profile also update sexCode.
        initSexListener();
    }

    /**
     * The value sent on save; it changes only through the radio group listener, so it stays 1
     * unless a woman button check is seen.
     */
    private int sexCode = 1;//男 1  女 2

    private void initSexListener() {
        radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            /**
             * <p>Called when the checked radio button has changed.</p>
             *
             * @param group     the group in which the checked radio button has changed
             * @param checkedId the unique identifier of the newly checked radio button
             */
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Check events for any id other than the two buttons leave the current code
                // unchanged.
                if (R.id.manGroupID == checkedId) {
                    sexCode = 1;
                } else if (R.id.womanGroupID == checkedId) {
                    sexCode = 2;
                }
            }
        });
    }

    @Override
    protected void setupToolbar(Toolbar mToolBar) {
        // Clears the title so only the back icon shows.
        mToolBar.setTitle("");
        mToolBar.setNavigationIcon(R.mipmap.icon_back);
    }

    @OnClick({R.id.tvChangeHead, R.id.tv_header_finish, R.id.relativeUserBirth, R.id.ivUserHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The text link and the avatar image both open the same camera-or-album dialog.
            case R.id.tvChangeHead://修改头像
                showCameraDialog();
                break;
            case R.id.ivUserHead:
                showCameraDialog();
                break;
            case R.id.relativeUserBirth://修改出生日期
                showBirthdayDialog();
                break;

            case R.id.tv_header_finish://完成

                // Fields are checked in order nickname, birthday, signature; the first empty one
                // shows its hint and the break skips the save.
                String nickname = etNickname.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.show(R.string.user_input_nickname);
                    break;
                }

                String birthday = tvUserBirthday.getText().toString();
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtil.show(R.string.user_input_birthday);
                    break;
                }

                String remark = etUserSignText.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.show(R.string.user_sign_hint);
                    break;
                }

                // selectedImagePath is still empty unless an image came back from cropping or
                // picking, which decides whether the avatar is uploaded first.
                saveProfile(userInfo.getNewId(), selectedImagePath, nickname, sexCode, birthday, remark);

                break;
        }
    }

    /**
     * 展示选择相机还是相册的弹窗
     */
    private void showCameraDialog() {
        cameraDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_select_camera, null);
        contentView.findViewById(R.id.tvOpenCamera).setOnClickListener(dialogClickListener);
        contentView.findViewById(R.id.tvChooseImg).setOnClickListener(dialogClickListener);
        contentView.findViewById(R.id.tvDialogCancel).setOnClickListener(dialogClickListener);
        cameraDialog.setContentView(contentView);
        // The content view's width is set to the screen width minus 16dp; on a 1080px-wide screen,
        // if dp2px scales by a density of 3, this gives 1080 - 48 = 1032px, with an 8dp gap below.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(8f);
        contentView.setLayoutParams(layoutParams);
        cameraDialog.setCanceledOnTouchOutside(true);
        // Anchors the dialog window to the bottom edge, where the bottom-sheet animation style
        // expects it.
        cameraDialog.getWindow().setGravity(Gravity.BOTTOM);
        cameraDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        cameraDialog.show();
    }

    /**
     * 保存用户信息，选了头像时先上传头像
     */
    private void saveProfile(int newId, String selectedImagePath, String nickname, int sexCode, String birthday, String remark) {

        // Shown before either branch, so each path below must end by dismissing it.
        loadingDialog.show();

        // An empty path means no new avatar, so the profile is submitted with an empty avatar
        // value.
        if (TextUtils.isEmpty(selectedImagePath)) {
            submitProfile(newId, "", nickname, sexCode, birthday, remark);
        } else {

            uploadHeadThenSave(newId, selectedImagePath, nickname, sexCode, birthday, remark);

        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen, and its photo comes back to the rebuilt one.
        outState.putParcelable("photoUri", photoUri);
    }

    /**
     * 上传图片后保存
     */
    private void uploadHeadThenSave(int newId, String selectedImagePath, String nickname, int sexCode, String birthday, String remark) {
        new ImageUploadRequest().uploadImage(new ResultCallback<ImageListBean>() {
            /**
             * 调用成功时，回调此方法
             * @param dataList    返回数据
             */
            @Nullable
            @Override
            public void onSuccess(List<ImageListBean> dataList) {
                if (dataList != null && dataList.size() > 0) {
                    // Only the first returned image is used, and its thumbnail URL becomes the
                    // avatar sent with the profile.
                    String uriStr = dataList.get(0).getThumbUrl();

                    submitProfile(newId, uriStr, nickname, sexCode, birthday, remark);

                } else {
                    // An empty upload result ends the save here without submitting the profile, so
                    // the dialog has to be closed by this branch.
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPage(long page, List<ImageListBean> dataList) {
                ToastUtil.show("onCache");
            }

            /**
             * 调用失败时，回调此方法
             *
             * @param code  错误码
             * @param error 错误消息
             */
            @Override
            public void onError(int code, String error) {
                // Upload failure shows the server's message and skips the profile save entirely.
                ToastUtil.show(error);
                loadingDialog.dismiss();
            }
        }, selectedImagePath, false);
    }

    private void submitProfile(int newId, String selectedImagePath, String nickname, int sexCode, String birthday, String remark) {

        userRepository.updateUserInfo(new ResultCallback<UserInfoBean>() {
            /**
             * 调用成功时，回调此方法
             * @param dataList    返回数据
             */
            @Nullable
            @Override
            public void onSuccess(List<UserInfoBean> dataList) {
                if (dataList != null && dataList.size() > 0) {
                    // The saved profile from the server replaces both the screen's copy and the
                    // session cache, so later screens see the new values.
                    userInfo = dataList.get(0);
                    UserSession.getInstance().setUserInfo(userInfo);
                    ToastUtil.show("保存成功");
                }
                // Checked before dismissing because the dialog may already be gone by the time the
                // callback runs.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }


            @Override
            public void onPage(long page, List<UserInfoBean> dataList) {

            }

            /**
             * 调用失败时，回调此方法
             *
             * @param code  错误码
             * @param error 错误消息
             */
            @Override
            public void onError(int code, String error) {
                ToastUtil.show(error);
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }, newId, selectedImagePath, nickname, sexCode, birthday, remark);
    }

    private void loadUserInfo() {
        // When no user is logged in, nothing is requested and the views keep their layout
        // defaults.
        if (UserSession.getInstance().isLoggedIn()) {
            userInfo = UserSession.getInstance().getUserInfo();
            // The cached profile is assigned first because its newId is the key for this request.
            userRepository.getUserInfo(new ResultCallback<UserInfoBean>() {
                /**
                 * 调用成功时，回调此方法
                 * @param dataList    返回数据
                 */
                @Nullable
                @Override
                public void onSuccess(List<UserInfoBean> dataList) {
                    // The content state is shown even when the list is empty; the views are only
                    // filled when data arrives.
                    showContent();
                    if (dataList != null && dataList.size() > 0) {
                        userInfo = dataList.get(0);
                        UserSession.getInstance().setUserInfo(userInfo);
                        //展示信息
                        com.bumptech.glide.Glide.with(PersonActivity.this)
                                .load(userInfo.getAvatar())
                                .error(R.mipmap.icon_user_head)
                                .into(ivUserHead);

                        tvUserAcountContent.setText(userInfo.getUserName());
                        etNickname.setText(userInfo.getNickName());
                        // Any sex code other than 1 checks the woman button.
                        if (userInfo.getSexCode() == 1) {
                            manGroupID.setChecked(true);
                        } else {
                            womanGroupID.setChecked(true);
                        }
                        tvUserBirthday.setText(userInfo.getBirthday());
                        etUserSignText.setText(userInfo.getRemark());
                    }
                }


                @Override
                public void onPage(long page, List<UserInfoBean> dataList) {

                }

                /**
                 * 调用失败时，回调此方法
                 *
                 * @param code  错误码
                 * @param error 错误消息
                 */
                @Override
                public void onError(int code, String error) {
                    // The error state's reload action leads back here through onReload.
                    showError();
                }
            }, userInfo.getNewId());

        }
    }

    @Override
    public void onReload() {
        super.onReload();
        loadUserInfo();
    }

    /**
     * Title: 日期选择
     */
    private void showBirthdayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.dialog_data, null);
        final DatePicker datePicker = (DatePicker) linearLayout.findViewById(R.id.date_picker);
        // Hides the calendar so only the spinner-style date fields show.
        datePicker.setCalendarViewShown(false);

        Calendar calendar = Calendar.getInstance();
        // An empty stored birthday starts the picker at the current time.
        if (TextUtils.isEmpty(userInfo.getBirthday())) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }else {
            long birthdayTime = DateUtils.parseDate(userInfo.getBirthday());
            // parseDate's result is multiplied by 1000, so it is treated as seconds before being
            // handed to Calendar, which works in milliseconds.
            calendar.setTimeInMillis(birthdayTime * 1000);
        }

        // Calendar months run from 0, matching DatePicker, so values pass through unchanged; no
        // change listener is needed because the date is read when confirmed.
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);

        builder.setView(linearLayout);
        builder.setTitle("设置日期信息");

        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                StringBuffer dateStr = new StringBuffer();
                // The picker's month is zero-based, so 1 is added; for example month 0 and day 5
                // are written as -01-05 after the year.
                dateStr.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));

                // Only the text view changes here; the new birthday is sent when finish is tapped.
                tvUserBirthday.setText(dateStr.toString());

                dialogInterface.cancel();
            }
        });

        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        builder.create().show();
    }

    /**
     * 弹窗点击事件
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The chosen action is started before the dialog is dismissed; cancel only dismisses.
            switch (v.getId()) {
                case R.id.tvOpenCamera:
                    openCamera();
                    cameraDialog.dismiss();
                    break;
                case R.id.tvChooseImg:
                    openImagePicker();
                    cameraDialog.dismiss();
                    break;
                case R.id.tvDialogCancel:
                    cameraDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 去打开本地图库
     */
    private void openImagePicker() {
        // Uses 0x11, the same code as the crop screen, so picked and cropped images share one
        // result branch that reads select_result.
        ImagePicker.startClipImage(this, 0x11);
    }

    /**
     * 去打开相机
     */
    private void openCamera() {
        // Photos go to an images folder on external storage, created on first use.
        File photoDir = new File(Environment.getExternalStorageDirectory(), "images");
        if (!photoDir.exists()) {
            photoDir.mkdirs();// 创建照片的存储目录
        }
        // The file name is fixed, so each new photo overwrites the previous one.
        photoFile = new File(photoDir, "default_image.jpg");// 给新照的照片文件命名
        // The authority string must match the FileProvider declared for the app or getUriForFile
        // fails.
        photoUri = FileProvider.getUriForFile(this, "com.zp.tvstation.fileprovider", photoFile);
        Intent takeIntent = new Intent("android.media.action.IMAGE_CAPTURE");

        // On API 21 and above the platform copies EXTRA_OUTPUT into the intent's clip data, so the
        // write flag alone reaches the camera; on 16 to 20 the clip data is set by hand so the
        // flag applies to it.
        if (Build.VERSION.SDK_INT >= 21) {
            takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= 16) {
            takeIntent.setClipData(ClipData.newUri(getContentResolver(), "A photo", photoUri));
            takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Below API 16 write access is granted to every package that can handle the capture
            // intent.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        // The result comes back under 0x01, which sends the photo on to cropping.
        startActivityForResult(takeIntent, 0x01);
    }

    /**
     * Empty until a cropped or picked image returns; saveProfile treats empty as no avatar change.
     */
    private String selectedImagePath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Cancelled or failed results are ignored, leaving the current avatar and path untouched.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 0x01://拍照后调用裁剪
                    FileDescriptor fileDescriptor = null;
                    try {
                        // Opens the camera output through the content resolver because photoUri is
                        // a FileProvider URI rather than a plain file path.
                        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(photoUri, "r");
                        fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                        //裁剪
                        ivUserHead.setImageBitmap(BitmapFactory.decodeFileDescriptor(fileDescriptor));
                        parcelFileDescriptor.close();
                        // The crop screen receives the photo URI as a string and its result
                        // arrives under 0x11 like the picker's.
                        Intent clipIntent = new Intent(PersonActivity.this, ClipImageActivity.class);
                        clipIntent.putExtra("clip_url", photoUri.toString());
                        startActivityForResult(clipIntent, 0x11);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                case 0x11://裁剪后加载
                    // The first entry of select_result becomes the path used for upload on save.
                    List<String> select = intent.getStringArrayListExtra("select_result");
                    selectedImagePath = select.get(0);

                    try {
                        ImageUtils.formatSize(ImageUtils.getFileSize(new File(selectedImagePath)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Previews the new avatar from the local file; nothing is uploaded until
                    // finish is tapped.
                    com.bumptech.glide.Glide.with(this)
                            .load(new File(selectedImagePath))
                            .into(ivUserHead);

                    break;

            }
        }

    }

}
