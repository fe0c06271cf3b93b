/*
 * Collects up to three emergency contacts, each a name, a phone and a relation, and posts them in
 * one add-contact request. Each row's relation text opens a single shared wheel popup, and
 * editingIndex records which row opened it so the choice lands in that row's slot of relations.
 * Every text change and every relation choice re-runs updateSubmitButton, which lets only the
 * first row gate submission. On submit, readContacts validates all rows and submitContacts copies
 * the filled ones into the numbered request fields. The reply either finishes with RESULT_OK or
 * shows the server's message.
 */
package com.jf.woyo.ui.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.lib.toast.ToastUtils;
import com.jf.woyo.R;
import com.jf.woyo.model.ApiBaseResponse;
import com.jf.woyo.model.entity.RiskControlContact;
import com.jf.woyo.model.request.Api_CUSER_A5_AddContact_Request;
import com.jf.woyo.model.response.BaseRetcodeResponse;
import com.jf.woyo.net.ApiProvider;
import com.jf.woyo.net.BaseResponseObserver;
import com.jf.woyo.ui.activity.BaseActivity;
import com.jf.woyo.ui.view.DefaultTitleView;
import com.jf.woyo.ui.view.popup.WheelPopup;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 高级认证-联系人编辑
 * 最多填写三位紧急联系人（姓名、手机号、关系），通过 Api_CUSER_A5_AddContact_Request 提交。
 * 提交成功后以 RESULT_OK 结束，AdvancedAuthActivity 据此继续下一步（请求码 2）。
 */
