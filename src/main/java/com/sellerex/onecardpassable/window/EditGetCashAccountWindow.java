/*
 * A popup window for entering or editing the bank card used for cash withdrawal: card number,
 * holder name, opening branch, bank choice and three ID-card photos. The constructor issues
 * requests through the GetBankcardImpl presenter, which answers through the GetMoneyView
 * callbacks: the bank list lands in setData and, in edit mode, the stored account in
 * onRequestBankData. Tapping a photo slot records the slot in flag, prepares a temp file and
 * offers gallery or camera; the host activity gets the result and hands the path back through
 * setImgpath1/2/3. Submitting validates the fields, sends save or edit, and the answer reaches the
 * caller through DialogCallBackListener.
 */
package com.sellerex.onecardpassable.window;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bumptech.glide.Glide;
import com.sellerex.sellerex.Util.CommonUtil;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.impl.GetBankcardImpl;
import com.sellerex.onecardpassable.Presenter.model.view.GetMoneyView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.GetBankcardAdapter;
import com.sellerex.onecardpassable.bean.GetBankCardBean;
import com.sellerex.onecardpassable.bean.UserBankCardBean;
import com.sellerex.onecardpassable.myinterface.SelectInTwoInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EditGetCashAccountWindow extends BaseWindow implements GetMoneyView<GetBankCardBean>, View.OnClickListener, SelectInTwoInterface, EasyPermissions.PermissionCallbacks {
    public static final int Type_SAVE = 1;
    public static final int Type_EDIT = 2;
    /**
     * Static, so it is shared by every instance and holds the mode passed to the most recently
     * constructed window; initView and the submit handler branch on it.
     */
    static int Type_Class = Type_SAVE;
    GetBankcardImpl mBankcard;

    private int userId;
    int defaultBankId;

    DialogCallBackListener mListener;

    EditText etvCardNo, etvName, kaihuhang;
    Spinner spinner;
    GetBankcardAdapter mAdapter;
    Button btnCancel, btnSure;

    private String sBankname;
    private String bankId;
    private String cardNum;
    private String username;
    private String whereitis;
    private GetBankCardBean bean;

    private String cardId;

    //选择图片来源对话框
    private SelectInTwoDialog ImgSelect;
    private File tempFile;
    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_PICK = 101;
    public static final int REQUEST_CROP_PHOTO = 102;
    private File imgF1, imgF2, imgF3;
    private String imgpath1, imgpath2, imgpath3;

    private String temp;

    /**
     * Spinner index to preselect; it starts at 1 and setData changes it only when a stored bank id
     * matches an entry.
     */
    private int pos = 1;
    ImageView positiveIdcardImage;
    ImageView negativeIdcardImage;
    ImageView holdIdcardImage;
    /**
     * Photo slot being filled: 0 front, 1 back, 2 holding the card, matching the order of
     * setImgpath1, setImgpath2 and setImgpath3.
     */
    private int flag = 0;
    private final PreferenceOpenHelper mHelper;

    /**
     * The presenter and userId must exist before initView, because initView fires the network
     * requests that use them.
     */
    public EditGetCashAccountWindow(Context context, int type) {
        super(context, R.layout.window_edit_getcash_account);
        Type_Class = type;
        mHelper = new PreferenceOpenHelper(mContext, "user");
        userId = MainApp.getInstance().getUser_2().getUserId();
        mBankcard = new GetBankcardImpl(this);
        initView();
    }

    public String getImgpath1() {
        return imgpath1;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Keeps the File so submit can check and upload it, and previews the picture in the front
     * slot.
     */
    public void setImgpath1(String imgpath1) {
        this.imgpath1 = imgpath1;
        imgF1 = new File(imgpath1);
        Glide.with(mContext).load(imgF1)
                .centerCrop()
                .crossFade()
                .into(positiveIdcardImage);

    }

    public String getImgpath2() {
        return imgpath2;
    }

    public void setImgpath2(String imgpath2) {
        this.imgpath2 = imgpath2;
        this.imgF2 = new File(imgpath2);
        Glide.with(mContext).load(imgF2)
                .centerCrop()
                .crossFade()
                .into(negativeIdcardImage);
    }

    public String getImgpath3() {
        return imgpath3;
    }

    public void setImgpath3(String imgpath3) {
        this.imgpath3 = imgpath3;
        this.imgF3 = new File(imgpath3);
        Glide.with(mContext).load(imgF3)
                .centerCrop()
                .crossFade()
                .into(holdIdcardImage);
    }

    public File getTempFile() {
        return tempFile;
    }

    //照片
    public void displaySelectPicture() {
        // The dialog is built once and reused, so every later tap shows the same instance.
        if (ImgSelect == null) {
            ImgSelect = new SelectInTwoDialog(mContext, R.style.MyDialog);
            ImgSelect.setOnSelectInTowInterface(this);
        }
        ImgSelect.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each slot sets flag first, then makes a fresh temp file, so a camera shot never
            // overwrites the file of an earlier shot.
            case R.id.img_positive_idcard_bank:
                flag = 0;
                this.createHeadImageTempFile();
                this.displaySelectPicture();
                break;
            case R.id.img_negative_idcard_bank:
                flag = 1;
                this.createHeadImageTempFile();
                this.displaySelectPicture();
                break;
            case R.id.img_hold_idcard_bank:
                flag = 2;
                this.createHeadImageTempFile();
                this.displaySelectPicture();
                break;
        }
    }

    /**
     * 从相册选择
     */
    @Override
    public void OnFirstClick() {
        ImgSelect.dismiss();
        // If permission is missing, this only asks for it; onPermissionsGranted does nothing, so
        // the user must tap again to open the picker.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            ((Activity) mContext).startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(mContext, mContext.getString(R.string.rationale_canera), REQUEST_PICK, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    /**
     * Check the folder path. If it doesn't exist, create it.
     */
    private static String checkDirPath(String dirPath) {
        // An empty path is returned as "" without touching the file system.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    private void createHeadImageTempFile() {
        // The file name is the current time in milliseconds, for example 1700000000000.jpg, inside
        // an image folder on external storage that is created if absent.
        tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
    }

    /**
     * 拍摄照片
     */
    @Override
    public void OnSecondClick() {
        ImgSelect.dismiss();
        // 如果要设置拍照的图片为全尺寸的，需要设置intent的EXTRA_OUTPUT
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            Intent Captureintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full-size picture straight into tempFile, which the host can
            // reach through getTempFile once the capture returns.
            Captureintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            ((Activity) mContext).startActivityForResult(Captureintent, REQUEST_CAPTURE);
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(mContext, mContext.getString(R.string.rationale_canera), REQUEST_CAPTURE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog appears only when the user chose never to be asked again; an ordinary
        // refusal does nothing, and the request code picks the camera or gallery message.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == REQUEST_CAPTURE) {
                new AppSettingsDialog.Builder((Activity) mContext, mContext.getResources().getString(R.string.requestPermissions_camera_dialog_content))
                        .setTitle(mContext.getResources().getString(R.string.requestPermissions_dialog_title))
                        .setPositiveButton(mContext.getResources().getString(R.string.camera_submit))
                        .setNegativeButton(mContext.getResources().getString(R.string.camera_cancle), null /* click listener */)
                        .setRequestCode(REQUEST_CAPTURE)
                        .build()
                        .show();
            } else if (requestCode == REQUEST_PICK) {
                new AppSettingsDialog.Builder((Activity) mContext, mContext.getResources().getString(R.string.requestPermissions_gain_photo_content))
                        .setTitle(mContext.getResources().getString(R.string.requestPermissions_dialog_title))
                        .setPositiveButton(mContext.getResources().getString(R.string.camera_submit))
                        .setNegativeButton(mContext.getResources().getString(R.string.camera_cancle), null /* click listener */)
                        .setRequestCode(REQUEST_PICK)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 回调
     */
    public interface DialogCallBackListener {
        /**
         * Receives the card number, bank id and card id that the server returns after a save or
         * edit.
         */
        void callBack(String cardNumer, String bankId, String mId);
    }

    public void setDialogCallBack(DialogCallBackListener listener) {
        mListener = listener;
    }

    private void initView() {
        spinner = (Spinner) parent.findViewById(R.id.spinner_edit_getcash_account);
        etvName = (EditText) parent.findViewById(R.id.etv_editgetcash_name);
        etvCardNo = (EditText) parent.findViewById(R.id.etv_editgetcash_cardno);
        kaihuhang = (EditText) parent.findViewById(R.id.etv_editgetcash_kaihuhang);
        btnCancel = (Button) parent.findViewById(R.id.btn_editgetcash_cancel);
        btnSure = (Button) parent.findViewById(R.id.btn_editgetcash_sure);
        //图片
        positiveIdcardImage = (ImageView) parent.findViewById(R.id.img_positive_idcard_bank);
        negativeIdcardImage = (ImageView) parent.findViewById(R.id.img_negative_idcard_bank);
        holdIdcardImage = (ImageView) parent.findViewById(R.id.img_hold_idcard_bank);
        positiveIdcardImage.setOnClickListener(this);
        negativeIdcardImage.setOnClickListener(this);
        holdIdcardImage.setOnClickListener(this);

        // Only edit mode loads the stored account; the bank list is loaded in both modes. The two
        // requests run side by side and may finish in either order.
        if (Type_Class == Type_EDIT) {
            mBankcard.requestGetAccount(mContext, userId);
        }
        mBankcard.getBankcard();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 1 to the base window's handler closes the popup, here, after a submit
                // and on an outside tap.
                mHandler.sendEmptyMessage(1);

            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardNum = etvCardNo.getText().toString().trim();
                username = etvName.getText().toString().trim();
                whereitis = kaihuhang.getText().toString().trim();

                // The checks run in on-screen order and stop at the first empty field, so only one
                // hint toast shows at a time.
                if (CommonUtil.ifValueWasEmpty(cardNum)) {
                    ToastUtil.show(mContext, mContext.getString(R.string.please_input_getcash_card_num));
                } else if (CommonUtil.ifValueWasEmpty(username)) {
                    ToastUtil.show(mContext, mContext.getString(R.string.please_input_cardname));
                } else if (CommonUtil.ifValueWasEmpty(whereitis)) {
                    ToastUtil.show(mContext, mContext.getString(R.string.please_input_whereitis));
                } else {
                    // Saving needs all three photos. An edit sends whatever files the user picked
                    // this session, which are null for slots showing only the server images.
                    if (Type_Class == Type_SAVE) {
                        if (imgF1 == null) {
                            ToastUtil.show(mContext, mContext.getString(R.string.bank_idcard_p));
                            return;
                        } else if (imgF2 == null) {
                            ToastUtil.show(mContext, mContext.getString(R.string.bank_idcard_n));
                            return;
                        } else if (imgF3 == null) {
                            ToastUtil.show(mContext, mContext.getString(R.string.bank_idcard_h));
                            return;
                        }

                        // bankId comes from the spinner listener, or from the stored account in
                        // edit mode.
                        mBankcard.requestSaveInfo(mContext, username, cardNum, whereitis, bankId, userId, imgF1, imgF2, imgF3);

                    } else if (Type_Class == Type_EDIT) {
                        mBankcard.requestEditInfo(mContext, cardId, username, cardNum, whereitis, bankId, imgF1, imgF2, imgF3);

                    }
                    // The window closes right after sending, so the server's reply is shown later
                    // by onSaveResult as a toast and a listener call.
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadSuccessResponse(GetBankCardBean body) {
        setData(body);

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void setData(Object data) {
        if (data != null) {
            bean = (GetBankCardBean) data;
            final List<GetBankCardBean.BackArrayBean> backArray = bean.getBackArray();

            // temp holds the bank id of the stored account, so it wins over any id the spinner set
            // earlier.
            if (temp != null) {
                bankId = temp;    //银行Id
            }
            final ArrayList<String> mItems = new ArrayList<String>();
            for (int i = 0; i < backArray.size(); i++) {
                String backname = backArray.get(i).getBackname();
                mItems.add(backname);
                // The id 1 is never used to move the selection. Example: entries with ids 1, 3, 5
                // and a stored id "5" give pos 2; no match leaves pos as it was.
                if (bankId != null && Integer.valueOf(bankId) != 1) {
                    if (backArray.get(i).getBackId() == Integer.valueOf(bankId))
                        pos = i;
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mItems);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setSelection(pos);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    sBankname = (String) spinner.getSelectedItem();
                    // The chosen name is mapped back to its list entry with indexOf, so two banks
                    // with the same name always resolve to the first one's id.
                    bankId = String.valueOf(backArray.get(mItems.indexOf(sBankname)).getBackId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public void onSaveResult(String message, String cardnumber, String bankId, String cardId) {
        ToastUtil.show(mContext, message);
        if (mListener != null) {
            mListener.callBack(cardnumber, bankId, cardId);
        }
    }

    @Override
    public void onRequestBankData(UserBankCardBean bean) {
        // A null account leaves the form empty.
        if (bean != null) {
            cardId = bean.getCardId();
            username = bean.getUsername();
            cardNum = bean.getCardnumber();
            // The bank id is kept in temp, not bankId, so setData can apply it whether the bank
            // list came before or after this call.
            temp = bean.getBackId();
            sBankname = bean.getBackname();
            cardId = bean.getCardId();

            etvName.setText(username);
            etvCardNo.setText(cardNum);
            kaihuhang.setText(bean.getWhereitis());
            // The stored photos are loaded from the server only for display; imgF1 to imgF3 stay
            // unset.
            Glide.with(mContext).load(bean.getFrontimg())
                    .centerCrop()
                    .crossFade()
                    .into(positiveIdcardImage);
            Glide.with(mContext).load(bean.getReverseimg())
                    .centerCrop()
                    .crossFade()
                    .into(negativeIdcardImage);
            Glide.with(mContext).load(bean.getCardimg())
                    .centerCrop()
                    .crossFade()
                    .into(holdIdcardImage);
            // If the bank list already arrived, setData runs again so the spinner moves to this
            // account's bank; otherwise the later list response does it.
            if (this.bean != null) setData(this.bean);

        }

    }
}
