/*
 * Collects a business application (name, phone, email, ID number, an apply type from a two-button
 * radio group, and three photos, one per image view) and hands it to the ApplyBusinessImpl
 * presenter. Each image view sets flag to 0, 1 or 2 and then opens a SelectInTwoWindow. Its first
 * option picks from the gallery and its second captures into tempFile. onActivityResult then uses
 * flag to choose which of yinyeFile, shenfenFile or shenfenFile2 receives the image and which view
 * Glide fills. tempFile and flag survive recreation through the saved state. A success reply opens
 * ApplyStatusActivity in the applying state and closes this screen.
 */
package com.sellerex.onecardpassable.activity.my;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.sellerex.sellerex.Util.FileUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ApplyBusinessI;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ApplyBusinessImpl;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.base.mvp.LogicProxy;
import com.sellerex.onecardpassable.myinterface.SelectInTwoInterface;
import com.sellerex.onecardpassable.window.SelectInTwoWindow;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements SelectInTwoInterface for the picker's two options, EasyPermissions callbacks for the
 * runtime permission flow, and LoadView<String> for presenter replies.
 */
public class ApplyBusinessActivity extends BaseActivity implements SelectInTwoInterface, EasyPermissions.PermissionCallbacks, LoadView<String> {

    EditText etvName;
    EditText etvPhone;
    EditText etvEmail;
    EditText etvShenfenz;
    ImageView imgYinye;
    ImageView imgShenFenz1;
    ImageView imgShenFenz2;
    Button btnSubmit;

    private PreferenceOpenHelper mHelper;
    private int userId;


    public static final int Type_ISVIP=2;
    /**
     * Static, so every instance shares it. It starts at Type_ISVIP, and onCreate overwrites it
     * only when the intent carries TypeClass; otherwise it keeps whatever an earlier launch
     * stored.
     */
    static int Type_Class= Type_ISVIP;

    private int isphotochange = 0;

    private File yinyeFile;
    private File shenfenFile;
    private File shenfenFile2;
    private int type;

    private int ischange = 0;

    /**
     * Request codes used both for startActivityForResult and for EasyPermissions requests, so
     * onActivityResult and onPermissionsDenied branch on the same values.
     */
    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;


