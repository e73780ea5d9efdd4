package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.beens.Policy;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.viva.kt.R;

/** Looking at a policy after proving who you are (InsuranceCheckFragment), deleting or surrendering it. */
public class InsuranceDetailFragmentTest extends AppTestBase {

    static final String INSURED_ID = "110105201506010031";

    /** A policy for Tom's watch as the join form sends it; the insurer then gives it the status. */
    static JSONObject policy(AppTestBase t, int status) throws Exception {
        Bitmap sign = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        sign.compress(Bitmap.CompressFormat.PNG, 100, png);
        StringBuilder hex = new StringBuilder();
        for (byte b : png.toByteArray()) {
            hex.append(String.format("%02X", b));
        }
        Policy p = new Policy();
        p.setInsuranceCommpany(7);
        p.setImei(ActivityInsureAdvTest.IMEI);
        p.setPhName("Anna Smith");
        p.setPhIdCardNo("11010519800101002X");
        p.setPhRelateship(1);
        p.setPhPhone("13900000001");
        p.setPhEmail("anna@mail.example");
        p.setInsuredName("Tom");
        p.setInsuredIdCardNo(INSURED_ID);
        p.setAddress("1 Garden Road");
        p.setSignature(hex.toString());
        LongSocketCommands.sendCommitPolicy(p);
        t.waitUntil("the policy is made", () -> t.feed("/sim/policy?imei=" + ActivityInsureAdvTest.IMEI, null).contains("\"id\""));
        return new JSONObject(t.feed("/sim/policy?imei=" + ActivityInsureAdvTest.IMEI + "&status=" + status, null));
    }

    /** The policy's page: the offer screen's button, then the last six characters of the insured's ID. */
    private ActivityInsurance detail(ActivityPager pager) throws Exception {
        ActivityInsureAdv adv = ActivityInsureAdvTest.open(this, pager);
        ActivityInsureAdvTest.loaded(this, adv);
        assertEquals(adv.getString(R.string.policy_check_detail), text(adv, R.id.bt_join_now));
        Thread.sleep(550);
        tap(adv, R.id.bt_join_now);
        ActivityInsurance check = next(adv, ActivityInsurance.class);
        type(check, R.id.et_idcard, "010031");
        tap(check, R.id.bt_check);
        return check;
    }


    @Test
    public void thePolicyIsShownToWhoKnowsTheInsuredsId() throws Exception {
        ActivityInsureAdvTest.insurer(this);
        ActivityPager pager = ActivityInsureAdvTest.mapScreen(this);
        policy(this, 0);
        ActivityInsureAdv adv = ActivityInsureAdvTest.open(this, pager);
        ActivityInsureAdvTest.loaded(this, adv);
        Thread.sleep(550);
        tap(adv, R.id.bt_join_now);
        ActivityInsurance check = next(adv, ActivityInsurance.class);
        // too short, or not how the insured's ID ends: asked again
        for (String wrong : new String[] {"10031", "010032"}) {
            type(check, R.id.et_idcard, wrong);
            tap(check, R.id.bt_check);
            assertEquals(check.getString(R.string.policy_six_wrong), toast());
            assertEquals("", text(check, R.id.et_idcard));
        }
        type(check, R.id.et_idcard, "010031");
        tap(check, R.id.bt_check);
        assertEquals(check.getString(R.string.policy_new_policy), text(check, R.id.tv_status));
        assertEquals("Tom", text(check, R.id.tv_insurance_name));
        assertEquals(ActivityInsureAdvTest.IMEI, text(check, R.id.tv_imei));
        assertEquals(check.getString(R.string.text_mother), text(check, R.id.tv_ph_relation));
        assertEquals("Anna Smith", text(check, R.id.tv_ph_name));
        assertEquals("anna@mail.example", text(check, R.id.tv_ph_email));
        assertTrue(((android.widget.ImageView) check.findViewById(R.id.iv_signature)).getDrawable() != null);
    }

    @Test
    public void aNewPolicyIsDeletedAndAnApprovedOneSurrendered() throws Exception {
        ActivityInsureAdvTest.insurer(this);
        ActivityPager pager = ActivityInsureAdvTest.mapScreen(this);
        policy(this, 0);
        ActivityInsurance page = detail(pager);
        assertEquals(page.getString(R.string.policy_delete_policy), text(page, R.id.bt_surrender));
        Thread.sleep(550);
        tap(page, R.id.bt_surrender);
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
        waitUntil("the policy is deleted", () -> page.isFinishing());
        assertEquals("保单已删除", toast());
        assertTrue(feed("/sim/policy?imei=" + ActivityInsureAdvTest.IMEI, null).contains("No such policy"));

        policy(this, 2);
        ActivityInsurance approved = detail(pager);
        assertEquals(approved.getString(R.string.policy_executed), text(approved, R.id.tv_status));
        Thread.sleep(550);
        tap(approved, R.id.bt_surrender);
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
        waitUntil("the surrender is asked for", () -> approved.isFinishing());
        assertEquals("退保申请已提交", toast());
        assertEquals(5, new JSONObject(feed("/sim/policy?imei=" + ActivityInsureAdvTest.IMEI, null)).getInt("status"));
    }
}