public class ContactEditActivity extends BaseActivity implements DefaultTitleView.TitleClickListener,
        WheelPopup.WheelSelectListener {

    /**
     * 联系人个数，对应请求中的 emcontact1 ~ emcontact3
     */
    private static final int CONTACT_COUNT = 3;

    private DefaultTitleView mTitleView;
    /**
     * Slot i of these three arrays and of relations belongs to contact i+1, matching emcontact1 to
     * emcontact3 in the request.
     */
    private EditText[] mNameEts = new EditText[CONTACT_COUNT];
    private EditText[] mPhoneEts = new EditText[CONTACT_COUNT];
    private TextView[] mRelationTvs = new TextView[CONTACT_COUNT];
    private Button mSubmitBt;

    /**
     * 每位联系人所选的关系，未选择时为 null
     */
    private String[] relations = new String[CONTACT_COUNT];
    /**
     * Labels from the contact_edit_relations array; the popup reports a position, which
     * onItemSelected turns back into the label stored in relations.
     */
    private ArrayList<String> relationItems;
    /**
     * One popup serves all three rows, so the row it edits is decided only by editingIndex at the
     * moment of selection.
     */
    private WheelPopup relationPopup;
    /**
     * 正在选择关系的联系人下标
     */
    private int editingIndex;

    /**
     * Started this way, no caller receives the RESULT_OK that a successful submit sets;
     * launchForResult is needed for that.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ContactEditActivity.class);
        activity.startActivity(intent);
    }

    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ContactEditActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_edit;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        mTitleView = findViewById(R.id.title_view);
        mTitleView.setTitleText(getString(R.string.contact_edit_title));
        mTitleView.setTitleClickListener(this);

        mNameEts[0] = findViewById(R.id.contact1_name_et);
        mNameEts[1] = findViewById(R.id.contact2_name_et);
        mNameEts[2] = findViewById(R.id.contact3_name_et);
        mPhoneEts[0] = findViewById(R.id.contact1_phone_et);
        mPhoneEts[1] = findViewById(R.id.contact2_phone_et);
        mPhoneEts[2] = findViewById(R.id.contact3_phone_et);
        mRelationTvs[0] = findViewById(R.id.contact1_relation_tv);
        mRelationTvs[1] = findViewById(R.id.contact2_relation_tv);
        mRelationTvs[2] = findViewById(R.id.contact3_relation_tv);
        mSubmitBt = findViewById(R.id.contact_submit_bt);

        relationItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.contact_edit_relations)));
        relationPopup = new WheelPopup(this);
        relationPopup.setListener(this);

        for (int i = 0; i < CONTACT_COUNT; i++) {
            final int index = i;
            mRelationTvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseRelation(index);
                }
            });
            // textWatcher is declared below, but as a field initializer it is already assigned at
            // construction, before setup runs; one watcher instance is shared by all six fields.
            mNameEts[i].addTextChangedListener(textWatcher);
            mPhoneEts[i].addTextChangedListener(textWatcher);
        }
        mSubmitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContacts();
            }
        });
        // Starts disabled because relations[0] is still null, so the gate in updateSubmitButton
        // cannot pass yet.
        mSubmitBt.setEnabled(false);
    }

    /**
     * 第一位联系人的姓名、手机号和关系都填写后才可提交，其余两位可不填
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    /**
     * Only length is checked here, so whitespace-only text counts as filled; the phone length and
     * the optional rows are checked later in readContacts at submit time.
     */
    private void updateSubmitButton() {
        mSubmitBt.setEnabled(mNameEts[0].getText().length() > 0
                && mPhoneEts[0].getText().length() > 0
                && relations[0] != null);
    }

    private void chooseRelation(int index) {
        // Must be set before the popup shows, since onItemSelected reads it to know which row the
        // chosen label belongs to.
        editingIndex = index;
        relationPopup.setItems(relationItems);
        relationPopup.showAtBottom(mSubmitBt);
    }

    @Override
    public void onItemSelected(View view, int position) {
        // For example, after tapping the second row's relation, editingIndex is 1, so choosing
        // position 0 stores the first label in relations[1] and shows it there; the button is
        // rechecked because relations[0] may have just changed.
        relations[editingIndex] = relationItems.get(position);
        mRelationTvs[editingIndex].setText(relations[editingIndex]);
        updateSubmitButton();
    }

    /**
     * 读取三位联系人。只填了一部分的联系人提示补全，手机号须为 11 位。
     *
     * @return 各位联系人，未填写的为 null；输入有误时返回 null
     */
    private RiskControlContact[] readContacts() {
        // Rows left entirely blank stay null in this array, and submitContacts skips null rows.
        RiskControlContact[] contacts = new RiskControlContact[CONTACT_COUNT];
        for (int i = 0; i < CONTACT_COUNT; i++) {
            RiskControlContact contact = new RiskControlContact();
            contact.setName(mNameEts[i].getText().toString());
            contact.setP1(mPhoneEts[i].getText().toString());
            contact.setRelation(relations[i]);
            boolean hasName = !TextUtils.isEmpty(contact.getName());
            boolean hasPhone = !TextUtils.isEmpty(contact.getP1());
            if (!hasName && !hasPhone && contact.getRelation() == null) {
                // 该联系人未填写
                continue;
            }
            // A row is all or nothing: a second row with a name and a phone but no relation shows
            // the incomplete message with 2 and aborts the whole read, so nothing is sent.
            if (!hasName || !hasPhone || contact.getRelation() == null) {
                ToastUtils.showToast(this, getString(R.string.contact_edit_incomplete, i + 1));
                return null;
            }
            // Only the length is checked, not the characters; a 10-digit entry in any row stops
            // the read with phone_not_correct.
            if (contact.getP1().length() != 11) {
                ToastUtils.showToast(this, getString(R.string.phone_not_correct));
                return null;
            }
            contacts[i] = contact;
        }
        return contacts;
    }

    /**
     * 提交紧急联系人
     */
    private void submitContacts() {
        // Validation runs before the button is disabled, so a rejected form leaves it enabled for
        // the user to correct.
        RiskControlContact[] contacts = readContacts();
        if (contacts == null) {
            return;
        }
        Api_CUSER_A5_AddContact_Request request = new Api_CUSER_A5_AddContact_Request();
        request.setAid(request.getLoginaid());
        // 提交即表示用户授权联系人信息
        request.setEmcontactauth("1");
        if (contacts[0] != null) {
            request.setEmcontact1(contacts[0].getName());
            request.setEmcontact1phone(contacts[0].getP1());
            request.setEmcontact1type(contacts[0].getRelation());
        }
        if (contacts[1] != null) {
            request.setEmcontact2(contacts[1].getName());
            request.setEmcontact2phone(contacts[1].getP1());
            request.setEmcontact2type(contacts[1].getRelation());
        }
        if (contacts[2] != null) {
            request.setEmcontact3(contacts[2].getName());
            request.setEmcontact3phone(contacts[2].getP1());
            request.setEmcontact3type(contacts[2].getRelation());
        }
        // Disabled while the call is in flight so a second tap cannot send a duplicate request;
        // each of the three overridden callbacks below re-enables it through updateSubmitButton.
        mSubmitBt.setEnabled(false);
        // The request travels as JSON; the call runs on the io scheduler and its callbacks run on
        // the main thread, which they need because they touch views and finish the activity.
        ApiProvider.getMainApi().addContact(request.toJson())
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ApiBaseResponse<BaseRetcodeResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiBaseResponse<BaseRetcodeResponse> response) {
                        updateSubmitButton();
                        // Success means the page list has at least one entry whose first retcode
                        // is the string 1; an empty list or any other code, such as 0, leads to
                        // the status-message toast and the activity stays open.
                        if (response.getPageList().size() > 0
                                && "1".equals(response.getPageList().get(0).getRetcode())) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(ContactEditActivity.this, response.getStatus().getResultmssage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateSubmitButton();
                    }

                    @Override
                    public void handleFailure(ApiBaseResponse<BaseRetcodeResponse> response) {
                        super.handleFailure(response);
                        updateSubmitButton();
                    }
                });
    }

    /**
     * 返回时不设置结果，调用方收到 RESULT_CANCELED
     */
    @Override
    public void checkMissingPermissions() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onDestroy() {
        if (relationPopup != null) {
            relationPopup.dismiss();
        }
        super.onDestroy();
    }
}