    private SelectInTwoWindow headImgSelect;
    private String cropImagePath;
    /**
     * Camera output target, created in onCreate or restored there from the saved state.
     */
    private File tempFile;
    private LinearLayout apply;
    /**
     * Photo slot the next picker result fills, set to 0, 1 or 2 in onClick; any other value leaves
     * every slot unchanged.
     */
    private int flag = 0;
    RadioGroup radioGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_business);
        // Must run before anything reads tempFile or flag, because after recreation it restores
        // both from the bundle.
        createHeadImageTempFile(savedInstanceState);
        mHelper=new PreferenceOpenHelper(mContext,"user");
        // The user id is read once here and sent on submit.
        userId= MainApp.getInstance().getUser_2().getUserId();
        if (getIntent().hasExtra("TypeClass")) {
            Type_Class = getIntent().getIntExtra("TypeClass", Type_ISVIP);
        }
        // The interface is registered with LogicProxy before getLogicImpl asks for an
        // implementation bound to this view. onClick later casts mPresenter to ApplyBusinessImpl
        // to call applyBusiness.
        LogicProxy.getInstance().init(ApplyBusinessI.class);
        mPresenter = (BasePresenter) getLogicImpl(ApplyBusinessI.class, this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.apply_business));
        etvName=(EditText)findViewById(R.id.etv_apply_business_name);
        etvPhone=(EditText)findViewById(R.id.etv_apply_business_phone);
        etvEmail=(EditText)findViewById(R.id.etv_apply_business_email);
        etvShenfenz=(EditText)findViewById(R.id.etv_apply_business_shenfenz_no);
        imgYinye=(ImageView)findViewById(R.id.img_apply_business_yinyezhizhao);
        imgShenFenz1=(ImageView)findViewById(R.id.img_apply_business_shenfenz1);
        imgShenFenz2=(ImageView)findViewById(R.id.img_apply_business_shenfenz2);
        btnSubmit=(Button)findViewById(R.id.btn_recharge_onecard_complete);
        apply= (LinearLayout) findViewById(R.id.activity_apply_business);
        radioGroup=(RadioGroup)findViewById(R.id.radiogroup);
        imgYinye.setOnClickListener(this);
        imgShenFenz1.setOnClickListener(this);
        imgShenFenz2.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }
    /**
     * Creates the picker window only on first use and reuses it afterwards. This activity is its
     * listener, so OnFirstClick and OnSecondClick run when the user chooses an option.
     */
    public void displaySelectPicture(View v) {

        if (headImgSelect == null) {
            headImgSelect = new SelectInTwoWindow(ApplyBusinessActivity.this);
            headImgSelect.setOnSelectInTowInterface(this);
        }
        headImgSelect.showLocation(v, Gravity.TOP, 0, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each image view records its slot in flag before the picker opens; the root layout is
        // passed only as the anchor for showLocation.
        if (v == imgYinye) {
            flag = 0;
            displaySelectPicture(findViewById(R.id.activity_apply_business));
        } else if (v == imgShenFenz1) {
            flag = 1;
            displaySelectPicture(findViewById(R.id.activity_apply_business));
        } else if (v == imgShenFenz2) {
            flag = 2;
            displaySelectPicture(findViewById(R.id.activity_apply_business));
        }  else if (v == btnSubmit) {
            // Checks run in a fixed order and stop at the first problem with a toast: name, phone,
            // email, apply type, ID number, the first photo, then the other two photos. The
            // request is sent only when every check passes.
            String name=etvName.getText().toString().trim();
            String phone=etvPhone.getText().toString().trim();
            String shenfenz=etvShenfenz.getText().toString().trim();
            String email=etvEmail.getText().toString().trim();
            if (StringUtil.isBlank(name)){
                ToastUtil.show(ApplyBusinessActivity.this,getString(R.string.please_input_faren_name));
            }else if (StringUtil.isBlank(phone)){
                ToastUtil.show(ApplyBusinessActivity.this,getString(R.string.please_input_faren_phone_number));
            }else if (StringUtil.isBlank(email)){
                ToastUtil.show(ApplyBusinessActivity.this,getString(R.string.please_input_faren_eamil_no));
            }else {
//                有两个radiobutton（btn1 btn2）
                String applyType;
                // The apply type is sent as the string 1 or 2, depending on the checked button.
                // With neither button checked, the method returns early.
                if (radioGroup.getCheckedRadioButtonId() == R.id.btn1) {
                    applyType="1";
                }else if (radioGroup.getCheckedRadioButtonId() == R.id.btn2){
                    applyType="2";
                }else {
                    ToastUtil.show(ApplyBusinessActivity.this,getString(R.string.please_cho_apply_type));
                    return;
                }
                if (StringUtil.isBlank(shenfenz)){
                    ToastUtil.show(ApplyBusinessActivity.this,getString(R.string.please_input_faren_id_no));
                }else if (yinyeFile==null){

                    ToastUtil.show(ApplyBusinessActivity.this,"请选择营业执照");
                }else if (shenfenFile==null||shenfenFile2==null){

                    ToastUtil.show(ApplyBusinessActivity.this,"请选择身份证正反面照");
                }else {
                    // The progress shown here is hidden again in onLoadComplete or onFailure.
                    showProgress();
                    ((ApplyBusinessImpl) (mPresenter)).applyBusiness(userId, name, phone, email, shenfenz, applyType, yinyeFile, shenfenFile,shenfenFile2);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tempFile is saved so the camera result can still be located if the activity is
        // recreated. Without it, a new timestamped path would be made. flag is saved so the result
        // still lands in the slot the user chose.
        outState.putSerializable("tempFile", tempFile);
        outState.putInt("flag", flag);
    }

    private void createHeadImageTempFile(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
            flag = savedInstanceState.getInt("flag", 0);
        } else {
            // The file name is the current time in milliseconds plus .jpg, for example a time of
            // 1234 gives 1234.jpg, inside an image directory at the root of external storage.
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * 检查目录是否存在，不存在则创建
     */
    private static String checkDirPath(String dirPath) {
        // An empty path returns an empty string, which the caller then uses as the parent
        // directory.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        // mkdirs also creates any missing parent directories. The input path is returned unchanged
        // so it can be used inline as a parent.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    @Override
    public void OnFirstClick() {
        // Hides the picker first. Gallery access is gated on WRITE_EXTERNAL_STORAGE; without it, a
        // request goes out with REQUEST_PICK as its code. Since onPermissionsGranted is empty, the
        // user must tap again after granting.
        headImgSelect.hide();
        if (EasyPermissions.hasPermissions(ApplyBusinessActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Intent intentPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentPic = Intent.createChooser(intentPic, "请选择图片");
            startActivityForResult(intentPic, REQUEST_PICK);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_canera), REQUEST_PICK, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    @Override
    public void OnSecondClick() {
        headImgSelect.hide();
        if (EasyPermissions.hasPermissions(ApplyBusinessActivity.this, Manifest.permission.CAMERA)) {
            Intent intentCap = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the image to tempFile, which is why the REQUEST_CAPTURE branch
            // reads tempFile instead of the returned intent.
            intentCap.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intentCap, REQUEST_CAPTURE);
        } else {
            // Same pattern as the gallery path, but gated on CAMERA and using REQUEST_CAPTURE as
            // the code.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_canera), REQUEST_CAPTURE, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three branches share the same steps: resolve a Uri, convert it to a path with
        // FileUtil, store the file in the slot given by flag, and load it into that view with
        // Glide. They differ only in where the Uri comes from.
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    uri = Uri.fromFile(tempFile);
                    if (uri != null) {
                        cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        File file = new File(cropImagePath);
                        if (flag == 0) {
                            yinyeFile = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgYinye);
                        } else if (flag == 1) {
                            shenfenFile = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgShenFenz1);
                        }else if (flag == 2) {
                            shenfenFile2 = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgShenFenz2);
                        }
                        isphotochange = 1;
                    }
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // Gallery results carry the chosen image's Uri in data; a cancelled pick fails
                    // the RESULT_OK check and changes nothing.
                    uri = data.getData();
                    if (uri != null) {
                        cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        File file = new File(cropImagePath);
                        if (flag == 0) {
                            yinyeFile = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgYinye);
                        } else if (flag == 1) {
                            shenfenFile = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgShenFenz1);
                        } else if (flag == 2) {
                            shenfenFile2 = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgShenFenz2);
                        }
                        isphotochange = 1;
                    }
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Results under this code come from ClipImageActivity, which gotoClipActivity
                    // starts.
                    uri = data.getData();
                    if (uri != null) {
                        cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        File file = new File(cropImagePath);
                        if (flag == 0) {
                            yinyeFile = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgYinye);
                        } else if (flag == 1) {
                            shenfenFile = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgShenFenz1);
                        } else if (flag == 2) {
                            shenfenFile2 = file;
                            Glide.with(mContext).load(file).centerCrop().crossFade().into(imgShenFenz2);
                        }
                        isphotochange = 1;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null uri is ignored. Otherwise ClipImageActivity starts with the uri as its data, and its
     * result returns under REQUEST_CROP_PHOTO.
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
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows a settings dialog, with its text chosen by request code. A
        // plain denial does nothing, and the user can retry from the picker.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == REQUEST_CAPTURE) {
                new AppSettingsDialog.Builder(this, getResources().getString(
                        R.string.requestPermissions_camera_dialog_content))
                        .setTitle(getResources().getString(R.string.requestPermissions_dialog_title))
                        .setPositiveButton(getResources().getString(R.string.camera_submit))
                        .setNegativeButton(getResources().getString(R.string.camera_cancle), null)
                        .setRequestCode(REQUEST_CAPTURE)
                        .build()
                        .show();
            } else if (requestCode == REQUEST_PICK) {
                new AppSettingsDialog.Builder(this, getResources().getString(
                        R.string.requestPermissions_gain_photo_content))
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
    public void onLoadSuccessResponse(String body) {
        // The app moves on only when the body exactly matches the fixed success text; any other
        // body does nothing here.
        if(body.equals("成功")){
            Intent intent=new Intent(mContext,ApplyStatusActivity.class);
            // Tells the status screen to show the applying state. finish removes this form from
            // the back stack.
            intent.putExtra("TypeClass", ApplyStatusActivity.Type_Applying);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailure(String msg) {
        // Hides progress and shows the presenter's message, leaving all entered data and chosen
        // photos in place for another submit.
        hideProgress();
        ToastUtil.show(ApplyBusinessActivity.this, msg);
    }
}
