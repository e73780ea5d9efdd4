/*
 * Shows one Policy from the "policy" argument and lets the user cancel it (status 2) or delete it
 * (status 0) over the long socket. onCreateView binds the views, fills them through showPolicy,
 * then hooks the surrender button. After the confirm dialog, handler is registered as
 * LongSocketCommands' response handler and the request is sent. Replies reach handler, which
 * toasts the text and, for deleted or cancelled, finishes the host activity. The signature arrives
 * as hex text and is decoded into a Bitmap sized to 80% of the screen width.
 */
package com.teldalia.kt.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Policy;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InsuranceDetailFragment extends Fragment {

    private TextView statusText;
    private TextView effectTimeText;
    private TextView insuredNameText;
    private TextView imeiText;
    private TextView addressText;
    private TextView relationText;
    private TextView phNameText;
    private TextView phIdCardText;
    private TextView phEmailText;
    private ImageView signatureView;
    private Button surrenderButton;
    private Button renewButton;

    private Policy policy;

    private AppDialog dialog; //对话框

    public static final int LIMIT = 10;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // A reply can arrive after the fragment has left its activity; getActivity is then
            // null and the message is dropped, since toasts and finishPage need it.
            if (getActivity() == null) return;
            // msg.obj is turned into text before the switch, so every message sent here, even an
            // unhandled what, needs a non-null obj.
            String content = msg.obj.toString();
            switch (msg.what) {
                case ResultCodes.MSG_POLICY_DELETED:
                    Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
                    finishPage();
                    break;

                case ResultCodes.MSG_POLICY_CANCELLED:
                    Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
                    finishPage();
                    break;

                case ResultCodes.MSG_REPLY_ERROR: //错误回应
                    Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments policy stays null, and showPolicy dereferences it in onCreateView, so
        // callers must pass "policy".
        if (getArguments() != null) {
            policy = (Policy) getArguments().getSerializable("policy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insurance_detail_fragment, container, false);
        view.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        statusText = (TextView) view.findViewById(R.id.tv_status);
        effectTimeText = (TextView) view.findViewById(R.id.tv_status_down);
        insuredNameText = (TextView) view.findViewById(R.id.tv_insurance_name);
        imeiText = (TextView) view.findViewById(R.id.tv_imei);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        relationText = (TextView) view.findViewById(R.id.tv_ph_relation);
        phNameText = (TextView) view.findViewById(R.id.tv_ph_name);
        phIdCardText = (TextView) view.findViewById(R.id.tv_ph_idcard);
        phEmailText = (TextView) view.findViewById(R.id.tv_ph_email);
        signatureView = (ImageView) view.findViewById(R.id.iv_signature);
        surrenderButton = (Button) view.findViewById(R.id.bt_surrender);
        renewButton = (Button) view.findViewById(R.id.bt_renew);


        // Must run after the view lookups above, because showPolicy writes into those fields.
        showPolicy(view);

        surrenderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DateUtil.isFastClick(500)) return;  //若快速连续点击,不处理点击事件.
                if (policy.getStatus() == 2) { //提醒退保
                    // One dialog is created lazily and reused for both the cancel and delete
                    // prompts.
                    if (dialog == null) {
                        dialog = new AppDialog(getActivity());
                    }
                    dialog.showConfirmAllText(getString(R.string.policy_surrender_msg), getString(R.string.policy_surrender), getString(R.string.btn_ok), getString(R.string.btn_cancel), new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The handler is registered before the send so that the reply to this
                            // request is routed here.
                            LongSocketCommands.setRspHandler(handler);
                            LongSocketCommands.sendCancelPolicy(policy);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    dialog.show();


                } else if (policy.getStatus() == 0) { //提醒删除
                    if (dialog == null) {
                        dialog = new AppDialog(getActivity());
                    }
                    dialog.showConfirmAllText(getString(R.string.policy_delete_msg), getString(R.string.policy_delete_policy), getString(R.string.btn_ok), getString(R.string.btn_cancel), new AppDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            LongSocketCommands.setRspHandler(handler);
                            // Deletion sends only the policy id, while cancellation above sends
                            // the whole Policy.
                            LongSocketCommands.sendDeletePolicy(policy.getId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    dialog.show();

                }
            }
        });

        renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // hideSoftInputFromWindow only ever hides the keyboard, and only runs while the input
        // method is active.
        hideKeyboard();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 填充业务数据到界面.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void showPolicy(View view) {
        // Only status 0 with a nonzero id changes the surrender button here; for other statuses it
        // keeps the layout's visibility and text. A status outside 0 to 6 leaves statusText
        // unchanged.
        switch (policy.getStatus()) {
            case 0: //新保单
                statusText.setText(getString(R.string.policy_new_policy));
                if (policy.getId() != 0)  {

                   surrenderButton.setVisibility(view.VISIBLE);
                   surrenderButton.setText(getString(R.string.policy_delete_policy));
                }
                effectTimeText.setText(getString(R.string.policy_effect_time));
                effectTimeText.setVisibility(View.VISIBLE);

                break;
            case 1: //审核中.
                statusText.setText(getString(R.string.policy_checking));
                effectTimeText.setText(getString(R.string.policy_effect_time));
                effectTimeText.setVisibility(View.VISIBLE);
                break;
            case 2: //审核通过 显示日期.
                // An empty start shows the executed label. Otherwise both bounds are parsed as
                // epoch milliseconds and shown as "from + policy_to + to", each as yyyy-MM-dd. A
                // null or non-numeric value throws NumberFormatException.
                if("".equals(policy.getEffectiveFrom())) {
                    statusText.setText(getString(R.string.policy_executed));
                }else {
                    Date dateFrom = new Date(Long.parseLong(policy.getEffectiveFrom()));
                    Date dateTo = new Date(Long.parseLong(policy.getEffectiveTo()));
                    String fromDate = formatDate(dateFrom);
                    String toDate = formatDate(dateTo);
                    statusText.setText(fromDate + getString(R.string.policy_to) + toDate);
                }
                effectTimeText.setVisibility(View.GONE);
                break;
            case 4: //身故理赔
                statusText.setText(getString(R.string.policy_dead));
                break;
            case 3: //已退保
                statusText.setText(getString(R.string.policy_surrendered));
                break;
            case 5: //退保申请中
                statusText.setText(getString(R.string.policy_surrender_checking));
                break;
            case 6: //未通过审核
                statusText.setText(getString(R.string.policy_no_pass_check));
                break;
        }

        //被保人姓名赋值.
        insuredNameText.setText(policy.getInsuredName());

        //IMEI赋值
        imeiText.setText(policy.getImei());

        //地址 赋值
        addressText.setText(policy.getAddress());

        //与监护人关系
        if (policy.getPhRelateship() == 0) {
            // Only relationship code 0 shows father; every other code falls to mother.
            relationText.setText(getString(R.string.text_father));
        } else {
            relationText.setText(getString(R.string.text_mother));
        }
        phNameText.setText(policy.getPhName());
        phIdCardText.setText(policy.getPhIdCardNo());
        phEmailText.setText(policy.getPhEmail());

        //签名 十六进制字符串转为图片
        Bitmap bitmap = toBitmap(hexToBytes(policy.getSignature()));
        // With no signature, or bytes that BitmapFactory cannot decode, the image view keeps its
        // layout defaults and the method stops here.
        if (bitmap == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The 800x400 size is replaced at once; a RelativeLayout.LayoutParams is used, so the view
        // must sit in a RelativeLayout.
        RelativeLayout.LayoutParams linearParams =  new RelativeLayout.LayoutParams(800,400);
        linearParams.width = (int) (dm.widthPixels * 0.8);
        // Height follows the bitmap's aspect ratio with integer division: a 1080-pixel screen
        // gives width 864, and a 400x200 bitmap then gives height 864*200/400 = 432.
        linearParams.height = linearParams.width*bitmap.getHeight()/bitmap.getWidth();
        signatureView.setLayoutParams(linearParams);
        signatureView.setImageBitmap(bitmap);
    }

    /**
     * 结束页面
     */
    private void finishPage() {
        // Finishes the whole host activity rather than popping this fragment, with the slide-out
        // animation.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @SuppressWarnings("deprecation")
    private Bitmap toBitmap(byte[] bytes) {
        if (bytes != null) {
            // decodeByteArray returns null when the bytes are not a supported image format, and
            // showPolicy stops in that case.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            return null;
        }
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first; uppercasing lets lowercase input
     * through, so "4a" gives 4<<4|10 = 74. With an odd length the last digit is ignored, and null
     * or empty input yields null.
     */
    private byte[] hexToBytes(String hexString) {
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
            }
            return d;
        } else {
            return null;
        }
    }

    private byte charToByte(char c) {
        // The digit's index in the table is its value, so 'A' gives 10 and '7' gives 7.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    @SuppressLint("SimpleDateFormat")
    private String formatDate(Date data) {
        // A new formatter is built per call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(data);
    }
}
