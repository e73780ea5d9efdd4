package com.teldalia.kt.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.teldalia.kt.ActivityInsuranceClause;
import com.teldalia.kt.ActivitySignature;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.InsuranceCompany;
import com.teldalia.kt.beens.Policy;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import org.apache.commons.codec.binary.Hex;

import java.io.ByteArrayOutputStream;

/**
 * 投保页面
 */
public class InsuranceJoinFragment extends Fragment {

    private static final int REQUEST_SIGNATURE = 1;

    private EditText phNameEdit;
    private EditText phIdCardEdit;
    private RadioButton motherButton;
    private EditText phPhoneEdit;
    private EditText phEmailEdit;
    private EditText insuredNameEdit;
    private EditText insuredIdCardEdit;
    private EditText addressEdit;
    private ImageView signatureView;
    private CheckBox readCheck;

    private Child child;
    private InsuranceCompany insuranceCompany;
    private byte[] picBytes; //签名图片
    private String signature; //签名 十六进制字符串

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (getActivity() == null) return;
            switch (msg.what) {
                case ResultCodes.MSG_POLICY_COMMITTED: //投保成功
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
                    break;
                case ResultCodes.MSG_REPLY_ERROR: //错误回应
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        child = (Child) getActivity().getIntent().getSerializableExtra("child");
        insuranceCompany = (InsuranceCompany) getActivity().getIntent().getSerializableExtra("insuranceCompany");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insurance_join_fragment, container, false);
        phNameEdit = (EditText) view.findViewById(R.id.et_name);
        phIdCardEdit = (EditText) view.findViewById(R.id.et_idcard);
        motherButton = (RadioButton) view.findViewById(R.id.rb_mother);
        phPhoneEdit = (EditText) view.findViewById(R.id.et_phone);
        phEmailEdit = (EditText) view.findViewById(R.id.et_email);
        insuredNameEdit = (EditText) view.findViewById(R.id.et_child_name);
        insuredIdCardEdit = (EditText) view.findViewById(R.id.et_child_idcard);
        addressEdit = (EditText) view.findViewById(R.id.et_address);
        signatureView = (ImageView) view.findViewById(R.id.iv_signature);
        readCheck = (CheckBox) view.findViewById(R.id.cb_read);
        insuredNameEdit.setText(child.getName());

        view.findViewById(R.id.line_secur_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
            }
        });

        //手写签名
        signatureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picBytes == null) {
                    Bitmap blank = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
                    blank.eraseColor(Color.WHITE);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    blank.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    picBytes = baos.toByteArray();
                }
                Intent intent = new Intent(getActivity(), ActivitySignature.class);
                intent.putExtra("picBytes", picBytes);
                startActivityForResult(intent, REQUEST_SIGNATURE);
            }
        });

        //保险条款和投保须知
        view.findViewById(R.id.tv_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClause(getString(R.string.policy_child_plan), insuranceCompany.getTermsUrl());
            }
        });
        view.findViewById(R.id.tv_cautions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClause(getString(R.string.policy_attention), insuranceCompany.getCautionsUrl());
            }
        });

        view.findViewById(R.id.bt_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateUtil.isFastClick(500)) return;  //若快速连续点击,不处理点击事件.
                String phName = phNameEdit.getText().toString().trim();
                String phIdCard = phIdCardEdit.getText().toString().trim();
                String phPhone = phPhoneEdit.getText().toString().trim();
                String phEmail = phEmailEdit.getText().toString().trim();
                String insuredName = insuredNameEdit.getText().toString().trim();
                String insuredIdCard = insuredIdCardEdit.getText().toString().trim();
                if (wrong("".equals(phName), R.string.policy_phname_not_null)
                        || wrong("".equals(phIdCard), R.string.policy_phidcard_not_null)
                        || wrong(!isIdCard(phIdCard), R.string.policy_phidcard_err)
                        || wrong("".equals(phPhone), R.string.policy_phphone_not_null)
                        || wrong(!Patterns.PHONE.matcher(phPhone).matches(), R.string.policy_phphone_err)
                        || wrong("".equals(phEmail), R.string.policy_phemail_not_null)
                        || wrong(!Patterns.EMAIL_ADDRESS.matcher(phEmail).matches(), R.string.policy_phemail_err)
                        || wrong("".equals(insuredName), R.string.policy_insname_not_null)
                        || wrong("".equals(insuredIdCard), R.string.policy_insidcard_not_null)
                        || wrong(!isIdCard(insuredIdCard), R.string.policy_insidcard_err)
                        || wrong(signature == null, R.string.policy_ph_signature_need)
                        || wrong(!readCheck.isChecked(), R.string.policy_caution_no_readed)) {
                    return;
                }
                Policy policy = new Policy();
                policy.setInsuranceCommpany(insuranceCompany.getInsuranceCompanyCode());
                policy.setImei(child.getImei());
                policy.setPhName(phName);
                policy.setPhIdCardNo(phIdCard);
                policy.setPhRelateship(motherButton.isChecked() ? 1 : 0);
                policy.setPhPhone(phPhone);
                policy.setPhEmail(phEmail);
                policy.setInsuredName(insuredName);
                policy.setInsuredIdCardNo(insuredIdCard);
                policy.setAddress(addressEdit.getText().toString().trim());
                policy.setSignature(signature);
                LongSocketCommands.setRspHandler(handler);
                LongSocketCommands.sendCommitPolicy(policy);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //签名页保存时返回1
        if (requestCode == REQUEST_SIGNATURE && resultCode == 1 && data != null) {
            picBytes = data.getByteArrayExtra("picBytes");
            signatureView.setImageBitmap(BitmapFactory.decodeByteArray(picBytes, 0, picBytes.length));
            signature = Hex.encodeHexString(picBytes).toUpperCase(); // 详情页再转回图片
        }
    }

    private void openClause(String title, String url) {
        Intent intent = new Intent(getActivity(), ActivityInsuranceClause.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 输入不对时提示
     */
    private boolean wrong(boolean wrong, int msgId) {
        if (wrong) {
            Toast.makeText(getActivity(), getString(msgId), Toast.LENGTH_SHORT).show();
        }
        return wrong;
    }

    //身份证号 15位数字或18位(末位可为X)
    private boolean isIdCard(String idCard) {
        return idCard.matches("\\d{15}|\\d{17}[0-9Xx]");
    }
}
