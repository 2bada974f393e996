/*
 * Walks user 1's address book end to end: adding through AddAddressActivity, moving the default
 * mark, editing, deleting through a confirm dialog, and picking an address in select mode. Each
 * change is checked in the server's addresses table through mine and, where it matters, in the
 * manage list. The manage activity is kept through its controller so it can be paused and resumed,
 * which makes it reload after the forms have saved.
 */
package com.cy8.android.myapplication.mall;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.ServerRule;
import com.cy8.android.myapplication.mall.adress.AddAddressActivity;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StubServer.num;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void addEditDefaultDeleteAndPick() {
        server.signIn(1);
        // The controller is kept, not just the activity, so the list can be refreshed later with
        // pause and resume.
        ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity manage = c.get();
        ServerRule.settle();
        manage.findViewById(R.id.tv_add_address).performClick();
        Intent add = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());

        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        // An empty phone must be refused with a toast and must save nothing.
        fill(form, "李四", "", "广东省深圳市", "科技园2号");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mine().size());
        fill(form, "李四", "13900000000", "广东省深圳市", "科技园2号");
        assertEquals(1, mine().size());
        // The first address saved becomes the default (is_default 1).
        assertEquals(1, num(mine().get(0).get("is_default")));
        assertTrue(form.isFinishing());
        // The same add intent is reused to open a second, blank form.
        form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        fill(form, "王五", "13700000000", "北京市", "长安街1号");

        // Pausing and then resuming makes the manage screen load its list again, now holding both
        // saved addresses.
        c.pause().resume();
        ServerRule.settle();
        RecyclerView rv = manage.findViewById(R.id.base_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Making the second address default must clear the first, so only one row carries
        // is_default 1.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_default).performClick();
        ServerRule.settle();
        assertEquals(0, num(mine().get(0).get("is_default")));
        assertEquals(1, num(mine().get(1).get("is_default")));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_edit).performClick();
        // The edit click started the form with the chosen address, so the form must come up filled
        // with that address's name.
        form = Robolectric.buildActivity(AddAddressActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("李四", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        fill(form, "李四四", "13900000000", "广东省深圳市", "科技园2号");
        assertEquals("李四四", mine().get(0).get("name"));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del).performClick();
        // Delete asks first, and the dialog's right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right).performClick();
        ServerRule.settle();
        assertEquals(1, mine().size());
        // The list drops to one item without a pause and resume, so the delete updates the adapter
        // itself.
        assertEquals(1, rv.getAdapter().getItemCount());

        // With isSelect true, tapping an item returns it to the caller instead of opening
        // anything.
        AddressManageActivity pick = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent().putExtra("isSelect", true)).setup().get();
        ServerRule.settle();
        RecyclerView list = pick.findViewById(R.id.base_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The result is code 1000 with the tapped AddressBean under addressBean; after the delete
        // only 王五 is left, so position 0 is that address.
        assertEquals(1000, shadowOf(pick).getResultCode());
        assertEquals("王五", ((AddressBean) shadowOf(pick).getResultIntent().getSerializableExtra("addressBean")).getName());
    }

    /**
     * User 1's rows from the stub server's addresses table, indexed by the assertions in the order
     * the server returns them.
     */
    private List<Map<String, Object>> mine() {
        return server.server.where("addresses", "user_id", 1);
    }

    /**
     * Fills all four fields, taps save and settles, so the server has the result before the caller
     * checks it.
     */
    private static void fill(AddAddressActivity a, String name, String phone, String area, String address) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_area)).setText(area);
        ((EditText) a.findViewById(R.id.et_address)).setText(address);
        a.findViewById(R.id.tv_save).performClick();
        ServerRule.settle();
    }
}
