package com.prilario.sys.view.activity.mine.address;

import static com.prilario.sys.view.activity.mine.MineUi.back;
import static com.prilario.sys.view.activity.mine.MineUi.rowText;
import static com.prilario.sys.view.activity.mine.MineUi.started;
import static com.prilario.sys.view.activity.mine.MineUi.store;
import static com.prilario.sys.view.activity.mine.MineUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.MineUi;
import com.prilario.sys.view.commonview.SysEditNullTextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * My delivery addresses: add (the form's checks first), edit, make default, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAddressActivityTest {

    @Test
    public void addsEditsAndDeletesAddresses() throws Exception {
        JSONObject user = MineUi.login("13512000081");
        Store store = store();
        MineAddressActivity addresses = (MineAddressActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), MineAddressActivity.class));
        RecyclerView list = addresses.findViewById(R.id.mine_address_recycle);

        // The first form is saved blank, so the receiver check fires first. Then a ten-digit
        // phone, "1351200008", brings the phone check. Only with the eleven-digit number does the
        // save go through and the list grow to one row.
        AddressContentActivity add = add(addresses, "", "", "");
        add.findViewById(R.id.address_content_save).performClick();
        toast("请填写收货人");
        field(add, R.id.address_content_user_edit, "王芳");
        field(add, R.id.address_content_phone_edit, "1351200008");
        field(add, R.id.address_content_content_edit, "杭州市西湖区文三路 90 号");
        add.findViewById(R.id.address_content_save).performClick();
        toast("请填写正确的手机号");
        field(add, R.id.address_content_phone_edit, "13512000081");
        add.findViewById(R.id.address_content_save).performClick();
        done(addresses, list, add, 1, "保存成功");

        AddressContentActivity second = add(addresses, "李强", "13512000082", "宁波市鄞州区天童路 12 号");
        second.findViewById(R.id.address_content_default_select).performClick(); // not the default one
        second.findViewById(R.id.address_content_save).performClick();
        done(addresses, list, second, 2, "保存成功");
        // rows is read again after the later edit without a new query, so its index 0 is the first
        // address added and index 1 the second.
        List<JSONObject> rows = store.where("address", "s_user_id", user.getString("u_id"));
        assertEquals("1", rows.get(0).getString("s_default"));
        assertEquals("0", rows.get(1).getString("s_default"));
        assertEquals("王芳", rowText(list, 0, R.id.adapter_address_name));
        assertEquals("李强", rowText(list, 1, R.id.adapter_address_name));

        // Row 1 is 李强 here, since the first address, 王芳, is still the default and stays at the
        // top.
        AddressContentActivity edit = edit(addresses, list, 1);
        Ui.waitFor(() -> ((SysEditNullTextView) edit.findViewById(R.id.address_content_user_edit)).getText().equals("李强"));
        // Once the form is filled from an existing address, its receiver name can no longer be
        // focused for typing.
        assertFalse(((SysEditNullTextView) edit.findViewById(R.id.address_content_user_edit)).getEdit().isFocusable());
        field(edit, R.id.address_content_content_edit, "宁波市鄞州区天童路 16 号");
        edit.findViewById(R.id.address_content_default_select).performClick(); // now the default one
        edit.findViewById(R.id.address_content_save).performClick();
        done(addresses, list, edit, 2, "修改成功");
        assertEquals("宁波市鄞州区天童路 16 号", rows.get(1).getString("s_address"));
        assertEquals("1", rows.get(1).getString("s_default"));
        assertEquals("0", rows.get(0).getString("s_default"));
        // After 李强 becomes the default, the list shows the edited address in row 0. safeRow
        // returns null until that row is laid out, so the wait polls it without throwing.
        Ui.waitFor(() -> "宁波市鄞州区天童路 16 号".equals(safeRow(list)));

        // Row 0 is now 李强, because the default moved to the top, which is why the wait below
        // expects that name although the index is 0.
        AddressContentActivity delete = edit(addresses, list, 0);
        Ui.waitFor(() -> ((SysEditNullTextView) delete.findViewById(R.id.address_content_user_edit)).getText().equals("李强"));
        // The title bar's right-hand text is the delete action. done then expects "删除成功" and the
        // list to drop back to one row.
        delete.getCustomeTitleBar().getRightText().performClick();
        done(addresses, list, delete, 1, "删除成功");
        assertEquals(1, store.where("address", "s_user_id", user.getString("u_id")).size());
        assertEquals("王芳", rowText(list, 0, R.id.adapter_address_name));
    }

    /**
     * Shared between add/edit and done, so it holds the intent of the one form that is open at a
     * time. back needs it to route the result to the list screen.
     */
    private static Intent request;

    /**
     * An empty name skips all filling, so the form opens with every field blank. Only the name is
     * tested; the phone and address are filled whenever the name is not empty.
     */
    private static AddressContentActivity add(MineAddressActivity addresses, String name, String phone, String text)
            throws InterruptedException {
        addresses.findViewById(R.id.mine_address_add).performClick();
        request = started(addresses);
        AddressContentActivity add = (AddressContentActivity) Ui.start(request);
        if (!name.isEmpty()) {
            field(add, R.id.address_content_user_edit, name);
            field(add, R.id.address_content_phone_edit, phone);
            field(add, R.id.address_content_content_edit, text);
        }
        return add;
    }

    /**
     * Taps the edit view inside the row, not the row itself. It scrolls and waits first, because
     * the row's holder is null until it is laid out.
     */
    private static AddressContentActivity edit(MineAddressActivity addresses, RecyclerView list, int row) throws InterruptedException {
        list.scrollToPosition(row);
        Ui.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.adapter_address_edit).performClick();
        request = started(addresses);
        return (AddressContentActivity) Ui.start(request);
    }

    /** The form saved (or deleted) with the message, back to the list, which loads again. */
    private static void done(MineAddressActivity addresses, RecyclerView list, AddressContentActivity form, int rows, String message)
            throws InterruptedException {
        toast(message);
        // The wait comes first because back asserts that the form is finishing.
        Ui.waitFor(form::isFinishing);
        back(addresses, request, form);
        // The list screen loads again once the result arrives, so the row count is polled until it
        // matches.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    private static String safeRow(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0) == null ? null
                : MineUi.text(list.findViewHolderForAdapterPosition(0).itemView, R.id.adapter_address_content);
    }

    /**
     * The text goes to the inner EditText from getEdit, not to the wrapper view.
     */
    private static void field(AddressContentActivity form, int id, String text) {
        ((SysEditNullTextView) form.findViewById(id)).getEdit().setText(text);
    }
}
