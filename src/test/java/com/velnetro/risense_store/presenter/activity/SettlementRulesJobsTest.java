/*
 * Checks the settlement-rule dialog of the WeChat Pay scene step. The step requests the rules with
 * the subject type from its JSON and shows the first rule by default. Picking a rule in the dialog
 * fills in the rule and its first qualification, then turns the dialog to the qualification list.
 * Picking a qualification closes the dialog, and the upload row is shown or hidden by that
 * qualification's ifUpload flag.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The WeChat-Pay scene step's settlement rules (SettlementRulesDialog): a rule, then its special qualification. */
@RunWith(RobolectricTestRunner.class)
public class SettlementRulesJobsTest extends MoneyTestBase {
    /**
     * Two rule groups: the second group has two qualifications, the first of which needs an upload
     * (ifUpload 1) and the second not.
     */
    private static final String RULES = "{\"code\":0,\"qualificationGroupList\":["
            + "{\"settlementId\":716,\"settlementRuleInfo\":\"Retail 0.6%\",\"qualificationInfoList\":[{\"qualifications\":\"None needed\",\"ifUpload\":0}]},"
            + "{\"settlementId\":728,\"settlementRuleInfo\":\"Catering 0.6%\",\"qualificationInfoList\":["
            + "{\"qualifications\":\"Food licence\",\"ifUpload\":1},{\"qualifications\":\"Chain permit\",\"ifUpload\":0}]}]}";

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settlementRuleAndQualificationArePicked() throws Exception {
        reply("api/store_app/v3/wxstore/getWxRules", RULES);
        // The step starts with subject type 2, which the rules request is checked to carry.
        WxPayAuthStepFourthActivity scene = open(a -> WxPayAuthStepFourthActivity.start(a,
                "{\"mainInfoDto\":{\"subjectType\":2,\"merchantName\":\"Corner Shop Ltd\"}}", 3));
        waitFor("default rule", () -> text(scene, R.id.SettlementRuleDetail).equals("Retail 0.6%"));
        assertTrue(requests("api/store_app/v3/wxstore/getWxRules").get(0).bodyText().contains("2"));

        scene.findViewById(R.id.SettlementRulesLayout).performClick();
        // Runs the main looper so the dialog fragment's commit is done before it is looked up by
        // its "wxpay" tag.
        ShadowLooper.idleMainLooper();
        DialogFragment rules = (DialogFragment) scene.getFragmentManager().findFragmentByTag("wxpay");
        assertEquals("结算规则", ((TextView) rules.getView().findViewById(R.id.settlement_title)).getText().toString());
        // Row 1 is the second rule, "Catering 0.6%": the step takes it with its first
        // qualification, "Food licence", and the dialog turns its title to "特殊资质".
        row(rules.getView().findViewById(R.id.settlement_recycler), 1).performClick();
        assertEquals("特殊资质", ((TextView) rules.getView().findViewById(R.id.settlement_title)).getText().toString());
        assertEquals("Catering 0.6%", text(scene, R.id.SettlementRuleDetail));
        assertEquals("Food licence", text(scene, R.id.QualificationDetail));
        // The upload row is visible because the chosen qualification's ifUpload is 1.
        assertEquals(View.VISIBLE, scene.findViewById(R.id.QualificationUploadLayout).getVisibility());

        // The same recycler now lists qualifications, so row 1 is "Chain permit".
        View second = row(rules.getView().findViewById(R.id.settlement_recycler), 1);
        assertEquals("Chain permit", ((TextView) second.findViewById(R.id.content)).getText().toString());
        second.performClick();
        // Runs the main looper so the dismissal is done; the dialog is then no longer added, and
        // the upload row is gone since ifUpload is 0.
        ShadowLooper.idleMainLooper();
        assertFalse(rules.isAdded());
        assertEquals("Chain permit", text(scene, R.id.QualificationDetail));
        assertEquals(View.GONE, scene.findViewById(R.id.QualificationUploadLayout).getVisibility());
    }
}
