/*
 * Walks the maker binding flow. BindMakerActivity is started from a plain host activity, a bind
 * code enables the next button, and the pay dialog leads to the success screen. That screen's
 * title-bar left button opens the maker centre, whose train tab changes the title.
 */
package com.cy8.android.myapplication.mall.maker;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.base.core.ui.TitleBar;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MakerCenterTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void bindCodeLeadsThroughPayDialogToTheMakerCentre() {
        server.signIn(2);
        BindMakerActivity.start(host());
        Intent i = shadowOf(host()).getNextStartedActivity();
        BindMakerActivity bind = Robolectric.buildActivity(BindMakerActivity.class, i).setup().get();
        EditText code = bind.findViewById(R.id.et_code);
        // A code of only spaces keeps bt_next disabled, so blank input counts as empty; six digits
        // enable it.
        code.setText("   ");
        assertFalse(bind.findViewById(R.id.bt_next).isEnabled());
        code.setText("888888");
        assertTrue(bind.findViewById(R.id.bt_next).isEnabled());
        bind.findViewById(R.id.bt_next).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof MakerPayDialog);
        // view_ali selects a payment option before tv_sure; the success screen is then started
        // from bind, not from the dialog.
        pay.findViewById(R.id.view_ali).performClick();
        pay.findViewById(R.id.tv_sure).performClick();
        Intent ok = shadowOf(bind).getNextStartedActivity();
        assertEquals(BindSuccessActivity.class.getName(), ok.getComponent().getClassName());

        BindSuccessActivity success = Robolectric.buildActivity(BindSuccessActivity.class, ok).setup().get();
        ((TitleBar) success.findViewById(R.id.base_title)).findViewById(R.id.core_tb_left).performClick();
        Intent centre = shadowOf(success).getNextStartedActivity();
        assertEquals(MakerCenterActivity.class.getName(), centre.getComponent().getClassName());
        MakerCenterActivity c = Robolectric.buildActivity(MakerCenterActivity.class, centre).setup().get();
        ((RadioButton) c.findViewById(R.id.rd_train)).setChecked(true);
        assertEquals("训练营", ((android.widget.TextView) c.findViewById(R.id.core_tb_title)).getText().toString());
    }

    /**
     * Built once on first use and reused, so the Intent BindMakerActivity.start queued on it is
     * still there when the next line reads it; a fresh activity would have no started Intent.
     */
    private android.app.Activity host;

    private android.app.Activity host() {
        if (host == null) host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        return host;
    }
}
