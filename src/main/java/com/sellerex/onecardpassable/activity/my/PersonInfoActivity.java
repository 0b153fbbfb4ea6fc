/*
 * Shows and edits the signed-in user's profile: avatar, nickname and membership rank, plus links
 * to the one-card balance and account security. onCreate restores or creates the file a camera
 * photo is written to and reads the user id and stored login phone. It then calls initView, which
 * loads the profile through the PersonInfoI presenter; the result arrives in
 * onLoadSuccessResponse. Tapping the avatar has the presenter show a picture chooser that calls
 * back OnFirstClick for the gallery or OnSecondClick for the camera, each first checking its
 * runtime permission. Either image goes to ClipImageActivity for cropping, and the cropped file is
 * uploaded through the presenter and shown at once with Glide.
 */
package com.sellerex.onecardpassable.activity.my;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sellerex.sellerex.Util.FileUtil;
import com.sellerex.sellerex.Util.ImageUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.PersonInfoPresenter;
import com.sellerex.onecardpassable.Presenter.model.presenter.PersonInfoI;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.Constant;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.bean.MyFragmentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonInfoActivity extends BaseActivity implements PersonInfoPresenter.ChoosePictureListener, EasyPermissions.PermissionCallbacks, LoadView<MyFragmentBean> {

    /**
     * Request codes used both for startActivityForResult and as EasyPermissions request codes, so
     * onPermissionsDenied can tell which action was refused.
     */
    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Path the camera app writes its photo to; it is kept in the saved instance state so the same
     * path is used when the result arrives after the activity was recreated.
     */
    private File tempFile;
    private int isphotochange = 0;
    private int ischange = 0;
    /**
     * Last loaded profile, handed to the nickname editor; null until a load succeeds.
     */
    private MyFragmentBean userInfo;
    /**
     * Rank from the profile; it is 0 until loaded, so a rank tap before then takes the upgrade
     * branch.
     */
    private int vipLevel;
    private PreferenceOpenHelper mHelper;
    private int userId;
    private String loginphone;
    private String cropImagePath;

    CircleImageView headImg;
    TextView tvName;
    TextView tvRank;
    RelativeLayout layoutName;
    LinearLayout layoutRank;
    RelativeLayout layoutOneCard;
    RelativeLayout layoutSafe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);

        // Must run before any camera request, since OnSecondClick passes tempFile as the capture
        // output.
        createHeadImageTempFile(savedInstanceState);
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        // Read once here; initView uses it to decide whether the account safety row is shown, and
        // the account safety dialog receives it.
        loginphone = mHelper.getString("loginPhone", "");

        showProgress();
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempFile);
    }

    /**
     * On recreation the saved file is reused; otherwise a new .jpg named after the current time in
     * milliseconds is placed in an image folder at the external storage root.
     */
    private void createHeadImageTempFile(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * Returns the path unchanged after creating the directory tree if it is missing; an empty path
     * returns the empty string and creates nothing.
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.person_info));

        headImg = (CircleImageView) findViewById(R.id.img_person_info_personicon);
        tvName = (TextView) findViewById(R.id.tv_person_info_name);
        tvRank = (TextView) findViewById(R.id.tv_person_info_rank);
        layoutName = (RelativeLayout) findViewById(R.id.rlayout_person_info_username);
        layoutRank = (LinearLayout) findViewById(R.id.rlayout_person_info_member_rank);
        layoutOneCard = (RelativeLayout) findViewById(R.id.rlayout_person_info_onecard);
        layoutSafe = (RelativeLayout) findViewById(R.id.rlayout_person_info_accountsafe);

        // Only an 11-character login phone keeps the account safety row; a missing preference
        // yields the default, which fails this check.
        if (loginphone.length() != 11) {
            layoutSafe.setVisibility(View.GONE);
        }

        headImg.setOnClickListener(this);
        layoutName.setOnClickListener(this);
        layoutRank.setOnClickListener(this);
        layoutOneCard.setOnClickListener(this);
        layoutSafe.setOnClickListener(this);

        LogicProxy.getInstance().init(PersonInfoI.class);
        mPresenter = getLogicImpl(PersonInfoI.class, this);
        ((PersonInfoPresenter) mPresenter).personInfo(userId);


    }

    /**
     * Stores the profile for the nickname editor and fills the avatar, nickname and rank; a null
     * body changes nothing. The rank label comes from Constant.vipLevel, the same mapping the
     * rank-tap toast uses.
     */
    public void initData(MyFragmentBean body) {
        if (body != null) {
            userInfo = body;
            ImageUtil.getInstance(mContext).displayImage(headImg, "", body.getHeadimg());
            String nickname = body.getNickname();
            tvName.setText(nickname);
            vipLevel = body.getViplevel();
            String level = Constant.vipLevel(vipLevel).toString();
            tvRank.setText(level);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The presenter dialogs are anchored to the root layout view; the avatar dialog reports
        // the user's choice back to this activity through ChoosePictureListener.
        if (v.getId() == R.id.img_person_info_personicon) {
            ((PersonInfoPresenter) mPresenter).displaySelectPicture(mContext, findViewById(R.id.activity_person_info), this);
        } else if (v.getId() == R.id.rlayout_person_info_username) {
            ((PersonInfoPresenter) mPresenter).displayEditNickname(mContext, findViewById(R.id.activity_person_info), tvName, userInfo);
        } else if (v.getId() == R.id.rlayout_person_info_member_rank) {
            // Rank 0 opens the membership screen and finishes this one; rank 1 and any other value
            // only show a toast.
            if (vipLevel == 0) {
                startActivity(new Intent(mContext, MyVipActivity.class));
                this.finish();
            } else if (vipLevel == 1) {
                ToastUtil.show(mContext, "您已经是" + Constant.vipLevel(vipLevel) + "了");
            } else {
                ToastUtil.show(mContext, "您已经是\u94c2金会员了");
            }
        } else if (v.getId() == R.id.rlayout_person_info_onecard) {
            startActivity(new Intent(mContext, OneCardSumActivity.class));
        } else if (v.getId() == R.id.rlayout_person_info_accountsafe) {
            ((PersonInfoPresenter) mPresenter).displayAccountSafe(mContext, findViewById(R.id.activity_person_info), loginphone);
        }
    }

    @Override
    public void OnFirstClick() {
        // The gallery path is gated on WRITE_EXTERNAL_STORAGE; without it the permission is
        // requested under REQUEST_PICK.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片"), REQUEST_PICK);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_canera), REQUEST_PICK, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    @Override
    public void OnSecondClick() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // The camera writes the full image to tempFile instead of returning it in the result
            // intent, which is why the capture result reads tempFile rather than data.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_canera), REQUEST_CAPTURE, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Capture and pick both lead to the crop screen; only the crop result triggers the upload.
        switch (requestCode) {
            case REQUEST_CAPTURE:         //调用相机拍照
                if (resultCode == RESULT_OK) {
                    // Only resultCode is checked here; the photo itself is taken from tempFile,
                    // set before the capture started.
                    File temp = tempFile;
                    gotoClipActivity(Uri.fromFile(temp));
                }
                break;
            case REQUEST_PICK:            //直接从相册获取
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image as the intent data; a null Uri is
                    // dropped by gotoClipActivity.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    final Uri uri = data.getData();
                    if (uri != null) {
                        // The cropped image's Uri is turned into a filesystem path so it can be
                        // passed as a File to the upload and to Glide.
                        cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        File file = new File(cropImagePath);
                        showProgress();
                        ((PersonInfoPresenter) mPresenter).doChangeHeadImg(mContext, userId, file);
                        Glide.with(mContext).load(file).centerCrop().crossFade().into(headImg);
                        isphotochange = 1;
                    }
                }
                break;
        }
    }

    /**
     * Starts the crop screen with the given image as its data, so its result comes back under
     * REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A temporary refusal shows nothing; only a permanent denial shows a dialog pointing to
        // the app settings, worded for the camera or the gallery according to the request code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == REQUEST_CAPTURE) {
                new AppSettingsDialog.Builder(this, getResources().getString(R.string.requestPermissions_camera_dialog_content))
                        .setTitle(getResources().getString(R.string.requestPermissions_dialog_title))
                        .setPositiveButton(getResources().getString(R.string.camera_submit))
                        .setNegativeButton(getResources().getString(R.string.camera_cancle), null)
                        .setRequestCode(REQUEST_CAPTURE)
                        .build()
                        .show();
            } else if (requestCode == REQUEST_PICK) {
                new AppSettingsDialog.Builder(this, getResources().getString(R.string.requestPermissions_gain_photo_content))
                        .setTitle(getResources().getString(R.string.requestPermissions_dialog_title))
                        .setPositiveButton(getResources().getString(R.string.camera_submit))
                        .setNegativeButton(getResources().getString(R.string.camera_cancle), null)
                        .setRequestCode(REQUEST_PICK)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onLoadComplete() {
        hideProgress();
    }

    @Override
    public void onLoadSuccessResponse(MyFragmentBean body) {
        initData(body);
        hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        // The failure message is not shown; only the indicator is dismissed.
        hideProgress();
    }
}
