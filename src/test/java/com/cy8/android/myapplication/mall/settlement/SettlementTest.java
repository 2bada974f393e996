/*
 * Tests shop settlement: filling in the application, the server's verdict and what the detail
 * screen shows afterwards. fill() types five form fields. The first test also picks an industry, a
 * shop type and an ID image so the application is approved. The second leaves them out to get a
 * rejection with its reason and a way to resubmit. The third blanks the province of an approved
 * shop, so the dashboard's auth label sends the owner to complete the profile first.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.cy8.android.myapplication.Screens.pickImage;
import static com.cy8.android.myapplication.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettlementTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void enterpriseApplicationIsApprovedAndShownAsCertified() throws Exception {
        server.signIn(2);
        SettlementActivity a = Robolectric.buildActivity(SettlementActivity.class, new Intent()).setup().get();
        // The area is typed as space-separated parts. The province stored by the server below is
        // its first part.
        fill(a, "小美的店", "13800000002", "美妆小店", "广东省 深圳市 南山区", "科技园2号");
        a.findViewById(R.id.view_industry).performClick();
        ServerRule.settle();
        // The industry picker opens as a dialog. Row 2 of its list sets the industry shown on the
        // form.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        row(list, 2).performClick();
        assertEquals("美妆个护", ((TextView) a.findViewById(R.id.tv_industry)).getText().toString());
        // One click on the type label switches the shop type from the default personal shop to an
        // enterprise shop.
        a.findViewById(R.id.tv_type).performClick();
        assertEquals("企业店铺", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        // Tapping the first image slot starts a pick, and pickImage() supplies the chosen image.
        a.findViewById(R.id.view_first).performClick();
        pickImage();
        // Without this tick, commit only shows the agreement toast, as the second test checks.
        a.findViewById(R.id.iv_check).performClick();
        a.findViewById(R.id.bt_commit).performClick();
        ServerRule.settle();

        Map<String, Object> row = server.server.where("settlements", "user_id", 2).get(0);
        // Status 1 marks the application as approved, which the detail screen shows as a success
        // message.
        assertEquals(1, ((Number) row.get("status")).intValue());
        assertEquals("广东省", row.get("province"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettlementDetailActivity.class.getName(), next.getComponent().getClassName());
        SettlementDetailActivity d = Robolectric.buildActivity(SettlementDetailActivity.class, next).setup().get();
        assertEquals("恭喜你，审核成功！", text(d, R.id.tv_status));
        assertEquals("企业店铺", text(d, R.id.tv_type));
        assertEquals("美妆个护", text(d, R.id.tv_industry));
    }

    @Test
    public void incompleteApplicationIsRejectedWithReasonAndCanBeResubmitted() {
        server.signIn(2);
        SettlementActivity a = Robolectric.buildActivity(SettlementActivity.class, new Intent()).setup().get();
        // An empty introduction, a two-part area and no industry or image make this application
        // incomplete.
        fill(a, "小美的店", "13800000002", "", "广东省 深圳市", "科技园2号");
        a.findViewById(R.id.bt_commit).performClick();
        // The first commit is stopped by the unticked agreement, so the second click is the one
        // that submits.
        assertEquals("请先阅读并同意入驻协议", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_check).performClick();
        a.findViewById(R.id.bt_commit).performClick();
        ServerRule.settle();

        SettlementDetailActivity d = Robolectric.buildActivity(SettlementDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("审核失败！请重新提交！", text(d, R.id.tv_status));
        // The reason names each missing item: industry, introduction and ID photo.
        assertEquals("资料不完整：行业 简介 身份证照片", text(d, R.id.tv_reason));
        assertEquals(View.VISIBLE, d.findViewById(R.id.view_bottom).getVisibility());
        // On a rejected application the bottom bar is visible. Its commit button reopens the form,
        // filled from the saved application.
        d.findViewById(R.id.bt_commit).performClick();
        SettlementActivity again = Robolectric.buildActivity(SettlementActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("小美的店", text(again, R.id.edt_name));
        // The shop type is still personal because the type label was never clicked.
        assertEquals("个人店铺", text(again, R.id.tv_type));
    }

    @Test
    public void approvedShopWithoutProvinceIsSentToCompleteItsProfile() {
        server.signIn(1);
        // Blanking the province on user 1's approved settlement makes the auth label open
        // UpdateInfoActivity instead of the detail screen.
        server.server.where("settlements", "user_id", 1).get(0).put("province", "");
        ShopWindowActivity w = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        ServerRule.settle();
        w.findViewById(R.id.tv_auth).performClick();
        ServerRule.settle();
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(UpdateInfoActivity.class.getName(), next.getComponent().getClassName());

        UpdateInfoActivity u = Robolectric.buildActivity(UpdateInfoActivity.class, next).setup().get();
        assertEquals("官方旗舰店", text(u, R.id.edt_name));
        ((EditText) u.findViewById(R.id.tv_area)).setText("浙江省 杭州市");
        u.findViewById(R.id.bt_commit).performClick();
        ServerRule.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("浙江省", server.server.where("settlements", "user_id", 1).get(0).get("province"));

        // The same dashboard is clicked again, with a settle before the Intent is read, and this
        // time it opens the detail screen.
        w.findViewById(R.id.tv_auth).performClick();
        ServerRule.settle();
        assertEquals(SettlementDetailActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    private static void fill(SettlementActivity a, String name, String phone, String intro, String area, String address) {
        ((EditText) a.findViewById(R.id.edt_name)).setText(name);
        ((EditText) a.findViewById(R.id.edt_number)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_introduce)).setText(intro);
        ((EditText) a.findViewById(R.id.tv_area)).setText(area);
        ((EditText) a.findViewById(R.id.edt_address)).setText(address);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
